/*
 * Connects OrderCenterActivity's three annotated view fields to views found in a source view, and
 * clears them again on unbind. The constructor does every lookup at once. unbind nulls the fields
 * and drops its own reference to the activity, so it works only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tlTitle = null;
    target.vpContent = null;
  }
}
