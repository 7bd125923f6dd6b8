/*
 * Stands in for the Tencent IM SDK's TIMCallBack (the IM cloud can't be had; see ImCloud, the in-
 * process replacement of the cloud that these classes talk to): the result of a call without a
 * value.
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
