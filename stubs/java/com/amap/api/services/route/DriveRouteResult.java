/*
 * Stand-in for AMap search's DriveRouteResult (the AMap search SDK only asks AMap's servers). The stand-in
 * RouteSearch plans walking routes only, so no driving route is ever made.
 */
package com.amap.api.services.route;

public class DriveRouteResult {

    private DriveRouteResult() {
    }
}
