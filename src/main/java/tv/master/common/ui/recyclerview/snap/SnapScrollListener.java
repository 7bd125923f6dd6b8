/*
 * Reports a snapped position to SnapDelegate's listener once scrolling goes idle after a pending
 * snap.
 */
package tv.master.common.ui.recyclerview.snap;

import android.support.v7.widget.RecyclerView;

class SnapScrollListener extends RecyclerView.OnScrollListener {
    final SnapDelegate delegate;

    SnapScrollListener(SnapDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Settling clears the flag, so only a view found by findSnapView after settling began gets
        // reported.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            delegate.snapPending = false;
        }

        // The flag is cleared even when no item is fully visible (-1) and nothing is reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && delegate.snapPending && delegate.listener != null) {
            int pos = delegate.getSnapPosition(recyclerView);
            if (pos != -1) {
                delegate.listener.onSnapPositionChanged(pos);
            }

            delegate.snapPending = false;
        }
    }
}
