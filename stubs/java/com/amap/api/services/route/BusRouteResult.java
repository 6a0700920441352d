/*
 * Stand-in for AMap search's BusRouteResult (the AMap search SDK only asks AMap's servers). The stand-in
 * RouteSearch plans walking routes only, so no bus route is ever made.
 */
package com.amap.api.services.route;

public class BusRouteResult {

    private BusRouteResult() {
    }
}
