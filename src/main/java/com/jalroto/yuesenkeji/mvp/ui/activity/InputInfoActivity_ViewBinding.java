/*
 * Connects InputInfoActivity's bound fields and its click handler to the views under a given root.
 * The constructor finds each view by id and casts it to the field's type. Clicks on btnNext,
 * laySex and layTimeSelect go through a debouncing listener to onViewClicked, and those three
 * views are also kept here. unbind can run only once: it drops the target, sets every bound field
 * to null and removes the three listeners.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class InputInfoActivity_ViewBinding implements Unbinder {
  private InputInfoActivity target;

  private View viewBtnNext;

  private View viewLaySex;

  private View viewLayTimeSelect;

  /**
   * Each lookup fails with an exception naming the field when the id is missing from source or the
   * view has the wrong type.
   */
  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rgCYTime = Utils.findRequiredViewAsType(source, R.id.rgCYTime, "field 'rgCYTime'", RadioGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etDoctor = Utils.findRequiredViewAsType(source, R.id.etDoctor, "field 'etDoctor'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // btnNext is first fetched as a plain View because the same view receives both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked, and therefore submitInfo, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySex, "field 'laySex' and method 'onViewClicked'");
    target.laySex = Utils.castView(view, R.id.laySex, "field 'laySex'", LinearLayout.class);
    viewLaySex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTimeSelect, "field 'layTimeSelect' and method 'onViewClicked'");
    target.layTimeSelect = Utils.castView(view, R.id.layTimeSelect, "field 'layTimeSelect'", LinearLayout.class);
    viewLayTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layPublish = Utils.findRequiredViewAsType(source, R.id.layPublish, "field 'layPublish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputInfoActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.etName = null;
    target.etAge = null;
    target.tvSex = null;
    target.etPhone = null;
    target.rgCYTime = null;
    target.tvTime = null;
    target.etDoctor = null;
    target.etRemark = null;
    target.btnNext = null;
    target.laySex = null;
    target.layTimeSelect = null;
    target.layPublish = null;

    // The listeners are removed so the views no longer hold handlers that point back to the
    // activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLaySex.setOnClickListener(null);
    viewLaySex = null;
    viewLayTimeSelect.setOnClickListener(null);
    viewLayTimeSelect = null;
  }
}
