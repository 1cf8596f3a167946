/*
 * Wires BillDetailActivity's annotated fields to views found under a given source view and later
 * clears them again. The constructor looks up each id, requires the view to exist and match the
 * field's type, and stores it in the target's field. The history text and the next button also get
 * debouncing click listeners that forward to onViewClicked. unbind reverses all of this and may
 * run once only.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark that the bindings are
   * cleared.
   */
  private BillDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View btnNextView;

  private View tvBillHistoryView;

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    // Reused for both clickable views: each is found untyped first, then cast, so the same
    // reference can also receive a listener.
    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tvBillAmount, "field 'tvBillAmount'", TextView.class);
    target.tvBillDateStart = Utils.findRequiredViewAsType(source, R.id.tvBillDateStart, "field 'tvBillDateStart'", TextView.class);
    target.tvBillDateEnd = Utils.findRequiredViewAsType(source, R.id.tvBillDateEnd, "field 'tvBillDateEnd'", TextView.class);
    // The description names both the field and the method, and Utils puts it in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvBillHistory, "field 'tvBilHistory' and method 'onViewClicked'");
    target.tvBilHistory = Utils.castView(view, R.id.tvBillHistory, "field 'tvBilHistory'", TextView.class);
    tvBillHistoryView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvBillDate = null;
    target.tvBillAmount = null;
    target.tvBillDateStart = null;
    target.tvBillDateEnd = null;
    target.tvBilHistory = null;
    target.rcvList = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    tvBillHistoryView.setOnClickListener(null);
    tvBillHistoryView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
