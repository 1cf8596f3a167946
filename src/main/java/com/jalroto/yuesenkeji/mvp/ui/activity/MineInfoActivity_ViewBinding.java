/*
 * Wires MineInfoActivity's views and click handling to an inflated layout, in the form ButterKnife
 * generates for @BindView and @OnClick. The constructor looks up each id, casts the view to the
 * field's type and stores it on the target. The four clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this by
 * clearing the target fields, removing the listeners and dropping its own references, and it may
 * run only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class MineInfoActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared.
     */
    private MineInfoActivity target;
    /**
     * These four view references are kept only so that unbind can remove their click listeners.
     */
    private View layMineInfoView;
    private View tvPhoneView;
    private View layGradeTopView;
    private View layGradeBottomView;

    public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // description string names the field in that error.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        // This view is both stored in a field and given a listener, so it is found once as a View,
        // then cast, then kept.
        View layMineInfoView = Utils.findRequiredView(source, R.id.layMineInfo, "field 'layMineInfo' and method 'onViewClicked'");
        target.layMineInfo = Utils.castView(layMineInfoView, R.id.layMineInfo, "field 'layMineInfo'", LinearLayout.class);
        this.layMineInfoView = layMineInfoView;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        layMineInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        View tvPhoneView = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(tvPhoneView, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        this.tvPhoneView = tvPhoneView;
        tvPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGradeTop = Utils.findRequiredViewAsType(source, R.id.tvGradeTop, "field 'tvGradeTop'", TextView.class);
        target.layGrade = Utils.findRequiredViewAsType(source, R.id.layGrade, "field 'layGrade'", LinearLayout.class);
        View layGradeTopView = Utils.findRequiredView(source, R.id.layGradeTop, "field 'layGradeTop' and method 'onViewClicked'");
        target.layGradeTop = Utils.castView(layGradeTopView, R.id.layGradeTop, "field 'layGradeTop'", LinearLayout.class);
        this.layGradeTopView = layGradeTopView;
        layGradeTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHeaderArrow = Utils.findRequiredViewAsType(source, R.id.ivHeaderArrow, "field 'ivHeaderArrow'", ImageView.class);
        // layGradeBottom has a click method but no field in the activity, so it is found and kept
        // here but not stored on the target.
        View layGradeBottomView = Utils.findRequiredView(source, R.id.layGradeBottom, "method 'onViewClicked'");
        this.layGradeBottomView = layGradeBottomView;
        layGradeBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineInfoActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicToolbar = null;
        target.ivHeader = null;
        target.layMineInfo = null;
        target.tvName = null;
        target.tvArea = null;
        target.tvPosition = null;
        target.tvPhone = null;
        target.tvGradeTop = null;
        target.layGrade = null;
        target.layGradeTop = null;
        target.ivHeaderArrow = null;

        // Clearing the listeners stops these views from calling back into the activity after
        // unbinding.
        this.layMineInfoView.setOnClickListener(null);
        this.layMineInfoView = null;
        this.tvPhoneView.setOnClickListener(null);
        this.tvPhoneView = null;
        this.layGradeTopView.setOnClickListener(null);
        this.layGradeTopView = null;
        this.layGradeBottomView.setOnClickListener(null);
        this.layGradeBottomView = null;
    }
}
