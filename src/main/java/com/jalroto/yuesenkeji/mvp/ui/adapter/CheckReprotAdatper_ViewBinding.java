/*
 * Connects CheckReprotAdatper's five TextView fields to views found by id under a source view, and
 * clears them again on unbind.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;

public class CheckReprotAdatper_ViewBinding implements Unbinder {
  private CheckReprotAdatper target;

  public CheckReprotAdatper_ViewBinding(CheckReprotAdatper target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and the description string goes into that error.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tvPatient, "field 'tvPatient'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckReprotAdatper target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvState = null;
    target.tvPatient = null;
    target.tvTime = null;
    target.tvProductTitle = null;
  }
}
