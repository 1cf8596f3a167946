package com.jalroto.yuesenkeji.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.b.e.c_2;
import com.jess.arms.base.e_2;
import com.jess.arms.http.imageloader.glide.g_2;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.mvp.model.entity.User;

public class UserItemHolder extends e_2<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    private com.jess.arms.a.a.a appComponent;
    private c_2 imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        this.appComponent = com.jess.arms.d.a.c(itemView.getContext());
        this.imageLoader = appComponent.h();
    }

    /**
     * The loader call must come before the fields are nulled, since it uses mAvatar and
     * imageLoader.
     */
    @Override
    protected void a() {
        g_2.b builder = g_2.e();
        builder.r(mAvatar);
        imageLoader.a(appComponent.a(), builder.p());
        // After this point b must not run on this holder, because mName and imageLoader are null.
        mAvatar = null;
        mName = null;
        appComponent = null;
        imageLoader = null;
    }

    @Override
    public void b(User data, int position) {
        mName.setText(data.getLogin());

        g_2.b builder = g_2.e();
        builder.s(data.getAvatarUrl());
        builder.q(mAvatar);
        imageLoader.c(itemView.getContext(), builder.p());
    }

}
