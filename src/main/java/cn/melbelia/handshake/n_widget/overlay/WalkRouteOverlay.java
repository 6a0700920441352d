/*
 * Draws one walking route on an AMap map. The constructor flattens the route into one point list:
 * the start, each step's polyline points in order, then the target. addToMap draws that list as a
 * single polyline and replaces any line this instance added before. zoomToSpan moves the camera to
 * the bounds of the same points. start and target must not be null, because toLatLng reads them.
 */
package cn.melbelia.handshake.n_widget.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画出一条步行路线：从起点经过每一步的折线到终点
 */
public class WalkRouteOverlay {

    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = Color.parseColor("#4A90E2");
    /**
     * zoomToSpan时路线与地图边缘的距离(px)
     */
    private static final int SPAN_PADDING = 100;

    private AMap mAMap;
    private List<LatLng> mPoints = new ArrayList<>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        mAMap = aMap;
        mPoints.add(toLatLng(start));
        // With no path or no steps the line runs straight from start to target. Steps without a
        // polyline are skipped.
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    mPoints.add(toLatLng(point));
                }
            }
        }
        mPoints.add(toLatLng(target));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void addToMap() {
        // Removing the previous line keeps repeated calls from stacking duplicates.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        mPolyline = mAMap.addPolyline(new PolylineOptions()
                .addAll(mPoints)
                .width(LINE_WIDTH)
                .color(LINE_COLOR));
    }

    /**
     * 移动镜头让整条路线都显示在地图中
     */
    public void zoomToSpan() {
        // The list always holds at least the start and target, so the bounds are never empty.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        // SPAN_PADDING leaves 100px between the route's bounds and the map edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
