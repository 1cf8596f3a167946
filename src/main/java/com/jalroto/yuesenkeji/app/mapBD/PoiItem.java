/*
 * Pairs a Baidu PoiInfo with a selection flag. The activity reads and writes the flag directly and
 * keeps at most one item selected.
 */
package com.jalroto.yuesenkeji.app.mapBD;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiItem {
    PoiInfo poiInfo;
    boolean selected;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }
}
