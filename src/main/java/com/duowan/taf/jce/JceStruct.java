package com.duowan.taf.jce;

import java.io.Serializable;

/**
 * Base of every JCE struct of the server API. A struct writes its fields under fixed tags and reads
 * them back under the same tags; the type codes below are the low four bits of each field's head.
 */
public abstract class JceStruct implements Serializable {

    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public abstract void display(StringBuilder sb, int level);

    /** The struct's fields encoded on their own, without a surrounding struct head. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream(0);
        writeTo(os);
        return os.toByteArray();
    }
}
