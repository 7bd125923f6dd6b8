package tv.master.common.ui.widget;

import android.view.View;

/**
 * One frame of the header's settle animation: moves the header to the scroller's position and
 * posts itself again until the scroller finishes; at the end the header counts as pinned when it
 * rests fully collapsed.
 */
class SettleRunnable implements Runnable {

    final HeaderScrollingBehavior behavior;

    SettleRunnable(HeaderScrollingBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void run() {
        View header = behavior.getHeader();
        if (header == null) {
            behavior.animating = false;
            return;
        }
        if (behavior.scroller.computeScrollOffset()) {
            header.setTranslationY(behavior.scroller.getCurrY());
            behavior.handler.post(this);
        } else {
            behavior.animating = false;
            behavior.pinned = header.getTranslationY() != 0;
        }
    }
}
