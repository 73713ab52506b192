// Baidu map SDK stand-in (not served): the area between two corners.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        return point.latitude <= northeast.latitude && point.latitude >= southwest.latitude
                && point.longitude <= northeast.longitude && point.longitude >= southwest.longitude;
    }
}
