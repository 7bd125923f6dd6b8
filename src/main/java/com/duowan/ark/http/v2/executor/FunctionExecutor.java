package com.duowan.ark.http.v2.executor;

import tv.master.maimai.JceFunction;

/**
 * Sends a JCE function call and reports its answer or failure back to the function.
 */
public interface FunctionExecutor {
    void execute(JceFunction<?> function);
}
