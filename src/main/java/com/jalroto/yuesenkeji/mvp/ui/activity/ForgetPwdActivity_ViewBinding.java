/*
 * Connects ForgetPwdActivity's view fields to the inflated layout and routes clicks on its two
 * buttons to onViewClicked, then undoes all of it in unbind. The constructor looks each view up by
 * id in source and fails if one is missing or has the wrong type. unbind may run only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View btnCodeView;
  private View btnNextView;

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on the code button
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.etPwdNew, "field 'etPwdNew'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPwdNew = null;
    target.etPwdConfirm = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
