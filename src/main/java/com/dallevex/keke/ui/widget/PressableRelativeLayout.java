/*
 * A RelativeLayout that shows a pressed state by fading to 70% opacity over a grey background on
 * touch down, and clears it on touch up or cancel.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dallevex.keke.R;

/**
 * 按下我就变
 */
public class PressableRelativeLayout extends RelativeLayout{

    public PressableRelativeLayout(Context context) {
        super(context);
    }

    public PressableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.7f);
            setBackgroundColor(getContext().getResources().getColor(R.color.color_cfcfcf));
        }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
            setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        // Whether the gesture keeps arriving depends on what super returns; the press look is
        // applied either way and overwrites any layout background.
        return super.onTouchEvent(event);
    }
}
