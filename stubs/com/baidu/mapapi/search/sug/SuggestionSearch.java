// Stand-in for Baidu Map search (com.baidu.mapapi.search.sug.SuggestionSearch): keyword suggestions from the local POI list, results on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPoiStore;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Places whose name, tag or address contain the keyword, in the city if given, nearest to the option's location first. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || destroyed) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (LocalPoiStore.Place place : LocalPoiStore.search(option.keyword, option.location, 0, option.city)) {
            if (list.size() >= MAX_SUGGESTIONS) {
                break;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.address = place.address();
            info.pt = place.location;
            list.add(info);
        }
        final SuggestionResult result = new SuggestionResult(list.isEmpty() ? null : list);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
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
