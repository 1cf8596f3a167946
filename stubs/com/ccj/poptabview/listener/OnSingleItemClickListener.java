// Stand-in for PopTabView (com.ccj.poptabview.listener.OnSingleItemClickListener): a window told which rows are now checked.
package com.ccj.poptabview.listener;

import com.ccj.poptabview.base.SuperListener;

import java.util.List;

public interface OnSingleItemClickListener extends SuperListener {
    void onSingleItemClickListener(List<Integer> checkedPositions);
}
