/*
 * Lets header and footer rows take spanCount spans while every other item takes one; spanCount
 * should equal the grid's span count so those rows fill a whole line.
 */
package tv.master.common.ui.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    private HeaderFooterAdapter headerFooterAdapter;
    private int spanCount = 1;

    public GridSpanSizeLookup(HeaderFooterAdapter adapter, int spanCount) {
        this.headerFooterAdapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        final boolean isHeaderFooter =
                headerFooterAdapter.isHeaderPosition(position) || headerFooterAdapter.isFooterPosition(position);
        return isHeaderFooter ? spanCount : 1;
    }
}
