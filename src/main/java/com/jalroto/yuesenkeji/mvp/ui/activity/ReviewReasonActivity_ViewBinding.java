/*
 * Binds ReviewReasonActivity's toolbar, radio buttons, radio group and button to views in the
 * given root, and connects btnNext's clicks to onViewClicked. Every lookup is required, so the
 * layout must contain each id with the matching type or the constructor throws. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ReviewReasonActivity_ViewBinding implements Unbinder {
  private ReviewReasonActivity target;

  /**
   * Held so unbind can detach the listener after the activity's field is cleared.
   */
  private View btnNextView;

  public ReviewReasonActivity_ViewBinding(final ReviewReasonActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rbReason1 = Utils.findRequiredViewAsType(source, R.id.rbReason1, "field 'rbReason1'", RadioButton.class);
    target.rbReason2 = Utils.findRequiredViewAsType(source, R.id.rbReason2, "field 'rbReason2'", RadioButton.class);
    target.rbReason3 = Utils.findRequiredViewAsType(source, R.id.rbReason3, "field 'rbReason3'", RadioButton.class);
    target.rbReason4 = Utils.findRequiredViewAsType(source, R.id.rbReason4, "field 'rbReason4'", RadioButton.class);
    target.rbReasonOther = Utils.findRequiredViewAsType(source, R.id.rbReasonOther, "field 'rbReasonOther'", RadioButton.class);
    target.rgReason = Utils.findRequiredViewAsType(source, R.id.rgReason, "field 'rgReason'", RadioGroup.class);
    // The text argument only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debounced, so taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a second unbind sees
    // null and throws.
    ReviewReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.rbReason1 = null;
    target.rbReason2 = null;
    target.rbReason3 = null;
    target.rbReason4 = null;
    target.rbReasonOther = null;
    target.rgReason = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
