// Baidu map SDK stand-in (not served): converts between points on the map and on the
// MapView, at a scale that halves with each zoom level, as tiles of 256 pixels do.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng target;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(width / 2.0 + (point.longitude - target.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (point.latitude - target.latitude) / degreesPerPixel));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) * degreesPerPixel,
                target.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }
}
