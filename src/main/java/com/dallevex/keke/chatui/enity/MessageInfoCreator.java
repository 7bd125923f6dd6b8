/*
 * Rebuilds MessageInfo objects from a Parcel: createFromParcel and newArray forward to typed
 * helpers that call the MessageInfo(Parcel) constructor and allocate MessageInfo arrays.
 */
package com.dallevex.keke.chatui.enity;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageInfoCreator implements Parcelable.Creator {
    public MessageInfo createInfo(Parcel in) {
        return new MessageInfo(in);
    }

    public MessageInfo[] newInfoArray(int size) {
        return new MessageInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel p) {
        return createInfo(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }
}
