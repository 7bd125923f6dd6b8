/*
 * Shows, reads and updates a LoadingFooter kept as the footer of a HeaderFooterAdapter.
 * showLoadingFooter reuses the existing footer or else creates and adds one, sets its state and
 * then scrolls to the last row so the footer is visible. The getter and setter cast whatever
 * footer view is present to LoadingFooter, so the footer slot must hold only a LoadingFooter while
 * these are used.
 */
package tv.master.common.ui.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Use it for enhanced RecyclerView's LoadingFooter.
 */
public class LoadingFooterHelper {

    public static void showLoadingFooter(Activity activity, RecyclerView rv, int minItemCount,
                                         LoadingFooter.State state, View.OnClickListener onNetWorkErrorClickListener) {
        // Skipped for a missing or finishing activity, which would otherwise become the context of
        // a newly created footer.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            // Short lists get no footer at all, whatever the state: with minItemCount 10 and 6
            // wrapped items, nothing happens.
            if (headerFooterAdapter.getWrappedAdapter().getItemCount() < minItemCount) {
                return;
            }

            // 已经在显示特殊Footer
            if (headerFooterAdapter.getFooterCount() > 0) {
                LoadingFooter footer = (LoadingFooter) headerFooterAdapter.getFooterView();
                footer.setState(state);
                // The click listener is set only for NetWorkError; in other states a reused footer
                // keeps any listener it already had.
                if (state == LoadingFooter.State.NetWorkError) {
                    footer.setOnClickListener(onNetWorkErrorClickListener);
                }
                // move the footer list to the last
                rv.scrollToPosition(headerFooterAdapter.getItemCount() - 1);
            } else {
                LoadingFooter footer = new LoadingFooter(activity);
                footer.setState(state);
                if (state == LoadingFooter.State.NetWorkError) {
                    footer.setOnClickListener(onNetWorkErrorClickListener);
                }
                headerFooterAdapter.addFooter(footer);
                // move the footer list to the last
                rv.scrollToPosition(headerFooterAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Returns Normal both when no footer exists and when the footer is in the Normal state, so
     * callers cannot tell these cases apart.
     */
    public static LoadingFooter.State getLoadingFooterState(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterCount() > 0) {
                LoadingFooter footer = (LoadingFooter) headerFooterAdapter.getFooterView();
                return footer.getState();
            }
        }
        return LoadingFooter.State.Normal;
    }

    public static void setLoadingFooterState(RecyclerView rv, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterCount() > 0) {
                LoadingFooter footer = (LoadingFooter) headerFooterAdapter.getFooterView();
                footer.setState(state);
            }
        }
    }
}
