/*
 * Creates the pop-up window for a filter tab from its filterType, passing the data, listener, type
 * and selection mode through unchanged.
 */
package com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader;

import android.content.Context;

import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.filter.single.SingleFilterWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;
import com.ccj.poptabview.loader.PopEntityLoader;
import com.jalroto.yuesenkeji.app.view.poptab.filter.AreaPickerPopWindow;
import com.jalroto.yuesenkeji.app.view.poptab.filter.CityPickerPopWindow;
import com.jalroto.yuesenkeji.app.view.poptab.filter.KeyboardPopWindow;

import java.util.List;

/**
 * 按 tab 类型创建筛选弹窗：1 单选列表，2 两级选择器，3 三级选择器，4 带输入框的列表
 */
public class FilterListHolder implements PopEntityLoader {

    @Override
    public SuperPopWindow getPopEntity(Context context, List data, int filterType, int singleOrMultiply, OnFilterSetListener onFilterSetListener) {
        switch (filterType) {
            case 2:
                return new CityPickerPopWindow(context, data, onFilterSetListener, filterType, singleOrMultiply);
            case 3:
                return new AreaPickerPopWindow(context, data, onFilterSetListener, filterType, singleOrMultiply);
            case 4:
                return new KeyboardPopWindow(context, data, onFilterSetListener, filterType, singleOrMultiply);
            // Every other type, including 1, 0 and any unknown number, gets the library's
            // single-select list, so an unexpected type still opens a plain list.
            default:
                return new SingleFilterWindow(context, data, onFilterSetListener, filterType, singleOrMultiply);
        }
    }
}
