package tv.master.maimai;

import com.android.volley.VolleyError;
import com.duowan.ark.http.v2.executor.FunctionExecutor;
import com.duowan.taf.jce.JceStruct;

/**
 * One call of a JCE function of the server. The executor set with setFunctionExecutor sends the
 * request struct under getRequestKey() in a packet naming getServantName() and getFuncName() to
 * getUrl(); the answer's struct, read from getResponseKey() into getRspProxy(), comes back on the
 * main thread through onResponse with the function's return code (read under getCodeKey()), and a
 * network or decode failure through onError.
 *
 * deliverResponse hands the typed answer to every typed callback below; a request class overrides
 * the one it needs (they do nothing here) and calls super on it.
 */
public abstract class JceFunction<Rsp extends JceStruct> {

    private final JceStruct request;

    private FunctionExecutor executor;

    /** The return code of the last answer, set by the executor before onResponse. */
    private int responseCode;

    public JceFunction(JceStruct request) {
        this.request = request;
    }

    public JceStruct getRequest() {
        return request;
    }

    public void setFunctionExecutor(FunctionExecutor executor) {
        this.executor = executor;
    }

    /** Sends the request; without an executor the call fails at once through onError. */
    public void execute() {
        if (executor == null) {
            onError(new VolleyError("no executor for " + getFuncName()));
            return;
        }
        executor.execute(this);
    }

    public abstract String getServantName();

    public abstract String getFuncName();

    public abstract String getUrl();

    public abstract String getRequestKey();

    public abstract String getResponseKey();

    /** The name the return code travels under; null or "" both mean the packet's own "" entry. */
    public abstract String getCodeKey();

    /** A new, empty struct of the answer's type. */
    public abstract JceStruct getRspProxy();

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** A return code of 0 is a success. */
    public boolean isSuccess(int code) {
        return code == 0;
    }

    /** The answer, on the main thread. */
    public void onResponse(Object response, boolean fromCache) {
        deliverResponse((JceStruct) response, fromCache);
    }

    public void onError(VolleyError error) {
    }

    @SuppressWarnings("unchecked")
    public void deliverResponse(JceStruct data, boolean fromCache) {
        Rsp rsp = (Rsp) data;
        int code = responseCode;
        onResponse(code, rsp, fromCache);
        onSuccess(code, rsp, fromCache);
        onResult(code, rsp, fromCache);
        callback(code, rsp, fromCache);
        onUserInfoResponse(code, rsp, fromCache);
        onUpgradeResponse(code, rsp, fromCache);
        a(code, rsp, fromCache);
        onResult(rsp, fromCache);
        handleResponse(rsp, fromCache);
        onCallJavaResponse(rsp, fromCache);
        a(rsp, fromCache);
        deliver(rsp, fromCache);
    }

    // The typed callbacks, with the return code.

    public void onResponse(int code, Rsp rsp, boolean fromCache) {
    }

    public void onSuccess(int code, Rsp rsp, boolean fromCache) {
    }

    public void onResult(int code, Rsp rsp, boolean fromCache) {
    }

    public void callback(int code, Rsp rsp, boolean fromCache) {
    }

    public void onUserInfoResponse(int code, Rsp rsp, boolean fromCache) {
    }

    public void onUpgradeResponse(int code, Rsp rsp, boolean fromCache) {
    }

    public void a(int code, Rsp rsp, boolean fromCache) {
    }

    // The typed callbacks without the code.

    public void onResult(Rsp rsp, boolean fromCache) {
    }

    public void handleResponse(Rsp rsp, boolean fromCache) {
    }

    public void onCallJavaResponse(Rsp rsp, boolean fromCache) {
    }

    public void a(Rsp rsp, boolean fromCache) {
    }

    public void deliver(Rsp rsp, boolean fromCache) {
    }
}
