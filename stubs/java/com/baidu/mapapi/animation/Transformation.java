// Baidu map SDK stand-in (not served): a move of a marker through the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    public Transformation(LatLng... points) {
    }
}
