/*
 * Keeps a websocket session logged in and alive for one user id. After start registers this object
 * as a state listener on the WebSocketChannel singleton, a connect callback queues a login request
 * and an init-completed callback starts a heartbeat that reposts itself every 10 seconds. Both
 * requests are built and sent on the handler, under the same lock on this object that start and
 * stop take. Stop clears all queued messages and unregisters the listener.
 */
package tv.master.websocket;

import android.os.Handler;
import android.os.Message;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.THeartBeatReq;
import com.dallevex.MaiMai.TLoginReq;
import com.dallevex.MaiMai.TubeId;

public class WebSocketChannelMonitor implements WebSocketChannel.WebSocketStateListener{

    private static final String TAG = "WebSocketChannelMonitor";

    private static final int MSG_WEBSOCKET_LOGIN = 2;
    private static final int MSG_WEBSOCKET_LOGOUT = 3;
    private static final int MSG_WEBSOCKET_HEARTBEAT = 1;
    private static final long WEBSOCKET_HEARTBEAT_INTERVAL = 10000L;

    boolean mIsStart = false;
    /**
     * Set on the first connect and never cleared here, so later reconnects queue no further login.
     */
    private boolean mDoLogin = false;
    private boolean mHasLogin = false;

    TubeId mUserId;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (WebSocketChannelMonitor.this) {
                // Drops any message handled while not started, which also ends the heartbeat chain
                // instead of rescheduling it.
                if (!mIsStart) {
                    if (msg.what == MSG_WEBSOCKET_LOGOUT) {

                    }
                    return;
                }
                if (msg.what == MSG_WEBSOCKET_HEARTBEAT) {
                    THeartBeatReq req = new THeartBeatReq();
                    req.tId = mUserId;
                    WebSocketChannel.getInstance().sendTubeRequest(req);
                    // Reposting keeps one heartbeat every 10000 ms until stop removes the pending
                    // message.
                    sendEmptyMessageDelayed(MSG_WEBSOCKET_HEARTBEAT, WEBSOCKET_HEARTBEAT_INTERVAL);
                } else if (msg.what==MSG_WEBSOCKET_LOGIN){
                    TLoginReq req = new TLoginReq();
                    req.tId = mUserId;
                    WebSocketChannel.getInstance().sendTubeRequest(req);
                }
            }
        }
    };



    public WebSocketChannelMonitor(TubeId userId) {
        this.mUserId = userId;
    }

    public void start()
    {
        synchronized (this) {
            if (mIsStart) {
                Logger.error(TAG, "is started.");
                return;
            }
            mIsStart = true;

            WebSocketChannel.getInstance().addWebSocketStateListener(this);
        }
    }

    public void stop()
    {
        synchronized (this) {
            if (mIsStart) {
                mIsStart = false;
                mHandler.removeCallbacksAndMessages(null);

                WebSocketChannel.getInstance().removeWebSocketStateListener(this);
            }
        }
    }

    @Override
    public void onWebSocketConnected() {
        if (!mDoLogin) {
            mDoLogin = true;
            mHandler.sendEmptyMessage(MSG_WEBSOCKET_LOGIN);
        }
    }

    @Override
    public void onWebSocketDisconnected() {

    }

    @Override
    public void onWebSecketInitCompleted() {
        mHandler.sendEmptyMessageDelayed(MSG_WEBSOCKET_HEARTBEAT, WEBSOCKET_HEARTBEAT_INTERVAL);
    }
}
