/*
 * Adds a bar view, sized 70 by 30 dp, to an activity's window decor view. attachTo passes the
 * decor view to attachToDecor, which records the parent and the activity and then either returns
 * early or calls buildBar and adds barView with that size.
 */
package com.dallevex.keke.module.floatwindow;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;

import tv.master.common.base.BaseActivity;

public class FloatBarManager {
    private LinearLayout barView;
    private ViewGroup parentView;
    private BaseActivity activity;

    private int barWidth = DensityUtil.dip2px(BaseApp.gContext,70.f);
    private int barHeight = DensityUtil.dip2px(BaseApp.gContext,30.f);

    public void attachTo(BaseActivity activity)
    {
        if (activity != null)
            attachToDecor(activity, (ViewGroup)activity.getWindow().getDecorView());
    }

    public void attachToDecor(BaseActivity activity, ViewGroup paramViewGroup)
    {
        parentView = paramViewGroup;
        this.activity = activity;
        // The fields are set before this check, so isBarAttached tests the new parent. A null
        // activity or parent, a NoFloatActivity screen, or a bar already in that parent adds
        // nothing.
        if((this.activity == null
                || this.parentView == null
                || activity instanceof NoFloatActivity)
                || isBarAttached())
            return;
        buildBar();
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup
                .LayoutParams(barWidth,barHeight);

        this.parentView.addView(barView, localLayoutParams);
    }

    private boolean isBarAttached()
    {
        return (parentView != null)
                        && (parentView.indexOfChild(barView) > -1);
    }

    @SuppressLint("InflateParams")
    private void buildBar()
    {
    }
}
