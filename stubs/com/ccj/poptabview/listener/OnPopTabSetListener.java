// Stand-in for PopTabView (com.ccj.poptabview.listener.OnPopTabSetListener): a tab's filter changed (tab index, tab title, ResultLoader params, shown value).
package com.ccj.poptabview.listener;

public interface OnPopTabSetListener<T> {
    void onPopTabSet(int index, String lable, T params, String value);
}
