package com.dallevex.keke.ui.wheelview.adapter;

import android.content.Context;

/**
 * The items of a {@link com.dallevex.keke.ui.wheelview.WheelView}: their count and texts, and
 * the text size the wheel draws them at (in sp).
 */
public abstract class AbstractWheelAdapter {
    protected final Context context;
    private int textSize = 16;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text the wheel shows for the item, or null outside the items. */
    public CharSequence getItem(int index) {
        return index >= 0 && index < getItemsCount() ? getItemText(index) : null;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
