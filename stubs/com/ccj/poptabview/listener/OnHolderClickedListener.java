// Stand-in for PopTabView (com.ccj.poptabview.listener.OnHolderClickedListener): a filter row was clicked.
package com.ccj.poptabview.listener;

public interface OnHolderClickedListener {
    void onItemClick(int position);
}
