// Baidu map SDK stand-in (not served): what BaiduMap.addOverlay adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
