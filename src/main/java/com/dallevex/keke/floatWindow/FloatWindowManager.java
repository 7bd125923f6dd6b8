/*
 * Shows a draggable floating icon over other apps and swaps it for a full-screen expanded layout
 * on tap. init creates both layouts, reads sizes and sets itself as their touch listener. show
 * adds the small layout at the last saved position, and hide unregisters both layouts and removes
 * them. A touch on the small layout either drags it through the shared static layoutParams or
 * counts as a click, which records the screen side, removes the views and adds the other layout
 * through toggleExpanded. The drag position is kept in SessionCache.pendingCount and retryCount
 * across hide and show.
 */
package com.dallevex.keke.floatWindow;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.floatWindow.view.FloatLayout;
import com.dallevex.keke.floatWindow.view.FloatSingleLayout;

import tv.master.common.ui.ScreenUtil;

public class FloatWindowManager implements View.OnTouchListener {

  private static FloatWindowManager instance;
  private static WindowManager windowManager;
  /**
   * Shared by all calls; initLayoutParams rebuilds it on each init and on each show that finds the
   * window hidden.
   */
  private static WindowManager.LayoutParams layoutParams;

  private FloatLayout floatLayout;
  private FloatSingleLayout singleLayout;
  private boolean isClick;
  private boolean expanded = false;
  private float downX;
  private float downY;

  /**
   * Set on each click from the icon's horizontal centre; when true, toggleExpanded shifts x by
   * leftOffset in each direction.
   */
  private boolean onLeftSide = false;

  private int screenWidth;
  private int screenHeight;
  private int iconSize;
  private static int leftOffset;
  private static int verticalOffset;
  private long downTime;
  private long upTime;
  private int margin;

  /**
   * show reads this flag to skip re-adding a layout that is already attached.
   */
  private static boolean showing = false;

  /**
   * Lazily creates the one shared instance on first call.
   */
  public static FloatWindowManager getInstance() {
    if (instance == null) {
      instance = new FloatWindowManager();
    }

    return instance;
  }

  /**
   * Must run before show, updateInfo or hide touch layoutParams or the layouts; each call replaces
   * both layouts with new views bound to the given context.
   */
  public void init(Context context) {
    // The window manager is fetched once and kept for later init calls.
    if (windowManager == null) {
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    floatLayout = new FloatLayout(context);
    singleLayout = new FloatSingleLayout(context);
    iconSize = BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp60);
    // Both offsets are sizes minus the icon size; for example, if dp130 and dp60 resolve to 390
    // and 180 px, leftOffset is 210.
    leftOffset = BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp130) - iconSize;
    verticalOffset =
        BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp140) - iconSize;
    // Needs windowManager set above, since it reads the display metrics from it.
    initLayoutParams();

    floatLayout.setOnTouchListener(this);
    singleLayout.setOnTouchListener(this);
    onLeftSide = false;
  }

  private void initLayoutParams() {
    layoutParams = new WindowManager.LayoutParams();
    // On API 24 and above the phone overlay type is chosen directly; below that it is used only
    // when SYSTEM_ALERT_WINDOW is granted, otherwise the toast type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    } else {
      String pkgName = BaseApp.gContext.getPackageName();
      int result = BaseApp.gContext.getPackageManager()
          .checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, pkgName);
      boolean result1 = result == PackageManager.PERMISSION_GRANTED;
      if (result1) {
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
      } else {
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
      }
    }
    layoutParams.format = PixelFormat.RGBA_8888;
    // Not focusable, so key input stays with the app underneath; layout-in-screen measures
    // coordinates from the screen's top-left corner.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
    layoutParams.gravity = Gravity.START | Gravity.TOP;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
    // Starts the icon at the right edge and vertical middle; a 1080 by 1920 display gives x 1080
    // and y 960.
    layoutParams.x = screenWidth;
    layoutParams.y = screenHeight / 2;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
  }

  /**
   * Pushes the same content into both layouts, so either one shows it after a toggle.
   */
  public void updateInfo(String text, String subtitle, int iconRes, long startTime, long duration) {
    floatLayout.updateRoomInfo(text, subtitle, iconRes, startTime, duration);
    singleLayout.updateRoomInfo(text, subtitle, iconRes, startTime, duration);
  }

  /**
   * Only one layout is attached at a time, so one of the two removals is expected to throw; errors
   * are logged rather than passed on.
   */
  public void removeViews() {
    if (windowManager != null) {
      try {
        windowManager.removeView(singleLayout);
      } catch (Throwable e) {
        Logger.info("Float.out", e.getMessage());
      } finally {
        try {
          windowManager.removeView(floatLayout);
        } catch (Throwable e) {
          Logger.info("Float.out", e.getMessage());
        }
        showing = false;
      }
    }
  }

  /**
   * Also works when nothing is attached, since removeViews only logs removal errors.
   */
  public synchronized void hide() {
    if (singleLayout != null) {
      singleLayout.unregister();
    }
    if (floatLayout != null) {
      floatLayout.unregister();
    }
    Logger.info("float.hide()", " x " + layoutParams.x + " y " + layoutParams.y);
    removeViews();
    showing = false;
  }

  /**
   * When already showing it only logs; otherwise it rebuilds layoutParams, resets to the collapsed
   * icon and restores the last dragged position.
   */
  public synchronized void show() {
    if (!showing) {
      initLayoutParams();
      expanded = false;
      // Zero is read as no saved position, so a drag ending exactly at x 0 or y 0 falls back to
      // the default for that axis.
      if (SessionCache.pendingCount != 0) {
        layoutParams.x = SessionCache.pendingCount;
      }
      if (SessionCache.retryCount != 0) {
        layoutParams.y = SessionCache.retryCount;
      }
      windowManager.addView(singleLayout, layoutParams);
      singleLayout.register();
    }
    Logger.info("float.show()", " x " + layoutParams.x + " y " + layoutParams.y);
    showing = true;
  }

  // Switches between the small icon view and the full-screen expanded view.
  private void toggleExpanded() {
    // The caller must remove the current view first. Collapsing undoes the shifts applied on
    // expanding; for example, with verticalOffset 80, y 500 becomes 460 on expand and 500 again on
    // collapse.
    if (expanded) {
      if (onLeftSide) {
        // x moves only when the icon was on the left side.
        layoutParams.x -= leftOffset;
      }
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.y += verticalOffset / 2;

      windowManager.addView(singleLayout, layoutParams);
      singleLayout.register();
    } else {
      if (onLeftSide) {
        layoutParams.x += leftOffset;
      }
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.y -= verticalOffset / 2;

      windowManager.addView(floatLayout, layoutParams);
      // The expanded layout is given the origin it was added at, after addView.
      floatLayout.setContainerPosition(layoutParams.x, layoutParams.y);
      floatLayout.register();
      floatLayout.toggleExpanded();
    }
    // Flipped after the add, so the next call takes the other branch.
    expanded = !expanded;
    showing = true;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The expanded layout collapses on any finger lift inside it; the icon layout handles dragging
    // and clicking.
    if (v instanceof FloatLayout) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          break;
        case MotionEvent.ACTION_MOVE:
          break;
        case MotionEvent.ACTION_UP:
          removeViews();
          toggleExpanded();
          break;
      }
    } else {
      // Raw coordinates are screen-relative while getX and getY are relative to the icon, so
      // subtracting the down offset keeps the grab point under the finger.
      int screenX = (int) event.getRawX();
      int screenY = (int) event.getRawY();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downTime = System.currentTimeMillis();
          downX = event.getX();
          downY = event.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          float moveX = event.getX();
          float moveY = event.getY();
          // A move of more than 3 px on either axis from the down point drags; smaller jitter is
          // ignored.
          if (Math.abs(downX - moveX) > 3 || Math.abs(downY - moveY) > 3) {
            layoutParams.x = (int) (screenX - downX);
            layoutParams.y = (int) (screenY - downY);
            windowManager.updateViewLayout(singleLayout, layoutParams);
            // Returning here skips the click check below for this move.
            return false;
          }
          break;
        case MotionEvent.ACTION_UP:
          // Saves the position for the next show, even after a click without a drag.
          SessionCache.pendingCount = layoutParams.x;
          SessionCache.retryCount = layoutParams.y;
          upTime = System.currentTimeMillis();
          // A short press counts as a click.
          if (upTime - downTime > 150) {
            isClick = false;
          } else {
            isClick = true;
          }
          break;
        // Outside touches collapse the view only while it is expanded.
        case MotionEvent.ACTION_OUTSIDE:
          if (expanded) {
            removeViews();
            toggleExpanded();
          }
      }

      // isClick is consumed here, so a later event does not repeat the toggle. For example, with a
      // 1080 px wide screen, icon left edge at 300 and iconSize 180, the centre is 390, below 540,
      // so it opens on the left side.
      if (isClick) {
        isClick = false;
        int[] location = new int[2];
        singleLayout.getLocationOnScreen(location);
        screenWidth = ScreenUtil.getScreenWidth(BaseApp.gContext);
        if (location[0] + iconSize/2< screenWidth/2) {
          onLeftSide = true;
        } else {
          onLeftSide = false;
        }
        floatLayout.setLeftOrRight(onLeftSide);
        removeViews();
        toggleExpanded();
      } else {
        // Non-click events on the icon are consumed by returning true.
        return true;
      }
    }
    // Returns the field's current value; after a click it was just reset, so the result is false.
    return isClick;
  }
}
