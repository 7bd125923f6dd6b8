/*
 * A LinearLayout that infers soft-keyboard visibility from its own screen position after a layout
 * change and broadcasts it as a KeyboardEvent through Ark.send. The keyboard counts as hidden when
 * the layout's bottom reaches the screen height and its top lies within 55 dp of it; in every
 * other case it counts as shown.
 */
package com.dallevex.keke.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.DensityUtil;

import tv.master.common.ui.ScreenUtil;

public class MLinearLayout extends LinearLayout {

    public MLinearLayout(Context context) {
        super(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only layouts where the size or position changed are checked, so identical passes send no
        // event.
        if (changed) {
            int screenHeight = ScreenUtil.getScreenHeight(BaseApp.gContext);

            int[] location = new int[2];
            getLocationOnScreen(location);

            Logger.info("MLinearLayout", "onLayout " + l + "|" + t + "|" + r + "|" + b);
            Logger.info("MLinearLayout", "location[1]: " + location[1] + " ; screenHeight : "
                            + screenHeight);

            // For example, on a 1920 px screen at 3x density, 55 dp is 165 px. A layout 100 px
            // tall at y = 1830 gives 1930 ≥ 1920 and 1830 ≥ 1755, so it is reported hidden.
            if ((location[1] + (b - t) >= screenHeight)
                            && (location[1] >= (screenHeight - DensityUtil.dip2px(BaseApp.gContext, 55.0F)))) {
                Logger.info("MLinearLayout", "键盘收起 ");
                Ark.send(new KeyboardEvent(false));
            }
            else {
                Logger.info("MLinearLayout", "键盘弹出");
                Ark.send(new KeyboardEvent(true));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * visible is true when the layout judged the keyboard shown.
     */
    public static class KeyboardEvent {
        public boolean visible;

        public KeyboardEvent(boolean visible) {
            this.visible = visible;
        }
    }
}
