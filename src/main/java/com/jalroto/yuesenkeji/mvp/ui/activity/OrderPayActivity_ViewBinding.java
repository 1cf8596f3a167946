/*
 * Connects the order payment screen's views to OrderPayActivity's fields and routes clicks on
 * btnNext to onViewClicked. unbind reverses this once, clearing every field and the click
 * listener.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Kept so that unbind can detach the listener even after target.btnNext has been cleared.
   */
  private View btnNextView;

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The string names the field in that error.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvPriceZQ = Utils.findRequiredViewAsType(source, R.id.tvPriceZQ, "field 'tvPriceZQ'", TextView.class);
    target.tvZKRate = Utils.findRequiredViewAsType(source, R.id.tvZKRate, "field 'tvZKRate'", TextView.class);
    target.tvPriceZH = Utils.findRequiredViewAsType(source, R.id.tvPriceZH, "field 'tvPriceZH'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tvPricePay, "field 'tvPricePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, which
    // guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvPriceZQ = null;
    target.tvZKRate = null;
    target.tvPriceZH = null;
    target.tvBalance = null;
    target.tvPricePay = null;
    target.btnNext = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
