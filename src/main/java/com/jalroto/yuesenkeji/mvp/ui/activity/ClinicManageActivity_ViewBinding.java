/*
 * Assigns the toolbar, search view, list and pull-to-refresh layout of ClinicManageActivity from
 * the inflated view in the constructor, and unbind sets those fields back to null.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ClinicManageActivity_ViewBinding implements Unbinder {
  private ClinicManageActivity target;

  public ClinicManageActivity_ViewBinding(ClinicManageActivity target, View source) {
    this.target = target;

    // Throws with the quoted field description when the id is absent from the layout or the view
    // has a different type.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.customSearchView = Utils.findRequiredViewAsType(source, R.id.customSearchView, "field 'customSearchView'", CustomSearchView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClinicManageActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.customSearchView = null;
    target.rcvList = null;
    target.srlPull = null;
  }
}
