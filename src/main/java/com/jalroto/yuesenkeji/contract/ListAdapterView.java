/*
 * MVP view contract that exposes a BaseQuickAdapter and a raw, untyped item List.
 */
package com.jalroto.yuesenkeji.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface ListAdapterView extends IView {
    BaseQuickAdapter getAdapter();

    List getItems();
}
