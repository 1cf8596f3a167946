/*
 * Robolectric tests that click through the bill screens and the user list and check what each
 * screen shows or starts. The backend is started once per class, and each test resets it and logs
 * in again. Each screen is opened with TestSupport.open. Robolectric records the Intent that a
 * click would start instead of starting it, and the test reads that Intent and opens the next
 * screen with it, so extras pass along as they would on a device.
 */
package com.jalroto.yuesenkeji.stats;

import static com.jalroto.yuesenkeji.TestSupport.clickText;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.mvp.ui.activity.BillDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.BillHistoryActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ClinicBillActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.UserActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 43/44 (bills, no data behind them) and 55 (the GitHub-users list against the stand-in's /users). */
@RunWith(RobolectricTestRunner.class)
public class BillAndUserTest {

    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Every test begins with TestSupport.reset followed by a new login, so no test relies on
        // the state another test left behind.
        TestSupport.login("13800000001");
    }

    @Test
    public void billMonthPickerRowsAndHistoryChain() {
        ClinicBillActivity bills = open(ClinicBillActivity.class, null);
        View root = bills.getWindow().getDecorView();
        // The click opens the month picker. The picker then gets its value directly through its
        // private field datePicker, and its confirm button is clicked to apply it.
        root.findViewById(R.id.layBillDate).performClick();
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1);
        ((TimePickerView) ReflectionHelpers.getField(bills, "datePicker")).setDate(c);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After confirming, the label shows the picked year and two-digit month with no separator.
        assertEquals("202403", text(root, R.id.tvBillDate));

        // Only the screen the row starts matters here, not which bill row 3 is.
        row(root.findViewById(R.id.rcvList), 3).performClick();
        // getNextStartedActivity takes the Intent Robolectric recorded for the click. open then
        // launches the detail screen with that Intent.
        Intent detail = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillDetailActivity detailScreen = open(BillDetailActivity.class, detail);
        detailScreen.findViewById(R.id.tvBillHistory).performClick();
        Intent history = shadowOf(detailScreen).getNextStartedActivity();
        assertEquals(BillHistoryActivity.class.getName(), history.getComponent().getClassName());
        BillHistoryActivity historyScreen = open(BillHistoryActivity.class, history);
        row(historyScreen.findViewById(R.id.rcvList), 1).performClick();
        // A history row leads back to the detail screen, which closes the chain.
        assertEquals(BillDetailActivity.class.getName(), shadowOf(historyScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usersArePagedInOnceAndRefreshReplacesThem() {
        UserActivity activity = open(UserActivity.class, null);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // 4 users and the paginator's loading row
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // showing the last user asks for the page after it (since=4), which adds no one twice
        assertEquals("ys004", text(row(root.findViewById(R.id.recyclerView), 3), R.id.tv_name));
        // loadingMore turns false once the request for the next page has finished. The count is
        // read only after that, so a page that added rows would show up as more than 5.
        idleUntil(() -> !(Boolean) ReflectionHelpers.getField(activity, "loadingMore"));
        assertEquals(5, list.getAdapter().getItemCount());

        // The flag is a one-element array because the anonymous observer must write a value that
        // the idleUntil lambda can also read.
        boolean[] replaced = {false};
        // onChanged fires on a whole-list notify, not on item-range inserts, so the flag shows
        // that the refresh replaced the data rather than appending to it.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replaced[0] = true;
            }
        });
        // onRefresh is called directly, the same handler a swipe on the refresh layout would
        // reach.
        activity.onRefresh();
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefreshLayout);
        // The test waits for both the replacement and the spinner stopping, so the following
        // counts are read after the refresh has completed.
        idleUntil(() -> replaced[0] && !refresh.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("ys001", text(row(root.findViewById(R.id.recyclerView), 0), R.id.tv_name));
    }
}
