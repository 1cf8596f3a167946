/*
 * Connects SearchProductActivity to its layout. The constructor looks up each annotated view under
 * the given root, stores it in the matching field, and gives three clickable views a listener that
 * forwards to onViewClicked(). Every lookup is required, so a missing id fails in the constructor
 * rather than later. unbind() clears the fields, detaches the three listeners and drops the
 * target, and it may run only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value marks the binding as already cleared.
   */
  private SearchProductActivity target;

  /**
   * These three fields are kept only so unbind() can remove the click listeners set in the
   * constructor.
   */
  private View backView;
  private View nextStepView;
  private View shopCartView;

  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.customSearchView = Utils.findRequiredViewAsType(source, R.id.customSearchView, "field 'customSearchView'", CustomSearchView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.rcvSelected = Utils.findRequiredViewAsType(source, R.id.rcvSelected, "field 'rcvSelected'", RecyclerView.class);
    // Reused for each view that both fills a field and receives clicks. The view is first found as
    // a plain View and then cast to the field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.ivGoodsDetailBack, "field 'ivGoodsDetailBack' and method 'onViewClicked'");
    target.ivGoodsDetailBack = Utils.castView(view, R.id.ivGoodsDetailBack, "field 'ivGoodsDetailBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap runs onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvLCYY = Utils.findRequiredViewAsType(source, R.id.tvLCYY, "field 'tvLCYY'", TextView.class);
    target.tvReportDescTime = Utils.findRequiredViewAsType(source, R.id.tvReportDescTime, "field 'tvReportDescTime'", TextView.class);
    target.tvCheckWay = Utils.findRequiredViewAsType(source, R.id.tvCheckWay, "field 'tvCheckWay'", TextView.class);
    target.layGoodsDesc = Utils.findRequiredViewAsType(source, R.id.layGoodsDesc, "field 'layGoodsDesc'", LinearLayout.class);
    target.layGoodsDetail = Utils.findRequiredViewAsType(source, R.id.layGoodsDetail, "field 'layGoodsDetail'", LinearLayout.class);
    target.laySelected = Utils.findRequiredViewAsType(source, R.id.laySelected, "field 'laySelected'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'onViewClicked'");
    // tvNextStep is bound as a Button, so castView() succeeds only while the layout view is a
    // Button and the activity field keeps that type.
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.ivShopCart, "field 'ivShopCart'", ImageView.class);
    target.tvUnReadCount = Utils.findRequiredViewAsType(source, R.id.tvUnReadCount, "field 'tvUnReadCount'", TextView.class);
    target.layUnreadMsg = Utils.findRequiredViewAsType(source, R.id.layUnreadMsg, "field 'layUnreadMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layShopCart, "field 'layShopCart' and method 'onViewClicked'");
    // The click listener goes on the layShopCart container; ivShopCart is bound only as a field.
    target.layShopCart = Utils.castView(view, R.id.layShopCart, "field 'layShopCart'", RelativeLayout.class);
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // Checked before anything is cleared, so a second call fails without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.customSearchView = null;
    target.rcvList = null;
    target.rcvSelected = null;
    target.ivGoodsDetailBack = null;
    target.tvGoodsTitle = null;
    target.tvLCYY = null;
    target.tvReportDescTime = null;
    target.tvCheckWay = null;
    target.layGoodsDesc = null;
    target.layGoodsDetail = null;
    target.laySelected = null;
    target.tvTotalPrice = null;
    target.tvNextStep = null;
    target.layBottom = null;
    target.ivShopCart = null;
    target.tvUnReadCount = null;
    target.layUnreadMsg = null;
    target.layShopCart = null;

    // The anonymous listeners hold the activity, so removing them drops those references.
    backView.setOnClickListener(null);
    backView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
  }
}
