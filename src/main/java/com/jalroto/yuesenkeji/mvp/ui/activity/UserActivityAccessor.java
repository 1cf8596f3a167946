/*
 * Static setters that write an adapter and a layout manager into UserActivity's package-private
 * fields, called once its Dagger component is built.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class UserActivityAccessor {

    public static void setAdapter(UserActivity activity,RecyclerView.Adapter adapter) {
        activity.adapter = adapter;
    }

    public static void setLayoutManager(UserActivity activity,RecyclerView.LayoutManager layoutManager) {
        activity.layoutManager = layoutManager;
    }
}
