/*
 * Builds the dialog's whole view in code: a vertical, centred box with a rounded translucent
 * background, holding a LoadingDrawable inside an ImageView above a text line. The drawable's
 * animation is tied to the dialog's lifetime, starting in show and stopping in dismiss. The
 * message line starts hidden and appears only once setMessage gets non-empty text.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;

/**
 * A small dark box with a spinner and an optional message, shown while a request runs. The
 * spinner turns only while the dialog is showing.
 */
public class LoadingDialog extends android.app.Dialog {

    private final LoadingDrawable spinner = new LoadingDrawable();
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.customDialog);
        // Sizes are written in dp and multiplied by density; at density 3 the padding is 60px and
        // the minimum width 300px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ImageView spinnerView = new ImageView(context);
        // SRC_IN replaces the drawable's grey stroke colour with white and keeps its alpha, so the
        // arc stands out on the dark box.
        spinner.setColorFilter(new android.graphics.PorterDuffColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.SRC_IN));
        spinnerView.setImageDrawable(spinner);
        box.addView(spinnerView);

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        messageView.setVisibility(View.GONE);
        box.addView(messageView);

        setContentView(box);
    }

    /**
     * Empty or null hides the message line.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // The start here pairs with the stop in dismiss, so the drawable posts frames only while
        // the dialog is up.
        spinner.start();
    }

    @Override
    public void dismiss() {
        // Stopping first unschedules the pending frame, so no frame keeps rescheduling itself
        // after the window is gone.
        spinner.stop();
        super.dismiss();
    }
}
