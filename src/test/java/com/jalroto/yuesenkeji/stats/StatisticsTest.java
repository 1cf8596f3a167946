/*
 * Robolectric tests for the statistics screens. Each test compares what a screen shows with JSON
 * fetched straight from the same backend endpoint through TestSupport.get, so expected values come
 * from the data rather than from constants. The statistics screen is opened with an optional
 * userId extra, and a ViewPager tab is selected with tab(). Waits use idleUntil, which polls a
 * condition such as a label or list size. Navigation is checked through the Intents Robolectric
 * records on each click: component class name and extras.
 */
package com.jalroto.yuesenkeji.stats;

import static com.jalroto.yuesenkeji.TestSupport.adapter;
import static com.jalroto.yuesenkeji.TestSupport.clickText;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.mvp.ui.activity.MainActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.MineInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.StatisticsActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.StatisticsClinicDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 36-39: the statistics screen's four tabs and one clinic's month, logged in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * MONTH is fixed once, when the class loads, as the current month in yyyy-MM form. It is used
     * both as the Intent extra and in the expected-data queries.
     */
    private static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());

    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
    }

    /**
     * A null userId still puts the extra, with a null value. In the daily and clinic tests the
     * screen then queries with user_id=1, the logged-in user.
     */
    private static StatisticsActivity statistics(String userId) {
        return TestSupport.open(StatisticsActivity.class, new Intent().putExtra("userId", userId));
    }

    /**
     * Switching the pager first makes the tab's fragment show. The callers read getView() from the
     * result, so they rely on the app's adapter returning the fragment already shown rather than a
     * new one.
     */
    private static Fragment tab(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vpMain);
        pager.setCurrentItem(position);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Waits until the amount label equals ￥ plus total_amount; for example, 120.5 must show as
     * ￥120.5. That marks the report as loaded. It then checks the first four rows of rcvTongji,
     * whose items are maps, against order_num, tube_num, clinic_num and sign_num in that order.
     * Finally it checks that rcvList has one row per clinic_performance entry.
     */
    private static void assertReport(View root, JsonObject expected) {
        idleUntil(() -> ("￥" + expected.get("total_amount").getAsString()).equals(text(root, R.id.tvTongjiAmount)));
        String[] keys = {"order_num", "tube_num", "clinic_num", "sign_num"};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected.get(keys[i]).getAsString(), ((Map<?, ?>) adapter(root, R.id.rcvTongji).getData().get(i)).get("count"));
        }
        assertEquals(expected.getAsJsonArray("clinic_performance").size(), adapter(root, R.id.rcvList).getData().size());
    }

    @Test
    public void dailyReportForTheOwnUserReloadsOnAPickedDay() throws Exception {
        StatisticsActivity activity = statistics(null);
        Fragment day = tab(activity, 0);
        View root = day.getView();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Before any pick, the date label shows today in yyyy-MM-dd.
        assertEquals(today, text(root, R.id.tvTongjiData));
        assertReport(root, TestSupport.get("api/statistics/day?user_id=1&day=" + today));

        root.findViewById(R.id.tvTongjiData).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((TimePickerView) ReflectionHelpers.getField(day, "pickerView")).setDate(yesterday);
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertEquals(date, text(root, R.id.tvTongjiData));
        assertReport(root, TestSupport.get("api/statistics/day?user_id=1&day=" + date));
    }

    @Test
    public void monthlyReportOfAMemberOpensTheRowsOrder() throws Exception {
        // userId "2" makes the monthly tab query user_id=2, so the expected JSON is fetched for
        // that member.
        StatisticsActivity activity = statistics("2");
        View root = tab(activity, 1).getView();
        JsonObject expected = TestSupport.get("api/statistics/month?user_id=2&month=" + MONTH);
        assertReport(root, expected);
        JsonArray rows = expected.getAsJsonArray("clinic_performance");
        // Without at least one performance row, row 0 below could not be clicked.
        assertTrue(rows.size() > 0);
        row(root.findViewById(R.id.rcvList), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra("orderId");
        // The row's id travels as the orderId extra. The next line loads that order and compares
        // clinic names, which proves the id names the same order the row showed.
        assertEquals(rows.get(0).getAsJsonObject().get("id").getAsString(), orderId);
        assertEquals(rows.get(0).getAsJsonObject().get("clinic_name"), TestSupport.get("api/order/detail?id=" + orderId).get("clinic_name"));
    }

    @Test
    public void clinicTabSearchesAndOpensTheClinicsMonth() throws Exception {
        StatisticsActivity activity = statistics(null);
        View root = tab(activity, 2).getView();
        // An empty q returns every clinic for the month and user. More than one is required so
        // that a search narrowing the list to one is a visible change.
        int all = TestSupport.get("api/statistics/clinic?q=&month=" + MONTH + "&user_id=1").getAsJsonArray("list").size();
        assertTrue(all > 1);
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == all);
        EditText field = ((CustomSearchView) root.findViewById(R.id.customSearchView)).getSearchEditView();
        field.setText("仁爱");
        // onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does, which
        // makes the tab search the typed text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 1);
        assertEquals("仁爱口腔诊所", text(row(root.findViewById(R.id.rcvList), 0), R.id.tvDoctorName));
        row(root.findViewById(R.id.rcvList), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsClinicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The matching clinic's id, "2", and the same month are passed on to the clinic detail
        // screen.
        assertEquals("2", next.getStringExtra("id"));
        assertEquals(MONTH, next.getStringExtra("month"));
    }

    @Test
    public void clinicMonthGroupsOrdersByDayAndOpensOne() throws Exception {
        // The clinic detail screen is opened directly with clinic 1 and MONTH, the same values as
        // the expected-data query.
        Intent intent = new Intent().putExtra("id", "1").putExtra("month", MONTH);
        StatisticsClinicDetailActivity activity = TestSupport.open(StatisticsClinicDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        JsonObject expected = TestSupport.get("api/statistics/clinic-detail?clinic_id=1&month=" + MONTH);
        JsonArray orders = expected.getAsJsonArray("list");
        assertTrue(orders.size() > 0);
        // The order count label is the signal that the detail data has arrived.
        idleUntil(() -> expected.get("order_num").getAsString().equals(text(root, R.id.tvOrderCount)));
        assertEquals(expected.get("clinic_no").getAsString(), text(root, R.id.tvClinicNo));
        // a day header first, then that day's first order
        String firstTime = orders.get(0).getAsJsonObject().get("order_time").getAsString();
        // The first ten characters of order_time are its yyyy-MM-dd day part, and they must equal
        // the first list item, which is the day header.
        assertEquals(firstTime.substring(0, 10), adapter(root, R.id.rcvList).getData().get(0));
        // Row 1 is the first order under that header, so its orderId must be the first order's id.
        row(root.findViewById(R.id.rcvList), 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders.get(0).getAsJsonObject().get("id").getAsString(), next.getStringExtra("orderId"));
    }

    @Test
    public void teamTabOpensAMemberAndTheirPerformance() {
        StatisticsActivity activity = statistics(null);
        View root = tab(activity, 3).getView();
        // The team list is expected to hold two members.
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 2);
        row(root.findViewById(R.id.rcvList), 0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        // Tapping member row 0 opens the profile screen with fromPage 2 and that member's id "2".
        assertEquals(2, info.getIntExtra("fromPage", 0));
        assertEquals("2", info.getStringExtra("id"));
        // Row 1's performance button opens a statistics screen for that member, with userId "3".
        row(root.findViewById(R.id.rcvList), 1).findViewById(R.id.tvTeamPerformance).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("3", team.getStringExtra("userId"));
    }

    @Test
    public void homeTilesOpenTheOwnStatistics() {
        MainActivity main = TestSupport.open(MainActivity.class, null);
        while (shadowOf(main).getNextStartedActivity() != null) ; // start-up's own requests
        // Each of the four home tiles must open the statistics screen.
        for (int id : new int[]{R.id.layIncome, R.id.layOrderCount, R.id.layCheckUserCount, R.id.layDataStatistics}) {
            idleUntil(() -> true); // ButterKnife takes one click per frame
            main.findViewById(id).performClick();
            assertEquals(StatisticsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
