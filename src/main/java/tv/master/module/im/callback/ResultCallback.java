package tv.master.module.im.callback;

/**
 * 操作结果回调
 */
public interface ResultCallback<T> {

    /**
     * 操作成功
     *
     * @param result
     *            操作结果
     */
    void onSuccess(T result);

    /**
     * 操作失败
     *
     * @param code
     *            错误码
     * @param desc
     *            错误描述
     */
    void onError(int code, String desc);

}
