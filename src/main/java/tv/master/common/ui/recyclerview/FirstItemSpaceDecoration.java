/*
 * Gives each item horizontal spacing on both sides, except that the item at adapter position 0
 * gets firstSpacing on its left.
 */
package tv.master.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.ark.util.DensityUtil;

public class FirstItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int firstSpacing;
    private int spacing;

    public FirstItemSpaceDecoration(Context context, int firstSpacingDp, int spacingDp) {
        firstSpacing = DensityUtil.dip2px(context, firstSpacingDp);
        spacing = DensityUtil.dip2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without a current adapter position gets NO_POSITION (-1) here and is treated like
        // any other non-first item.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.set(firstSpacing, 0, spacing, 0);
        } else {
            outRect.set(spacing, 0, spacing, 0);
        }
    }

}
