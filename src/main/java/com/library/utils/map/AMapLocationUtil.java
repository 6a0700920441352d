/*
 * A single shared object that runs a one-shot location request through the AMap location SDK,
 * keeps the last result, and offers a distance formatter and a map navigation launcher.
 * startLocation destroys any earlier client, builds a new battery-saving, single-fix client and
 * registers this object as its listener. onLocationChanged stops the client, copies the result
 * into the fields read by the getters, and tells the caller through AMapLocationCallback. On
 * success it also sends the coordinates to the server and saves them with Hawk. Callback, results
 * and client are shared by every caller of getInstance.
 */
package com.library.utils.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.library.api.WebApi;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;

public class AMapLocationUtil implements AMapLocationListener {

    private static final String TAG = AMapLocationUtil.class.getSimpleName();

    private String city;
    private String cityCode;
    private String province;
    private String address;
    private String addressTitle;
    private String locationDescribe;

    /**
     * Stay at -1 until the first successful fix; the getters box them into Double.
     */
    private double geoLat = -1, geoLng = -1;

    private AMapLocationCallback aMapLocationCallback;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private int errorCode;
    private String errorInfo;

    /**
     * Set on every result, failed ones included, before the error code is checked.
     */
    private AMapLocation mAMapLocation;//当前定位到的地址

    public AMapLocation getAMapLocation() {
        return mAMapLocation;
    }

    private static AMapLocationUtil instance;

    private AMapLocationUtil() {
    }

    /**
     * Created lazily on first call; a later startLocation from any caller replaces the earlier
     * caller's callback.
     */
    public static AMapLocationUtil getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        return instance;
    }

    public void startLocation(Context context, AMapLocationCallback aMapLocationCallback) {
        LogUtil.e(TAG, "开始定位");
        this.aMapLocationCallback = aMapLocationCallback;

        // Tearing down the previous client first keeps an older client from delivering a second
        // result to onLocationChanged.
        stopLocation();
        // The application context keeps the client from holding on to the caller's Activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setWifiActiveScan(true);
        locationOption.setNeedAddress(true);

        locationOption.setGpsFirst(false);

        locationOption.setLocationCacheEnable(true);
        // One fix is requested, so a fresh position needs another startLocation call.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);

        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Does nothing but log when no client is running, so repeated calls are harmless.
     */
    public void stopLocation() {
        LogUtil.e(TAG, "停止定位");
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();

            locationClient = null;
            locationOption = null;
        }
    }

    public Double getGeoLat() {
        return geoLat;
    }

    public Double getGeoLng() {
        return geoLng;
    }

    /**
     * City and AOI name fall back to an empty string; the other string getters return null until a
     * fix arrives.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public String getLocationDescribe() {
        return locationDescribe == null ? "" : locationDescribe;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mAMapLocation = aMapLocation;
        // The client is stopped for every result, success or failure.
        stopLocation();
        // With no callback set, only mAMapLocation is updated: the fields, upload and Hawk values
        // stay as they were.
        if (aMapLocationCallback != null) {
            try {
                if (aMapLocation.getErrorCode() == 0) {//获取定位信息
                    geoLat = aMapLocation.getLatitude();
                    geoLng = aMapLocation.getLongitude();
                    city = aMapLocation.getCity();
                    locationDescribe = aMapLocation.getAoiName();
                    cityCode = aMapLocation.getCityCode();
                    province = aMapLocation.getProvince();
                    addressTitle = aMapLocation.getPoiName();
                    address = aMapLocation.getAddress();
                    // The callback runs before the upload and the Hawk writes, so an exception
                    // thrown inside it skips both; it is caught below.
                    aMapLocationCallback.onCallback(true);

                    Log.e(TAG, aMapLocation.toString());

                    updateUserCurLocation(geoLng, geoLat);

                    Hawk.put("hawk_n_user_lat", geoLat);
                    Hawk.put("hawk_n_user_lng", geoLng);
                } else {
                    //定位失败
                    Log.e(TAG, aMapLocation.getErrorInfo() + "," + aMapLocation.getErrorCode());

                    // On failure the earlier coordinates and address fields are kept; only the
                    // error fields change.
                    errorCode = aMapLocation.getErrorCode();
                    errorInfo = aMapLocation.getErrorInfo();
                    aMapLocationCallback.onCallback(false);
                }
            } catch (Exception e) {
                // Exceptions from the callback or the upload call are printed and dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * 定位成功更新当前用户位置
     *
     * @param geoLng 经度
     * @param geoLat 纬度
     */
    private void updateUserCurLocation(double geoLng, double geoLat) {
        // Longitude is passed before latitude; success and failure are both ignored.
        Http.http.createApi(WebApi.class).updateUserLocation(Http.sessionId, 1, geoLng, geoLat)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Metres become kilometres from 1000 up, always with two decimals: 850 gives "850.00m", 1000
     * gives "1.00km", 1500 gives "1.50km".
     */
    public String trans(double distance) {
        boolean isBig = false;
        if (distance >= 1e3) {
            distance = distance / 1e3;
            isBig = true;
        }
        return new DecimalFormat("0.00").format(distance) + (isBig ? "km" : "m");
    }


    /**
     * 打开地图应用进行导航
     */
    public static void startNativeMap(Context context, double lat, double lng, String poiName) {
        try {
            //调用原生的Android地图
            Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + poiName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            //用H5的高德地图页面
            openBrowserToGuide(context, lat, lng, poiName);
        }
    }

    // 打开网页版高德地图开始地图导航
    private static void openBrowserToGuide(Context context, double lat, double lng, String poiName) {
        // Destination is latitude, longitude and the URI-encoded name; this fallback has no try,
        // so a failure here reaches the caller.
        String guideUrl = "http://uri.amap.com/navigation?" +
                "to=" + lat + "," + lng + "," + Uri.encode(poiName) +
                "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
        Uri mapUri = Uri.parse(guideUrl);
        Intent loadWebIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        context.startActivity(loadWebIntent);
    }

    public interface AMapLocationCallback {
        void onCallback(boolean isSuccess);
    }

}
