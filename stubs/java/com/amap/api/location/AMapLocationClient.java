/*
 * Stand-in for AMap's location client (the AMap location SDK finds no position on this host: there
 * is no device). Each startLocation reports one position to the listener on the main looper. The
 * position is a setting: the system property "standin.location", "lat,lng" (default 39.903740,
 * 116.397827, Tiananmen Square in Beijing), or "none" for no fix (an error report). The address
 * reported is that of the nearest place in the stand-in place list (standin.places.Places).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.places.Places;

public class AMapLocationClient {

    private static final String LOCATION_PROPERTY = "standin.location";
    private static final String DEFAULT_LOCATION = "39.903740,116.397827";
    private static final int ERROR_NO_FIX = 12;
    private static final int ERROR_BAD_SETTING = 10;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation();
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        if ("none".equals(setting)) {
            location.setError(ERROR_NO_FIX, "定位失败，无法获取位置");
            return location;
        }
        double lat;
        double lng;
        try {
            String[] parts = setting.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            location.setError(ERROR_BAD_SETTING, "位置设置无效: " + setting);
            return location;
        }
        location.setPosition(lat, lng);
        if (option.isNeedAddress()) {
            Places.Place place = Places.nearest(lat, lng);
            String address = (place.province.equals(place.city) ? "" : place.province) + place.city
                    + place.adName + place.snippet;
            location.setAddress(place.province, place.city, place.cityCode, place.adName, address,
                    place.title, place.title, place.snippet);
        }
        return location;
    }
}
