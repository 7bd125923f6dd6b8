package com.duowan.ark.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout into a parent. */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates layoutResId and adds it to parent; returns parent (or the view when parent is null). */
    public static View inflate(Context context, int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, parent != null);
    }
}
