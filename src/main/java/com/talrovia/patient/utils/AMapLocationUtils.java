/*
 * Gets the phone's position once and stores it as preference strings. The last known fix is stored
 * at once, then the first live fix from any enabled provider, after which updates stop.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.talrovia.patient.App.App;

/**
 * One location fix from the phone's location providers. The last known position is stored at
 * once, and the first new fix replaces it; both go into the app's default preferences as the
 * strings "longitude" and "latitude" (read when the video doctor logs in).
 */
public class AMapLocationUtils implements LocationListener {

    /**
     * There is one shared listener, created lazily under the class lock, so every registration and
     * removal refers to the same object.
     */
    private static AMapLocationUtils singleton;
    private final LocationManager locationManager;

    private AMapLocationUtils() {
        locationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized AMapLocationUtils getsingleton() {
        if (singleton == null) {
            singleton = new AMapLocationUtils();
        }
        return singleton;
    }

    /**
     * Needs the location permission; without it, or without a provider, nothing is stored.
     */
    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            // GPS is checked first, then network. When both have a last known fix, the network one
            // is saved last and wins.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        save(last);
                    }
                    // Zero time and zero distance ask for the next fix as soon as there is one;
                    // the callbacks run on the main thread.
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            LogUtil.logE("AMapLocationUtils no location permission");
        }
    }

    private void save(Location location) {
        // Coordinates are stored as decimal strings. apply updates the in-memory preferences at
        // once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putString("longitude", String.valueOf(location.getLongitude()))
                .putString("latitude", String.valueOf(location.getLatitude()))
                .apply();
    }

    @Override
    public void onLocationChanged(Location location) {
        save(location);
        // Removing this listener ends updates from both providers, so only the first fix to arrive
        // replaces the stored one.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
