/*
 * Supplies the wheel with the consecutive integers from minValue to maxValue inclusive, each
 * turned into text by the optional format string and followed by a label.
 */
package com.dallevex.keke.ui.wheelview.adapter;

import android.content.Context;

/**
 * The numbers from min to max, each formatted with the format (e.g. "%02d") and followed by the
 * label.
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Example: with min 1, format "%02d" and label "h", index 4 gives value 5 and the text
        // "05h".
        int value = minValue + index;
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
