/*
 * Walks the profile screens of one logged-in user against the test backend: the user's own info,
 * the direct superior, the list of subordinates with one member, and an avatar change through the
 * gallery. started checks which screen the previous one asked to open and builds it from that same
 * intent, so each step runs with the extras the app put there. avatar reads the profile over raw
 * HTTP, so the test checks what the server saved and not only what the screen shows.
 */
package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.shows;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.mvp.ui.activity.MineInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.SubordinateActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

/** Jobs 40-42 and 46: my info, my superior, my subordinates and a team member, changing my avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000002");
    }

    /** Builds the screen that from just started, checking its type. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // This takes the intent off the activity's queue, so a second call on the same activity
        // sees the next start instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static String avatar() {
        try {
            // The checked IOException is wrapped so avatar can be called inside an idleUntil
            // lambda, which cannot throw it.
            return TestSupport.get("api/user/profile").get("avatar").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myInfoSuperiorSubordinatesAndAMember() {
        // Opened before my profile was cached; the profile then arrives (10005): nothing to redraw yet.
        String profile = UserPrefs.getUserInfo();
        // The profile is cleared before the screen opens and restored afterwards, so the screen
        // starts with no cached data when the 10005 event arrives.
        UserPrefs.setUserInfo("");
        MineInfoActivity empty = open(MineInfoActivity.class, null);
        UserPrefs.setUserInfo(profile);
        EventBus.getDefault().post(new EventMessage(10005), "app/mainPage");
        // The name stays empty: the event alone does not fill in a screen that started without a
        // profile.
        assertEquals("", text(empty.getWindow().getDecorView(), R.id.tvName));

        MineInfoActivity mine = open(MineInfoActivity.class, null);
        View root = mine.getWindow().getDecorView();
        // The four texts are joined with spaces, so one assertion covers name, position, phone and
        // the superior row.
        assertEquals("李娜 销售主管 13800000002 张伟", text(root, R.id.tvName) + " " + text(root, R.id.tvPosition)
                + " " + text(root, R.id.tvPhone) + " " + text(root, R.id.tvGradeTop));

        click(mine.findViewById(R.id.layGradeTop));
        MineInfoActivity boss = started(mine, MineInfoActivity.class);
        assertEquals("直属上级", boss.getTitle().toString());
        // The name is waited for rather than asserted at once, because it appears only after the
        // looper has run.
        idleUntil(() -> "张伟".equals(text(boss.getWindow().getDecorView(), R.id.tvName)));

        click(mine.findViewById(R.id.layGradeBottom));
        SubordinateActivity team = started(mine, SubordinateActivity.class);
        RecyclerView list = team.findViewById(R.id.rcvList);
        // Waits for exactly one row before row() lays the list out.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        assertTrue(shows(list, "赵敏"));
        click(first.findViewById(R.id.tvTeamPerformance));
        // Reading the intent here also removes it from the queue, so started() below receives the
        // member screen that the row tap starts.
        assertEquals("4", shadowOf(team).getNextStartedActivity().getStringExtra("userId"));
        // getChildAt(0) is the first row that row() laid out above.
        click(list.getChildAt(0));
        MineInfoActivity member = started(team, MineInfoActivity.class);
        assertEquals("员工信息", member.getTitle().toString());
        idleUntil(() -> "赵敏".equals(text(member.getWindow().getDecorView(), R.id.tvName)));
    }

    @Test
    public void newAvatarIsUploadedSavedAndShown() throws Exception {
        MineInfoActivity mine = open(MineInfoActivity.class, null);
        ImageView header = mine.findViewById(R.id.ivHeader);
        // Drains the looper so the header's first image is set before it is recorded.
        idleUntil(() -> true);
        Drawable before = header.getDrawable();
        click(mine.findViewById(R.id.layMineInfo));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the dialog's second item, position 1, which must open the gallery screen.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals(AlbumActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // The gallery hands back the picture the user tapped: a 1x1 PNG.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
        // Written into the app's cache directory, so the path handed over points to a real file
        // that the upload can read.
        File picked = new File(mine.getCacheDir(), "me.png");
        Files.write(picked.toPath(), png);
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(file);
        // Calls the gallery's static result callback directly, as if the user had confirmed this
        // one picture.
        AlbumActivity.sResult.onAction(files);

        // Polls the server's profile until the saved avatar contains the picked file name.
        idleUntil(() -> avatar().contains("me.png"));
        String url = avatar();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Downloading the avatar URL must return exactly the bytes that were picked.
            assertArrayEquals(png, r.body().bytes());
        }
        // The header must end up with a new drawable that was not created from the default
        // user_boy resource.
        idleUntil(() -> header.getDrawable() != before && shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.user_boy);
    }
}
