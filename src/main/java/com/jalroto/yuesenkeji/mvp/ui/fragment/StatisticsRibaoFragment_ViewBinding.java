/*
 * Butter Knife binding for StatisticsRibaoFragment. The constructor finds five views inside source
 * by id and writes them into the fragment's fields; findRequiredViewAsType throws if an id is
 * missing or the view is not the expected type. unbind sets those fields back to null and drops
 * the fragment reference, so the binding can be released only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class StatisticsRibaoFragment_ViewBinding implements Unbinder {
    private StatisticsRibaoFragment target;

    public StatisticsRibaoFragment_ViewBinding(StatisticsRibaoFragment target, View source) {
        this.target = target;

        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.tvTongjiData = Utils.findRequiredViewAsType(source, R.id.tvTongjiData, "field 'tvTongjiData'", TextView.class);
        target.tvTongjiAmount = Utils.findRequiredViewAsType(source, R.id.tvTongjiAmount, "field 'tvTongjiAmount'", TextView.class);
        target.rcvTongji = Utils.findRequiredViewAsType(source, R.id.rcvTongji, "field 'rcvTongji'", RecyclerView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StatisticsRibaoFragment target = this.target;
        // A second unbind call finds target already null and throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicToolbar = null;
        target.tvTongjiData = null;
        target.tvTongjiAmount = null;
        target.rcvTongji = null;
        target.rcvList = null;
    }
}
