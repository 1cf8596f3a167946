package com.jalroto.yuesenkeji.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.TestSupport;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/** For the account tests: raw calls to the backend stand-in, taps, and a look for text on screen. */
final class Api {
    private Api() {
    }

    /** POSTs JSON (with the token when not null) and returns the whole envelope. */
    static JsonObject post(String path, String json, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(TestSupport.SERVER.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    static JsonObject login(String phone, String password) throws IOException {
        return post("api/user/login", "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\"}", null);
    }

    /** Sets the password back to the seed's 123456 so later tests can log in. */
    static void restore(String phone, String password) throws IOException {
        String token = login(phone, password).getAsJsonObject("data").get("api_token").getAsString();
        post("api/user/change-passwd", "{\"old_password\":\"" + password
                + "\",\"new_password\":\"123456\",\"new_password_repeat\":\"123456\"}", token);
    }

    /** Taps a view and lets the main looper run (which also re-arms butterknife's click debounce). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the EventBus subscribers left by earlier tests' screens (the bus outlives each test's app). */
    static void forgetEarlierScreens() {
        try {
            Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((java.util.List<?>) subscriptions.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
