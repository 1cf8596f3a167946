// Stand-in for Baidu Map search (com.baidu.mapapi.search.sug.SuggestionResult): the suggestions for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** Null when nothing matched. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * Only key, address and point; the real one also gives city, district, uid.
     */
    public static class SuggestionInfo {
        public String key;
        public String address;
        public LatLng pt;

        public String getKey() {
            return key;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
