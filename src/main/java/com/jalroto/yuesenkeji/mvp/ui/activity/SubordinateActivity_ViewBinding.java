/*
 * Binds SubordinateActivity's toolbar and RecyclerView fields to layout views by id, failing if
 * either view is missing, and nulls them on unbind.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class SubordinateActivity_ViewBinding implements Unbinder {
    private SubordinateActivity target;

    public SubordinateActivity_ViewBinding(SubordinateActivity target, View source) {
        this.target = target;

        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubordinateActivity target = this.target;
        // A cleared target marks this binding as used up, so a repeated unbind raises
        // IllegalStateException rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicToolbar = null;
        target.rcvList = null;
    }
}
