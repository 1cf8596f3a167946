/*
 * Fills ProductDbActivity's toolbar, title, price and two row-container fields from the inflated
 * layout, throwing if any of those ids is absent from it or bound to the wrong view type. unbind
 * clears the target first and then every bound field, so the activity holds none of these views
 * afterwards.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ProductDbActivity_ViewBinding implements Unbinder {
  private ProductDbActivity target;

  public ProductDbActivity_ViewBinding(ProductDbActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.layReportInfo = Utils.findRequiredViewAsType(source, R.id.layReportInfo, "field 'layReportInfo'", LinearLayout.class);
    target.layTube = Utils.findRequiredViewAsType(source, R.id.layTube, "field 'layTube'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDbActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvTitle2 = null;
    target.tvPrice2 = null;
    target.layReportInfo = null;
    target.layTube = null;
  }
}
