/*
 * Drives the login screen through its agreement dialog, its local field checks, a real login
 * against the test backend, the skip taken when a token is already stored, and the privacy link.
 * UserPrefs is the shared state: the screen sets or reads the agreement flag, the token and the
 * stored user info, and the tests check them there. TestSupport.reset runs before each test, and
 * storedTokenSkipsLogin sets up its own login. fillIn opens a fresh screen, types phone and
 * password, and ticks the agreement only when asked.
 */
package com.jalroto.yuesenkeji.main;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.latestToast;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.mvp.ui.activity.LoginActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.MainActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-3: the agreement dialog, logging in, and the agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Each call opens a new activity. With tick false, the agreement box is left as the screen
     * starts it, which the refusal test expects to be unticked.
     */
    private LoginActivity fillIn(String phone, String password, boolean tick) {
        LoginActivity activity = open(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        if (tick) {
            click(activity.findViewById(R.id.ivAgree));
        }
        return activity;
    }

    @Test
    public void agreementDialogStoresConsentOrClosesTheScreen() {
        // The flag is cleared first so the dialog is shown on open, and the positive button is
        // expected to store consent.
        UserPrefs.setReadUserAgreement(false);
        open(LoginActivity.class, null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(UserPrefs.isReadUserAgreement());

        // A second screen is opened with the flag cleared again. Declining is expected to finish
        // it without storing consent.
        UserPrefs.setReadUserAgreement(false);
        LoginActivity refused = open(LoginActivity.class, null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(UserPrefs.isReadUserAgreement());
    }

    @Test
    public void loginStoresTokenAndOpensMain() {
        LoginActivity activity = fillIn("13800000001", "123456", true);
        activity.findViewById(R.id.btnLogin).performClick();
        // Two waits: the token is stored first, then the screen finishes after starting
        // MainActivity, which is checked through the next started intent.
        idleUntil(() -> !UserPrefs.getUserToken().isEmpty());
        idleUntil(activity::isFinishing);
        // The stored user info is expected to hold the account's name as returned by the backend.
        assertTrue(UserPrefs.getUserInfo().contains("张伟"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The same account with another password: the server's message becomes the toast and no
        // token is stored.
        LoginActivity activity = fillIn("13800000001", "654321", true);
        activity.findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("手机号或密码错误", latestToast());
        assertTrue(UserPrefs.getUserToken().isEmpty());
    }

    @Test
    public void emptyFieldsAndUntickedAgreementAreRefused() {
        LoginActivity activity = fillIn("", "123456", true);
        activity.findViewById(R.id.btnLogin).performClick();
        // An empty phone with a password is refused on the screen itself, so the toast is checked
        // at once without waiting.
        assertEquals("请输入账号和密码", latestToast());

        // With both fields filled but the box left unticked, the agreement message is shown and
        // the screen stays open.
        activity = fillIn("13800000001", "123456", false);
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("请勾选并同意用户协议", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedTokenSkipsLogin() throws Exception {
        // A token stored before opening is expected to make the screen finish at once and go
        // straight to MainActivity.
        TestSupport.login("13800000001");
        LoginActivity activity = open(LoginActivity.class, null);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        LoginActivity activity = open(LoginActivity.class, null);
        activity.findViewById(R.id.tvPrivacy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The privacy link passes the fixed agreement URL to WebActivity through the domainUrl
        // extra, the same key WebTest uses to load its page.
        assertEquals("https://agreement.example/api/html/privacy-agreement", next.getStringExtra("domainUrl"));
    }
}
