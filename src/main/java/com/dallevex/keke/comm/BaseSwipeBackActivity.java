package com.dallevex.keke.comm;

import tv.master.common.base.BaseActivity;

/**
 * this class extends from the base activity with swipe back enable
 */
public class BaseSwipeBackActivity extends BaseActivity {

    /**
     * Always true, so every subclass gets swipe-back without overriding this.
     */
    @Override
    public boolean isSwipeBackEnable() {
        return true;
    }
}
