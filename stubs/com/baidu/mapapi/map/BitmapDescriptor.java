// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor): an icon for map overlays.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
