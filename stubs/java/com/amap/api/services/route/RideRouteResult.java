/*
 * Stand-in for AMap search's RideRouteResult (the AMap search SDK only asks AMap's servers). The stand-in
 * RouteSearch plans walking routes only, so no riding route is ever made.
 */
package com.amap.api.services.route;

public class RideRouteResult {

    private RideRouteResult() {
    }
}
