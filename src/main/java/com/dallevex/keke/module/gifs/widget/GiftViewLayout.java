/*
 * Each non-null notify is logged and handed to a new ImageGiftView built on this layout, which is
 * played at once; the layout keeps no reference to past gifts, so several can run at the same
 * time.
 */
package com.dallevex.keke.module.gifs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GiftNotify;

/**
 * The room's gift layer: a transparent frame over the seats where each received gift is animated.
 */
public class GiftViewLayout extends FrameLayout {
    private static final String TAG = "gift.anim";

    public GiftViewLayout(Context context) {
        super(context);
    }

    public GiftViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showGift(GiftNotify notify) {
        if (notify == null) {
            return;
        }
        Logger.debug(TAG, "showGift " + notify.iGiftId + " x" + notify.iGiftNum);
        new ImageGiftView(getContext(), this, notify).play();
    }
}
