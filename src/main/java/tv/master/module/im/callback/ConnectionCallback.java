package tv.master.module.im.callback;

/**
 * 与连接相关的回调
 */
public interface ConnectionCallback {

    /**
     * 连接状态变化
     */
    void onReady();

    /**
     * 连接出错
     *
     * @param code
     *            错误码
     * @param msg
     *            错误描述
     */
    void onError(int code, String msg);

}
