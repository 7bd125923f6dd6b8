/*
 * Decodes incoming tube packets into Jce response objects and publishes them on the default
 * EventBus from the main thread. dispatchMessage looks up the packet's uri in ProtoMapper and
 * drops unknown uris and classes that do not extend JceStruct. For the rest, it creates an
 * instance by reflection, reads the payload into it, and posts the result through a Handler on the
 * main looper.
 */
package tv.master.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duowan.ark.util.Logger;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import org.greenrobot.eventbus.EventBus;

import tv.master.websocket.packet.TubePacket;

public class MessageDispatcher {
    private static final String TAG = "MessageDispatcher";
    /**
     * Bound to the main looper, so subscribers receive events on the UI thread whichever thread
     * calls dispatchMessage.
     */
    private Handler mMainHandler;

    public MessageDispatcher() {
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void dispatchMessage(TubePacket tubePacket) {
        Log.i(TAG, "Received command type:" + tubePacket.uri);
        if (!ProtoMapper.isCommandExist(tubePacket.uri)) {
            Log.i(TAG, "Unknown command:" + tubePacket.uri);
            return;
        }
        Class classType = ProtoMapper.commandToClass(tubePacket.uri);
        // parseJceResponse casts the new instance to JceStruct, so classes of any other kind are
        // dropped here without logging.
        if (classType == null || !JceStruct.class.isAssignableFrom(classType)) {
            return;
        }
        final Object jceRsp = parseJceResponse(tubePacket.data, classType);
        // A null result means instantiation or decoding failed, and nothing is posted.
        if (jceRsp != null) {
            Logger.info(TAG, "dispatchMessage command type:" + tubePacket.uri + " | " + jceRsp.getClass().getSimpleName());
            // Deliver the decoded response on the main thread
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(jceRsp);
                }
            });

        }
    }

    /**
     * Every exception is swallowed. Null comes back when the class cannot be instantiated,
     * which needs an accessible no-argument constructor, or when the data cannot be decoded.
     */
    private Object parseJceResponse(byte[] content, Class classType) {
        Object rsp = null;
        try {
            JceInputStream st = new JceInputStream(content);
            rsp = classType.newInstance();
            ((JceStruct) rsp).readFrom(st);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Resets a partly filled instance when readFrom throws, so only fully decoded objects
            // reach the EventBus.
            rsp = null;
        }
        return rsp;
    }
}
