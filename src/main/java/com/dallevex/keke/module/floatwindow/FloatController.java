package com.dallevex.keke.module.floatwindow;

import tv.master.common.base.BaseActivity;

public class FloatController {
    private FloatWindow floatWindow;
    private BaseActivity activity;

    public FloatController(BaseActivity activity) {
        this.activity = activity;
        // One float window is built here and kept for the controller's lifetime.
        floatWindow = new FloatWindow(this.activity);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        // Shows or removes the float view according to the current session state.
        floatWindow.attachView();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public FloatWindow getFloatWindow() {
        return floatWindow;
    }


}
