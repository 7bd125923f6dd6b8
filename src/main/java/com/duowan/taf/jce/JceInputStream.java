package com.duowan.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads fields written by {@link JceOutputStream}. A read looks for its tag from the current
 * position, skipping fields with lower (unknown) tags; tags are written in ascending order, so a
 * higher tag or the end of the enclosing struct means the field is absent. An absent field gives
 * back the caller's default (null for strings, structs, lists, maps and byte arrays); an absent
 * required field is an error.
 */
public class JceInputStream {

    private final ByteBuffer buf;
    private int headTag;
    private byte headType;

    public JceInputStream(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    /** Reads one head into headTag/headType and returns its length in bytes. */
    private int readHead() {
        int b = buf.get() & 0xFF;
        headType = (byte) (b & 0x0F);
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /**
     * Moves to the field with this tag and leaves its head read. Stops without consuming anything
     * at a higher tag or at the end mark of the struct being read.
     */
    private boolean skipToTag(int tag) {
        while (buf.hasRemaining()) {
            int len = readHead();
            if (headType == JceStruct.STRUCT_END || headTag > tag) {
                buf.position(buf.position() - len);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            skipField(headType);
        }
        return false;
    }

    private boolean find(int tag, boolean required) {
        if (skipToTag(tag)) {
            return true;
        }
        if (required) {
            throw new IllegalStateException("required field missing, tag " + tag);
        }
        return false;
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: case JceStruct.FLOAT: skip(4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(buf.get() & 0xFF); break;
            case JceStruct.STRING4: skip(buf.getInt()); break;
            case JceStruct.MAP: case JceStruct.LIST: {
                int n = read(0, 0, true) * (type == JceStruct.MAP ? 2 : 1);
                for (int i = 0; i < n; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new IllegalStateException("unknown field type " + type);
        }
    }

    private void skip(int n) {
        if (n < 0 || n > buf.remaining()) {
            throw new IllegalStateException("bad length " + n);
        }
        buf.position(buf.position() + n);
    }

    private void skipToStructEnd() {
        byte type;
        do {
            readHead();
            type = headType;
            skipField(type);
        } while (type != JceStruct.STRUCT_END);
    }

    private IllegalStateException mismatch(int tag) {
        return new IllegalStateException("type mismatch at tag " + tag + ": type " + headType);
    }

    public boolean read(boolean b, int tag, boolean required) {
        return read((byte) (b ? 1 : 0), tag, required) != 0;
    }

    public byte read(byte b, int tag, boolean required) {
        return (byte) readInteger(b, tag, required, JceStruct.BYTE);
    }

    public short read(short n, int tag, boolean required) {
        return (short) readInteger(n, tag, required, JceStruct.SHORT);
    }

    public int read(int n, int tag, boolean required) {
        return (int) readInteger(n, tag, required, JceStruct.INT);
    }

    public long read(long n, int tag, boolean required) {
        return readInteger(n, tag, required, JceStruct.LONG);
    }

    /** An integer written in any width up to {@code widest} (BYTE < SHORT < INT < LONG), or zero. */
    private long readInteger(long n, int tag, boolean required, int widest) {
        if (!find(tag, required)) {
            return n;
        }
        if (headType != JceStruct.ZERO_TAG && headType > widest) {
            throw mismatch(tag);
        }
        switch (headType) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buf.get();
            case JceStruct.SHORT: return buf.getShort();
            case JceStruct.INT: return buf.getInt();
            case JceStruct.LONG: return buf.getLong();
            default: throw mismatch(tag);
        }
    }

    /** The string under this tag, or null when it is absent (writers skip null strings). */
    public String readString(int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        int len;
        if (headType == JceStruct.STRING1) {
            len = buf.get() & 0xFF;
        } else if (headType == JceStruct.STRING4) {
            len = buf.getInt();
        } else {
            throw mismatch(tag);
        }
        int start = buf.position();
        skip(len);
        return new String(buf.array(), buf.arrayOffset() + start, len, StandardCharsets.UTF_8);
    }

    public byte[] read(byte[] prototype, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        if (headType != JceStruct.SIMPLE_LIST) {
            throw mismatch(tag);
        }
        readHead();
        if (headType != JceStruct.BYTE) {
            throw mismatch(tag);
        }
        int len = read(0, 0, true);
        int start = buf.position();
        skip(len);
        byte[] out = new byte[len];
        System.arraycopy(buf.array(), buf.arrayOffset() + start, out, 0, len);
        return out;
    }

    /** A new struct of the prototype's class (which needs a public no-argument constructor). */
    public JceStruct read(JceStruct prototype, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        if (headType != JceStruct.STRUCT_BEGIN) {
            throw mismatch(tag);
        }
        JceStruct struct;
        try {
            struct = prototype.getClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + prototype.getClass().getName(), e);
        }
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /**
     * A list or a map. The prototype holds one element (or one entry) whose classes give the
     * elements' kinds; the result is a new ArrayList or HashMap.
     */
    public Object read(Object prototype, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        return readValue(prototype, tag);
    }

    /** The value of a field whose head has just been read. */
    private Object readValue(Object prototype, int tag) {
        if (prototype instanceof List) {
            if (headType != JceStruct.LIST) {
                throw mismatch(tag);
            }
            List<?> proto = (List<?>) prototype;
            int size = read(0, 0, true);
            ArrayList<Object> list = new ArrayList<>(Math.max(0, Math.min(size, buf.remaining())));
            for (int i = 0; i < size; i++) {
                if (proto.isEmpty()) {
                    throw new IllegalStateException("empty list prototype at tag " + tag);
                }
                list.add(readElement(proto.get(0), 0));
            }
            return list;
        }
        if (prototype instanceof Map) {
            if (headType != JceStruct.MAP) {
                throw mismatch(tag);
            }
            Map<?, ?> proto = (Map<?, ?>) prototype;
            int size = read(0, 0, true);
            HashMap<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                if (proto.isEmpty()) {
                    throw new IllegalStateException("empty map prototype at tag " + tag);
                }
                Map.Entry<?, ?> entry = proto.entrySet().iterator().next();
                Object key = readElement(entry.getKey(), 0);
                map.put(key, readElement(entry.getValue(), 1));
            }
            return map;
        }
        throw new IllegalArgumentException("cannot read " + (prototype == null ? "null" : prototype.getClass().getName()));
    }

    private Object readElement(Object prototype, int tag) {
        if (prototype instanceof Long) {
            return read(0L, tag, true);
        } else if (prototype instanceof Integer) {
            return read(0, tag, true);
        } else if (prototype instanceof Short) {
            return read((short) 0, tag, true);
        } else if (prototype instanceof Byte) {
            return read((byte) 0, tag, true);
        } else if (prototype instanceof Boolean) {
            return read(false, tag, true);
        } else if (prototype instanceof String) {
            return readString(tag, true);
        } else if (prototype instanceof byte[]) {
            return read((byte[]) prototype, tag, true);
        } else if (prototype instanceof JceStruct) {
            return read((JceStruct) prototype, tag, true);
        }
        return read(prototype, tag, true);
    }
}
