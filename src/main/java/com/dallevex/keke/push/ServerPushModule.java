/*
 * Receives decoded server push packets and WebSocket report events from the default EventBus.
 * onStart fills a table from numeric uri to message class, and onServerPushMessage uses it to turn
 * each packet's bytes into a fresh instance of the mapped JceStruct subclass, which it hands to
 * Ark.send. onWebSocketEvent turns connection begin, complete and error events into app statistics
 * reports. onStop stops event delivery but leaves the table filled, so a later onStart logs a
 * duplicate error for every uri and keeps the existing entries.
 */
package com.dallevex.keke.push;

import android.util.Log;

import com.duowan.ark.Ark;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.util.Logger;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.MaiMai.BanNotify;
import com.dallevex.MaiMai.CallReportNotify;
import com.dallevex.MaiMai.DOWN_PACKET;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.GameSingleRandNotify;
import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.MaiMai.OtherLoginNotify;
import com.dallevex.MaiMai.RoomInfoNotify;
import com.dallevex.MaiMai.RoomLockNotify;
import com.dallevex.MaiMai.RoomSeatNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserInfoNotify;
import com.dallevex.MaiMai.RoomUserMICNotify;
import com.dallevex.MaiMai.RoomUserPMSNNotify;
import com.dallevex.keke.report.StatisticsHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.master.websocket.packet.EventWebSocket;

public class ServerPushModule extends ModuleContract
{
    private static final String TAG = "ServerPushModule";

    /**
     * Holds at most one class per uri, because registerMessageClass refuses repeats. The raw Class
     * type allows any class, so onServerPushMessage checks for JceStruct at dispatch time rather
     * than here.
     */
    private final HashMap<Long, Class> messageClasses = new HashMap<Long, Class>();

    @Override
    public void onStart()
    {
        super.onStart();

        // From here on, both @Subscribe methods receive posted DOWN_PACKET and ReportData events.
        EventBus.getDefault().register(this);
        // Every uri below is distinct, so a first start stores all sixteen mappings without
        // hitting the duplicate branch.
        this.registerMessageClass(2000L, MessageNotice.class);
        this.registerMessageClass(1101L, RoomUserMICNotify.class);
        this.registerMessageClass(1102L, RoomSeatNotify.class);
        this.registerMessageClass(1103L, RoomSeatUserNotify.class);
        this.registerMessageClass(1104L, RoomUserInfoNotify.class);
        this.registerMessageClass(1105L, RoomInfoNotify.class);
        this.registerMessageClass(1100L, RoomUserPMSNNotify.class);
        this.registerMessageClass(1106L, EnterRoomUsrNotify.class);
        this.registerMessageClass(1107L, ExitRoomUsrNotify.class);
        this.registerMessageClass(1108L, KickRoomUsrNotify.class);
        this.registerMessageClass(1109L, RoomLockNotify.class);
        this.registerMessageClass(1200L, GameSingleRandNotify.class);
        this.registerMessageClass(3000L, BanNotify.class);
        this.registerMessageClass(5000L, GiftNotify.class);
        this.registerMessageClass(6000L, OtherLoginNotify.class);
        this.registerMessageClass(6001L, CallReportNotify.class);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * The first registration wins. A second call for the same uri is logged and ignored, even with
     * the same class, so replacing a mapping needs unregisterMessageClass first.
     */
    public void registerMessageClass(long uri, Class messageClass)
    {
        if (this.messageClasses.containsKey(uri))
        {
            Log.e(TAG, "registerMessageClass error: duplicate uri handler for uri " + uri);
            return;
        }

        this.messageClasses.put(uri, messageClass);
    }

    /**
     * Removal needs both the uri and the exact registered class to match. A caller holding only
     * the uri can't drop another class's mapping; a mismatch is logged and leaves the table
     * unchanged.
     */
    public void unregisterMessageClass(long uri, Class messageClass)
    {
        if (!this.messageClasses.containsKey(uri))
        {
            Log.e(TAG, "unregisterMessageClass error: no class registered for uri " + uri);
            return;
        }

        Class registeredClass = this.messageClasses.get(uri);
        if (!registeredClass.equals(messageClass))
        {
            Log.e(TAG, "unregisterMessageClass error: the class registered is different from the param class for uri " + uri);
            return;
        }

        this.messageClasses.remove(uri);
    }

    @Subscribe
    public void onServerPushMessage(DOWN_PACKET eventData)
    {
        // The uri is logged for every packet, including ones that have no mapping and are dropped
        // just below.
        long uri = eventData.iUri;
        Logger.info(TAG, String.format("onServerPushMessage uri:%d",uri));
        if (!this.messageClasses.containsKey(uri))
        {
            Log.w(TAG, "onServerPushMessage: no class registered for uri " + uri);
            return;
        }

        // registerMessageClass accepts any Class, so this check guards the cast below. A mapped
        // class that is not a JceStruct is logged and the packet is dropped.
        Class registeredClazz = JceStruct.class;
        Class clazz = this.messageClasses.get(uri);
        if (!registeredClazz.isAssignableFrom(clazz))
        {
            Log.i(TAG, "onServerPushMessage: class handler is not derived from JceStruct");
            return;
        }

        try
        {
            // newInstance needs an accessible no-argument constructor. A new object is built for
            // each packet, so decoded messages never share state. If reflection fails, the stack
            // trace is printed and the packet is dropped.
            JceStruct messageHandler = (JceStruct) clazz.newInstance();
            messageHandler.readFrom(new JceInputStream(eventData.sMsg));
            // Listeners receive the typed, decoded struct instead of the raw DOWN_PACKET.
            Ark.send(messageHandler);
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onWebSocketEvent(EventWebSocket.ReportData eventData)
    {
        // eventId 0, 1 and 2 map to begin, complete and error reports. Any other id, or a null
        // event, reports nothing. Only the error report carries eventData.msg.
        if (null != eventData)
        {
            if (0 == eventData.eventId)
            {
                StatisticsHelper.getInstance().addAppReport("Event/WebSocketConnect/Begin", "", "", "");
            }
            else if (1 == eventData.eventId)
            {
                StatisticsHelper.getInstance().addAppReport("Event/WebSocketConnect/Complete", "", "", "");
            }
            else if (2 == eventData.eventId)
            {
                StatisticsHelper.getInstance().addAppReport("Event/WebSocket/Error", "Event/WebSocket/Error", "", eventData.msg);
            }
        }
    }
}
