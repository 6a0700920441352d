/*
 * Stand-in for AMap's location listener (the AMap location SDK finds no position on this host).
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
