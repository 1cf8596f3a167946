// Stand-in for MVPArms arms-imageloader-glide (GlideImageLoaderStrategy): loads ImageConfigImpl requests with Glide 4.11.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.utils.Preconditions;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    /** Loads config.url into config.imageView: placeholder while loading, errorPic on failure, circle or rounded corners. */
    @Override
    public void loadImage(Context ctx, ImageConfigImpl config) {
        Preconditions.checkNotNull(ctx);
        Preconditions.checkNotNull(config);
        ImageView imageView = Preconditions.checkNotNull(config.getImageView());
        RequestBuilder<Drawable> request = Glide.with(ctx).load(config.getUrl());
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        if (config.isCrossFade()) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (config.isCircle()) {
            request = request.circleCrop();
        } else if (config.getImageRadius() > 0) {
            // Rounded corners always come with a center crop in this stub. MVPArms applies center
            // crop only when its config asks for it.
            request = request.transform(new CenterCrop(), new RoundedCorners(config.getImageRadius()));
        }
        request.into(imageView);
    }

    /** Cancels the requests of config.imageView and config.imageViews and clears those views. */
    @Override
    public void clear(Context ctx, ImageConfigImpl config) {
        Preconditions.checkNotNull(ctx);
        Preconditions.checkNotNull(config);
        if (config.getImageView() != null) {
            Glide.with(ctx).clear(config.getImageView());
        }
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                if (imageView != null) {
                    Glide.with(ctx).clear(imageView);
                }
            }
        }
    }
}
