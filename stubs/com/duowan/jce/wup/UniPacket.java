package com.duowan.jce.wup;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the WUP packet of the JCE RPC library (not served on a registry): one call of a
 * servant's function, its named values each JCE-encoded under tag 0. On the wire: a 4-byte
 * big-endian total length, then the request packet's fields (1 version, 2 packet type, 3 message
 * type, 4 request id, 5 servant, 6 function, 7 the values as a map of name to bytes, 8 timeout,
 * 9 context, 10 status). The JCE request layer and the server replacement both speak it.
 */
public class UniPacket {
    private static final short VERSION = 3;

    private final HashMap<String, byte[]> values = new HashMap<>();
    private String servantName = "";
    private String funcName = "";
    private int requestId;

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    /** A struct, an int, a long, a string or bytes under the name. */
    public void put(String name, Object value) {
        JceOutputStream os = new JceOutputStream(0);
        if (value instanceof JceStruct) {
            os.write((JceStruct) value, 0);
        } else if (value instanceof Integer) {
            os.write(((Integer) value).intValue(), 0);
        } else if (value instanceof Long) {
            os.write(((Long) value).longValue(), 0);
        } else if (value instanceof String) {
            os.write((String) value, 0);
        } else if (value instanceof byte[]) {
            os.write((byte[]) value, 0);
        } else {
            throw new IllegalArgumentException("cannot put " + (value == null ? "null" : value.getClass().getName()));
        }
        values.put(name, os.toByteArray());
    }

    /** The struct under the name read into a new struct of the prototype's class, or null. */
    public <T extends JceStruct> T get(String name, T prototype) {
        byte[] bytes = values.get(name);
        if (bytes == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T struct = (T) new JceInputStream(bytes).read(prototype, 0, true);
        return struct;
    }

    /** The int under the name, or the default when absent. */
    public int getInt(String name, int defaultValue) {
        byte[] bytes = values.get(name);
        return bytes == null ? defaultValue : new JceInputStream(bytes).read(0, 0, true);
    }

    public byte[] encode() {
        JceOutputStream body = new JceOutputStream(0);
        body.write(values, 0);
        JceOutputStream os = new JceOutputStream(0);
        os.write(VERSION, 1);
        os.write((byte) 0, 2);
        os.write(0, 3);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        os.write(body.toByteArray(), 7);
        os.write(0, 8);
        os.write(new HashMap<String, String>(), 9);
        os.write(new HashMap<String, String>(), 10);
        byte[] fields = os.toByteArray();
        ByteBuffer out = ByteBuffer.allocate(4 + fields.length);
        out.putInt(4 + fields.length);
        out.put(fields);
        return out.array();
    }

    public void decode(byte[] packet) {
        if (packet == null || packet.length < 4) {
            throw new IllegalArgumentException("packet too short");
        }
        int length = ByteBuffer.wrap(packet).getInt();
        if (length != packet.length) {
            throw new IllegalArgumentException("packet length " + length + " but " + packet.length + " bytes");
        }
        byte[] fields = new byte[packet.length - 4];
        System.arraycopy(packet, 4, fields, 0, fields.length);
        JceInputStream is = new JceInputStream(fields);
        requestId = is.read(0, 4, false);
        servantName = is.readString(5, false);
        funcName = is.readString(6, false);
        byte[] body = is.read(new byte[0], 7, true);
        HashMap<String, byte[]> prototype = new HashMap<>();
        prototype.put("", new byte[0]);
        @SuppressWarnings("unchecked")
        Map<String, byte[]> read = (Map<String, byte[]>) new JceInputStream(body).read((Object) prototype, 0, true);
        values.clear();
        values.putAll(read);
    }
}
