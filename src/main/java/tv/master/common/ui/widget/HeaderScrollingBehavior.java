/*
 * Links a RecyclerView to the header view with id scrolling_header so that vertical nested scrolls
 * move the header's translationY. The header moves between 0 (open) and -(height -
 * collapsed_header_height) (closed). Scroll callbacks from the list shift the header first,
 * onDependentViewChanged then places the list at the header's visible bottom and scales and fades
 * the header. When a scroll stops or flings, animateHeader starts the Scroller and posts
 * settleRunnable to settle the header at one end. All helpers reach the header through headerRef,
 * so findHeader must have matched it before any other callback runs.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

import tv.master.common.R;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior {

    private WeakReference<View> headerRef;

    Scroller scroller;
    Handler handler;

    /**
     * Set to true in animateHeader once a settle animation starts, and cleared in acceptScroll
     * when a new touch scroll takes over. stopScroll reads it so that it does not restart an
     * animation a fling has already begun.
     */
    boolean pinned = false;
    boolean animating = false;

    /**
     * Posted on handler by animateHeader after scroller is started.
     */
    private Runnable settleRunnable = new SettleRunnable(this);

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isPinned() {
        return pinned;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return findHeader(parent, (RecyclerView)child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return syncHeaderTransform(parent, (RecyclerView)child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return layoutChild(parent, (RecyclerView)child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return canStartScroll(coordinatorLayout, (RecyclerView)child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        acceptScroll(coordinatorLayout, (RecyclerView)child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        consumePreScroll(coordinatorLayout, (RecyclerView)child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        consumeScroll(coordinatorLayout, (RecyclerView)child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return handleFling(coordinatorLayout, (RecyclerView)child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        stopScroll(coordinatorLayout, (RecyclerView)child, target);
    }

    public boolean findHeader(CoordinatorLayout parent, RecyclerView child, View dependency) {
        boolean rtn = false;
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            rtn = true;
            headerRef = new WeakReference<View>(dependency);
        }

        return rtn;
    }

    /**
     * A MATCH_PARENT list is made shorter by the collapsed header height, because
     * syncHeaderTransform always pushes it down by at least that much. For example, a parent of
     * 1000 with a collapsed height of 100 gives a list 900 tall that just reaches the bottom when
     * the header is collapsed. Any other height uses the default layout.
     */
    public boolean layoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT){
            child.layout(0, 0, parent.getWidth(), (int)(parent.getHeight() - getCollapsedHeight()));
            return true;
        }else {
            return super.onLayoutChild(parent, child, layoutDirection);
        }

    }

    public boolean syncHeaderTransform(CoordinatorLayout parent, RecyclerView child, View dependency) {
        Resources resources = getHeader().getResources();

        float maxTranslationY = dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height);
        float rate = 1 - Math.abs(dependency.getTranslationY() / maxTranslationY);

        // Puts the list top at the header's visible bottom. For example, height 300 with
        // translationY -100 puts it at 200.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());

        float minScale = 1.0f;

        // Scale grows from 1.0 when open to 1.4 when collapsed, while alpha falls from 1 to 0 on
        // the same rate, so the header zooms out as it fades.
        float scale = minScale + 0.4f * (1 - rate);

        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        dependency.setAlpha(rate);

        return true;
    }

    public boolean canStartScroll(CoordinatorLayout parent, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal swipes never move the header.
        boolean rtn = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;

        return rtn;
    }

    public void acceptScroll(CoordinatorLayout parent, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Stops any settle animation so that the finger takes over from the header's current
        // position.
        scroller.abortAnimation();
        animating = false;
        super.onNestedScrollAccepted(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    public void consumePreScroll(CoordinatorLayout parent, RecyclerView child, View target, int dx, int dy, int[] consumed) {
        // Scrolling up (dy >= 0) collapses the header before the list moves, and all of dy is
        // consumed while the target stays above the closed bound. For example, with a bound of
        // -200 and translationY -150, dy 30 moves the header to -180 and is consumed. With dy 60
        // the target would be -210, so nothing is consumed and the list scrolls instead.
        if (dy >= 0) {
            View header = getHeader();
            float dest = header.getTranslationY() - dy;
            if (dest > -(header.getHeight() - getCollapsedHeight())) {
                header.setTranslationY(dest);
                consumed[1] = dy;
            }
        }
    }

    public void consumeScroll(CoordinatorLayout parent, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only a downward scroll the list could not take (it is already at its top) expands the
        // header. A target past 0 is ignored, so the header never moves below its open position.
        if (dyUnconsumed <= 0) {
            View header = getHeader();
            float dest = header.getTranslationY() - dyUnconsumed;
            if (dest < 0) {
                header.setTranslationY(dest);
            }
        }
    }

    /**
     * Returning true when a settle animation starts consumes the fling, so the list does not fling
     * on its own while the header is still moving.
     */
    public boolean handleFling(CoordinatorLayout parent, RecyclerView child, View target, float velocityX, float velocityY) {
        return animateHeader(velocityY);
    }

    public void stopScroll(CoordinatorLayout parent, RecyclerView child, View target) {
        // On release with no fling running, the value 800 falls into animateHeader's slow branch,
        // which snaps the header to whichever end is nearer.
        if (!animating) {
            animateHeader(800);
        }
    }

    /**
     * 根据速度将头部滚动到完全展开或收起的位置，速度越大动画时间越短
     */
    private boolean animateHeader(float velocity) {
        boolean rtn = false;
        View header = getHeader();

        float open = 0;
        float close = -(header.getHeight() - getCollapsedHeight());

        float current = header.getTranslationY();
        // A header already at either end needs no animation, and the method returns false.
        if (current != open && current != close) {
            float dest = open;
            float vabs = velocity;
            // A fast positive velocity (scroll up) closes the header, and a fast negative one
            // keeps the default dest, open. Slower motion picks the nearer end, so at current -50
            // with close at -200 the distances are 50 and 150, and the header opens.
            if (Math.abs(velocity) > 800) {
                if (velocity > 0) {
                    dest = close;
                }
            } else {
                vabs = 800;
                if (Math.abs(current) < Math.abs(current - close)) {
                    dest = open;
                } else {
                    dest = close;
                }
            }

            // The duration is 1000000/|velocity| ms: 800 gives 1250 ms and 2000 gives 500 ms.
            scroller.startScroll(0, (int)current, 0, (int)(dest - current), (int)(1000000 / Math.abs(vabs)));
            handler.post(settleRunnable);
            animating = true;
            rtn = true;
        }

        return rtn;
    }

    /**
     * Returns the collapsed height in pixels from the header's resources.
     */
    private float getCollapsedHeight() {
        return getHeader().getResources().getDimension(R.dimen.collapsed_header_height);
    }

    final View getHeader() {
        return headerRef.get();
    }
}
