/*
 * Stands in for the Tencent IM SDK's TIMValueCallBack (the IM cloud can't be had; see ImCloud, the
 * in-process replacement of the cloud that these classes talk to): the result of a call with a
 * value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
