/*
 * Adapts a User list to the framework's DefaultAdapter, which builds each row from the layout
 * returned by getLayoutId and binds it through UserItemHolder.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.User;
import com.jalroto.yuesenkeji.mvp.ui.holder.UserItemHolder;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {


    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<User> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses this same layout, so viewType is ignored.
        return R.layout.recycle_list;
    }

}
