package com.dallevex.keke;

/**
 * Permissions used in this app
 */
public final class Permissions {
    /**
     * The permission string is the package name plus a suffix:
     * "com.dallevex.keke.permission.MIPUSH_RECEIVE".
     */
    public final static class PushPermissions {

        /**
         * Permission for receiving MiPush messages
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = BuildConfig.PACKAGE_NAME + ".permission.MIPUSH_RECEIVE";

    }
}
