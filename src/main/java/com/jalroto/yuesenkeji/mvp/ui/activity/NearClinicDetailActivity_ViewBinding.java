/*
 * Connects the clinic detail screen's views to NearClinicDetailActivity's fields by id and routes
 * clicks on the address row to its onViewClicked. Each lookup fails when a view is missing or is
 * of another type. The address row is also kept in a field of this class, so that unbind can
 * remove the click listener after nulling the activity's fields. unbind runs once and throws on a
 * second call.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class NearClinicDetailActivity_ViewBinding implements Unbinder {
  private NearClinicDetailActivity target;

  /**
   * Kept separately because unbind nulls the activity's layAddress field before it clears the
   * listener.
   */
  private View layAddressView;

  public NearClinicDetailActivity_ViewBinding(NearClinicDetailActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tvClinicName, "field 'tvClinicName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The address row is looked up once as a plain View and then cast, so the same instance serves
    // as both the field and the click source.
    View view = Utils.findRequiredView(source, R.id.layAddress, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.layAddress, "field 'layAddress'", LinearLayout.class);
    layAddressView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap starts navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvClinicDesc = Utils.findRequiredViewAsType(source, R.id.tvClinicDesc, "field 'tvClinicDesc'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.tvClinicType = Utils.findRequiredViewAsType(source, R.id.tvClinicType, "field 'tvClinicType'", TextView.class);
    target.rcvDoctor = Utils.findRequiredViewAsType(source, R.id.rcvDoctor, "field 'rcvDoctor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearClinicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.ivPic = null;
    target.tvClinicName = null;
    target.tvDoctorName = null;
    target.tvOpenTime = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.layAddress = null;
    target.tvClinicDesc = null;
    target.rcvList = null;
    target.tvClinicType = null;
    target.rcvDoctor = null;

    // Removing the listener releases its reference to the activity, which it holds through the
    // captured target.
    layAddressView.setOnClickListener(null);
    layAddressView = null;
  }
}
