package tv.master.common.ui.state;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.ark.util.Logger;

/**
 * Switches one content view between its content, a loading spinner and a tip text (empty list,
 * load error with retry). The content view is moved into a frame that takes its place and layout
 * parameters in the parent; the spinner and the tip lie over it in that frame.
 */
public class StateViewController {

    private static final String TAG = "StateViewController";

    private final View contentView;
    private ProgressBar loadingView;
    private TextView tipView;

    public StateViewController(View contentView) {
        this.contentView = contentView;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent == null) {
            Logger.error(TAG, "content view has no parent; states can't be shown");
            return;
        }
        Context context = contentView.getContext();
        FrameLayout frame = new FrameLayout(context);
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);
        frame.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.parseColor("#999999"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setVisibility(View.GONE);
        frame.addView(tipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    /**
     * Shows the text in place of the content; a tap on it runs the listener (e.g. a reload), or
     * nothing when the listener is null.
     */
    public void showTip(String tip, View.OnClickListener listener) {
        if (tipView != null) {
            tipView.setText(tip);
            tipView.setOnClickListener(listener);
            tipView.setClickable(listener != null);
        }
        show(tipView);
    }

    private void show(View shown) {
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(shown == tipView ? View.VISIBLE : View.GONE);
        }
    }
}
