/*
 * Forwards every sensor change to OrientationManager.handleSensorEvent, which filters for the
 * accelerometer and skips samples, and ignores accuracy changes. OrientationManager.enable
 * registers it and disable unregisters it.
 */
package com.dallevex.keke.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorEventDispatcher implements SensorEventListener {
    final OrientationManager owner;

    SensorEventDispatcher(OrientationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        owner.handleSensorEvent(event);
    }
}
