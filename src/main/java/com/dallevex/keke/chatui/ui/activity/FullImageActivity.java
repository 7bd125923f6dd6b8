/*
 * Shows one chat image full-screen, growing it out of the tapped thumbnail and shrinking it back
 * on close. onCreate reads a FullImageInfo extra, and showImage paints a black background,
 * registers EnterAnimationListener and loads the image with Glide. The listener fills offsetX,
 * offsetY, scaleX and scaleY, then calls startEnterAnimation. A tap or a back press runs
 * startExitAnimation with a runnable that finishes the activity once the reverse animation ends.
 */
package com.dallevex.keke.chatui.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.duowan.ark.Ark;
import com.duowan.ark.signal.SignalHandler;
import com.dallevex.keke.chatui.enity.FullImageInfo;

import io.agora.openacall.R;

@com.github.mzule.activityrouter.annotation.Module("agora")
public class FullImageActivity extends Activity {
    /**
     * Package-private so that EnterAnimationListener can read this view and write the offset and
     * scale fields below.
     */
    ImageView imageView;
    LinearLayout layout;
    /**
     * Kept in a field so both animators can fade its alpha: 0 to 255 on enter and 255 to 0 on
     * exit.
     */
    private Drawable background;
    int offsetX;
    int offsetY;
    float scaleX;
    float scaleY;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);
        setContentView(R.layout.activity_full_image);
        this.imageView = (ImageView) findViewById(R.id.full_image);
        this.layout = (LinearLayout) findViewById(R.id.full_lay);
        // The extra key must match the one ChatItemListener puts into the intent.
        showImage((FullImageInfo) getIntent().getParcelableExtra("FullImageInfo"));
        this.imageView.setOnClickListener(new FullImageClickListener(this));
    }

    @SignalHandler(executorID = 1)
    @TargetApi(16)
    public void showImage(FullImageInfo info) {
        if (info != null) {
            int x = info.getLocationX();
            int y = info.getLocationY();
            int width = info.getWidth();
            int height = info.getHeight();
            // -16777216 is 0xFF000000, opaque black.
            this.background = new ColorDrawable(-16777216);
            this.layout.setBackground(this.background);
            EnterAnimationListener listener = new EnterAnimationListener(this, x, y, width, height);
            // Registered before the Glide load starts; it fires at the next pre-draw, after
            // layout, when the view's size and screen position are known.
            this.imageView.getViewTreeObserver().addOnPreDrawListener(listener);
            Glide.with(this).load(info.getImageUrl()).into(this.imageView);
        }
    }

    final void startEnterAnimation() {
        // Pivot at the top-left corner, so that scaling about it plus the stored translation lays
        // the image's corners onto the thumbnail's corners.
        this.imageView.setPivotX(0.0f);
        this.imageView.setPivotY(0.0f);
        this.imageView.setScaleX(this.scaleX);
        this.imageView.setScaleY(this.scaleY);
        this.imageView.setTranslationX(this.offsetX);
        this.imageView.setTranslationY(this.offsetY);
        this.imageView.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();
        ObjectAnimator anim = ObjectAnimator.ofInt(this.background, "alpha", 0, 255);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500L);
        anim.start();
    }

    @TargetApi(16)
    void startExitAnimation(Runnable endAction) {
        this.imageView.setPivotX(0.0f);
        this.imageView.setPivotY(0.0f);
        // Animates from the identity transform back to the thumbnail rectangle measured on entry;
        // endAction runs only after the 500 ms animation finishes.
        this.imageView.animate().scaleX(this.scaleX).scaleY(this.scaleY).translationX(this.offsetX).translationY(this.offsetY).withEndAction(endAction).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();
        ObjectAnimator anim = ObjectAnimator.ofInt(this.background, "alpha", 255, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500L);
        anim.start();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // A back press animates out rather than finishing at once.
        Runnable endAction = new FinishActivityRunnable(this);
        startExitAnimation(endAction);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        Ark.unregister(this);
        super.onDestroy();
    }
}
