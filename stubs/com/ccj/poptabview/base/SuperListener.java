// Stand-in for PopTabView (com.ccj.poptabview.base.SuperListener): what a filter adapter reports its clicks to.
package com.ccj.poptabview.base;

public interface SuperListener {
}
