// Stand-in for Baidu Map search (com.baidu.mapapi.search.sug.OnGetSuggestionResultListener): receives suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
