package tv.master.common.ui.tabindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red badge (unread count or dot) with fully rounded ends and an optional white outline.
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.parseColor("#F43531"));
        setBackground(background);
    }

    /**
     * Width in pixels of the white outline; 0 removes it.
     */
    public void setStrokeWidth(int width) {
        background.setStroke(width, Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
