// Baidu location SDK stand-in (not served): hands on to Android's LocationManager.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationClient implements LocationListener {
    private final Context context;
    private BDLocationListener listener;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Without the location permission nothing is delivered. */
    public void start() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A scan span of 0 asks Android for updates with no minimum interval, and these keep
        // coming, whereas Baidu's client takes 0 to mean a single fix.
        manager().requestLocationUpdates(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                option.scanSpan, 0, this, Looper.getMainLooper());
    }

    public void stop() {
        manager().removeUpdates(this);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.onReceiveLocation(new BDLocation(location));
    }
}
