// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): keeps the map status and my-location layer, reports status changes on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    /** The SDK's initial centre (Beijing) until something moves the map. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMapStatusChangeListener statusListener;
    /**
     * Only stored: this stub never calls it, unlike the real SDK, which reports taps on the map
     * and its place labels.
     */
    private OnMapClickListener clickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    boolean destroyed;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus next = update.apply(status);
        status = next;
        final OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            // Only setMapStatus calls report here, all four callbacks at once; the real SDK also
            // reports moves made by gestures.
            handler.post(() -> {
                if (destroyed) {
                    return;
                }
                listener.onMapStatusChangeStart(next);
                listener.onMapStatusChangeStart(next, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(next);
                listener.onMapStatusChangeFinish(next);
            });
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }
}
