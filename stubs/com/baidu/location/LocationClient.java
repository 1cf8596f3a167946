// Stand-in for Baidu LBS location (com.baidu.location.LocationClient): reports the fix from system property baidu.location ("lat,lng"), addressed from the nearest local POI.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPoiStore;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "baidu.location";
    static final String DEFAULT_LOCATION = "30.2741,120.1551";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = this::deliver;

    /**
     * The context is ignored here. The Baidu SDK client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    /** Delivers one fix on the main thread; repeats every scanSpan ms when that is >= 1000 and not a once-only request. */
    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = currentLocation();
        if (option.onceLocation || option.scanSpan < 1000) {
            started = false;
        } else {
            handler.postDelayed(deliver, option.scanSpan);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * Unlike the SDK, where a fix comes from the device and can fail, every fix here succeeds,
     * with a fixed 30 m radius and direction 0. A property value that is malformed or lacks a
     * comma falls back to the default point.
     */
    static BDLocation currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            String[] fallback = DEFAULT_LOCATION.split(",");
            location.latitude = Double.parseDouble(fallback[0]);
            location.longitude = Double.parseDouble(fallback[1]);
        }
        location.radius = 30f;
        location.direction = 0f;
        // Address parts come from the nearest place of the local list, when one is within 3 km.
        LocalPoiStore.Place nearest = LocalPoiStore.nearest(location.latitude, location.longitude, 3000);
        if (nearest != null) {
            location.province = nearest.province;
            location.city = nearest.city;
            location.district = nearest.district;
            location.cityCode = nearest.cityCode;
            location.adCode = nearest.adCode;
            location.street = nearest.street;
            location.streetNumber = nearest.streetNumber;
            location.addrStr = "中国" + nearest.province + nearest.city + nearest.district + nearest.address();
        }
        return location;
    }
}
