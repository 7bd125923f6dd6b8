/*
 * Snap helper for a RecyclerView that takes its snap view and snap distance from a SnapDelegate,
 * adjusting only the horizontal distance, and lets setSnapEnabled switch the delegate's forced
 * snapping.
 */
package com.dallevex.keke.module.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;

import tv.master.common.ui.recyclerview.snap.GravitySnapHelper;
import tv.master.common.ui.recyclerview.snap.SnapDelegate;

/**
 * A LinearSnapHelper that delegates snapping to SnapDelegate and shifts the final snap distance by 2dp
 *
 */
public class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Created in the constructor and never replaced; every snapping call goes through it.
     */
    private SnapDelegate snapHelper;

    /**
     * Defaults to force false and no position listener.
     */
    public CenterSnapHelper(int type) {
        this(type, false);
    }

    public CenterSnapHelper(int type, boolean force) {
        this(type, force, null);
    }

    public CenterSnapHelper(int type, boolean force, GravitySnapHelper.OnSnapPositionChangedListener listener) {
        super();
        snapHelper = new SnapDelegate(type, force, listener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The delegate attaches first; the base class then registers its fling and scroll
        // listeners and throws IllegalStateException if another fling listener is already set.
        snapHelper.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
        // Changes the delegate's array in place, x only: at density 3, 2dp is 6px, so a result of
        // {100, 0} becomes {94, 0}.
        out[0] -= DensityUtil.dip2px(BaseApp.gContext, 2.0F);
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return snapHelper.findSnapView(layoutManager);
    }

    public void setSnapEnabled(boolean enable) {
        snapHelper.setForceSnap(enable);
    }
}
