package com.duowan.ark.http.v2.executor;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.master.maimai.JceFunction;

/**
 * Hands each call to the first executor added; executors can be added at any time, and a call made
 * before any is added fails through the function's onError.
 */
public class MultiFunctionExecutor implements FunctionExecutor {

    private final List<FunctionExecutor> executors = new CopyOnWriteArrayList<>();

    public void addExecutor(FunctionExecutor executor) {
        if (executor != null && !executors.contains(executor)) {
            executors.add(executor);
        }
    }

    @Override
    public void execute(JceFunction<?> function) {
        if (executors.isEmpty()) {
            function.onError(new VolleyError("no executor added for " + function.getFuncName()));
            return;
        }
        executors.get(0).execute(function);
    }
}
