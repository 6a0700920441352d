/*
 * Stand-in for AMap's AMapLocation: a position the stand-in location client reports, with the
 * address of the nearest place in the stand-in place list, or an error (error code not 0).
 */
package com.amap.api.location;

/**
 * Unlike AMap's AMapLocation, which extends android.location.Location, this stub extends nothing,
 * so it lacks Location's methods such as getAccuracy and getTime.
 */
public class AMapLocation {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String address;
    private String poiName;
    private String aoiName;
    private String locationDetail;
    private int errorCode;
    private String errorInfo = "success";

    /**
     * AMap's class has public constructors. This one is package-private, so only the stub client
     * in this package can make a location.
     */
    AMapLocation() {
    }

    void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String province, String city, String cityCode, String district, String address,
                    String poiName, String aoiName, String locationDetail) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.address = address;
        this.poiName = poiName;
        this.aoiName = aoiName;
        this.locationDetail = locationDetail;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "latitude=" + latitude + "#longitude=" + longitude + "#province=" + province + "#city=" + city
                + "#district=" + district + "#cityCode=" + cityCode + "#address=" + address + "#poiName="
                + poiName + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
