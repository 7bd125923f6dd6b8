/*
 * Fragment base that keeps swipe-back pages consistent across restore and stacking. The hidden
 * flag is saved in onSaveInstanceState and reapplied in onCreate with a hide or show transaction.
 * In onActivityCreated the root view is made clickable. The root, or its first child when the root
 * is a SwipeBackLayout, gets a background if it has none: the host SwipeBackActivity's resource,
 * or else the theme window background. While forbiddenAnim is set, every transition uses the
 * animation loaded in onCreate.
 */
package com.dallevex.keke.ui.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;

import tv.master.common.R;

public class SwipeBackFragment extends Fragment {

    private static final String HIDDEN_STATE_KEY = "SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN"; // 隐藏状态键值

    private Animation enterAnimation;
    /**
     * Package-private; when true, onCreateAnimation returns enterAnimation for both enter and
     * exit.
     */
    boolean forbiddenAnim = false;
    /**
     * Held weakly so the fragment does not keep its activity alive; read by applyBackgroundRes.
     */
    protected WeakReference<Activity> activityRef;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<Activity>(activity);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on restore, using the flag that onSaveInstanceState stored.
        if (savedInstanceState != null){
            boolean isHidden = savedInstanceState.getBoolean(HIDDEN_STATE_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.no_anim);
    }

    public void setSwipeEnabled(boolean enabled){

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HIDDEN_STATE_KEY, isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        applyDefaultBackground(view);
        if (view != null) {
            // 事件劫持 防止多层Fragment嵌套时上下层之间触摸性问题
            view.setClickable(true);
        }
    }

    private void applyDefaultBackground(View view){
        // The first child gets the background so the content is painted instead of the wrapper.
        if (view instanceof SwipeBackLayout){
            applyBackgroundRes( ((SwipeBackLayout) view).getChildAt(0) );
        } else {
            applyBackgroundRes( view );
        }
    }

    private void applyBackgroundRes(View view){
        if (view == null){
            return;
        }
        // Views that already have a background keep it. A zero activity resource falls through to
        // getThemeBackground, and a zero theme result leaves the view without a background.
        if (view.getBackground() == null){
            int backgroundRes = 0;
            if (activityRef.get() instanceof SwipeBackActivity){
                backgroundRes = ((SwipeBackActivity) activityRef.get()).getBackgroundRes();
            }
            if (backgroundRes == 0){
                view.setBackgroundResource(getThemeBackground());
            } else {
                view.setBackgroundResource(backgroundRes);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return forbiddenAnim? enterAnimation : super.onCreateAnimation(transit, enter, nextAnim);
    }

    protected int getThemeBackground() {
        // Looks up windowBackground in the activity theme. The result is 0 when the theme does not
        // define it, and the TypedArray is recycled before returning.
        TypedArray array = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = array.getResourceId(0, 0);
        array.recycle();
        return background;
    }
}
