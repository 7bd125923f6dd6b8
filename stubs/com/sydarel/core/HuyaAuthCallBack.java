/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the answer to an asynchronous request, called on
 * the SDK's worker thread; null means no answer came (a timeout).
 */
package com.sydarel.core;

import com.google.gson.Gson;

public abstract class HuyaAuthCallBack<T> {
    private static final Gson GSON = new Gson();
    protected final Class<T> type;

    public HuyaAuthCallBack(Class<T> type) {
        this.type = type;
    }

    public abstract void onResponse(T res);

    /** Reads a JSON answer; null when it is not one. */
    public static Object parseJson(String json, Class<?> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
