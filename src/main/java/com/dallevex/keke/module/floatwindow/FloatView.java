/*
 * Places a draggable bubble over an activity and keeps it inside the screen. The view comes from a
 * ViewCallback and gets a FloatTouchListener, which calls moveBy while dragging and saveMargins on
 * release. show adds the view to a parent, measures the limits and restores the position through
 * applyLayoutParams. The position is a left margin and a bottom margin from the parent's
 * bottom-left corner. It lives in static fields shared by every instance and is persisted to
 * preferences, so the next bubble shown reappears where the last one was left.
 */
package com.dallevex.keke.module.floatwindow;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;

import tv.master.common.R;
import tv.master.common.base.BaseActivity;

/**
 * 悬浮窗
 */
public class FloatView {


    /**
     * 浮窗宽度
     */
    private static final int viewWidth = DensityUtil.dip2px(BaseApp.gContext,80.f);
    /**
     * 浮窗高度
     */
    static final int viewHeight = DensityUtil.dip2px(BaseApp.gContext,80.f);
    /** status bar 高度*/
    private static int statusBarHeight;
    /**
     * 底部虚拟按键高度
     */
    private static int screenVirtualHeight;
    private View logoView;
    /** 添加view到哪 */
    private ViewGroup parentView;
    CountDownTimer longPressTimer;
    long touchDownTime = 0l;
    private View.OnTouchListener touchListener = new FloatTouchListener(this);
    /**
     * Raw screen coordinates written by FloatTouchListener: the press point, the previous and
     * current move samples, and the larger of the last two samples.
     */
    Point pressPoint;
    Point lastPoint;
    Point currentPoint;
    Point maxMovePoint;
    ViewCallback callback;
    /**
     * Starts at 80 dp; measureScreen replaces it with the navigation bar height plus 47 dp.
     */
    private int minBottomMargin = DensityUtil.dip2px(BaseApp.gContext,80.f);
    /**
     * Upper limits for the margins, 0 until measureScreen sets them from the display size.
     */
    private int maxLeftMargin;
    private int maxBottomMargin;
    /**
     * Static, so the last clamped position carries over to any later FloatView in the process.
     */
    private static int savedLeftMargin;
    private static int savedBottomMargin;
    private BaseActivity activity;

    /**
     * The callback is checked first because createLogoView asks it for the view; the points must
     * exist before the listener can fire.
     */
    public FloatView(BaseActivity org, ViewCallback callback) {
        activity = org;
        this.callback = callback;
        if(this.callback == null)
            throw new IllegalArgumentException("Must impl GetViewCallback !");
        pressPoint = new Point();
        lastPoint = new Point();
        currentPoint = new Point();
        maxMovePoint = new Point();
        createTimer();
        createLogoView();
    }

    /**
     * Shifts the bubble by a finger delta, then clamps left into [0, maxLeftMargin] and bottom
     * into [minBottomMargin, maxBottomMargin]. The y delta is subtracted because the bottom margin
     * grows as the finger moves up. Example: left 100 with offsetX -150 gives -50, clamped to 0;
     * bottom 300 with offsetY 40 gives 260. A view with any other params type does not move.
     */
    final void moveBy(int offsetX, int offsetY){
        if (null != this.logoView)
        {
            ViewGroup.LayoutParams layoutparams = logoView.getLayoutParams();
            if ((layoutparams instanceof FrameLayout.LayoutParams))
            {
                FrameLayout.LayoutParams viewgrouplayoutparams = (FrameLayout.LayoutParams)layoutparams;
                viewgrouplayoutparams.leftMargin = (offsetX + viewgrouplayoutparams.leftMargin);
                viewgrouplayoutparams.bottomMargin = (viewgrouplayoutparams.bottomMargin - offsetY);
                if (viewgrouplayoutparams.leftMargin <= 0)
                    viewgrouplayoutparams.leftMargin = 0;
                else if (viewgrouplayoutparams.leftMargin >= this.maxLeftMargin)
                    viewgrouplayoutparams.leftMargin = this.maxLeftMargin;
                if (viewgrouplayoutparams.bottomMargin <= this.minBottomMargin)
                    viewgrouplayoutparams.bottomMargin = this.minBottomMargin;
                else if (viewgrouplayoutparams.bottomMargin >= this.maxBottomMargin)
                    viewgrouplayoutparams.bottomMargin = this.maxBottomMargin;

                // Only the static copies change here; preferences are written by saveMargins on
                // release.
                savedLeftMargin = viewgrouplayoutparams.leftMargin;
                savedBottomMargin = viewgrouplayoutparams.bottomMargin;
                this.logoView.setLayoutParams(viewgrouplayoutparams);

            }
            else if ((layoutparams instanceof RelativeLayout.LayoutParams))
            {
                RelativeLayout.LayoutParams viewgrouplayoutparams = (RelativeLayout.LayoutParams)layoutparams;

                viewgrouplayoutparams.leftMargin = (offsetX + viewgrouplayoutparams.leftMargin);
                viewgrouplayoutparams.bottomMargin = (viewgrouplayoutparams.bottomMargin - offsetY);
                if (viewgrouplayoutparams.leftMargin <= 0)
                    viewgrouplayoutparams.leftMargin = 0;
                else if (viewgrouplayoutparams.leftMargin >= this.maxLeftMargin)
                    viewgrouplayoutparams.leftMargin = this.maxLeftMargin;
                if (viewgrouplayoutparams.bottomMargin <= this.minBottomMargin)
                    viewgrouplayoutparams.bottomMargin = this.minBottomMargin;
                else if (viewgrouplayoutparams.bottomMargin >= this.maxBottomMargin)
                    viewgrouplayoutparams.bottomMargin = this.maxBottomMargin;
                savedLeftMargin = viewgrouplayoutparams.leftMargin;
                savedBottomMargin = viewgrouplayoutparams.bottomMargin;
                this.logoView.setLayoutParams(viewgrouplayoutparams);

            }
            else if ((layoutparams instanceof LinearLayout.LayoutParams))
            {
                LinearLayout.LayoutParams layParmas;
                layParmas = (LinearLayout.LayoutParams)layoutparams;
                layParmas.leftMargin = (offsetX + layParmas.leftMargin);
                layParmas.bottomMargin = (layParmas.bottomMargin - offsetY);
                if (layParmas.leftMargin <= 0)
                    layParmas.leftMargin = 0;
                else if (layParmas.leftMargin >= this.maxLeftMargin)
                    layParmas.leftMargin = this.maxLeftMargin;
                if (layParmas.bottomMargin <= this.minBottomMargin)
                    layParmas.bottomMargin = this.minBottomMargin;
                else if (layParmas.bottomMargin >= this.maxBottomMargin)
                    layParmas.bottomMargin = this.maxBottomMargin;
                savedLeftMargin = layParmas.leftMargin;
                savedBottomMargin = layParmas.bottomMargin;
                this.logoView.setLayoutParams(layParmas);
            }
        }
    }

    /**
     * 保存当前浮窗的位置
     */
    final synchronized void saveMargins()
    {
        // Saves whatever moveBy or measureScreen set last; measureScreen reads these keys back
        // with -1 and 0 as defaults.
        PreferenceUtil.putInt(BaseApp.gContext, "inner_float_leftMargin", savedLeftMargin);
        PreferenceUtil.putInt(BaseApp.gContext, "inner_float_bottomMargin", savedBottomMargin);
    }


    /** 设置悬浮窗的位置 */
    private void applyLayoutParams(){
        // ViewGroup.addView converts the plain params from show into the parent's own type, so a
        // FrameLayout decor view takes the first branch. The last gravity assignment wins, so
        // margins count from the bottom-left corner. Width and height become 80 dp, replacing the
        // wrap-content and dp36 size used when the view was added.
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)layoutParams;
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params.gravity = Gravity.LEFT| Gravity.BOTTOM;
            params.bottomMargin = savedBottomMargin;
            params.leftMargin = savedLeftMargin;
            params.width = viewWidth;
            params.height = viewHeight;
            logoView.setLayoutParams(params);
        }
        else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = savedBottomMargin;
            params.leftMargin = savedLeftMargin;
            params.width = viewWidth;
            params.height = viewHeight;
            logoView.setLayoutParams(params);
        }
        else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
            params.gravity = Gravity.LEFT| Gravity.BOTTOM;
            params.bottomMargin = savedBottomMargin;
            params.leftMargin = savedLeftMargin;
            params.width = viewWidth;
            params.height = viewHeight;
            logoView.setLayoutParams(params);
        }
    }

    /** 测量屏幕大小 */
    public void measureScreen(){
        if (activity == null){
            return;
        }
        // The navigation bar height is the real display height minus the usable height, so the
        // lowest position clears that bar by 47 dp.
        screenVirtualHeight = ScreenUtils.getNavigationBarHeight(activity);
        minBottomMargin = screenVirtualHeight + DensityUtil.dip2px(BaseApp.gContext,47.f);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a width of 1080 px and viewWidth 240 px give maxLeftMargin 840. A height of
        // 2200 px, viewHeight 240 px and a 66 px status bar give maxBottomMargin 1894.
        maxLeftMargin = displayMetrics.widthPixels;
        maxBottomMargin = displayMetrics.heightPixels;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The first nonzero visible-frame top is kept for all instances.
        statusBarHeight = statusBarHeight == 0 ? rect.top: statusBarHeight;
        maxBottomMargin -= (viewHeight + statusBarHeight);
        maxLeftMargin -= viewWidth;
        savedLeftMargin = PreferenceUtil.getInt(BaseApp.gContext, "inner_float_leftMargin", -1);
        savedBottomMargin = PreferenceUtil.getInt(BaseApp.gContext, "inner_float_bottomMargin", 0);

        Logger.info("float.layout ",
                "virtualHeight " + screenVirtualHeight + " oh " + statusBarHeight + " windownHeght "  + maxBottomMargin
                        + "  intc  " + minBottomMargin);

        // A stored bottom of 0 counts as unset; a missing left margin reads as -1, so a view
        // dragged flush to the left edge stays there on the next measure.
        if (savedBottomMargin == 0)
            savedBottomMargin = minBottomMargin;
        if (savedLeftMargin < 0)
            savedLeftMargin = maxLeftMargin;
    }

    /** 显示悬浮窗 */
    public void show(ViewGroup view) {
        // Adding and measuring happen only when the view is not in the parent, and measureScreen
        // then reloads the saved margins from preferences. Later calls just reapply the position.
        if (!isAttached()){
            parentView = view;
            int viewheight = BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp36);
            ViewGroup.LayoutParams localview = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    viewheight);
            parentView.addView(logoView,localview);
            measureScreen();
        }
        applyLayoutParams();
    }

    /**
     * Tests membership in the parent, so a view removed elsewhere is added again by the next show.
     */
    private boolean isAttached() {
        return parentView != null && parentView.indexOfChild(logoView) > -1;
    }

    /**
     * Only asks the callback for a view and rebinds the touch listener. A different view returned
     * by the callback reaches the screen on the next show, which sees it as not attached.
     */
    public void onConfigChanged() {
        createLogoView();
    }

    /** 创建头像View, 事件监听器 */
    private void createLogoView() {
        logoView = callback.createView();
        if(logoView == null)
            throw new IllegalArgumentException("Must impl GetViewCallback and make getLogoView() return  a logoView !");
        logoView.setOnTouchListener(touchListener);
    }

    /** 长按计时器 */
    private void createTimer() {
        // 2000 ms with 10 ms ticks; LongPressTimer decides what each tick does.
        longPressTimer = new LongPressTimer(this,2000, 10);
    }

    /** 销毁悬浮窗 */
    public void dismiss(){
        // The timer cancel and onDismiss run inside the try, so an exception from either is
        // printed after the view is already removed.
        logoView.clearAnimation();
        if(parentView != null)
        {
            parentView.removeView(logoView);
        }
        try {
            longPressTimer.cancel();
            callback.onDismiss();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * createView must return a non-null view, and onClickLogo is what FloatTouchListener calls on
     * a tap.
     */
    public interface ViewCallback{
        View createView();
        void resetView(int position, View view);
        void animateView(View view, boolean active, boolean forward, float fraction);
        void onDismiss();
        void onClickLogo();
    }

}
