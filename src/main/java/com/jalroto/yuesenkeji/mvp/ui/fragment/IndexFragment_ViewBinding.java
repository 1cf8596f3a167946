/*
 * Connects IndexFragment to its inflated layout in the ButterKnife style. The constructor looks up
 * each required view in `source` and stores it in the fragment's field. For the nine clickable
 * views it also keeps the view in a local field and attaches a debouncing listener that forwards
 * to onViewClicked. unbind undoes all of this: it clears `target`, nulls every fragment field and
 * detaches the listeners. Construction must come after the layout exists, since each required
 * lookup throws when its id is missing, and unbind works only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Becoming null is how unbind detects a second call.
   */
  private IndexFragment target;

  /**
   * The clickable views are held here as well as in the fragment, because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  private View incomeView;
  private View orderCountView;
  private View checkUserCountView;
  private View orderTakingView;
  private View dataStatisticsView;
  private View clinicBillView;
  private View clinicManageView;
  private View orderCenterView;
  private View moreView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // A reused temporary for each clickable view, needed because the click setup and the listener
    // field use the view before and after its cast.
    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tvUserRole, "field 'tvUserRole'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tvTodayTime, "field 'tvTodayTime'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    // A missing view fails here with a message naming both the field and the click method.
    // castView then checks the type, raising an error if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layIncome, "field 'layIncome' and method 'onViewClicked'");
    target.layIncome = Utils.castView(view, R.id.layIncome, "field 'layIncome'", LinearLayout.class);
    incomeView = view;
    // Every listener here wraps the same onViewClicked, which tells the tiles apart by view id.
    // The debouncing base class filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layOrderCount, "field 'layOrderCount' and method 'onViewClicked'");
    target.layOrderCount = Utils.castView(view, R.id.layOrderCount, "field 'layOrderCount'", LinearLayout.class);
    orderCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCheckUserCount = Utils.findRequiredViewAsType(source, R.id.tvCheckUserCount, "field 'tvCheckUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layCheckUserCount, "field 'layCheckUserCount' and method 'onViewClicked'");
    target.layCheckUserCount = Utils.castView(view, R.id.layCheckUserCount, "field 'layCheckUserCount'", LinearLayout.class);
    checkUserCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layOrderTaking, "field 'layOrderTaking' and method 'onViewClicked'");
    target.layOrderTaking = Utils.castView(view, R.id.layOrderTaking, "field 'layOrderTaking'", LinearLayout.class);
    orderTakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layDataStatistics, "field 'layDataStatistics' and method 'onViewClicked'");
    target.layDataStatistics = Utils.castView(view, R.id.layDataStatistics, "field 'layDataStatistics'", LinearLayout.class);
    dataStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layClinicBill, "field 'layClinicBill' and method 'onViewClicked'");
    target.layClinicBill = Utils.castView(view, R.id.layClinicBill, "field 'layClinicBill'", LinearLayout.class);
    clinicBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layClinicManage, "field 'layClinicManage' and method 'onViewClicked'");
    target.layClinicManage = Utils.castView(view, R.id.layClinicManage, "field 'layClinicManage'", LinearLayout.class);
    clinicManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layOrderCenter, "field 'layOrderCenter' and method 'onViewClicked'");
    target.layOrderCenter = Utils.castView(view, R.id.layOrderCenter, "field 'layOrderCenter'", LinearLayout.class);
    orderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The banner and the list below have no click binding, only field lookups.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after `this.target` is nulled. That nulling
    // happens first, so a repeated call hits the exception above.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null. Any fragment code that touches them
    // after unbinding would fail.
    target.publicToolbar = null;
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvUserRole = null;
    target.tvTodayTime = null;
    target.tvIncome = null;
    target.layIncome = null;
    target.tvOrderCount = null;
    target.layOrderCount = null;
    target.tvCheckUserCount = null;
    target.layCheckUserCount = null;
    target.layOrderTaking = null;
    target.layDataStatistics = null;
    target.layClinicBill = null;
    target.layClinicManage = null;
    target.layOrderCenter = null;
    target.convenientBanner = null;
    target.tvMore = null;
    target.rcvList = null;

    // Each anonymous listener holds a reference to the fragment, so removing them stops the views
    // from keeping it reachable.
    incomeView.setOnClickListener(null);
    incomeView = null;
    orderCountView.setOnClickListener(null);
    orderCountView = null;
    checkUserCountView.setOnClickListener(null);
    checkUserCountView = null;
    orderTakingView.setOnClickListener(null);
    orderTakingView = null;
    dataStatisticsView.setOnClickListener(null);
    dataStatisticsView = null;
    clinicBillView.setOnClickListener(null);
    clinicBillView = null;
    clinicManageView.setOnClickListener(null);
    clinicManageView = null;
    orderCenterView.setOnClickListener(null);
    orderCenterView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
