// Stand-in for PopTabView (com.ccj.poptabview.listener.OnFilterSetListener): a filter window's outcome, reported to its tab.
package com.ccj.poptabview.listener;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

public interface OnFilterSetListener {
    void OnFilterCanceled();

    void onSingleFilterSet(List<BaseFilterTabBean> selectedList);
}
