/*
 * Base for screen orientation helpers. It keeps the activity through a weak reference, reads the
 * system auto-rotate setting, and maps sensor angles in degrees to ActivityInfo orientation
 * constants through range checks. Subclasses supply enabling, disabling, the change callbacks and
 * setting the mode.
 */
package com.dallevex.keke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * 屏幕方向设置工具类。抽象类。
 */
public abstract class ScreenOrientationHelper
{

	  public static final int				MODE_PORTRAIT							= 0;	//竖屏
	  public static final int				MODE_LANDSCAPE							= 1;	//横屏
	  public static final int				MODE_SENSOR								= 2;

	  /**
	   * These targets are public and not final, so other code can change what each angle range
	   * maps to.
	   */
	  public static int						portraitOrientation					= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	  public static int						defaultOrientation					= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	  public static int						reverseLandscapeOrientation		= ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	  public static int						unknownOrientation					= -100;

	/**
	 * Weak so the helper does not keep a finished activity alive; every use must handle get()
	 * returning null.
	 */
	protected WeakReference<Activity>	activityRef								= null;


	protected ScreenOrientationHelper(Activity activity)
	{
		setActivity(activity);
	}


    protected void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 重力感应是否被开启
     *
     * @return true = 开启，false = 关闭
     */
    protected boolean isAutoRotateEnabled() {
        boolean rotateOn = false;
        Context context = activityRef.get();
        // Without an activity the answer is false; otherwise a non-zero ACCELEROMETER_ROTATION,
        // read with a default of 0, means on.
        if (context != null)
            rotateOn = 0 != Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
        return rotateOn;
    }

    /**
     * 将传感器检测到当角度转化为需要设置到 Activity 当方向
     *
     * @param angle
     *            传感器检测到的角度
     * @return 需要设置到方向
     */
    protected int mapAngleToOrientation(int angle) {
        // Angles outside both landscape ranges fall back to portrait: 260 gives
        // defaultOrientation, 90 gives reverseLandscapeOrientation and 45 gives
        // portraitOrientation.
        int res = portraitOrientation;
        if (isReverseLandscapeAngle(angle)) {
            res = defaultOrientation;
        } else if (isLandscapeAngle(angle)) {
            res = reverseLandscapeOrientation;
        }

        return res;
    }

    /**
     * 将传感器检测到当角度转化为需要设置到 Activity 当方向
     *
     * @param angle
     *            传感器检测到的角度
     * @return 需要设置到方向
     */
    protected int mapAngleToOrientationLoose(int angle) {
        // Unlike mapAngleToOrientation, only the natural portrait range yields portrait, so 45 or
        // 180 yields unknownOrientation, which is -100.
        int res = unknownOrientation;
        if (isReverseLandscapeAngle(angle)) {
            res = defaultOrientation;
        } else if (isLandscapeAngle(angle)) {
            res = reverseLandscapeOrientation;
        } else if (isNaturalPortraitAngle(angle)) {
            res = portraitOrientation;
        }

        return res;
    }

    /**
     * @param angle
     *            表示手机相对于手机自然承放位置的角度
     */
    protected boolean isReverseLandscapeAngle(int angle) {
        // Open range: 251 through 274 match, while 250 and 275 do not.
        return 250 < angle && angle < 275;
    }

    /**
     * @param angle
     *            表示手机相对于手机自然承放位置的角度
     */
    protected boolean isLandscapeAngle(int angle) {
        return 80 < angle && angle < 100;
    }

    /**
     * @param angle
     *            表示手机相对于手机自然承放位置的角度
     */
    protected boolean isPortraitAngle(int angle) {
        // Matches both near-upright and near-upside-down positions; exactly 0 matches neither
        // part.
        return (angle > 0 && angle <= 30) || angle > 330 || (150 < angle && angle < 210);
    }

    /**
     * @param angle
     *            表示手机相对于手机自然承放位置的角度
     */
    protected boolean isReversePortraitAngle(int angle) {
        return 100 <= angle && angle <= 260;
    }

    /**
     * @param angle
     *            表示手机相对于手机自然承放位置的角度
     */
    protected boolean isNaturalPortraitAngle(int angle) {
        // Narrower than isPortraitAngle, allowing only up to 20 degrees from upright; 0 itself is
        // excluded.
        return (angle > 0 && angle < 20) || angle > 340;
    }
	  
	  
	  public abstract void onOrientationChanged(int i,boolean isFullScreen);


	public abstract void onOrientationChangedDetailed(int i, boolean isFullScreen, boolean isLocked, boolean forceChange);


	  public abstract void enable();

	  public abstract void disable();

	  public abstract boolean isEnabled();

	  public abstract void setOrientation(int orientationMode);



}
