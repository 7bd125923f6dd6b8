package com.dallevex.keke;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.dallevex.keke";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "official";
    public static final int VERSION_CODE = 302;
    public static final String VERSION_NAME = "1.3.0";
}
