/*
 * An ImageButton that goes to 70% opacity with a grey background on touch down, and back to opaque
 * with a transparent background on release or cancel; drawing is left to ImageButton.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.dallevex.keke.R;

/**
 * 按压背景变暗的按钮
 */
public class PressableImageButton extends ImageButton {

    public PressableImageButton(Context context) {
        super(context);
    }

    public PressableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL change the look; other actions leave the current alpha and background
        // in place.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.7f);
            // setAlpha fades the image as well, and setting a colour replaces the button's default
            // background drawable from the first press on.
            setBackgroundColor(getContext().getResources().getColor(R.color.color_cfcfcf));
        }else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
            setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        // Touch handling itself, including clicks, stays with ImageButton.
        return super.onTouchEvent(event);
    }
}
