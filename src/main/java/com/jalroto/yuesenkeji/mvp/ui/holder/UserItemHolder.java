/*
 * RecyclerView holder for one User row. The constructor gets the AppComponent from the item view's
 * context and keeps its ImageLoader. setData shows the user's login in mName and loads the avatar
 * URL into mAvatar through that loader. onRelease cancels the avatar load and drops every
 * reference the holder holds.
 */
package com.jalroto.yuesenkeji.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.User;

public class UserItemHolder extends BaseHolder<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        // The item view's context must be able to supply an AppComponent; imageLoader depends on
        // it for every later setData call.
        this.appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        this.imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void onRelease() {
        // The clear request is built from mAvatar before it is nulled below, so the loader can
        // still cancel the load aimed at that view.
        ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
        builder.imageViews(mAvatar);
        imageLoader.clear(appComponent.application(), builder.build());
        // After this point setData must not run on this holder, because mName and imageLoader are null.
        mAvatar = null;
        mName = null;
        appComponent = null;
        imageLoader = null;
    }

    @Override
    public void setData(User data, int position) {
        mName.setText(data.getLogin());

        ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
        // The URL and the target view are packed into one ImageConfigImpl, which the shared loader
        // uses to fetch and show the avatar.
        builder.url(data.getAvatarUrl());
        builder.imageView(mAvatar);
        imageLoader.loadImage(itemView.getContext(), builder.build());
    }

}
