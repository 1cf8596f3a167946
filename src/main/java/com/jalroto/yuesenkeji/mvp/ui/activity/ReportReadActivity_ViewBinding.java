/*
 * Binds ReportReadActivity's toolbar, title, time text and file row from the inflated layout,
 * throwing if any id is absent or has another type. unbind drops the target and all four views; it
 * can run once, and a second call throws.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ReportReadActivity_ViewBinding implements Unbinder {
  private ReportReadActivity target;

  public ReportReadActivity_ViewBinding(ReportReadActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layLookFile = Utils.findRequiredViewAsType(source, R.id.layLookFile, "field 'layLookFile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as cleared, which the check above relies on.
    this.target = null;

    target.publicToolbar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.layLookFile = null;
  }
}
