/*
 * Decides where GravitySnapHelper lets a scroll settle. findSnapView picks the child whose start
 * or end edge should line up with the RecyclerView's padded edge for the chosen gravity, and
 * calculateDistanceToFinalSnap measures how far to move it. findSnapView also sets snapPending,
 * which SnapScrollListener reads when scrolling stops to report the snapped position to the
 * listener. attachToRecyclerView should run first so isRtl is known and the scroll listener is
 * registered; in RTL, start and end are swapped throughout.
 */
package tv.master.common.ui.recyclerview.snap;

import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class SnapDelegate {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    /**
     * A single instance per delegate, so reattaching can remove it from the previously attached
     * RecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new SnapScrollListener(this);
    private RecyclerView attachedRecyclerView;

    private int gravity;
    private boolean forceSnap;
    private boolean isRtl;

    /**
     * Package-private so SnapScrollListener can clear snapPending and read listener; snapPending
     * is set whenever findSnapView returns a view.
     */
    boolean snapPending;
    GravitySnapHelper.OnSnapPositionChangedListener listener;

    public SnapDelegate(int gravity) {
        this(gravity, false, null);
    }

    public SnapDelegate(int gravity, GravitySnapHelper.OnSnapPositionChangedListener listener) {
        this(gravity, false, listener);
    }

    public SnapDelegate(int gravity, boolean forceSnap, GravitySnapHelper.OnSnapPositionChangedListener listener) {
        // Only the four plain constants pass; CENTER, LEFT, RIGHT or combined flags throw.
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }

        this.forceSnap = forceSnap;
        this.gravity = gravity;
        this.listener = listener;
    }

    /**
     * Prepares the provided RecyclerView for snapping: clears its fling listener with
     * {@link RecyclerView#setOnFlingListener(RecyclerView.OnFlingListener)}, detects the RTL
     * layout direction and, if a listener is set, registers the scroll listener.
     * The scroll listener is first removed from any previously attached RecyclerView; for
     * {@code null} nothing else is done.
     *
     * @param recyclerView The RecyclerView instance to which you want to add this helper.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (attachedRecyclerView != null) {
            attachedRecyclerView.removeOnScrollListener(scrollListener);
        }
        attachedRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }

        // Clears any fling listener, because GravitySnapHelper then calls
        // super.attachToRecyclerView, which installs its own and throws IllegalStateException if
        // one is already set.
        recyclerView.setOnFlingListener(null);
        // Layout direction exists from API 17; for TOP or BOTTOM, or on older versions, isRtl
        // keeps its earlier value, false by default.
        if ((gravity == Gravity.START || gravity == Gravity.END) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = recyclerView.getContext().getResources().getConfiguration();
            isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }

        // Without a listener no scroll listener is added, so snapPending is set but never read.
        if (listener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Called by the GravitySnapHelper when the snap is already happened and we need to calculate
     * future distance depending on supplied {@code targetView}
     *
     * @param layoutManager The {@link RecyclerView.LayoutManager} associated with the attached
     *                      {@link RecyclerView}.
     * @param targetView    The view that we should use to calculate the distance. Usually it's
     *                      view is a snapped view.
     * @return An array with 2 elements {x, y}.
     */
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            // Any horizontal gravity other than START aligns end edges. For example, START with
            // decorated start 40 and left padding 16 gives 24, moving the view 24px to the padded
            // start.
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        // The vertical axis works the same way, with TOP in place of START; an axis that cannot
        // scroll stays 0.
        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Called by the GravitySnapHelper to find the snap view. Snap view depends on the gravity.
     *
     * @param layoutManager the {@link RecyclerView.LayoutManager} associated with the attached
     *                      {@link RecyclerView}.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View result = null;
        // Other layout managers, such as StaggeredGridLayoutManager, get null and so no snap.
        if (layoutManager instanceof LinearLayoutManager) {
            switch (gravity) {
                case Gravity.START:
                    result = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
                case Gravity.END:
                    result = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
                case Gravity.TOP:
                    result = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
                    break;
                case Gravity.BOTTOM:
                    result = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
                    break;
                default:
                    break;
            }
        }

        snapPending = result != null;
        return result;
    }

    public void setForceSnap(boolean snapLastItem) {
        this.forceSnap = snapLastItem;
    }

    /**
     * Under RTL the start distance is measured at the end edge and vice versa; force stops the
     * swapped call from swapping back, so each call switches at most once.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean force) {
        if (isRtl && !force) {
            return distanceToEnd(targetView, helper, true);
        }

        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper, boolean force) {
        if (isRtl && !force) {
            return distanceToStart(targetView, helper, true);
        }

        // For example, decorated end 300 against endAfterPadding 320 gives -20, moving the view
        // 20px so its end meets the padded end.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * Keeps the first visible item when more than half of it shows and the last item is not yet
     * fully visible; otherwise it moves on to the item offset positions later. Once the last item
     * is fully visible, it returns that first visible view only under forceSnap and otherwise
     * null, so no snap happens.
     */
    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View result = null;
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // (spanCount - 1) + 1 is the span count, so a 3-span grid skips a whole row to the
            // item three positions on; linear lists step by one.
            int offset = layoutManager instanceof GridLayoutManager
                    ? (((GridLayoutManager) layoutManager).getSpanCount() - 1) + 1
                    : 1;

            if (pos == RecyclerView.NO_POSITION) {
                result = null;
            } else {
                View visibleView = layoutManager.findViewByPosition(pos);
                // Share of the item still on screen. In LTR it is the decorated end over the
                // item's size, e.g. end 60 and size 100 give 0.6, which keeps the item; in RTL it
                // is measured from the other side.
                float decoratedStart = isRtl
                        ? (helper.getTotalSpace() - helper.getDecoratedStart(visibleView)) / (float) helper.getDecoratedMeasurement(visibleView)
                        : helper.getDecoratedEnd(visibleView) / (float) helper.getDecoratedMeasurement(visibleView);
                boolean endDetected = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                if (decoratedStart > 0.5f && !endDetected) {
                    result = visibleView;
                } else if (forceSnap && endDetected) {
                    result = visibleView;
                } else if (endDetected) {
                    result = null;
                } else {
                    // Null if that item is not laid out yet.
                    result = layoutManager.findViewByPosition(pos + offset);
                }
            }
        }

        return result;
    }

    /**
     * Mirror of findStartSnapView for the end edge: it starts from the last visible item, treats a
     * fully visible item 0 as the boundary, and steps offset positions backwards, e.g. from 20 to
     * 17 with 3 spans.
     */
    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View result = null;
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int offset = layoutManager instanceof GridLayoutManager
                    ? (((GridLayoutManager) layoutManager).getSpanCount() - 1) + 1
                    : 1;

            if (pos == RecyclerView.NO_POSITION) {
                result = null;
            } else {
                View visibleView = layoutManager.findViewByPosition(pos);
                float decoratedEnd = isRtl
                        ? helper.getDecoratedEnd(visibleView) / (float) helper.getDecoratedMeasurement(visibleView)
                        : (helper.getTotalSpace() - helper.getDecoratedStart(visibleView)) / (float) helper.getDecoratedMeasurement(visibleView);
                boolean startDetected = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
                if (decoratedEnd > 0.5f && !startDetected) {
                    result = visibleView;
                } else if (forceSnap && startDetected) {
                    result = visibleView;
                } else if (startDetected) {
                    result = null;
                } else {
                    result = layoutManager.findViewByPosition(pos - offset);
                }
            }
        }

        return result;
    }

    /**
     * Fully visible item at the gravity's edge; -1 for non-linear layout managers, and also
     * NO_POSITION (-1) when no item is fully visible.
     */
    int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int position = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }

        return position;
    }

    /**
     * Created from the layout manager given on first use and reused afterwards, even if a
     * different layout manager is passed later.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return horizontalHelper;
    }
}
