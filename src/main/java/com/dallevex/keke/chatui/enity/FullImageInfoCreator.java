/*
 * Rebuilds FullImageInfo objects and typed arrays from a Parcel for Android unmarshalling; the
 * Object-returning overrides hand off to typed helpers that call the FullImageInfo(Parcel)
 * constructor.
 */
package com.dallevex.keke.chatui.enity;

import android.os.Parcel;
import android.os.Parcelable;

final class FullImageInfoCreator implements Parcelable.Creator {
    public FullImageInfo createInfo(Parcel p) {
        return new FullImageInfo(p);
    }

    public FullImageInfo[] newInfoArray(int size) {
        return new FullImageInfo[size];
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
