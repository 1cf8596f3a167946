// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiResult): one page of a nearby search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /** Null when nothing matched (as the SDK does). */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
