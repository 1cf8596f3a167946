// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiResult): one page of a nearby search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;
    private final int totalPoiNum;
    private final int currentPageNum;
    private final int currentPageCapacity;

    PoiResult(List<PoiInfo> pois, int totalPoiNum, int currentPageNum, int currentPageCapacity) {
        this.pois = pois;
        this.totalPoiNum = totalPoiNum;
        this.currentPageNum = currentPageNum;
        this.currentPageCapacity = currentPageCapacity;
    }

    /** Null when nothing matched (as the SDK does). */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }
}
