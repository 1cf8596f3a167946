package com.jalroto.yuesenkeji.app.image.loader;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

/**
 * Builds the image requests the screens hand to the AppComponent's image loader. builder(),
 * request() and newRequest() are the same; so are url/setUrl, imageView/into and the circle
 * setters. The request built is the Glide strategy's ImageConfigImpl.
 */
public class ImageLoader {

    public static Builder builder() {
        return new Builder();
    }

    public static Builder request() {
        return new Builder();
    }

    public static Builder newRequest() {
        return new Builder();
    }

    public static class Builder {
        private final ImageConfigImpl.Builder config = ImageConfigImpl.builder();

        public Builder url(String url) {
            config.url(url);
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder imageView(ImageView imageView) {
            config.imageView(imageView);
            return this;
        }

        public Builder into(ImageView imageView) {
            return imageView(imageView);
        }

        /** Shown when the load fails. */
        public Builder errorPic(int errorPic) {
            config.errorPic(errorPic);
            return this;
        }

        /** Shown while the image loads. */
        public Builder placeholder(int placeholder) {
            config.placeholder(placeholder);
            return this;
        }

        /** Crops the image to a circle. */
        public Builder isCircle(boolean isCircle) {
            config.isCircle(isCircle);
            return this;
        }

        public Builder setCircle(boolean isCircle) {
            return isCircle(isCircle);
        }

        public Builder circleCrop(boolean isCircle) {
            return isCircle(isCircle);
        }

        public Builder circle(boolean isCircle) {
            return isCircle(isCircle);
        }

        /** Rounds the corners by this many pixels (ignored for a circle). */
        public Builder radius(int radius) {
            config.imageRadius(radius);
            return this;
        }

        /** Fades the image in over the placeholder. */
        public Builder crossFade(boolean crossFade) {
            config.isCrossFade(crossFade);
            return this;
        }

        public ImageConfigImpl build() {
            return config.build();
        }
    }
}
