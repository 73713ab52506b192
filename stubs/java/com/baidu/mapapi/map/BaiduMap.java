// Baidu map SDK stand-in (not served): the map's state and listeners; its markers are the MapView's children.
// Nothing is rendered: a change of status is done at once and then reported as rendered.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12;
    private MyLocationData locationData;
    private OnMarkerClickListener markerClickListener;
    private OnMapRenderCallback renderCallback;
    private OnMapTouchListener touchListener;
    private float lastX;
    private float lastY;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    // The location layer is not drawn; its data is kept.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public MapStatus getMapStatus() {
        Projection projection = getProjection();
        return new MapStatus(target, zoom, new LatLngBounds(projection.fromScreenLocation(new Point(view.getWidth(), 0)),
                projection.fromScreenLocation(new Point(0, view.getHeight()))));
    }

    public void animateMapStatus(MapStatus status) {
        target = status.target;
        zoom = status.zoom;
        rendered();
    }

    private void rendered() {
        view.requestLayout();
        if (renderCallback != null) {
            renderCallback.onMapRenderFinished();
        }
    }

    /**
     * Only markers are handled, because the options are cast to MarkerOptions, whereas Baidu's
     * addOverlay also takes other overlays such as polylines and circles.
     */
    public Marker addOverlay(OverlayOptions options) {
        final Marker marker = new Marker((MarkerOptions) options);
        view.addView(marker.view);
        marker.view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        return marker;
    }

    public void clear() {
        view.removeAllViews();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inside = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            Marker marker = (Marker) view.getChildAt(i).getTag();
            if (bounds.contains(marker.position)) {
                inside.add(marker);
            }
        }
        return inside;
    }

    /** A drag pans the map by the distance moved. */
    boolean onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            target = getProjection().fromScreenLocation(new Point(Math.round(view.getWidth() / 2f - event.getX() + lastX),
                    Math.round(view.getHeight() / 2f - event.getY() + lastY)));
            rendered();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
