/*
 * Hides the activity's barrage view once the animation it listens to ends, so the view stays
 * visible while the animation plays.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏动画结束后隐藏视图
 */
class HideAnimationListener implements Animation.AnimationListener {
    final ChatRoomActivity activity;

    HideAnimationListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the view's layout space.
        activity.mBarrageView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
