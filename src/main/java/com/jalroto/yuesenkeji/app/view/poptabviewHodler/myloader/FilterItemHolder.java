/*
 * Turns the options chosen in one filter tab into results for the library: a MyFilterParamsBean of
 * name and value pairs, and the text the tab shows.
 */
package com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.loader.ResultLoader;

import java.util.List;

/**
 * 把选中的筛选项转成 MyFilterParamsBean（名称 + 筛选值），以及 tab 上显示的文字
 */
public class FilterItemHolder implements ResultLoader<MyFilterParamsBean> {

    @Override
    public MyFilterParamsBean getResultParamsIds(List<BaseFilterTabBean> selectedList, int filterType) {
        MyFilterParamsBean bean = new MyFilterParamsBean();
        for (BaseFilterTabBean selected : selectedList) {
            // Options that are not FilterItem, or have no value, get an empty value, so every Item
            // has a non-null value; order follows selectedList.
            String value = selected instanceof FilterItem ? ((FilterItem) selected).getValue() : null;
            bean.getItems().add(new MyFilterParamsBean.Item(selected.getTab_name(), value == null ? "" : value));
        }
        return bean;
    }

    @Override
    public String getResultShowValues(List<BaseFilterTabBean> selectedList, int filterType) {
        StringBuilder text = new StringBuilder();
        for (BaseFilterTabBean selected : selectedList) {
            // Comma only between names, e.g. A and B give "A,B"; an empty selection gives an empty
            // string.
            if (text.length() > 0) text.append(",");
            text.append(selected.getTab_name());
        }
        return text.toString();
    }
}
