/*
 * Sets the activity's orientation from accelerometer readings. SensorEventDispatcher passes each
 * event to handleSensorEvent, which keeps one sample in five and sorts gravity into three sensor
 * states. When the state changes, it maps the state to a requested-orientation value and passes it
 * to updateOrientation. updateOrientation may post an OrientationEvent through Ark.send and then
 * applies the value through setOrientation and onOrientationChanged. onOrientationChangedDetailed
 * sets the skipNext and ignoreChange flags that the next updateOrientation consumes, setActivity
 * must find the sensor before enable can register it, and the active flag set by setEnabled gates
 * every change to the activity.
 */
package com.dallevex.keke.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;

import tv.master.common.ui.SystemUiUtils;

/**
 * Follows the device orientation through the accelerometer (or an
 * {@link OrientationEventListener} fallback when no accelerometer is available)
 * and applies the resulting display mode to the activity.
 */
public class OrientationManager extends ScreenOrientationHelper
{
    private final String logTag = getClass().getName();
    private SensorManager sensorManager;
    private boolean started = false;

    /**
     * The last mode passed to onOrientationChanged or onOrientationChangedDetailed; it is sent as
     * the mode of each OrientationEvent.
     */
    private int displayMode = defaultOrientation;

    public void release() {
    }

    /**
     * Package-private so that OrientationWatcher can write them; only the watcher writes
     * lastOrientation.
     */
    int orientation = defaultOrientation;
    int lastOrientation = defaultOrientation;
    /**
     * skipNext and firstRun hold back the OrientationEvent of the next updateOrientation, and
     * skipCount makes firstRun last for two updates.
     */
    private boolean skipNext = false;
    private int skipCount = 0;
    private boolean firstRun = false;

    /**
     * A one-shot flag: when set, the next updateOrientation does not apply the orientation. An
     * unchanged sensor sample also clears it.
     */
    private boolean ignoreChange = false;

    float[] rawValues = new float[3];
    float[] lastValues = new float[3];


    private int sensorOrientation = -1;

    /**
     * Counts the accelerometer samples that handleSensorEvent skips.
     */
    private int sampleCounter = 0;
    /**
     * Starts at -1 so that the first classified sample always counts as a change.
     */
    private int lastSensorOrientation = -1;
    private Sensor accelerometer;

    /**
     * When false, onOrientationChanged and onOrientationChangedDetailed leave the activity
     * untouched.
     */
    private boolean active = true;

    public OrientationManager(Activity activity) {
        super(activity);
        firstRun = true;
    }

    /**
     * orientation carries the value passed to updateOrientation, and mode carries displayMode at
     * the moment the event is sent.
     */
    public static class OrientationEvent
    {
        public OrientationEvent(int orientation, int mode) {
            this.orientation = orientation;
            this.mode = mode;
        }

        public final int orientation;
        public final int mode;
    }

    SensorEventListener sensorListener = new SensorEventDispatcher(this);

    private OrientationEventListener orientationListener;

    void handleSensorEvent(SensorEvent event) {

        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;

        // only every fifth sample is evaluated
        if (sampleCounter < 4) {
            sampleCounter++;
            return;
        }
        sampleCounter = 0;

        lastValues = event.values;

        // Readings are x, y, z in m/s². (0, 9.8, 0.5) gives state 0, (9.8, 0, 0) gives state 1 and
        // (-9.8, 0, 0) gives state 2. A flat reading (0, 0, 9.8) matches none, becomes -1 and
        // returns without touching lastSensorOrientation.
        if (lastValues[0] >= -4 && lastValues[0] < 4 && lastValues[1] > 5 && lastValues[2] <= 9) {
            sensorOrientation = 0;
        } else if (lastValues[0] > 4 && lastValues[1] >= -3 && lastValues[1] <= 3 && lastValues[2] <= 7) {
            sensorOrientation = 1;
        } else if (lastValues[0] < -4 && lastValues[1] >= -3 && lastValues[1] <= 3 && lastValues[2] <= 7) {
            sensorOrientation = 2;
        } else {
            sensorOrientation = -1;
            return;
        }

        // A repeated state changes nothing except clearing a pending ignoreChange.
        if (sensorOrientation == lastSensorOrientation) {
            ignoreChange = false;
            return;
        }

        lastSensorOrientation = sensorOrientation;

        updateOrientation(mapOrientation(sensorOrientation));
    }

    private int mapOrientation(int sensorValue) {
        int result = 0;
        // State 0 maps to 1, state 2 maps to 8, and anything else, state 1 included, maps to 0.
        switch (sensorValue) {
            case 0:
                result = 1;
                break;
            case 2:
                result = 8;
                break;
        }
        return result;
    }

    @Override
    public void enable() {
        // Repeated enable calls are ignored. If setActivity has not yet found a sensor manager and
        // accelerometer, nothing is registered, and because started is already true, a later
        // enable returns early unless disable runs first.
        if (started) {
            return;
        } else {
            started = true;
        }
        if (sensorManager != null && accelerometer != null)
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);

        // Only setActivity creates this watcher, when no accelerometer is usable.
        if (orientationListener != null)
            orientationListener.enable();

    }

    @Override
    public void disable() {
        if (!started) {
            return;
        } else {
            started = false;
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public boolean isEnabled() {
        return started;
    }


    @Override
    public void setOrientation(int mode) {
        onOrientationChanged(mode, true);
    }


    public void updateOrientation(int newOrientation){
        orientation = newOrientation;
        // After construction the first two updates send no event: the first leaves firstRun set
        // and raises skipCount to 1, the second clears firstRun, and the third sends. After
        // onOrientationChangedDetailed sets skip, one update stays silent. The event goes out
        // before setOrientation, so its mode is the previous displayMode.
        if (skipNext || firstRun) {
            skipNext = false;
            if (skipCount > 0)
                firstRun = false;

            skipCount++;
        } else {
            sendOrientationEvent();
            skipCount = 0;
        }

        if(ignoreChange){
            ignoreChange = false;
        }else {
            setOrientation(orientation);
        }
    }

    @Override
    public void onOrientationChanged(int mode,boolean animate) {
        Activity activity = this.activityRef.get();
        if (activity != null && this.active) {
            displayMode = mode;

            //隐藏导航栏
            if (displayMode == defaultOrientation) {
                // The default mode clears all system UI flags, portrait and reverse landscape hide
                // navigation, and other modes keep the current flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            } else if (displayMode == portraitOrientation || displayMode == reverseLandscapeOrientation) {
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(SystemUiUtils.getHideNavigationFlags());
            }

            activity.setRequestedOrientation(mode);
            Logger.info(logTag, "method->setDisplayMode,mode: " + mode);
        }
    }

    @Override
    public void onOrientationChangedDetailed(int mode, boolean animate,boolean skip,boolean ignore){
        Activity activity = this.activityRef.get();
        if (activity != null && this.active) {
            // Stores the flags for the next updateOrientation and sets the orientation without
            // changing system UI visibility.
            ignoreChange = ignore;
            skipNext = skip;
            displayMode = mode;

            activity.setRequestedOrientation(mode);
            Logger.info(logTag, "method->setDisplayMode,mode: " + mode);
        }
    }

    @Override
    protected void setActivity(Activity activity) {
        super.setActivity(activity);

        Activity ref = activityRef.get();
        if (ref == null)
            return;
        // A missing sensor manager or accelerometer switches this manager to the angle-based
        // OrientationWatcher.
        sensorManager = (SensorManager) activityRef.get().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null)
            initFallbackListener(ref);
        else {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (accelerometer == null)
                initFallbackListener(ref);
        }
    }

    /**
     * Falls back to an {@link OrientationEventListener} when no accelerometer can be used.
     *
     * @param activity Activity
     */
    private void initFallbackListener(Activity activity) {
        orientationListener = new OrientationWatcher(this, activity);
        // Created disabled, so enable() is what starts it.
        orientationListener.disable();
    }

    /**
     *
     * @return Always returns {@code false}
     */
    final boolean isDisabled() {
        final boolean disable = false;
        return disable;
    }

    private void sendOrientationEvent() {
        Ark.send(new OrientationEvent(orientation, displayMode));
    }

    public static int getOrientationConstant(final Context context, boolean animate){
        int result=defaultOrientation;
        // With animate set, a display rotated 270 degrees gives reverseLandscapeOrientation and
        // any other rotation gives portraitOrientation. Without it, the default is returned.
        if(animate){
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            result = display.getRotation() == Surface.ROTATION_270 ? reverseLandscapeOrientation : portraitOrientation;
        }else {
            result = defaultOrientation;
        }
        return result;
    }

    public static int getRotation(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Returns one of the Surface.ROTATION_ constants.
        return rotation;
    }

    public void setEnabled(boolean enabled) {
        // active is set before enabling, so a later sensor change can reach the activity. False
        // both blocks changes and unregisters the listeners.
        this.active = enabled;
        if(enabled)
            enable();
        else
            disable();
    }

}
