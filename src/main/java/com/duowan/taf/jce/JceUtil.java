package com.duowan.taf.jce;

import java.util.Arrays;

/** Field comparison for the structs' equals. */
public final class JceUtil {

    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    /** Null-safe; byte arrays compare by content. */
    public static boolean equals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a == null ? b == null : a.equals(b);
    }
}
