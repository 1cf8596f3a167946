/*
 * Assigns the toolbar, three text views and the order list of DoctorOrderActivity from the
 * inflated view, and unbind clears them.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class DoctorOrderActivity_ViewBinding implements Unbinder {
  private DoctorOrderActivity target;

  public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong type, so a layout change fails at bind time.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tvClinicName, "field 'tvClinicName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoctorOrderActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvName = null;
    target.tvClinicName = null;
    target.tvOrderCount = null;
    target.rcvList = null;
  }
}
