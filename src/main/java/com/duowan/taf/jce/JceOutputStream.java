package com.duowan.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields in the JCE tag/type format, big-endian. Each field starts with a head byte (tag in
 * the high four bits, type in the low four; a tag over 14 goes in a second byte). Integers take the
 * smallest width that holds the value, and zero takes no value bytes at all.
 */
public class JceOutputStream {

    private ByteBuffer buf;

    public JceOutputStream(int capacity) {
        buf = ByteBuffer.allocate(Math.max(capacity, 128));
    }

    private void reserve(int n) {
        if (buf.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate((buf.capacity() + n) * 2);
            buf.flip();
            bigger.put(buf);
            buf = bigger;
        }
    }

    private void writeHead(byte type, int tag) {
        reserve(2);
        if (tag < 15) {
            buf.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            buf.put((byte) (0xF0 | type));
            buf.put((byte) tag);
        } else {
            throw new IllegalArgumentException("tag too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            reserve(1);
            buf.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            reserve(2);
            buf.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            reserve(4);
            buf.putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            reserve(8);
            buf.putLong(n);
        }
    }

    /** UTF-8; up to 255 bytes with a one-byte length, longer with a four-byte one. */
    public void write(String s, int tag) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            reserve(4 + bytes.length);
            buf.putInt(bytes.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            reserve(1 + bytes.length);
            buf.put((byte) bytes.length);
        }
        buf.put(bytes);
    }

    /** A byte array as a simple list: a BYTE-typed head, the length under tag 0, then the bytes. */
    public void write(byte[] bytes, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(bytes.length, 0);
        reserve(bytes.length);
        buf.put(bytes);
    }

    public void write(JceStruct struct, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        struct.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    /** The size under tag 0, then every element under tag 0. */
    public void write(Collection<?> list, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(list.size(), 0);
        for (Object element : list) {
            writeElement(element, 0);
        }
    }

    /** The size under tag 0, then each key under tag 0 followed by its value under tag 1. */
    public void write(Map<?, ?> map, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(map.size(), 0);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeElement(entry.getKey(), 0);
            writeElement(entry.getValue(), 1);
        }
    }

    private void writeElement(Object o, int tag) {
        if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else {
            throw new IllegalArgumentException("cannot write element " + (o == null ? "null" : o.getClass().getName()));
        }
    }

    /** The bytes written so far, exactly (the buffer's array holds nothing after them). */
    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(toByteArray());
    }

    public byte[] toByteArray() {
        byte[] out = new byte[buf.position()];
        System.arraycopy(buf.array(), 0, out, 0, out.length);
        return out;
    }
}
