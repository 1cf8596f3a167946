/*
 * Drives the forgotten-password and change-password screens against the test backend and checks
 * the toasts and whether each screen closes. The reset test tries a wrong code, then an
 * unregistered number, then the code the backend recorded for the phone. The change test tries a
 * wrong old password before the right one. Each test ends by logging in with its new password and
 * changing it back through the API, so the shared seeded accounts keep the password later tests
 * log in with.
 */
package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.latestToast;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.post;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.mvp.ui.activity.ForgetPwdActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ModifyPwdActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 48: reset a forgotten password with a texted code; change the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Sets the field text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets the password back to the seed's 123456 so later tests can log in. */
    private static void restore(String phone, String password) throws IOException {
        TestSupport.login(phone, password);
        // The login just before stores the token, and this raw request sends it in its
        // Authorization header.
        post("api/user/change-passwd", "{\"old_password\":\"" + password
                + "\",\"new_password\":\"123456\",\"new_password_repeat\":\"123456\"}");
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        String phone = "13800000004";
        ForgetPwdActivity a = open(ForgetPwdActivity.class, null);
        TextView btnCode = a.findViewById(R.id.btnCode);
        type(a, R.id.etPhone, phone);
        type(a, R.id.etCode, "424242");
        type(a, R.id.etPwdNew, "654321");
        type(a, R.id.etPwdConfirm, "654321");
        // Errors that reach RxJava's global handler are collected here instead, and the assertion
        // below requires the list to stay empty.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            click(a.findViewById(R.id.btnNext));
            idleUntil(() -> "验证码错误或已过期".equals(latestToast()));
        } finally {
            // Reset in finally, so the collecting handler cannot carry over into other tests.
            RxJavaPlugins.reset();
        }
        assertEquals("[]", crashes.toString());
        assertFalse(a.isFinishing());

        type(a, R.id.etPhone, "13900000009");
        click(btnCode);
        // Waiting for the code button to be enabled again is how the test knows the refused
        // request has come back.
        idleUntil(btnCode::isEnabled);
        assertEquals("该手机号未注册", latestToast());

        type(a, R.id.etPhone, phone);
        click(btnCode);
        assertFalse(btnCode.isEnabled());
        idleUntil(() -> "获取验证码成功".equals(latestToast()));
        // The test reads the code the backend recorded for this phone instead of receiving a text
        // message.
        String code = TestSupport.SERVER.sentCode(phone);

        type(a, R.id.etCode, code);
        click(a.findViewById(R.id.btnNext));
        idleUntil(a::isFinishing);
        assertEquals("找回密码成功", latestToast());
        assertEquals("1", post("api/user/login", "{\"username\":\"" + phone + "\",\"password\":\"123456\"}").get("code").getAsString());
        restore(phone, "654321");
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() throws Exception {
        String phone = "13800000003";
        TestSupport.login(phone);
        ModifyPwdActivity a = open(ModifyPwdActivity.class, null);
        View root = a.getWindow().getDecorView();
        type(a, R.id.etPwdOld, "000000");
        type(a, R.id.etPwdNew, "abcdef");
        type(a, R.id.etPwdConfirm, "abcdef");
        click(a.findViewById(R.id.btnNext));
        idleUntil(() -> "原密码错误".equals(latestToast()));
        // After a wrong old password all three fields must be cleared; joining them checks this in
        // one assertion.
        assertEquals("", text(root, R.id.etPwdOld) + text(root, R.id.etPwdNew) + text(root, R.id.etPwdConfirm));

        type(a, R.id.etPwdOld, "123456");
        type(a, R.id.etPwdNew, "abcdef");
        type(a, R.id.etPwdConfirm, "abcdef");
        click(a.findViewById(R.id.btnNext));
        idleUntil(a::isFinishing);
        assertEquals("修改成功", latestToast());
        restore(phone, "abcdef");
    }
}
