/*
 * A 48dp-tall row for the end of a paged list, whose spinner and text are switched by setState.
 * The current state is kept so the spinner can be restarted when the row is attached again after
 * being detached.
 */
package tv.master.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;
import tv.master.common.ui.widget.LoadingDrawable;

/**
 * The row under a paged list: empty while idle, a spinner while the next page loads, "no more"
 * at the end, and a tap-to-retry text after a network error.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private final LoadingDrawable spinner = new LoadingDrawable();
    private final ImageView spinnerView;
    private final TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 48dp converted to pixels: at a density of 3 the row is 144 px high.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        spinnerView = new ImageView(context);
        spinnerView.setImageDrawable(spinner);
        addView(spinnerView);

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // An 8dp gap on the left separates the text from the spinner when both show.
        textView.setPadding((int) (8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    /**
     * Every call first stops and hides the spinner and shows the text, so only the case below
     * decides what is on. Normal hides the text as well, leaving a blank row that still keeps its
     * height.
     */
    public void setState(State state) {
        this.state = state;
        spinner.stop();
        spinnerView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        switch (state) {
            case Loading:
                spinnerView.setVisibility(VISIBLE);
                spinner.start();
                textView.setText(R.string.footer_loading);
                break;
            case TheEnd:
                textView.setText(R.string.footer_the_end);
                break;
            case NetWorkError:
                textView.setText(R.string.footer_network_error);
                break;
            default:
                textView.setVisibility(GONE);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spinner was stopped on detach, so a footer scrolled back into a list while still
        // loading starts spinning again.
        if (state == State.Loading) {
            spinner.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        spinner.stop();
        super.onDetachedFromWindow();
    }
}
