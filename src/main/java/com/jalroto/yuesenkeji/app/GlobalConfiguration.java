package com.jalroto.yuesenkeji.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.http.ErrorMessageHelper;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.integration.ConfigModule;

import org.simple.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * The app's settings for the AppComponent: backend address, what a failed request shows,
 * the login token on every request, and Glide for images.
 */
public class GlobalConfiguration implements ConfigModule {
    /** Envelopes longer than this are data, never the short "token expired" answer. */
    private static final long ENVELOPE_PEEK_BYTES = 2048;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        builder.baseurl(baseUrl(context))
                .responseErrorListener((ctx, t) -> {
                    Timber.w(t, "request failed");
                    ToastUtils.showShort(new ErrorMessageHelper().getErrorMessage(t));
                })
                .addInterceptor(new TokenInterceptor())
                .imageLoaderStrategy(new GlideImageLoaderStrategy());
    }

    /** The system property api.base.url, else the api_base_url string; it must end with '/'. */
    static String baseUrl(Context context) {
        String url = System.getProperty("api.base.url");
        return TextUtils.isEmpty(url) ? context.getString(R.string.api_base_url) : url;
    }

    /**
     * Sends the stored token as "Authorization: Bearer <token>", and posts EventMessage 10012 on
     * "app/mainPage" when the server answers that the token is no longer valid (code "401").
     */
    static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String authorization = UserPrefs.getAuthorization();
            if (!TextUtils.isEmpty(authorization)) {
                request = request.newBuilder().header("Authorization", authorization).build();
            }
            Response response = chain.proceed(request);
            if (isTokenExpired(response)) {
                EventBus.getDefault().post(new EventMessage(10012), "app/mainPage");
            }
            return response;
        }

        private boolean isTokenExpired(Response response) throws IOException {
            if (response.body() == null) {
                return false;
            }
            ResponseBody peek = response.peekBody(ENVELOPE_PEEK_BYTES);
            if (peek.contentLength() >= ENVELOPE_PEEK_BYTES) {
                return false;
            }
            try {
                JsonElement json = JsonParser.parseString(peek.string());
                if (!json.isJsonObject()) {
                    return false;
                }
                JsonElement code = ((JsonObject) json).get("code");
                return code != null && code.isJsonPrimitive() && "401".equals(code.getAsString());
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
