/*
 * A TextView that dims to 70% opacity over a grey background when pressed, and returns to opaque
 * with a transparent background when the touch ends or is cancelled, keeping TextView's own touch
 * handling.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallevex.keke.R;

public class PressableTextView extends TextView{

    public PressableTextView(Context context) {
        super(context);
    }

    public PressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL change the look; other actions leave the current alpha and
        // background in place.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.7f);
            // The background colour replaces any drawable set on the view, and setAlpha fades the
            // text along with it.
            setBackgroundColor(getContext().getResources().getColor(R.color.color_cfcfcf));
        }else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
            setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        return super.onTouchEvent(event);
    }
}
