package com.dallevex.keke.module.floatwindow;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Subscribe;
import com.dallevex.keke.module.chatroom.RoomController;

import tv.master.common.base.BaseActivity;

public class FloatController {
    private FloatWindow floatWindow;
    private BaseActivity activity;

    public FloatController(BaseActivity activity) {
        this.activity = activity;
        // One float window is built here and kept for the controller's lifetime.
        floatWindow = new FloatWindow(this.activity);
        Ark.register(this);
        Ark.register(floatWindow);
    }

    /** A tap on the bubble of the resumed screen goes back into the room. */
    @Subscribe(executorID = 1)
    public void onFloatTapped(FloatMessages.UidEvent event) {
        if (activity != null && activity.isActivityResume()) {
            RoomController.enterRoom(activity, event.uid);
        }
    }

    /** The room was entered or left: the resumed screen shows or drops its bubble. */
    @Subscribe(executorID = 1)
    public void onRefresh(FloatMessages.RefreshEvent event) {
        if (activity != null && activity.isActivityResume()) {
            floatWindow.attachView();
        }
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
