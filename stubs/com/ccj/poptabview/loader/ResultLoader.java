// Stand-in for PopTabView (com.ccj.poptabview.loader.ResultLoader): turns a tab's chosen entries into request params and the text shown on the tab.
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

public interface ResultLoader<T> {
    T getResultParamsIds(List<BaseFilterTabBean> selectedList, int filterType);

    String getResultShowValues(List<BaseFilterTabBean> selectedList, int filterType);
}
