/*
 * Finds rcvList and srlPull of OrderCenterSubFragment in the given view, throwing if either id is
 * missing or has the wrong type, and unbind sets them back to null. No click listeners are set, so
 * unbind has only the two fields to clear, and a second unbind throws because target is already
 * null.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;

public class OrderCenterSubFragment_ViewBinding implements Unbinder {
  private OrderCenterSubFragment target;

  @UiThread
  public OrderCenterSubFragment_ViewBinding(OrderCenterSubFragment target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCenterSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.srlPull = null;
  }
}
