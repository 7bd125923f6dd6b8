package com.dallevex.keke.storage;

/**
 * HostConfig host 相关的配置
 */

public class HostConfig {
    /**
     * This is a host name only, with no scheme, port or path.
     */
    public static final String LOGIN_HOST = "login.app.example";
}
