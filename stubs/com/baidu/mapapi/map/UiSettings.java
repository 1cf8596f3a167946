// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.UiSettings): gesture switches of the map.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean rotateGestures = true;
    private boolean overlookingGestures = true;
    private boolean enlargeCenterWithDoubleClick;

    UiSettings() {
    }

    /**
     * Stored only; no gesture changes, unlike the real SDK.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
        enlargeCenterWithDoubleClick = enabled;
    }
}
