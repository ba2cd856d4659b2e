/*
 * Runs two independent animations side by side: a ValueAnimator moves the marker linearly over
 * MOVE_DURATION, and a Maps camera animation runs to the end point with its own duration. They are
 * not linked, so the callback reports only the camera, never the marker.
 */
package com.lanroza.aghatisweets.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a map marker in a straight line from one point to another while the camera follows to
 * the end point.
 */
public class CarMoveAnim {

    private static final long MOVE_DURATION = 1000;

    /**
     * cameraDuration is the camera animation time in milliseconds; 0 or less uses the map's
     * default. The callback is told when the camera animation ends or is cancelled.
     */
    public static void startcarAnimation(final Marker marker, GoogleMap googleMap, final LatLng from, final LatLng to,
                                         int cameraDuration, GoogleMap.CancelableCallback callback) {
        // Longitude difference taken the short way round the 180th meridian.
        double lngDelta = to.longitude - from.longitude;
        // For example, 170 to -170 gives -340, which becomes 20, so the marker crosses the
        // meridian eastwards instead of travelling 340 degrees west.
        if (Math.abs(lngDelta) > 180) {
            lngDelta -= Math.signum(lngDelta) * 360;
        }
        final double lngStep = lngDelta;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MOVE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Latitude needs no wrap, since it moves directly between -90 and 90.
            double lat = from.latitude + (to.latitude - from.latitude) * fraction;
            // Longitude can pass 180 mid-move (170 + 20 * 0.75 = 185), and the LatLng constructor
            // wraps it back into range.
            double lng = from.longitude + lngStep * fraction;
            marker.setPosition(new LatLng(lat, lng));
        });
        animator.start();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(to);
        if (cameraDuration > 0) {
            googleMap.animateCamera(cameraUpdate, cameraDuration, callback);
        } else {
            googleMap.animateCamera(cameraUpdate, callback);
        }
    }
}
