package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.mvp.ui.activity.ForgetPwdActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ModifyPwdActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        String phone = "13800000004";
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        TextView btnCode = a.findViewById(R.id.btnCode);
        type(a, R.id.etPhone, "13900000009");
        Api.click(btnCode);
        idleUntil(btnCode::isEnabled);
        assertEquals("该手机号未注册", latestToast());

        type(a, R.id.etPhone, phone);
        Api.click(btnCode);
        assertFalse(btnCode.isEnabled());
        idleUntil(() -> "获取验证码成功".equals(latestToast()));
        String code = TestSupport.SERVER.sentCode(phone);

        type(a, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.etPwdNew, "654321");
        type(a, R.id.etPwdConfirm, "654321");
        Api.click(a.findViewById(R.id.btnNext));
        idleUntil(btnCode::isEnabled);
        assertEquals("验证码错误或已过期", latestToast());
        assertEquals("重新获取", text(a, R.id.btnCode));

        type(a, R.id.etCode, code);
        Api.click(a.findViewById(R.id.btnNext));
        idleUntil(a::isFinishing);
        assertEquals("找回密码成功", latestToast());
        assertEquals("1", Api.login(phone, "123456").get("code").getAsString());
        Api.restore(phone, "654321");
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() throws Exception {
        String phone = "13800000003";
        TestSupport.login(phone);
        ModifyPwdActivity a = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(a, R.id.etPwdOld, "000000");
        type(a, R.id.etPwdNew, "abcdef");
        type(a, R.id.etPwdConfirm, "abcdef");
        Api.click(a.findViewById(R.id.btnNext));
        idleUntil(() -> "原密码错误".equals(latestToast()));
        assertEquals("", text(a, R.id.etPwdOld) + text(a, R.id.etPwdNew) + text(a, R.id.etPwdConfirm));

        type(a, R.id.etPwdOld, "123456");
        type(a, R.id.etPwdNew, "abcdef");
        type(a, R.id.etPwdConfirm, "abcdef");
        Api.click(a.findViewById(R.id.btnNext));
        idleUntil(a::isFinishing);
        assertEquals("修改成功", latestToast());
        Api.restore(phone, "abcdef");
    }
}
