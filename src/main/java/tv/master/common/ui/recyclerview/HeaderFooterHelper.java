/*
 * Static helpers that act only when a RecyclerView's adapter is a HeaderFooterAdapter; otherwise
 * they do nothing or return the raw position. Adding is skipped once a header or footer exists,
 * and removal passes the view from getHeaderView or getFooterView back to the adapter. The
 * position methods subtract the header count, so a holder's position becomes an index into the
 * data rows.
 */
package tv.master.common.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderFooterHelper {

    public static void addHeader(RecyclerView rv, View view) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            // A second call with another view is ignored instead of replacing the current header;
            // addFooter behaves the same way.
            if (headerFooterAdapter.getHeaderCount() == 0) {
                headerFooterAdapter.addHeader(view);
            }
        }
    }

    public static void addFooter(RecyclerView rv, View view) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterCount() == 0) {
                headerFooterAdapter.addFooter(view);
            }
        }
    }

    public static void removeFooter(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterCount() > 0) {
                View footerView = headerFooterAdapter.getFooterView();
                headerFooterAdapter.removeFooter(footerView);
            }
        }
    }
    public static void removeHeader(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getHeaderCount() > 0) {
                View header= headerFooterAdapter.getHeaderView();
                headerFooterAdapter.removeHeader(header);
            }
        }
    }

    /**
     * For example, with one header the first data row at layout position 1 maps to 0 and the
     * header itself maps to -1; without headers the position is unchanged.
     */
    public static int getHeaderAdjustedLayoutPosition(RecyclerView rv, RecyclerView.ViewHolder vh) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            int headerCount = headerFooterAdapter.getHeaderCount();
            if (headerCount > 0) {
                return vh.getLayoutPosition() - headerCount;
            } else {
                return vh.getLayoutPosition();
            }
        } else {
            return vh.getLayoutPosition();
        }
    }

    /**
     * Same conversion based on getAdapterPosition, which also accounts for adapter updates not yet
     * laid out; a holder at NO_POSITION (-1) with one header yields -2, so any negative result
     * means no data row.
     */
    public static int getHeaderAdjustedAdapterPosition(RecyclerView rv, RecyclerView.ViewHolder vh) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            int headerCount = headerFooterAdapter.getHeaderCount();
            if (headerCount > 0) {
                return vh.getAdapterPosition() - headerCount;
            } else {
                return vh.getAdapterPosition();
            }
        } else {
            return vh.getAdapterPosition();
        }
    }
}
