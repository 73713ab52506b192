// Baidu map SDK stand-in (not served): a marker shown on the MapView as its icon's view.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public class Marker {
    final LatLng position;
    final View view;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        view = options.icon.view;
        extraInfo = options.extraInfo;
        view.setTag(this);
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    // The stand-in plays no animation.
    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }
}
