/*
 * Connects MineFragment to its inflated layout: the constructor finds each required view in
 * source, stores it in the fragment's field, and gives every clickable row a debouncing listener
 * that forwards to onViewClicked. It also keeps its own references to the ten clickable views, so
 * that unbind can remove their listeners after nulling the fragment's fields. unbind works once; a
 * second call throws because target is already cleared.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null here means the bindings are
   * already released.
   */
  private MineFragment target;

  /**
   * These references exist only so unbind can detach listeners; for layTel400, layService and
   * layPrivacy, which have no fragment field, they are the only ones kept.
   */
  private View layMineInfoView;
  private View layCustomView;
  /**
   * laySetingView holds the view bound to R.id.laySeeting.
   */
  private View laySetingView;
  private View layCheckUpdateView;
  private View layAboutUsView;
  private View layAgreementView;
  private View layLogoutView;
  private View layTel400View;
  private View layServiceView;
  private View layPrivacyView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvInfoManage = Utils.findRequiredViewAsType(source, R.id.tvInfoManage, "field 'tvInfoManage'", TextView.class);
    // A view with both a field and a click handler is first found as a plain View, then cast for
    // the field, while the uncast view keeps the listener reference.
    view = Utils.findRequiredView(source, R.id.layMineInfo, "field 'layMineInfo' and method 'onViewClicked'");
    target.layMineInfo = Utils.castView(view, R.id.layMineInfo, "field 'layMineInfo'", LinearLayout.class);
    layMineInfoView = view;
    // DebouncingOnClickListener drops repeat clicks that come before it re-enables itself on a
    // later main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCustom, "field 'layCustom' and method 'onViewClicked'");
    target.layCustom = Utils.castView(view, R.id.layCustom, "field 'layCustom'", LinearLayout.class);
    layCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySeeting, "field 'laySeeting' and method 'onViewClicked'");
    target.laySeeting = Utils.castView(view, R.id.laySeeting, "field 'laySeeting'", LinearLayout.class);
    laySetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAppversion only fills a field; it gets no listener.
    target.tvAppversion = Utils.findRequiredViewAsType(source, R.id.tvAppversion, "field 'tvAppversion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layCheckUpdate, "field 'layCheckUpdate' and method 'onViewClicked'");
    target.layCheckUpdate = Utils.castView(view, R.id.layCheckUpdate, "field 'layCheckUpdate'", LinearLayout.class);
    layCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAboutUs, "field 'layAboutUs' and method 'onViewClicked'");
    target.layAboutUs = Utils.castView(view, R.id.layAboutUs, "field 'layAboutUs'", LinearLayout.class);
    layAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAgreement, "field 'layAgreement' and method 'onViewClicked'");
    target.layAgreement = Utils.castView(view, R.id.layAgreement, "field 'layAgreement'", LinearLayout.class);
    layAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layLogout, "field 'layLogout' and method 'onViewClicked'");
    target.layLogout = Utils.castView(view, R.id.layLogout, "field 'layLogout'", LinearLayout.class);
    layLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found only to attach the listener; the error text names just the method because MineFragment
    // has no field for this id.
    view = Utils.findRequiredView(source, R.id.layTel400, "method 'onViewClicked'");
    layTel400View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layService, "method 'onViewClicked'");
    layServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layPrivacy, "method 'onViewClicked'");
    layPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Stops a second unbind; target is nulled right after, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on.
    target.publicToolbar = null;
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvInfoManage = null;
    target.layMineInfo = null;
    target.layCustom = null;
    target.laySeeting = null;
    target.tvAppversion = null;
    target.layCheckUpdate = null;
    target.layAboutUs = null;
    target.layAgreement = null;
    target.layLogout = null;

    // Each anonymous listener holds target, so removing the listeners keeps the views from holding
    // the fragment after unbind.
    layMineInfoView.setOnClickListener(null);
    layMineInfoView = null;
    layCustomView.setOnClickListener(null);
    layCustomView = null;
    laySetingView.setOnClickListener(null);
    laySetingView = null;
    layCheckUpdateView.setOnClickListener(null);
    layCheckUpdateView = null;
    layAboutUsView.setOnClickListener(null);
    layAboutUsView = null;
    layAgreementView.setOnClickListener(null);
    layAgreementView = null;
    layLogoutView.setOnClickListener(null);
    layLogoutView = null;
    layTel400View.setOnClickListener(null);
    layTel400View = null;
    layServiceView.setOnClickListener(null);
    layServiceView = null;
    layPrivacyView.setOnClickListener(null);
    layPrivacyView = null;
  }
}
