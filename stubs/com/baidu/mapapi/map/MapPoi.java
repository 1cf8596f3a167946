// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.MapPoi): a place label tapped on the map.
package com.baidu.mapapi.map;

public final class MapPoi {
    private String uid;

    public String getUid() {
        return uid;
    }
}
