/*
 * Builds a pull-to-refresh frame whose header is a centred TextView, created in the constructor
 * and passed to setHeaderView. On each offset change reported by PtrFrameLayout, it picks one of
 * three strings, and the refreshing state takes priority over canRelease.
 */
package com.dallevex.keke.ui.cube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dallevex.keke.R;

/**
 * PtrFrameLayout with a text header that says whether to keep pulling, release, or wait.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // Converts 16dp of top and bottom padding to pixels, for example 48px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        headerText.setPadding(0, padding, 0, padding);
        headerText.setText(R.string.ptr_pull_down);
        setHeaderView(headerText);
    }

    @Override
    protected void onOffsetChanged(int offset, boolean canRelease, boolean refreshing) {
        headerText.setText(refreshing ? R.string.ptr_refreshing
                : canRelease ? R.string.ptr_release : R.string.ptr_pull_down);
    }
}
