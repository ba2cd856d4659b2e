/*
 * Reads a position once, at construction, from the platform LocationManager and keeps it in two
 * fields that callers poll through the getters. The constructor runs getLocation, which checks
 * providers and permissions, registers this object for one fresh update per enabled provider on
 * the main looper, and copies the best cached fix. onLocationChanged later overwrites the same two
 * fields on the main thread. requestSingleUpdate ends each registration after its one fix, and
 * canGetLocation is never recomputed after construction.
 */
package com.lanroza.aghatisweets.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Device position from LocationManager. On creation it takes the last known fix of the network
 * and GPS providers (GPS preferred) and asks each enabled provider for one fresh fix, which
 * replaces the position when it arrives. canGetLocation is false when no provider is enabled or
 * the location permission is not granted; the position is then 0,0.
 */
public class GPSTracker implements LocationListener {

    private final Context context;
    /**
     * Set only in getLocation, once both a provider check and a permission check have passed. True
     * does not mean a fix has arrived, so the coordinates may still be 0,0.
     */
    private boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // GPS counts as usable only when fine permission is held. The network provider needs just
        // its switch here, and the coarse-or-fine check below then covers it.
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        // With only the network provider on, this check stops the request when no location
        // permission is held at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        canGetLocation = true;

        Location location = null;
        if (isNetworkEnabled) {
            // The fresh request is made before the cache is read, so a later callback replaces
            // whatever cached fix is copied below.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // GPS is read second so that a cached GPS fix overrides the network one. A null GPS cache
        // keeps the network fix.
        if (isGPSEnabled) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation != null) {
                location = gpsLocation;
            }
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs on the main looper given to requestSingleUpdate, once per provider. With both
        // providers on, the later arrival wins, whichever provider sent it.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    // Required by LocationListener before API 30; provider changes are read again on the next
    // GPSTracker.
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
