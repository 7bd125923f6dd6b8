/*
 * Pads every item equally on all four sides, so neighbours end up twice the spacing apart while
 * list edges get it once; e.g. 4dp gives 8dp between items.
 */
package tv.master.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.ark.util.DensityUtil;

public class UniformSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public UniformSpaceDecoration(Context context, int spaceDp) {
        this.spacing = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
