// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiSearch): nearby and detail search over the local POI list, results on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPoiStore;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places matching the keyword within the radius, nearest first, one page of pageCapacity. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || destroyed) {
            return false;
        }
        // Searches only the local list, not Baidu's online service, so results never depend on the
        // network.
        List<LocalPoiStore.Place> hits = LocalPoiStore.search(option.keyword, option.location, option.radius, null);
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(0, option.pageNum) * capacity;
        List<PoiInfo> page = new ArrayList<>();
        for (int i = from; i < hits.size() && i < from + capacity; i++) {
            page.add(hits.get(i).toPoiInfo());
        }
        final PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Details of the places whose uids are listed (comma separated). */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.uids == null || destroyed) {
            return false;
        }
        List<PoiDetailInfo> details = new ArrayList<>();
        for (String uid : option.uids.split(",")) {
            LocalPoiStore.Place place = LocalPoiStore.byUid(uid.trim());
            if (place != null) {
                details.add(place.toDetail());
            }
        }
        final PoiDetailSearchResult result = new PoiDetailSearchResult(
                details.isEmpty() ? null : Collections.unmodifiableList(details));
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
