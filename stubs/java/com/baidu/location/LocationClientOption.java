// Baidu location SDK stand-in (not served): how a LocationClient asks for fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // Only bd09ll is asked for; the stand-in hands on the device's coordinates as they come.
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
