/*
 * Dialog pinned to the bottom edge in portrait and to the right edge in landscape, spanning the
 * screen length along that edge. The constructor records that length once. toggle dismisses the
 * dialog if it is showing. Otherwise it reapplies the animation, size and gravity for the current
 * orientation, sends a ShowEvent and shows. show() and dismissDirectly() bypass toggle, so they
 * neither send the event nor resize.
 */
package tv.master.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.ark.Ark;

import tv.master.common.R;
import tv.master.common.utils.AppInfoUtil;

public class PopupDialog extends Dialog {

    private int animationStyle;

    /**
     * Screen width if built in portrait, screen height if built in landscape. It is not refreshed
     * after construction.
     */
    private int windowSize;
    private boolean enabled;

    private Window window;

    public PopupDialog(Context context) {
        super(context, R.style.PopMenu);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        setCanceledOnTouchOutside(true);
        init();

        window = this.getWindow();
        // Sets the initial gravity. toggle sets gravity again before each show.
        if (AppInfoUtil.isPortrait(getContext())) {
            windowSize = wm.getDefaultDisplay().getWidth();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        } else {
            windowSize = wm.getDefaultDisplay().getHeight();
            window.setGravity(Gravity.RIGHT | Gravity.CENTER);
        }

    }

    private void init() {
        this.enabled = true;
        this.animationStyle = R.style.DialogShowStyle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            // Only the length along the pinned edge is fixed. The other dimension wraps the
            // content.
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (AppInfoUtil.isPortrait(getContext())) {
                attributes.windowAnimations = animationStyle;
                attributes.width = windowSize;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM);

            } else {
                attributes.windowAnimations = animationStyle;
                attributes.height = windowSize;
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setGravity(Gravity.RIGHT);
            }
            // The event is sent before the dialog becomes visible, and only on this path.
            Ark.send(new ShowEvent());
            super.show();

        }

    }

    @Override
    public void show() {
        super.show();
    }

    public void dismissDirectly() {
        super.dismiss();
    }

    /**
     * Marker with no fields, sent just before toggle shows the dialog.
     */
    public static class ShowEvent {
    }
}
