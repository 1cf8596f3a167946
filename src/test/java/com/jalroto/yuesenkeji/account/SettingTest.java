/*
 * Drives the settings screen under Robolectric in one test that checks four rows in order: the
 * cache size label and its clean action, the push toggle against the push SDK's own state, the
 * notification row that opens the system app-details page, and the change-password row. The
 * fixture does three things before the screen opens: it writes a file into the cache, turns
 * notifications off and registers nothing yet for the details intent. What the screen first shows
 * depends on that order.
 */
package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.igexin.sdk.PushManager;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.mvp.ui.activity.ModifyPwdActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 47: settings: push switch, notification-permission row, cache size and clean. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Test
    public void pushSwitchNoticeRowAndCacheCleaning() throws Exception {
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission and a mounted external state are set before the activity opens, since
        // the cache label is read right after opening.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Notifications being off is the state under which the notice row is later expected to be
        // visible.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File junk = new File(app.getCacheDir(), "junk.bin");
        // 2048 zero bytes make the cache non-empty, so the label is expected to end in KB rather
        // than be blank.
        Files.write(junk.toPath(), new byte[2048]);

        SettingActivity a = TestSupport.open(SettingActivity.class, null);
        TextView cache = a.findViewById(R.id.tvCache);
        assertTrue(cache.getText().toString().endsWith("KB"));
        click(a.findViewById(R.id.layCleanCache));
        // After cleaning, the label is expected to be the empty string and the file itself
        // deleted.
        assertEquals("", cache.getText().toString());
        assertFalse(junk.exists());

        ToggleButton push = a.findViewById(R.id.tb_important);
        assertTrue(push.isChecked());
        click(push);
        assertFalse(PushManager.getInstance().isPushTurnedOn(a));
        click(push);
        assertTrue(PushManager.getInstance().isPushTurnedOn(a));

        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "AppDetails";
        // Robolectric's package manager resolves implicit intents only when told to, so this
        // registers a match for exactly this intent before the row is tapped.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        View notice = a.findViewById(R.id.tvOpenNotice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        click(notice);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // filterEquals compares action, data, type, class and categories but not extras, so only
        // the package URI and action must agree.
        assertTrue(settings.filterEquals(details));

        click(a.findViewById(R.id.layModifyPwd));
        // This launch is read from the activity's own shadow, while the settings launch was read
        // from the application's shadow.
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
