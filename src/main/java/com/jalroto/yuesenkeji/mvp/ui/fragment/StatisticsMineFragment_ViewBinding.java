/*
 * Connects a StatisticsMineFragment to its layout. The constructor finds the toolbar and list in
 * source and assigns them to the fragment's fields, and unbind nulls them again. A binding can be
 * unbound only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class StatisticsMineFragment_ViewBinding implements Unbinder {
  private StatisticsMineFragment target;

  public StatisticsMineFragment_ViewBinding(StatisticsMineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsMineFragment target = this.target;
    // target is cleared by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.rcvList = null;
  }
}
