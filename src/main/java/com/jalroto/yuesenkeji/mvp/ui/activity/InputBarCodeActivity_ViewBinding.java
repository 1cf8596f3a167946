/*
 * Connects InputBarCodeActivity's header, list and next-button fields to the layout and routes
 * next-button clicks to onViewClicked; unbind clears them and may run only once. Each lookup fails
 * if the id is missing or the view has the wrong type.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class InputBarCodeActivity_ViewBinding implements Unbinder {
  private InputBarCodeActivity target;

  /**
   * Only the next button gets a listener here; row taps are handled by the adapter set up in the
   * activity.
   */
  private View btnNextView;

  public InputBarCodeActivity_ViewBinding(final InputBarCodeActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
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
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    InputBarCodeActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.tvName = null;
    target.tvSex = null;
    target.rcvList = null;
    target.btnNext = null;
    target.ivHeader = null;

    // Detaching the listener drops its reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
