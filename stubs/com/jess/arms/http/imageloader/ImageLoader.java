// Stand-in for MVPArms (com.jess.arms.http.imageloader.ImageLoader): hands image requests to the app's strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.jess.arms.utils.Preconditions;

public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    /**
     * The strategy is fixed at construction; MVPArms' ImageLoader also has setLoadImgStrategy.
     */
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        Preconditions.checkNotNull(mStrategy).loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        Preconditions.checkNotNull(mStrategy).clear(context, config);
    }
}
