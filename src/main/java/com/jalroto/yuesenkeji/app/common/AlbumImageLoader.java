/*
 * Adapts the album picker's image loading to Glide: the AlbumFile overload passes its path on, so
 * both overloads expand relative paths through CommonUtils.toFullUrl and show the same error
 * drawable while loading and after a failure.
 */
package com.jalroto.yuesenkeji.app.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.jalroto.yuesenkeji.R;

public class AlbumImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(CommonUtils.toFullUrl(path))
                .error(R.drawable.public_img_load_error)
                .placeholder(R.drawable.public_img_load_error)
                .into(imageView);
    }
}
