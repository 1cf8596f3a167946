/*
 * Binds ClinicDetailActivity's five view fields to the views under source and forwards taps on the
 * address row to the activity's no-argument onViewClicked. The address row is the only view with a
 * listener, and it is also held in viewLayAddress so unbind can detach it. unbind clears the
 * fields and the listener, and a second call throws.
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

public class ClinicDetailActivity_ViewBinding implements Unbinder {
    private ClinicDetailActivity target;
    private View viewLayAddress;

    public ClinicDetailActivity_ViewBinding(final ClinicDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here with the field's name, so the
        // activity never runs with these fields null.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.layClinic = Utils.findRequiredViewAsType(source, R.id.layClinic, "field 'layClinic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layAddress, "field 'layAddress' and method 'onViewClicked'");
        target.layAddress = Utils.castView(view, R.id.layAddress, "field 'layAddress'", LinearLayout.class);
        viewLayAddress = view;
        // The debouncing listener ignores a tap that arrives before the previous click has been
        // handled, so a quick double tap on the address starts navigation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked();
                                    }
                                }
        );
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ClinicDetailActivity target = this.target;
        // A target that is already null means the bindings were cleared before; target is nulled
        // next to mark that.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.publicToolbar = null;
        target.layClinic = null;
        target.layAddress = null;
        target.ivPic = null;
        target.tvAddress = null;

        // Removing the listener releases the anonymous object that still points at the activity.
        viewLayAddress.setOnClickListener(null);
        viewLayAddress = null;
    }
}
