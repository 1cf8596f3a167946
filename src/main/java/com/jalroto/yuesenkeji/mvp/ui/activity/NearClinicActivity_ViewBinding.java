/*
 * Connects the nearby-clinic screen's toolbar, filter tab bar, list and refresh layout to
 * NearClinicActivity's fields by id. Each lookup fails when a view is missing or is of another
 * type. unbind later nulls those fields. The stored target lets unbind run once; a second call
 * throws.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ccj.poptabview.PopTabView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class NearClinicActivity_ViewBinding implements Unbinder {
  private NearClinicActivity target;

  public NearClinicActivity_ViewBinding(NearClinicActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.popTabView, "field 'popTabView'", PopTabView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearClinicActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.popTabView = null;
    target.rcvList = null;
    target.srlPull = null;
  }
}
