/*
 * Binds BillHistoryActivity's toolbar and list fields to views found under a source view, failing
 * if either id is missing or has the wrong type, and nulls both fields in unbind. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class BillHistoryActivity_ViewBinding implements Unbinder {
  private BillHistoryActivity target;

  public BillHistoryActivity_ViewBinding(BillHistoryActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.rcvList = null;
  }
}
