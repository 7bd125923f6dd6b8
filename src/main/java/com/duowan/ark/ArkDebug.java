package com.duowan.ark;

/**
 * DEBUG is a compile-time constant, so code guarded by it is dropped when false.
 */
public final class ArkDebug {
    /** do not release code which this is true */
    public static final boolean DEBUG = false;
}
