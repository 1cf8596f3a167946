/*
 * Binds ModifyPwdActivity's six views to the inflated layout, in the form ButterKnife generates.
 * Taps on the eye icon and the submit button go to onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners, and it throws if it is called a second time.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ModifyPwdActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ModifyPwdActivity target;
    /**
     * Kept only so that unbind can detach the two click listeners.
     */
    private View ivShowPwdView;
    private View btnNextView;

    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.etPwdOld, "field 'etPwdOld'", EditText.class);
        target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.etPwdNew, "field 'etPwdNew'", EditText.class);
        // Found once as a plain View so it can both be cast into the field and be given a
        // listener.
        View ivShowPwdView = Utils.findRequiredView(source, R.id.ivShowPwd, "field 'ivShowPwd' and method 'onViewClicked'");
        target.ivShowPwd = Utils.castView(ivShowPwdView, R.id.ivShowPwd, "field 'ivShowPwd'", ImageView.class);
        this.ivShowPwdView = ivShowPwdView;
        ivShowPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
        View btnNextView = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(btnNextView, R.id.btnNext, "field 'btnNext'", Button.class);
        this.btnNextView = btnNextView;
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicToolbar = null;
        target.etPwdOld = null;
        target.etPwdNew = null;
        target.ivShowPwd = null;
        target.etPwdConfirm = null;
        target.btnNext = null;

        // Detaching the listeners stops clicks from reaching the activity once it is unbound.
        this.ivShowPwdView.setOnClickListener(null);
        this.ivShowPwdView = null;
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
