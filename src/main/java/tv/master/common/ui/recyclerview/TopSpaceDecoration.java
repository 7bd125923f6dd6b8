/*
 * Offsets every item, the first included, by the same top gap, converted from dp in the
 * constructor; no other side gets space.
 */
package tv.master.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.ark.util.DensityUtil;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TopSpaceDecoration(Context context, int topSpacingDp) {
        spacing = DensityUtil.dip2px(context, topSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, spacing, 0, 0);
    }
}
