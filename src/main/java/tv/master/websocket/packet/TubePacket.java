package tv.master.websocket.packet;

import java.nio.ByteBuffer;

/**
 * One binary frame of the tube: the command (uri), the app group, a reserved word and the
 * JCE-encoded body, as big-endian ints followed by the body's length and bytes.
 */
public class TubePacket {
    private static final int HEAD_SIZE = 16;

    public int uri;
    public int appid;
    public int reserved;
    public byte[] data = new byte[0];

    /** The whole frame, in a buffer whose array is exactly the frame. */
    public ByteBuffer getByteBuffer() {
        byte[] body = data == null ? new byte[0] : data;
        ByteBuffer buffer = ByteBuffer.allocate(HEAD_SIZE + body.length);
        buffer.putInt(uri);
        buffer.putInt(appid);
        buffer.putInt(reserved);
        buffer.putInt(body.length);
        buffer.put(body);
        buffer.flip();
        return buffer;
    }

    public void readFrom(ByteBuffer buffer) {
        uri = buffer.getInt();
        appid = buffer.getInt();
        reserved = buffer.getInt();
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new IllegalArgumentException("tube packet body of " + length + " bytes, " + buffer.remaining() + " left");
        }
        data = new byte[length];
        buffer.get(data);
    }
}
