/*
 * Converts a start point, a distance and a heading into a destination with the spherical
 * destination-point formula, working in radians internally.
 */
package com.lanroza.aghatisweets.utility;

import com.google.android.gms.maps.model.LatLng;

/**
 * Great-circle geometry on a spherical earth.
 */
public class SphericalUtil {

    /**
     * Mean earth radius in metres. Dividing a distance by it turns the distance into an angle.
     */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * The point reached by going distance metres from the start along the heading, in degrees
     * clockwise from north.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        // For example, 1000 m becomes about 0.000157 rad. Heading north from the equator, that is
        // about 0.009° of latitude.
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
        // atan2 gives the longitude change with its sign from the heading, so westward headings
        // subtract longitude.
        double dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(heading), cosDistance - sinFromLat * sinLat);
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }
}
