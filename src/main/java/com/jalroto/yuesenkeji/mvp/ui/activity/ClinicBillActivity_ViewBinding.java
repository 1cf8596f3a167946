/*
 * Binds ClinicBillActivity's five view fields to the views under source and sends taps on the
 * month row to the activity's no-argument onViewClicked. Only the month row gets a listener, and
 * that view is kept in viewLayBillDate so unbind can detach it. unbind clears the target's fields
 * and that listener, and throws if it runs a second time.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class ClinicBillActivity_ViewBinding implements Unbinder {
    private ClinicBillActivity target;
    private View viewLayBillDate;

    public ClinicBillActivity_ViewBinding(final ClinicBillActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is missing or the view
        // has another type.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layBillDate, "field 'layBillDate' and method 'onViewClicked'");
        target.layBillDate = Utils.castView(view, R.id.layBillDate, "field 'layBillDate'", LinearLayout.class);
        // Kept so the listener can still be removed in unbind after the target's field is nulled.
        viewLayBillDate = view;
        // The debouncing listener drops a tap that comes before the previous click has been
        // handled; the handler takes no view, since only this one view is bound to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked();
                                    }
                                }
        );
        target.customSearchView = Utils.findRequiredViewAsType(source, R.id.customSearchView, "field 'customSearchView'", CustomSearchView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClinicBillActivity target = this.target;
        // A null target means unbind already ran; nulling it next makes any later call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.publicToolbar = null;
        target.tvBillDate = null;
        target.layBillDate = null;
        target.customSearchView = null;
        target.rcvList = null;

        // Detaching the listener releases the anonymous object, which still refers to the
        // activity.
        viewLayBillDate.setOnClickListener(null);
        viewLayBillDate = null;
    }
}
