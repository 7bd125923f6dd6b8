/*
 * Acts as OrientationManager's orientation source when no accelerometer is usable, and
 * OrientationEventListener feeds it angles in degrees. It maps each accepted angle through the
 * owner's helpers and writes the owner's orientation and lastOrientation fields directly.
 */
package com.dallevex.keke.utils;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationWatcher extends OrientationEventListener
{
	final OrientationManager owner;

	OrientationWatcher(OrientationManager owner, Context activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void onOrientationChanged(int val) {
		// Skips the angles the owner marks as reverse portrait, as well as 0 and the -1 that the
		// listener reports when no angle can be read.
		if (!owner.isReversePortraitAngle(val) && val > 0) {

			// Update value
			owner.orientation = owner.mapAngleToOrientationLoose(val);

			// lastOrientation moves only on a known value that differs from the previous one.
			if (owner.lastOrientation != owner.orientation && owner.orientation
			    != ScreenOrientationHelper.unknownOrientation) {
				owner.lastOrientation = owner.orientation;
				owner.isDisabled();
			}
		}
	}
}
