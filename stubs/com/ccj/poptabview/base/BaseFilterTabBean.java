// Stand-in for PopTabView (com.ccj.poptabview.base.BaseFilterTabBean): one filter entry; its tab name is what a row shows.
package com.ccj.poptabview.base;

import java.util.List;

public abstract class BaseFilterTabBean<T extends BaseFilterTabBean> {
    public abstract String getTab_name();

    public abstract void setTab_name(String tab_name);

    public abstract List<T> getTabs();

    public abstract void setTabs(List<T> tabs);
}
