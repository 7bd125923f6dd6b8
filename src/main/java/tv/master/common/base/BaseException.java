/*
 * An IOException that carries an integer error code and stands in for network-layer failures.
 * buildException maps a Throwable to an ERRCODE_ value by checking its type in order. getMessage
 * replaces the detail text with a localized string for the listed negative codes. ERRCODE_SIGN,
 * zero and any other unlisted code keep the constructor's detail message, which can be null.
 */
package tv.master.common.base;

import android.net.ParseException;

import com.duowan.ark.app.BaseApp;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

import tv.master.common.R;

/**
 * 自定义的异常
 */

public class BaseException extends IOException {
    ///
    /// 签名过期
    ///
    public static final int ERRCODE_SIGN = 401;

    ///
    /// HTTP错误
    ///
    public static final int ERRCODE_HTTP = -1001;

    ///
    /// 解析错误
    ///
    public static final int ERRCODE_PARSE = -1002;

    ///
    /// 网络连接错误
    ///
    public static final int ERRCODE_NET = -1003;

    ///
    /// 网络没有连接
    ///
    public static final int ERRCODE_NET_NO = -1004;

    ///
    /// 处理后的数据为空
    ///
    public static final int ERRCODE_EMPTY = -1005;

    ///
    /// 未知错误
    ///
    public static final int ERRCODE_UNKONW = -1006;

    /**
     * Zero unless a constructor sets it; getMessage treats zero like any other unlisted code.
     */
    protected int mErrCode = 0;

    public BaseException(){

    }

    public BaseException (int errCode) {
        mErrCode = errCode;
    }

    public BaseException(String detailMessage){
        super(detailMessage);
    }

    public BaseException(int errCode, String detailMessage) {
        super(detailMessage);
        mErrCode = errCode;
    }

    /**
     * 详细信息
     * @return
     */
    @Override
    public String getMessage() {
        String result = super.getMessage();

        // Each listed code formats its string resource with the code itself. For example,
        // ERRCODE_NET (-1003) gives java_error_common filled with -1003, while ERRCODE_NET_NO uses
        // java_error_no_net.
        switch (mErrCode) {
            case ERRCODE_HTTP:
            case ERRCODE_PARSE:
            case ERRCODE_NET:
            case ERRCODE_EMPTY:
                result = BaseApp.gContext.getString(R.string.java_error_common, mErrCode);
                break;
            case ERRCODE_NET_NO:
                result = BaseApp.gContext.getString(R.string.java_error_no_net, mErrCode);
                break;
            case ERRCODE_UNKONW:
                result = BaseApp.gContext.getString(R.string.java_error_common, mErrCode);
                break;
        }

        return result;
    }

    public static BaseException buildException(Throwable e) {
        // Order matters. MalformedJsonException, ConnectException, SSLHandshakeException and
        // SocketTimeoutException are all IOExceptions, so they must be tested before the general
        // IOException branch. ConnectException becomes ERRCODE_NET_NO, other I/O failures become
        // ERRCODE_NET, and anything else, including null, becomes ERRCODE_UNKONW.
        if (e instanceof HttpException) { // HTTP错误

            return new BaseException(ERRCODE_HTTP);

        } else if (e instanceof JsonParseException    ////
                || e instanceof JSONException        //// 数据解析错误
                || e instanceof ParseException       ////
                || e instanceof MalformedJsonException) {

            return new BaseException(ERRCODE_PARSE);

        } else if (e instanceof ConnectException) {// 均视为网络错误

            return new BaseException(ERRCODE_NET_NO);

        } else if (e instanceof SSLHandshakeException) { // SSL连接错误

            return new BaseException(ERRCODE_NET);

        } else if (e instanceof SocketTimeoutException) { // 连接超时

            return new BaseException(ERRCODE_NET);

        } else if (e instanceof IOException) {

            return new BaseException(ERRCODE_NET);

        } else { // 未知错误

            return new BaseException(ERRCODE_UNKONW);

        }
    }
}
