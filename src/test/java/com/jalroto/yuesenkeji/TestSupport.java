package com.jalroto.yuesenkeji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.app.common.UserPrefs;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the tests: one backend stand-in on a free loopback port for the whole run (the app
 * reads its address from api.base.url), logging in, raw API calls, waiting for the main looper,
 * taps, reading texts, lists and toasts, and opening screens.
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
        SERVER.url();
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
        return login(phone, "123456");
    }

    /** Logs in with this password, stores token and profile as the app does and returns the profile. */
    public static JsonObject login(String phone, String password) throws IOException {
        JsonObject data = post("api/user/login", "{\"username\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"platform\":1}").getAsJsonObject("data");
        UserPrefs.setUserToken(data.get("api_token").getAsString());
        UserPrefs.setUserInfo(data.get("profile").toString());
        return data.getAsJsonObject("profile");
    }

    /** GETs an API path with the stored token and returns the envelope's data. */
    public static JsonObject get(String path) throws IOException {
        return call(new Request.Builder().url(SERVER.url() + path)).getAsJsonObject("data");
    }

    /** POSTs JSON to an API path with the stored token and returns the whole envelope (code, msg, data). */
    public static JsonObject post(String path, String json) throws IOException {
        return call(new Request.Builder().url(SERVER.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)));
    }

    private static JsonObject call(Request.Builder request) throws IOException {
        request.header("Authorization", UserPrefs.getAuthorization());
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Grants the app these runtime permissions. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Builds a screen with this intent (null for none) and takes it to resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app was asked to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps like a user: the debounced ButterKnife listeners need the main looper to run between taps. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root showing text; false when there is none. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The adapter of the RecyclerView with this id under root. */
    public static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** The items of the list's adapter. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView list) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The list's row at position, the list laid out (480 x 4000) first if it has changed since. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /**
     * Splits the list's rows over two pages of the backend and pulls it to refresh, laid out 1 px tall
     * so that its rows overflow the screen. Scrolled to its end with the token gone, the next page
     * fails and the load-more row offers its retry; with the token back, a tap loads the last page,
     * and load-more then stays off.
     */
    public static void nextPageFailsThenRetries(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int rows = adapter.getData().size();
        assertTrue("rows: " + rows, rows > 1);
        String token = UserPrefs.getUserToken();
        System.setProperty("backend.page.size", String.valueOf(rows - 1));
        try {
            View pull = list;
            while (!(pull instanceof SwipeRefreshLayout)) pull = (View) pull.getParent();
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) pull.getLayoutParams();
            params.height = 1;
            params.weight = 0;
            pull.setLayoutParams(params);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            idleUntil(() -> adapter.getData().size() == rows - 1);
            UserPrefs.setUserToken("");
            idleUntil(() -> footerShows(list, R.id.load_more_load_fail_view));
            UserPrefs.setUserToken(token);
            footer(list).performClick();
            idleUntil(() -> adapter.getData().size() == rows);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            footer(list);
            assertEquals(rows, adapter.getItemCount());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.clearProperty("backend.page.size");
            UserPrefs.setUserToken(token);
        }
    }

    /** The list's last row, the list laid out 1 px tall at its end. */
    private static View footer(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return holder == null ? null : holder.itemView;
    }

    private static boolean footerShows(RecyclerView list, int id) {
        View row = footer(list);
        View view = row == null ? null : row.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Waits for this toast. */
    public static void toast(String text) {
        idleUntil(() -> text.equals(latestToast()));
    }

    /** Waits for the MaterialDialog with this content and taps its positive button. */
    public static void positive(String content) {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getContentView() != null && content.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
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
