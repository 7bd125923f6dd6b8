package tv.master.common.ui.wheelpicker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Base of the bottom pickers: a dimmed full-screen layer with the picker panel (contentContainer)
 * sliding up from the bottom. By default the layer is added to the activity's content view (or to
 * decorView when one is given); when isLooping() returns true it is shown in a dialog window
 * instead.
 */
public class BasePickerView {

    private static final long ANIMATION_MS = 250;

    protected final Context context;
    /**
     * The panel the subclass inflates its layout into.
     */
    protected ViewGroup contentContainer;
    /**
     * Where the layer is attached; null means the activity's content view.
     */
    protected ViewGroup decorView;
    /**
     * The view passed to show(View), handed back to the selection listener.
     */
    protected View sourceView;

    protected int defaultButtonColor = 0xFF057DFF;
    protected int defaultTitleColor = 0xFF000000;
    protected int defaultTopBarBgColor = 0xFFF5F5F5;
    protected int defaultOptionsBgColor = 0xFFFFFFFF;

    private FrameLayout rootView;
    private Dialog dialog;
    private Animation inAnimation;
    private Animation outAnimation;
    private int backgroundColor = 0x60000000;
    private boolean backKeyCancelable = true;
    private boolean showing;
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the dim layer and the panel; call before inflating into contentContainer.
     */
    protected void initDecorView() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(backgroundColor);
        rootView.setClickable(true);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && backKeyCancelable && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        if (isLooping()) {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(backKeyCancelable);
            dialog.setContentView(rootView);
        }
    }

    protected void initAnimation() {
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(ANIMATION_MS);
        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        outAnimation.setDuration(ANIMATION_MS);
    }

    /**
     * Colour of the layer around the panel; 0 keeps the default dim.
     */
    protected void setBackgroundColor(int color) {
        if (color == 0) {
            return;
        }
        backgroundColor = color;
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * Whether the back key closes the picker (default true).
     */
    protected void setCyclic(boolean cancelable) {
        backKeyCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Whether a tap on the dim layer outside the panel closes the picker.
     */
    protected void setCyclicOnLayout(boolean cancelable) {
        rootView.setOnClickListener(cancelable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
    }

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    public void show(View source) {
        this.sourceView = source;
        show();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        showing = true;
        if (dialog != null) {
            dialog.show();
        } else {
            ViewGroup parent = decorView != null ? decorView
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            parent.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
        contentContainer.startAnimation(inAnimation);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Slides the panel out, then removes the layer.
     */
    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(outAnimation);
    }

    void dismissNow() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
        dismissing = false;
    }

    /**
     * True shows the picker in its own dialog window.
     */
    public boolean isLooping() {
        return false;
    }
}
