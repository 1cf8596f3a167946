/*
 * Connects ReviewInfoActivity's annotated fields to views inside a given root view and wires
 * btnNext to onViewClicked, then undoes all of it on unbind. The constructor must run after the
 * activity's layout exists, because each lookup throws if its id is missing or the view has the
 * wrong type. unbind may run only once; a second call throws because target has already been
 * cleared.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ReviewInfoActivity_ViewBinding implements Unbinder {
  private ReviewInfoActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View btnNextView;

  public ReviewInfoActivity_ViewBinding(final ReviewInfoActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvProduct = Utils.findRequiredViewAsType(source, R.id.rcvProduct, "field 'rcvProduct'", RecyclerView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tvPriceOrigin, "field 'tvPriceOrigin'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rcvTube = Utils.findRequiredViewAsType(source, R.id.rcvTube, "field 'rcvTube'", RecyclerView.class);
    target.layPatient = Utils.findRequiredViewAsType(source, R.id.layPatient, "field 'layPatient'", LinearLayout.class);
    // The text argument only describes the field and method in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.publicToolbar = null;
    target.rcvProduct = null;
    target.tvPriceOrigin = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.rcvTube = null;
    target.layPatient = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.tvValue = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
