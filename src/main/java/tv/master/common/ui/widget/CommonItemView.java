/*
 * Builds the row in code from two attributes: civ_title sets the text, and civ_showSwitch decides
 * whether the switch is shown or GONE. The title takes all the width the switch leaves, which
 * pushes the switch to the right edge. Callers drive the switch through setSwitch and
 * setSwitchListener, or reach it directly through getSwitchButton.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;

/**
 * A settings row: a title on the left and, when civ_showSwitch is set, an on/off switch on the
 * right.
 */
public class CommonItemView extends LinearLayout {

    private final TextView titleView;
    private final SwitchCompat switchButton;

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // The row is at least 50 dp high, with 16 dp of padding at each side and none at top or
        // bottom.
        setMinimumHeight((int) (50 * density));
        int padding = (int) (16 * density);
        setPadding(padding, 0, padding, 0);

        String title;
        boolean showSwitch;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        try {
            title = a.getString(R.styleable.CommonItemView_civ_title);
            // Without civ_showSwitch the switch is hidden, and civ_title may be null, which leaves
            // the title empty.
            showSwitch = a.getBoolean(R.styleable.CommonItemView_civ_showSwitch, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setText(title);
        // Width 0 with weight 1 lets the title fill the space left by the switch.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        switchButton = new SwitchCompat(context);
        switchButton.setVisibility(showSwitch ? VISIBLE : GONE);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the switch without telling the switch listener.
     */
    public void setSwitch(boolean checked) {
        switchButton.setChecked(checked);
    }

    /**
     * Runs after a tap has already toggled the switch, so the listener reads the new state.
     */
    public void setSwitchListener(View.OnClickListener listener) {
        switchButton.setOnClickListener(listener);
    }

    /**
     * Unlike the click listener, an OnCheckedChangeListener set here also fires when setSwitch
     * changes the state.
     */
    public CompoundButton getSwitchButton() {
        return switchButton;
    }
}
