/*
 * Connects CheckReportActivity's view fields to the views under source, and sends taps on five of
 * those views to the activity's single onViewClicked(View) handler. The constructor looks up each
 * id and casts it to the field's type. It stores the view on the target, and for each clickable
 * view it also keeps the view in a private field and attaches a debouncing listener. Every lookup
 * is required, so the activity's layout must already be inflated under source when the binding is
 * built. unbind undoes all of this once: it clears the target's fields, detaches the five
 * listeners, and throws if it is called again.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class CheckReportActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is set to null there, which also marks the
     * binding as cleared.
     */
    private CheckReportActivity target;
    /**
     * The clickable views are kept apart from the target so unbind can still remove their
     * listeners after the target's fields have been nulled.
     */
    private View viewTvFinish;
    private View viewTvTime;
    private View viewCustomSearchView;
    private View viewTvDateStart;
    private View viewTvDateEnd;

    public CheckReportActivity_ViewBinding(final CheckReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type, so a layout missing any of these views fails here instead of leaving a
        // null field.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        // A view that is both a field and a click source is looked up once and reused for the cast
        // and the listener; the description names both, so a failure points at the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.customSearchView, "field 'customSearchView' and method 'onViewClicked'");
        target.customSearchView = Utils.castView(view, R.id.customSearchView, "field 'customSearchView'", CustomSearchView.class);
        viewCustomSearchView = view;
        // All five clickable views pass themselves to the same onViewClicked(View), so the
        // activity tells them apart by the view's id. The debouncing listener drops a tap that
        // arrives before the previous click has been handled, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        // These views are only filled or read by the activity and get no listener.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        target.rcvType = Utils.findRequiredViewAsType(source, R.id.rcvType, "field 'rcvType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'onViewClicked'");
        target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextView.class);
        viewTvDateStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.tvDateEnd, "field 'tvDateEnd' and method 'onViewClicked'");
        target.tvDateEnd = Utils.castView(view, R.id.tvDateEnd, "field 'tvDateEnd'", TextView.class);
        viewTvDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        target.layTimeSelect = Utils.findRequiredViewAsType(source, R.id.layTimeSelect, "field 'layTimeSelect'", LinearLayout.class);
        target.layFilter = Utils.findRequiredViewAsType(source, R.id.layFilter, "field 'layFilter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field before clearing makes a second
        // unbind throw instead of working on fields that are already cleared.
        CheckReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity holds no references to these views, and any use of the fields
        // sees null.
        target.publicToolbar = null;
        target.customSearchView = null;
        target.tvTime = null;
        target.tvPay = null;
        target.tvIncome = null;
        target.rcvList = null;
        target.layTop = null;
        target.tvFinish = null;
        target.rcvType = null;
        target.tvDateStart = null;
        target.tvDateEnd = null;
        target.layTimeSelect = null;
        target.layFilter = null;

        // Removing the listeners releases the anonymous listener objects, each of which still
        // refers to the target activity.
        viewCustomSearchView.setOnClickListener(null);
        viewCustomSearchView = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
        viewTvDateStart.setOnClickListener(null);
        viewTvDateStart = null;
        viewTvDateEnd.setOnClickListener(null);
        viewTvDateEnd = null;
    }
}
