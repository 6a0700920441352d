/*
 * Stand-in for AMap search's WalkPath: a walking route, as its steps.
 */
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

    private final List<WalkStep> steps;
    private final float distance;
    private final long duration;

    WalkPath(List<WalkStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    /**
     * In metres.
     */
    public float getDistance() {
        return distance;
    }

    /**
     * In seconds.
     */
    public long getDuration() {
        return duration;
    }
}
