/*
 * Connects an OrderTakingFragment to its inflated layout. The constructor looks up the toolbar,
 * list and pull-to-refresh views in source and writes them into the fragment's fields, and unbind
 * sets those fields back to null. Each binding can be unbound once.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class OrderTakingFragment_ViewBinding implements Unbinder {
  private OrderTakingFragment target;

  public OrderTakingFragment_ViewBinding(OrderTakingFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view found is not of the
    // requested type.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderTakingFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.rcvList = null;
    target.srlPull = null;
  }
}
