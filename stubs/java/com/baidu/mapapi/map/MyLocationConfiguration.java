// Baidu map SDK stand-in (not served): how the location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}
