// Stand-in for PopTabView (com.ccj.poptabview.loader.PopEntityLoader): builds the filter window of a tab.
package com.ccj.poptabview.loader;

import android.content.Context;

import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;

import java.util.List;

public interface PopEntityLoader {
    SuperPopWindow getPopEntity(Context context, List data, int filterType, int singleOrMultiply,
                                OnFilterSetListener onFilterSetListener);
}
