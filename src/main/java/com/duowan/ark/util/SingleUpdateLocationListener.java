/*
 * Handles an update from one provider in a shared list of pending listeners. It removes itself
 * from the list and stores any non-null fix in LocationUtils.sLastLocation. If its provider is the
 * current best one, it unregisters and clears all remaining listeners. Once the list is empty and
 * some location is known, the wrapped callback gets the last location.
 */
package com.duowan.ark.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;

final class SingleUpdateLocationListener extends LocationUtils.ProviderLocationListener {

    final LocationManager manager;
    final LocationListener locationListener;
    final List listeners;

    SingleUpdateLocationListener(LocationManager locationManager, String providerName, List listeners, LocationManager manager, LocationListener locationListener) {
        super(locationManager, providerName);
        this.listeners = listeners;
        this.manager = manager;
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Removing itself first lets the last provider to answer empty the list, even when its
        // location is null.
        listeners.remove(this);
        boolean bestProvider = getProviderName().equals(LocationUtils.getBestProvider(manager));

        if (location != null) {
            LocationUtils.sLastLocation = location;
            if (bestProvider) {
                for (LocationListener listener : (List<LocationListener>) listeners) {
                    manager.removeUpdates(listener);
                }
                listeners.clear();
            }
        }
        // A null location can still deliver an earlier fix when this was the last pending
        // listener.
        if (CollectionUtils.empty(listeners) && LocationUtils.sLastLocation != null && locationListener != null) {
            locationListener.onLocationChanged(LocationUtils.sLastLocation);
        }
    }
}
