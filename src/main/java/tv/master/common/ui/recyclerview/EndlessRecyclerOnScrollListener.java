/*
 * Watches scroll callbacks for movement toward the end of the list. Once the list comes to rest
 * after such movement with its last adapter position visible, it calls onLoadNextPage. The flag
 * set in onScrolled is read and cleared in onScrollStateChanged, so each scroll-and-settle asks at
 * most once.
 */
package tv.master.common.ui.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadNextPage when the list comes to rest with its last row on screen after a scroll
 * towards the end.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set by any positive dx or dy. A drag back toward the start alone leaves it false, so
     * settling there never loads.
     */
    private boolean scrolledTowardsEnd;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx > 0 || dy > 0) {
            scrolledTowardsEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledTowardsEnd) {
            return;
        }
        scrolledTowardsEnd = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        // With 20 items the last index is 19: a last visible position of 19 loads the next page,
        // and 18 does not.
        if (lastVisiblePosition(layoutManager) >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Each span reports its own last visible position, and the largest of them is the
            // list's.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    /**
     * Override to request the next page; view is the list.
     */
    public void onLoadNextPage(View view) {
    }
}
