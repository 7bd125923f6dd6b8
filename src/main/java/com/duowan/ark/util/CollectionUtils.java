package com.duowan.ark.util;

import java.util.Collection;

/** Null-safe emptiness and equality checks. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when both are null or a.equals(b). */
    public static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
