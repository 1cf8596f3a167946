// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiDetailSearchResult): the details found for the requested uids.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;

import java.util.List;

public class PoiDetailSearchResult {
    private final List<PoiDetailInfo> details;

    PoiDetailSearchResult(List<PoiDetailInfo> details) {
        this.details = details;
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return details;
    }
}
