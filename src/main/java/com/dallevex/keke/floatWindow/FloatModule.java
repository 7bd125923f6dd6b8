/*
 * Module that connects float events to the FloatWindowManager singleton. On start it initializes
 * the manager with the application context. Its slots turn a ShowEvent into updateInfo followed by
 * show, and a HideEvent into hide.
 */
package com.dallevex.keke.floatWindow;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;

public class FloatModule extends ModuleContract {

  public FloatModule() {
  }

  @Override
  public void onStart() {
    super.onStart();
    // init must run before any show event arrives, since updateInfo and show use the views and
    // window manager it creates.
    FloatWindowManager.getInstance().init(BaseApp.gContext);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Slot(executorID = 1)
  public void onShowEvent(FloatEvents.ShowEvent eventArgs) {
    Logger.info("Float.out", "OnShowFloadEvent");
    // Content goes to both layouts before show, so the icon appears with the current text.
    FloatWindowManager.getInstance().updateInfo(
        eventArgs.text, eventArgs.subtitle,
        eventArgs.iconRes, eventArgs.startTime, eventArgs.duration);
    FloatWindowManager.getInstance().show();
  }

  @Slot(executorID = 1)
  public void onHideEvent(FloatEvents.HideEvent eventArgs) {
    Logger.info("Float.out  ", "onHideFloadEvent");
    FloatWindowManager.getInstance().hide();
  }

  @Slot(executorID = 1)
  public void onEmptyEvent(FloatEvents.EmptyEvent eventArgs) {

  }
}
