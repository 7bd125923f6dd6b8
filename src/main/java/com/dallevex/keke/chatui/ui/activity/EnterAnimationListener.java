/*
 * Measures the full-screen image once, just before its first draw, when it has been laid out. It
 * stores in FullImageActivity the translation and scale that map the image onto the tapped
 * thumbnail's screen rectangle, then starts the enter animation. startExitAnimation later reuses
 * the same stored values.
 */
package com.dallevex.keke.chatui.ui.activity;

import android.view.ViewTreeObserver;

class EnterAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    final FullImageActivity activity;
    final int imageHeight;
    final int imageWidth;
    final int imageX;
    final int imageY;

    EnterAnimationListener(FullImageActivity activity, int imageX, int imageY, int imageWidth, int imageHeight) {
        this.activity = activity;
        this.imageX = imageX;
        this.imageY = imageY;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // Removes itself first, so the measuring and the animation happen only on the first
        // pre-draw and not on every frame.
        this.activity.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        int[] location = new int[2];
        this.activity.imageView.getLocationOnScreen(location);
        // Offset and scale that map the full image back onto the clicked thumbnail
        this.activity.offsetX = this.imageX - location[0];
        this.activity.offsetY = this.imageY - location[1];
        // Example: a 200 px wide thumbnail over a 1080 px wide view gives 200 / 1080 ≈ 0.185; the
        // 1.0f factor forces float division, since int division would give 0.
        this.activity.scaleX = (this.imageWidth * 1.0f) / this.activity.imageView.getWidth();
        this.activity.scaleY = (this.imageHeight * 1.0f) / this.activity.imageView.getHeight();
        this.activity.startEnterAnimation();
        // Returning true lets this frame draw, already carrying the starting transform.
        return true;
    }
}
