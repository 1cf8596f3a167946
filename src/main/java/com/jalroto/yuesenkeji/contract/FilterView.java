package com.jalroto.yuesenkeji.contract;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * showClinicTypes takes a typed list, but getItems returns a raw List.
 */
public interface FilterView extends IView {
    void showClinicTypes(List<BaseFilterTabBean> list);

    BaseQuickAdapter getAdapter();

    List getItems();
}
