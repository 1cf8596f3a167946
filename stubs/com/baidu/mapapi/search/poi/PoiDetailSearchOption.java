// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiDetailSearchOption): the uids to look up.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uids;

    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}
