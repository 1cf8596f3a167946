/*
 * Connects OrderDetailActivity's annotated view fields to views found in a source view, and sends
 * clicks on the cancel, confirm and report views to its onViewClicked method. The constructor
 * finds every required view. For the three clickable ones it also keeps the view itself and
 * attaches a listener. unbind nulls the activity's fields, then removes those three listeners and
 * drops the kept views. After that, later clicks cannot reach the activity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The three clickable views are kept here only so that unbind can detach their listeners
   * afterward.
   */
  private View tvCancelView;
  private View tvConfirmView;
  private View layStateView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.layProduct = Utils.findRequiredViewAsType(source, R.id.layProduct, "field 'layProduct'", LinearLayout.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tvPriceOrigin, "field 'tvPriceOrigin'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tvPricePay, "field 'tvPricePay'", TextView.class);
    target.layTube = Utils.findRequiredViewAsType(source, R.id.layTube, "field 'layTube'", LinearLayout.class);
    target.layPatient = Utils.findRequiredViewAsType(source, R.id.layPatient, "field 'layPatient'", LinearLayout.class);
    target.layClinic = Utils.findRequiredViewAsType(source, R.id.layClinic, "field 'layClinic'", LinearLayout.class);
    target.layTimeInfo = Utils.findRequiredViewAsType(source, R.id.layTimeInfo, "field 'layTimeInfo'", LinearLayout.class);
    // Clickable views are first found as plain views and then cast. The raw view is needed both
    // for the field and for setting the listener, and the message text names both uses in case of
    // an error.
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores extra clicks until it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is bound with no listener; showOrderDetail uses it only to hide it.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layState, "field 'layState' and method 'onViewClicked'");
    target.layState = Utils.castView(view, R.id.layState, "field 'layState'", LinearLayout.class);
    layStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvState = null;
    target.tvOrderNo = null;
    target.layProduct = null;
    target.tvPriceOrigin = null;
    target.tvDiscount = null;
    target.tvCount = null;
    target.tvPricePay = null;
    target.layTube = null;
    target.layPatient = null;
    target.layClinic = null;
    target.layTimeInfo = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.layBottom = null;
    target.layState = null;

    // Removing the listeners breaks the link from these views back to the activity, which each
    // anonymous listener holds through target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    layStateView.setOnClickListener(null);
    layStateView = null;
  }
}
