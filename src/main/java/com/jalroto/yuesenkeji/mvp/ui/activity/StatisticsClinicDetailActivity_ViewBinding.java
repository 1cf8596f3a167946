/*
 * Binds the clinic statistics activity's toolbar, text views and RecyclerView to views in its
 * inflated layout, and clears those fields again on unbind. The constructor must run after the
 * layout is set, because each lookup fails when its id is absent. Each binding can be unbound only
 * once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

/**
 * 医院详情统计
 */
public class StatisticsClinicDetailActivity_ViewBinding implements Unbinder {
    private StatisticsClinicDetailActivity target;

    /**
     * Each findRequiredViewAsType call finds the view by id under source and casts it to the
     * field's type. The quoted field name appears in the exception thrown when the view is missing
     * or of another type.
     */
    public StatisticsClinicDetailActivity_ViewBinding(StatisticsClinicDetailActivity target, View source) {
        this.target = target;

        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.tvTongjiData =  Utils.findRequiredViewAsType(source, R.id.tvTongjiData, "field 'tvTongjiData'", TextView.class);
        target.tvTongjiAmount = Utils.findRequiredViewAsType(source, R.id.tvTongjiAmount, "field 'tvTongjiAmount'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
        target.tvTubeCount = Utils.findRequiredViewAsType(source, R.id.tvTubeCount, "field 'tvTubeCount'", TextView.class);
        target.tvSaleMan = Utils.findRequiredViewAsType(source, R.id.tvSaleMan, "field 'tvSaleMan'", TextView.class);
        target.tvClinicNo = Utils.findRequiredViewAsType(source, R.id.tvClinicNo, "field 'tvClinicNo'", TextView.class);

    }

    @Override
    public void unbind() {
        StatisticsClinicDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again. Nulling the
        // fields afterwards drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicToolbar = null;
        target.tvTongjiData = null;
        target.tvTongjiAmount = null;
        target.rcvList = null;
        target.tvOrderCount = null;
        target.tvTubeCount = null;
        target.tvSaleMan = null;
        target.tvClinicNo = null;
    }
}
