/*
 * Refreshes the photo list first, then scrolls photosRecyclerView back to its first item.
 */
package com.dallevex.keke.module.user;

class ScrollToTopRunnable implements Runnable {
    final UserZoneActivity activity;

    ScrollToTopRunnable(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPhotos();
        activity.photosRecyclerView.scrollToPosition(0);
    }
}
