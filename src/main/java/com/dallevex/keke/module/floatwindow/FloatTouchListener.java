/*
 * Turns touch events on the bubble into drags and taps, and writes its state straight into the
 * FloatView it was built for. Down records the time and the start point, and each move shifts the
 * view by the change since the last sample. Up or cancel persists the margins, and up can also
 * report a tap.
 */
package com.dallevex.keke.module.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.ark.util.Logger;

class FloatTouchListener implements View.OnTouchListener{
    final FloatView view;

    FloatTouchListener(FloatView floatView) {
        this.view = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction())
        {
            default:
                break;

            // 0, 2, 1 and 3 are MotionEvent's down, move, up and cancel actions.
            case 0:
                view.touchDownTime = System.currentTimeMillis();
                view.pressPoint.x = (int)event.getRawX();
                view.pressPoint.y = (int)event.getRawY();
                view.lastPoint.x = view.pressPoint.x;
                view.lastPoint.y = view.pressPoint.y;
                break;

            case 2:
                view.currentPoint.x = (int)event.getRawX();
                view.currentPoint.y = (int)event.getRawY();
                view.moveBy(view.currentPoint.x - view.lastPoint.x, view.currentPoint.y - view.lastPoint.y);
                view.maxMovePoint.x = Math.max(view.lastPoint.x, view.currentPoint.x);
                view.maxMovePoint.y = Math.max(view.lastPoint.y, view.currentPoint.y);
                view.lastPoint.x = view.currentPoint.x;
                view.lastPoint.y = view.currentPoint.y;
                break;

            case 1:
                view.saveMargins();
                // maxMovePoint holds the larger coordinate of only the last two move samples.
                // Example with viewHeight 160 px: a press at (100, 500) whose last samples are
                // (280, 510) and (300, 520) gives (300, 520). Since 200 exceeds 160, this counts
                // as a tap only if lastPoint still equals pressPoint.
                if(Math.abs(view.maxMovePoint.x - view.pressPoint.x) <= FloatView.viewHeight && Math.abs(view.maxMovePoint.y - view.pressPoint.y) <= FloatView.viewHeight || view.lastPoint.x == view.pressPoint.x && view.lastPoint.y == view.pressPoint.y)
                {
                    long l = System.currentTimeMillis() - view.touchDownTime;
                    Logger.info("float.manager  ", "clickTime  " + l);
                    // A tap also needs less than 150 ms between down and up.
                    if(l < 150L)
                        view.callback.onClickLogo();
                }
                break;

            case 3:
                view.saveMargins();
                break;
        }
        // Every event is consumed, so the bubble gets no click handling of its own.
        return true;

    }
}
