/*
 * Draws a horizontal divider in a RecyclerView between consecutive items that are both
 * LinearLayouts. getItemOffsets reserves the drawable's intrinsic height below every item, and
 * onDraw paints the divider into that gap. The divider starts 16 dp in from the left padding and
 * runs to the right padding.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;
import com.dallevex.keke.R;

public class HomeDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public HomeDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.divider_recycler);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved under every item, including those where no divider is drawn.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawDividers(c, parent);
    }

    /**
     * Draws a divider below each child when both it and the next child are LinearLayouts.
     */
    public void drawDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + DensityUtil.dip2px(BaseApp.gContext, 16);
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View current = parent.getChildAt(i);
            View next = null;
            // If fetching the next child throws, the current child stands in for it.
            try {
                next = parent.getChildAt(i + 1);
            } catch (Exception e) {
                next = current;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) current.getLayoutParams();

            // Includes the view's translation so the divider moves with the item; e.g. bottom 300,
            // margin 0 and translationY 12.4 give top 312.
            final int top = current.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(current));
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);

            if (current instanceof LinearLayout && next instanceof LinearLayout) {
                divider.draw(c);
            }
        }
    }

}
