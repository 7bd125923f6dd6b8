/*
 * Hosts a stack of fragments in R.id.fl_container and acts as the OnAddFragmentListener for
 * BaseSwipeFragment. A fragment's request to open another arrives at onAddFragment and becomes an
 * add transaction pushed on the back stack. Back presses pop that stack until one entry or none is
 * left, then finish the activity itself. The background resource stored here is read by
 * SwipeBackFragment for fragment roots that have no background of their own.
 */
package com.dallevex.keke.ui.swipeback;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import tv.master.common.R;

public class SwipeBackActivity extends AppCompatActivity implements BaseSwipeFragment.OnAddFragmentListener{

    /**
     * Zero means no activity-level background, and SwipeBackFragment then falls back to the theme
     * window background.
     */
    private int backgroundRes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackgroundRes(android.R.color.transparent);
        initSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // With three entries a press pops back to two; with one or zero it finishes, so the last
        // fragment is never popped to leave an empty container. isSwipeBackEnable returns true
        // here, so the slide animation is used.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish(isSwipeBackEnable());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void finish(boolean finishAnimation){
        // True finishes and replaces the exit with the slide animations; false uses
        // finishAfterTransition on API 21 or later and a plain finish below that.
        if (Build.VERSION.SDK_INT >= 21 && !finishAnimation){
            finishAfterTransition();
        } else {
            finish();
            if (finishAnimation){
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

    }

    public boolean isSwipeBackEnable(){
        return true;
    }

    public boolean swipeBackPriority(){
        // 当存在多个Fragment时，优先响应Fragment的滑动退出事件
        return getSupportFragmentManager().getBackStackEntryCount()<=1;
    }

    /**
     * 底层Activity背景资源
     */
    protected void setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setSwipeBackEnable(boolean enable){

    }

    void initSwipeBack() {

    }

    int getBackgroundRes() {
        return backgroundRes;
    }

    protected void addFragment(Fragment currentFragment, Fragment newFragment) {
        // Adds rather than replaces, so earlier fragments stay in the container underneath. The
        // class simple name serves as both the lookup tag and the back stack name, so two
        // instances of one class share a tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.h_fragment_enter, R.anim.h_fragment_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_pop_exit)
                .add(R.id.fl_container, newFragment, newFragment.getClass().getSimpleName())
                .addToBackStack(newFragment.getClass().getSimpleName())
                .commit();
    }

    protected void addFragmentWithTag(Fragment currentFragment, Fragment newFragment, String tag) {
        // Only the lookup tag differs; the back stack entry is still named after the class.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.h_fragment_enter, R.anim.h_fragment_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_pop_exit)
                .add(R.id.fl_container, newFragment, tag)
                .addToBackStack(newFragment.getClass().getSimpleName())
                .commit();
    }

    protected void loadFragment(Fragment fragment) {
        Log.d("ou.Master", getClass().getSimpleName()+".loadFragment  "+fragment.getClass().getSimpleName());
        // Same add and back stack push as addFragment, but without custom animations.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void onAddFragment(Fragment currentFragment, Fragment newFragment) {
        addFragment(currentFragment, newFragment);
    }

    public static class ActivityConfig { }
}
