package tv.master.common.ui.recyclerview.snap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;

/**
 * LinearSnapHelper whose target view and scroll distance come from SnapDelegate, aligning to the
 * gravity edge instead of the center.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private SnapDelegate delegate;

    /**
     * Helper class that performs snap operations on {@link RecyclerView} instances.
     * Usually it should be linearly snapped by default, unless you want to snap the last item.
     *
     * @param gravity {@code Gravity.START, END, BOTTOM, TOP}
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * Helper class that performs snap operations on {@link RecyclerView} instances.
     *
     * @param gravity   {@code Gravity.START, END, BOTTOM, TOP}
     * @param snapToEnd Set to true if you want to snap the last item while scrolling to it.
     */
    public GravitySnapHelper(int gravity, boolean snapToEnd) {
        this(gravity, snapToEnd, null);
    }

    /**
     * Helper class that performs snap operations on {@link RecyclerView} instances.
     *
     * @param gravity   {@code Gravity.START, END, BOTTOM, TOP}
     * @param snapToEnd Set to true if you want to snap the last item while scrolling to it.
     * @param listener  to get notified when snapped position changes.
     */
    public GravitySnapHelper(int gravity, boolean snapToEnd, OnSnapPositionChangedListener listener) {
        delegate = new SnapDelegate(gravity, snapToEnd, listener);
    }

    /**
     * Attaches the {@link GravitySnapHelper} to the provided RecyclerView.
     * You can call this method with {@code null} to detach it from the current RecyclerView.
     *
     * @param recyclerView The RecyclerView instance to which you want to add this helper or
     *                     {@code null} if you want to remove GravitySnapHelper from the current
     *                     RecyclerView.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The delegate runs first so the fling listener is already cleared when the superclass
        // sets up its own; otherwise an existing listener makes the superclass throw
        // IllegalStateException.
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Delegated to {@link SnapDelegate}; the horizontal distance is shortened by 10dp.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distanceToFinalSnap = delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
        // Shifts the final x position by 10dp, e.g. 30 px at density 3.0.
        distanceToFinalSnap[0] -= DensityUtil.dip2px(BaseApp.gContext, 10.0F);
        return distanceToFinalSnap;
    }

    /**
     * Delegated to {@link SnapDelegate}
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = delegate.findSnapView(layoutManager);
        return snapView;
    }

    /**
     * Lets the list snap to the edge view even when it has reached its last item (START/TOP) or
     * its first item (END/BOTTOM).
     */
    public void setForceSnap(boolean snapLastItem) {
        delegate.setForceSnap(snapLastItem);
    }

    public interface OnSnapPositionChangedListener {
        void onSnapPositionChanged(int position);
    }
}
