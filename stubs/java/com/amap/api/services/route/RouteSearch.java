/*
 * Stand-in for AMap search's RouteSearch (the AMap search SDK only asks AMap's servers): a walking
 * route is one step straight from the start to the target, walked at 1.2 m/s. The result goes to
 * the listener set at the time it is delivered, on the main looper.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import standin.places.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Always reports code 1000, AMap's success code, for each walking route, while the AMap SDK plans
 * along real paths on its servers and passes an error code when a request fails; the Context is
 * not used.
 */
public class RouteSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final double WALKING_SPEED = 1.2;

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(walk(query.fromAndTo.from, query.fromAndTo.to), CODE_SUCCESS);
                }
            }
        });
    }

    private static WalkRouteResult walk(LatLonPoint from, LatLonPoint to) {
        float distance = (float) Places.distance(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude());
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from);
        line.add(to);
        WalkStep step = new WalkStep(line, distance);
        WalkPath path = new WalkPath(Collections.singletonList(step), distance,
                Math.round(distance / WALKING_SPEED));
        return new WalkRouteResult(from, to, Collections.singletonList(path));
    }
}
