package com.jalroto.yuesenkeji;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.app.common.UserPrefs;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;

import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the tests: one backend stand-in on a free loopback port for the whole run (the app
 * reads its address from api.base.url), logging in, waiting for the main looper and reading toasts.
 * The Application is built before @Before, so every test class calls {@link #start()} in a
 * static @BeforeClass method, and {@link #reset()} first in each test.
 */
public final class TestSupport {
    public static final BackendServer SERVER;

    static {
        try {
            SERVER = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", SERVER.url());
        System.setProperty("baidu.location", "30.2741,120.1551");
    }

    private TestSupport() {
    }

    /** Starts the backend (once) and points the app at it; call from @BeforeClass. */
    public static void start() {
    }

    /** Forgets any stored user and marks the agreement as read; call first in every test. */
    public static void reset() {
        try {
            // ButterKnife drops clicks until the main looper re-enables them; a test that ends
            // right after a click leaves them disabled for the next one.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Screens of earlier tests are never destroyed, so their subscribers would still
            // receive this test's events.
            java.lang.reflect.Field subscriptions = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((java.util.List<?>) subscriptions.get(org.simple.eventbus.EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserPrefs.clearUserData();
        UserPrefs.setUserInfo("");
        UserPrefs.setReadUserAgreement(true);
    }

    /** Logs in over HTTP as the given phone (password 123456) and stores token and profile as the app does. */
    public static JsonObject login(String phone) throws IOException {
        String body = "{\"username\":\"" + phone + "\",\"password\":\"123456\",\"platform\":1}";
        Request request = new Request.Builder().url(SERVER.url() + "api/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
            UserPrefs.setUserToken(data.get("api_token").getAsString());
            UserPrefs.setUserInfo(data.get("profile").toString());
            return data.getAsJsonObject("profile");
        }
    }

    /** GETs an API path with the stored token and returns the envelope's data. */
    public static JsonObject get(String path) throws IOException {
        Request request = new Request.Builder().url(SERVER.url() + path)
                .header("Authorization", UserPrefs.getAuthorization()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast, whether a plain one or utilcodex's own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
