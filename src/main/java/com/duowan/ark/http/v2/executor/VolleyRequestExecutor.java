package com.duowan.ark.http.v2.executor;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.Volley;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

import tv.master.maimai.JceFunction;

/**
 * Sends JCE function calls with Volley: the request struct goes under the function's request key
 * in a WUP packet naming its servant and function, POSTed to its URL; the answer's struct is read
 * from the response key into a new struct of the function's answer type, with the return code
 * from the code key, and delivered on the main thread. A network failure, an HTTP error, an
 * undecodable answer or an answer without the struct reaches the function's onError.
 */
public class VolleyRequestExecutor implements FunctionExecutor {
    private static final String TAG = "VolleyRequestExecutor";
    private static final int TIMEOUT_MS = 15000;

    private static final AtomicInteger sRequestId = new AtomicInteger();
    private static RequestQueue sQueue;

    private static synchronized RequestQueue queue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    @Override
    public void execute(JceFunction<?> function) {
        JceRequest request = new JceRequest(function);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        Logger.info(TAG, "execute " + function.getServantName() + "." + function.getFuncName() + " -> " + function.getUrl());
        queue(BaseApp.gContext).add(request);
    }

    /** One call on the wire; its answer is the decoded struct. */
    static final class JceRequest extends Request<JceStruct> {
        private final JceFunction<?> function;
        private final byte[] body;
        private volatile int code;

        JceRequest(final JceFunction<?> function) {
            super(Method.POST, function.getUrl(), error -> {
                Logger.error(TAG, function.getFuncName() + " failed: " + error);
                function.onError(error);
            });
            this.function = function;
            UniPacket packet = new UniPacket();
            packet.setRequestId(sRequestId.incrementAndGet());
            packet.setServantName(function.getServantName());
            packet.setFuncName(function.getFuncName());
            packet.put(function.getRequestKey(), function.getRequest());
            this.body = packet.encode();
        }

        @Override
        public String getBodyContentType() {
            return "application/multipart-formdata";
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<JceStruct> parseNetworkResponse(NetworkResponse response) {
            try {
                UniPacket packet = new UniPacket();
                packet.decode(response.data);
                String codeKey = function.getCodeKey() == null ? "" : function.getCodeKey();
                code = packet.getInt(codeKey, 0);
                JceStruct rsp = packet.get(function.getResponseKey(), function.getRspProxy());
                if (rsp == null) {
                    return Response.error(new ServerError(response));
                }
                return Response.success(rsp, null);
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JceStruct response) {
            function.setResponseCode(code);
            function.onResponse(response, false);
        }
    }
}
