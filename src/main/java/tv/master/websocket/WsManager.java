/*
 * Wraps one OkHttp WebSocket per startConnect, with a single OkHttpClient built lazily and shared
 * by every instance. Each OkHttp callback reads the volatile listener once into a local and
 * forwards the event only when it is non-null, so setWsStatusListener(null) silences the socket
 * without closing it. startConnect, send and stopConnect synchronize on the instance, so webSocket
 * cannot be replaced or cleared while a send is running. stopConnect closes with the normal code
 * 1000 and drops the reference, after which send returns false.
 */
package tv.master.websocket;

import com.duowan.ark.util.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Drives one OkHttp websocket and tells its status listener what happens on it; a null listener
 * detaches the socket from whoever owned it.
 */
public class WsManager {
    private static final String TAG = "WsManager";

    /**
     * Shared by all managers; client() builds it under the class lock, so concurrent first calls
     * still create only one.
     */
    private static OkHttpClient sClient;

    /** What the socket reports. */
    public interface WsStatusListener {
        void onOpen();

        void onMessage(byte[] bytes);

        void onClosed(int code, String reason);

        void onFailure(Throwable error);
    }

    private final String url;
    private volatile WsStatusListener listener;
    private WebSocket webSocket;

    public WsManager(String url, WsStatusListener listener) {
        this.url = url;
        this.listener = listener;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            // A read timeout of 0 turns the read timeout off, so a quiet socket is not dropped for
            // silence, while connecting is limited to 15 seconds.
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized void startConnect() {
        Logger.info(TAG, "connect " + url);
        webSocket = client().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // The local copy keeps a setWsStatusListener(null) that arrives between the null
                // check and the call from causing a NullPointerException.
                WsStatusListener l = listener;
                if (l != null) {
                    l.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                WsStatusListener l = listener;
                if (l != null) {
                    l.onMessage(bytes.toByteArray());
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answering the peer's close frame with the same code and reason completes the
                // close handshake, and OkHttp then calls onClosed.
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                WsStatusListener l = listener;
                if (l != null) {
                    l.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                WsStatusListener l = listener;
                if (l != null) {
                    l.onFailure(t);
                }
            }
        });
    }

    /** False when there is no open socket or its queue is full. */
    public synchronized boolean send(byte[] bytes) {
        return webSocket != null && webSocket.send(ByteString.of(bytes));
    }

    public synchronized void stopConnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code; clearing the field makes later sends
            // return false.
            webSocket.close(1000, "bye");
            webSocket = null;
        }
    }
}
