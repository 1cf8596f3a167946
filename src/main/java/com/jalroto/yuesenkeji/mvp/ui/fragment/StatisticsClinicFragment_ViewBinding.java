/*
 * Connects a StatisticsClinicFragment to its layout and routes clicks on layBillDate to
 * onViewClicked. The constructor assigns five view fields and installs a debouncing click
 * listener, and unbind nulls the fields and detaches that listener. The layBillDate view is also
 * kept in billDateView, so unbind can still reach it after the fragment's fields are cleared.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class StatisticsClinicFragment_ViewBinding implements Unbinder {
  private StatisticsClinicFragment target;

  /**
   * Held so that unbind can remove the click listener. Without it, the view would keep calling
   * into an unbound fragment.
   */
  private View billDateView;

  public StatisticsClinicFragment_ViewBinding(final StatisticsClinicFragment target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
    View view;
    // Looked up as a plain View first because it needs both a field and a click listener. castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layBillDate, "field 'layBillDate' and method 'onViewClicked'");
    target.layBillDate = Utils.castView(view, R.id.layBillDate, "field 'layBillDate'", LinearLayout.class);
    billDateView = view;
    // The debouncing listener ignores further clicks until the previous one has been processed, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.customSearchView = Utils.findRequiredViewAsType(source, R.id.customSearchView, "field 'customSearchView'", CustomSearchView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsClinicFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvBillDate = null;
    target.layBillDate = null;
    target.customSearchView = null;
    target.rcvList = null;

    // Removing the listener stops clicks from reaching a fragment whose view fields are now null.
    billDateView.setOnClickListener(null);
    billDateView = null;
  }
}
