/*
 * Observer that turns a stream result into a single success or failure callback. A null item fails
 * with code -1005. An HttpResult whose code is neither 0 nor 200 fails with its code and message.
 * Everything else, including data that is not an HttpResult, goes to onSuccess. When built with a
 * context, onStart posts a loading dialog to the main thread. onError and onComplete post its
 * dismissal, which DismissDialogRunnable performs only when showLoading was set.
 */
package tv.master.common.base;

import android.content.Context;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

import tv.master.common.net.model.HttpResult;
import tv.master.common.ui.widget.LoadingDialog;

/**
 * 网络请求统一处理类
 */
public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {
    protected Context context;
    boolean showLoading;
    LoadingDialog loadingDialog;
    boolean cancelable;

    public BaseObserver(){}

    public BaseObserver(Context context, boolean shouldShowDialog) {
        this.context = context;
        this.showLoading = shouldShowDialog;
    }

    public BaseObserver(Context context, boolean shouldShowDialog, boolean cancelable) {
        this.context = context;
        this.showLoading = shouldShowDialog;
        this.cancelable = cancelable;
    }

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context != null) {
            showProgress();
        }
    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull T data) {
        if (data == null) {
            onFailure(new BaseException(-1005));
            return;
        }
        // Example: code 500 with message "x" calls onFailure(BaseException(500, "x")) and skips
        // onSuccess.
        if (data instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) data;
            if (!isSuccessCode(httpResult.code)) {
                // A 401 has its message blanked, so that failure carries only the code.
                if (httpResult.code == 401){
                    httpResult.message = "";
                }

                onFailure(new BaseException(httpResult.code, httpResult.message));

                Logger.info("JAVA_ERROR"+"code: "+httpResult.code+"msg: "+httpResult.message);
                return;
            }
        }
        onSuccess(data);
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // The failure is reported before the dialog is hidden.
        onFailure(BaseException.buildException(e));
        hideProgress();
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    private void showProgress() {
        ThreadUtil.runOnMainThread(new ShowDialogRunnable(this));
    }

    private void hideProgress() {
        ThreadUtil.runOnMainThread(new DismissDialogRunnable(this));
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(BaseException exception);

    /**
     * 判断Http返回的code是否正确
     *
     * @param code http返回的代码
     * @return 正确返回true，否则返回false
     */
    private boolean isSuccessCode(int code) {
        // Both 0 and 200 count as success.
        return code == 0 || code == 200;
    }
}
