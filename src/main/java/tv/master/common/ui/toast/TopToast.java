package tv.master.common.ui.toast;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line notice that slides down from the top of a container view, stays for two seconds and
 * slides back up. Unlike a system toast it belongs to one screen area (e.g. above a list).
 */
public class TopToast {

    public static final int STYLE_INFO = 0;

    private static final long SHOW_MS = 2000;
    private static final long ANIMATION_MS = 250;

    private final TextView view;
    private ViewGroup container;

    private TopToast(Activity activity, String text, int style) {
        view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(style == STYLE_INFO ? Color.parseColor("#E64A90E2") : Color.parseColor("#E6F44336"));
    }

    public static TopToast make(Activity activity, String text, int style) {
        return new TopToast(activity, text, style);
    }

    /**
     * The container the notice is laid over, at its top edge and full width; in a FrameLayout it
     * lies above the other children.
     */
    public TopToast attachTo(ViewGroup container) {
        this.container = container;
        return this;
    }

    /**
     * Does nothing before attachTo.
     */
    public void show() {
        if (container == null) {
            return;
        }
        ViewGroup.LayoutParams params = container instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(view, params);
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(-view.getHeight());
                view.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setDuration(ANIMATION_MS).start();
            }
        });
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                container.removeView(view);
                            }
                        }).start();
            }
        }, SHOW_MS);
    }
}
