/*
 * Base for typed JCE requests: it stores the request struct and an optional typed callback,
 * attaches every instance to one static MultiFunctionExecutor, and builds the address from the
 * subclass's function name via UrlHelper.getUrl. A response arriving in onResponse is cast to Rsp
 * and passed to deliverResponse, which runs the superclass delivery first and then the callback;
 * errors go only to the callback. isSuccessCode runs the token-error logout check before testing a
 * server result code against the accepted codes.
 */
package tv.master.maimai;

import com.dallevex.MaiMai.MrcResult;
import com.android.volley.VolleyError;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.http.v2.executor.FunctionExecutor;
import com.duowan.ark.http.v2.executor.MultiFunctionExecutor;
import com.duowan.taf.jce.JceStruct;
import com.github.mzule.activityrouter.router.Routers;

import tv.master.common.utils.ToastUtil;

public abstract class BaseRequest<Req extends JceStruct, Rsp extends JceStruct> extends JceFunction<Rsp> implements ApiConstants.ApiNames {
    /**
     * Every request holds this same instance, so executors added through addExecutors reach
     * requests built both before and after the call.
     */
    private static MultiFunctionExecutor sharedExecutor = new MultiFunctionExecutor();

    private String funcName;

    private RequestCallback<Rsp> callback;

    @Override
    public void onResponse(Object response, boolean changed) {
        deliverResponse((Rsp) response, changed);
    }

    public static void addExecutors(FunctionExecutor... executors) {
        for (FunctionExecutor executor : executors) {
            sharedExecutor.addExecutor(executor);
        }
    }

    public BaseRequest(JceStruct struct) {
        // The cast to Req is unchecked under erasure, so a struct of another type passes here
        // without error; the callback is left null.
        this((Req) struct, null);
    }

    public BaseRequest(Req struct, RequestCallback<Rsp> callback) {
        super(struct);
        this.callback = callback;
        setFunctionExecutor(sharedExecutor);
    }

    @Override
    public String getRequestKey() {
        return "tReq";
    }

    @Override
    public String getResponseKey() {
        return "tRsp";
    }
    /*
     * 获取地址
     */
    @Override
    public String getUrl() {
        return UrlHelper.getUrl(getFuncName());
    }

    @Override
    public String getCodeKey() {
        return "";
    }

    @Override
    public void deliverResponse(JceStruct data, boolean isCahce) {
        // Superclass delivery runs first, so the callback is notified only after it returns.
        super.deliverResponse((Rsp) data, isCahce);
        if (callback != null) {
            ((RequestCallback) callback).onResponse((Object) data, isCahce);
        }
    }

    /**
     * 如果有错误，通知外部自己的callback
     */
    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    // Codes accepted as a handled result; code 63 logs the user out first.
    public static boolean isSuccessCode(int code) {
        // Called for every code, so checking any result also shows the toast and opens the logout
        // route when the code is the token error.
        handleLoginExpired(code);

        return code == MrcResult.CODE_OK ||
                code == MrcResult.CODE_ROOM_SUCC ||
                code == MrcResult.CODE_MSG_SUCC ||
                code == MrcResult.CODE_RELA_SUCC ||
                code == MrcResult.CODE_USER_SUCC ||
                code == MrcResult.CODE_GIFT_SUCC;
    }

    public static void handleLoginExpired(int code) {
        if (code == MrcResult.CODE_USER_TOKEN_ERR) {
            ToastUtil.show("登录票据失效，请重新登录");
            Routers.open(BaseApp.gContext, "huyakeke://login_out");
        }
    }
}
