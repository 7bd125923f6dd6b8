/*
 * Reserves a gap after each RecyclerView item and paints a divider drawable into it.
 * getItemOffsets adds the divider's thickness below each item in VERTICAL mode or to its right in
 * HORIZONTAL mode. onDraw later draws the drawable over exactly that gap, so both read the size
 * from getDividerHeight or getDividerWidth. A size set through the setters overrides the
 * drawable's intrinsic size, and inset shifts only the left edge of vertical dividers.
 */
package tv.master.common.ui.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import tv.master.common.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Theme attribute the two-argument constructor reads, so that form takes its divider from the
     * context's theme.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    private int dividerWidth;
    private int dividerHeight;
    /**
     * Left indent in pixels for vertical dividers; it is zero unless the four-argument constructor
     * sets it, and drawHorizontal ignores it.
     */
    private int inset;


    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable dividerDrawable) {
        if (dividerDrawable != null) {
            this.divider = dividerDrawable;
        } else {
            this.divider = ContextCompat.getDrawable(context, R.drawable.divider_recycler);
        }
        setOrientation(orientation);
    }

    /**
     * @param inset 分割线左边的缩进距离
     */
    public DividerItemDecoration(Context context, int orientation, int inset, Drawable dividerDrawable) {
        this.inset = inset;
        if (dividerDrawable != null) {
            this.divider = dividerDrawable;
        } else {
            this.divider = ContextCompat.getDrawable(context, R.drawable.divider_recycler);
        }
        setOrientation(orientation);
    }

    /**
     * Any value other than HORIZONTAL or VERTICAL throws, so every constructor fails at once on a
     * bad orientation.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerWidth(), 0);
        }
    }

    public void setDividerWidth(int dw) {
        dividerWidth = dw;
    }

    public void setDividerHeight(int dh) {
        dividerHeight = dh;
    }

    private int getDividerWidth() {
        // A width of zero or less counts as unset and falls back to the drawable's intrinsic
        // width; the height below follows the same rule.
        return dividerWidth > 0 ? dividerWidth : divider.getIntrinsicWidth();
    }

    public int getDividerHeight() {
        return dividerHeight > 0 ? dividerHeight : divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + inset;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just under the child's bottom margin and follows its
            // translationY, so it moves with animating items; e.g. bottom 200, margin 8 and
            // translation 4.6 give top 213 and, with height 2, bottom 215.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + getDividerHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Works like drawVertical along x: the divider begins after the right margin plus
            // translationX, spans the full padded height and is never inset.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + getDividerWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
