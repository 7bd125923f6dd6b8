/*
 * Wraps a WsManager for one URL, acting as its status listener and passing each event on to a
 * SocketClientListener, with incoming frames wrapped as ByteBuffers. connect starts the socket,
 * and send works only after onOpen has set the open flag and before a close or failure clears it.
 * The closedByUs flag, set by close, lets onClose tell whether the peer ended the connection.
 */
package tv.master.websocket;

import android.content.Context;

import com.dallevex.MaiMai.TubeId;
import com.duowan.ark.util.Logger;

import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;

/**
 * The tube's socket to one URL for one user: connects, sends binary frames and reports open,
 * frames, close and errors to its SocketClientListener (the channel).
 */
public class MasterWebSocketClient implements WsManager.WsStatusListener {
    private static final String TAG = "MasterWebSocketClient";

    /** What the channel hears from the socket. */
    public interface SocketClientListener {
        void onOpen();

        void onMessage(ByteBuffer buffer);

        void onClose(int code, String reason, boolean remote);

        void onError(Throwable error);
    }

    final WsManager wsManager;
    private final SocketClientListener listener;
    private final TubeId userId;
    /**
     * Both flags are volatile because close runs on the caller's thread while OkHttp reports
     * events on its own threads.
     */
    private volatile boolean open;
    /**
     * Set by close and never cleared, so any onClosed after close reports remote as false.
     */
    private volatile boolean closedByUs;

    public MasterWebSocketClient(Context context, String uri, TubeId userId, SocketClientListener listener) {
        this.userId = userId;
        this.listener = listener;
        this.wsManager = new WsManager(uri, this);
    }

    public void connect() {
        Logger.info(TAG, "connect for uid " + (userId == null ? 0 : userId.lUserid));
        wsManager.startConnect();
    }

    public void send(byte[] bytes) {
        // Throws NotYetConnectedException both before onOpen and when WsManager refuses the frame
        // because it has no socket or a full queue.
        if (!open || !wsManager.send(bytes)) {
            throw new NotYetConnectedException();
        }
    }

    public void close() {
        closedByUs = true;
        open = false;
        wsManager.stopConnect();
    }

    @Override
    public void onOpen() {
        open = true;
        listener.onOpen();
    }

    @Override
    public void onMessage(byte[] bytes) {
        listener.onMessage(ByteBuffer.wrap(bytes));
    }

    @Override
    public void onClosed(int code, String reason) {
        open = false;
        // If the server closes first, closedByUs is still false and remote is true.
        listener.onClose(code, reason, !closedByUs);
    }

    @Override
    public void onFailure(Throwable error) {
        open = false;
        listener.onError(error);
    }
}
