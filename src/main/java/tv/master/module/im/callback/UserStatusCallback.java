package tv.master.module.im.callback;

/**
 * 用户状态相关的回调
 */
public interface UserStatusCallback {

    /**
     * 用户被踢下线
     */
    void onForceOffline();

    /**
     * 用户签名过期
     */
    void onUserSigExpired();

}
