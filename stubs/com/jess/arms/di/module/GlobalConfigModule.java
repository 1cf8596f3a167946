// Stand-in for MVPArms (com.jess.arms.di.module.GlobalConfigModule): the options an app's ConfigModule sets.
package com.jess.arms.di.module;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

public final class GlobalConfigModule {
    private final String baseUrl;
    private final List<Interceptor> interceptors;
    private final ResponseErrorListener responseErrorListener;
    private final BaseImageLoaderStrategy loaderStrategy;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.interceptors = builder.interceptors;
        this.responseErrorListener = builder.responseErrorListener;
        this.loaderStrategy = builder.loaderStrategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    public BaseImageLoaderStrategy imageLoaderStrategy() {
        return loaderStrategy;
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private BaseImageLoaderStrategy loaderStrategy;

        private Builder() {
        }

        /** Retrofit's base URL; must end with '/'. */
        public Builder baseurl(String baseUrl) {
            // The string is kept unchecked. MVPArms' baseurl throws on an empty string and falls
            // back to a default URL when none is set, whereas here a null URL makes
            // DaggerAppComponent's checkNotNull throw.
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
