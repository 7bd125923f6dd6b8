/*
 * A row of page-indicator dots. setCount builds one square child view per page with the first
 * marked as selected, and updateSelection moves the selected drawable between two positions. The
 * drawables come from the normalImg and selectImg attributes and are 0 when those are absent.
 */
package com.dallevex.keke.chatui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.chatui.util.DensityUtil;

import io.agora.openacall.R;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout {
    private int dotSizeDp = 6;
    private int spacingDp = 15;

    /**
     * Pixel sizes, computed once in the constructor from the dp values above.
     */
    private int dotSizePx;
    private int spacingPx;
    private int selectedImageRes;
    private int normalImageRes;
    private ArrayList<View> indicators;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dotSizePx = DensityUtil.dpToPx(context, dotSizeDp);
        spacingPx = DensityUtil.dpToPx(context, spacingDp);

        TypedArray a = context.obtainStyledAttributes(
                        attrs, R.styleable.IndicatorView, 0, 0);
        try {
            normalImageRes = a.getResourceId(R.styleable.IndicatorView_normalImg, 0);
            selectedImageRes = a.getResourceId(R.styleable.IndicatorView_selectImg, 0);
        }
        finally {
            a.recycle();
        }
    }


    /**
     * Rebuilds all dots from scratch, discarding earlier ones. Every dot except the first gets a
     * left margin, so 3 dots take 3 × dotSizePx + 2 × spacingPx.
     */
    public void setCount(int count) {
        indicators = new ArrayList<View>();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(dotSizePx, dotSizePx);
            if (i != 0) {
                layoutParams.leftMargin = spacingPx;
            }
            view.setLayoutParams(layoutParams);

            if (i == 0) {
                view.setBackgroundResource(selectedImageRes);
            }
            else {
                view.setBackgroundResource(normalImageRes);
            }

            indicators.add(view);
            addView(view);
        }
    }

    /**
     * Needs setCount to have run first. A negative or equal pair resets every dot to normal and
     * selects dot 0; for example, (2, 2) ends with dot 0 selected. Any index at or beyond the dot
     * count throws from ArrayList.get.
     */
    public void updateSelection(int old, int current) {
        if (old < 0 || current < 0 || current == old) {
            for (View indicator : indicators) {
                indicator.setBackgroundResource(normalImageRes);
            }
            old = 0;
            current = 0;
        }

        View removeView = indicators.get(old);
        View addView = indicators.get(current);
        removeView.setBackgroundResource(normalImageRes);
        addView.setBackgroundResource(selectedImageRes);
    }
}
