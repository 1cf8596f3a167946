/*
 * Checks account actions on the 我的 tab of the main screen against the test backend: logging out,
 * being sent back to login once the session has ended on the server, the update check, and the
 * four web-page rows. Each test starts logged in as one seeded user, with storage, phone-state and
 * location permissions granted. It builds MainActivity to resumed and takes the root view of its
 * MineFragment. assertBackAtLogin is the shared ending of the two session tests: it waits for a
 * LoginActivity launch, then requires the main screen to be finishing and the stored token and
 * profile to be empty.
 */
package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.latestToast;
import static com.jalroto.yuesenkeji.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.mvp.ui.activity.LoginActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.MainActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.WebActivity;
import com.jalroto.yuesenkeji.mvp.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5, 6, 49 and 51 from the 我的 tab: log out, forced re-login, update check, the web-page rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View mine;
    /**
     * The token is saved right after login, so a test can put it back after the app has cleared
     * it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
        token = UserPrefs.getUserToken();
        // Granted before the activity is built, so any check made during setup already sees them.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // mine stays null when no MineFragment is among the fragments, and each test then
            // fails on its first lookup.
            if (f instanceof MineFragment) mine = f.getView();
        }
        // A condition that is always true runs the main looper once, draining the work that setup
        // queued.
        idleUntil(() -> true);
    }

    private void assertBackAtLogin() {
        Intent[] next = {null};
        // The one-element array lets the lambda keep the intent it found, because a lambda can
        // only capture effectively final locals.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Joining the two values checks both in one assertion: the result is empty only when token
        // and profile are both empty strings.
        assertEquals("", UserPrefs.getUserToken() + UserPrefs.getUserInfo());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerToo() throws Exception {
        click(mine.findViewById(R.id.layLogout));
        assertBackAtLogin();
        // Putting the old token back proves the logout reached the server, because the server now
        // refuses that same token with code 401.
        UserPrefs.setUserToken(token);
        assertEquals("401", post("api/user/update", "{\"avatar\":\"x\"}").get("code").getAsString());
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() throws Exception {
        // This ends the session on the server only; the app still holds the token until the pause
        // and resume cycle gives the screen a chance to notice.
        post("api/user/logout", "{}");
        controller.pause().resume();
        assertBackAtLogin();
        assertEquals("用户登录信息失效，请重新登录！", latestToast());
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheDownload() {
        click(mine.findViewById(R.id.layCheckUpdate));
        idleUntil(() -> "已是最新版本！".equals(latestToast()));

        // Raising the server's version turns the same click into a download offer; the finally
        // block sets it back so later tests see the app as current.
        TestSupport.SERVER.setAppVersion("9.9.9", 0);
        try {
            click(mine.findViewById(R.id.layCheckUpdate));
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("更新最新版本V9.9.9", shadowOf(offer).getTitle().toString());
            click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            // The positive button starts the download; the test then waits until the latest
            // dialog's message begins with the completion text.
            idleUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("下载完成"));
        } finally {
            TestSupport.SERVER.setAppVersion("0.0.1", 0);
        }
    }

    @Test
    public void webRowsOpenTheirPages() {
        int[] rows = {R.id.layAboutUs, R.id.layAgreement, R.id.layService, R.id.layPrivacy};
        // The three arrays are parallel: row i must carry label i and open a web page ending in
        // page i, and only the first row asks for sharing.
        String[] pages = {"about-us", "certificate-center", "user-agreement", "privacy-agreement"};
        String[] labels = {"关于我们", "证书中心", "用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(labels[i], ((TextView) ((ViewGroup) mine.findViewById(rows[i])).getChildAt(0)).getText().toString());
            click(mine.findViewById(rows[i]));
            // The intent is read right after the click without waiting, so each row must start the
            // web screen synchronously.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("domainUrl").endsWith("/api/html/" + pages[i]));
            assertEquals(i == 0, next.getBooleanExtra("isShowShare", false));
        }
    }
}
