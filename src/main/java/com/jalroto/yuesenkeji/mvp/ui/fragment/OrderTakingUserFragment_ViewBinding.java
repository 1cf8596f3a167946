/*
 * Connects an OrderTakingUserFragment to its inflated layout. The constructor finds the toolbar,
 * list and refresh views in source and stores them in the fragment's fields, and unbind clears
 * them again. A binding can be unbound only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class OrderTakingUserFragment_ViewBinding implements Unbinder {
  private OrderTakingUserFragment target;

  public OrderTakingUserFragment_ViewBinding(OrderTakingUserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of a different type.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderTakingUserFragment target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.rcvList = null;
    target.srlPull = null;
  }
}
