// Baidu map SDK stand-in (not served): the status change that BaiduMap.animateMapStatus takes.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
