/*
 * Stand-in for AMap search's WalkStep: one stretch of a walking route, as the points of its line.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final List<LatLonPoint> polyline;
    private final float distance;

    WalkStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /**
     * In metres.
     */
    public float getDistance() {
        return distance;
    }
}
