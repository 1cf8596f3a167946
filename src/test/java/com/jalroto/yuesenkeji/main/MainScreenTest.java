/*
 * Robolectric tests that drive MainActivity and its four tab fragments against the backend that
 * TestSupport.start brings up once for the class. Before each test, setUp resets the backend, logs
 * in, grants storage, phone-state and location permissions, and opens a fresh MainActivity with no
 * extras. Tests reach a tab's views through viewOf. They wait for asynchronous loads with
 * idleUntil, which polls a condition. They compare what is shown with values fetched straight from
 * the backend through TestSupport.get. Screens a click would launch are checked through the intent
 * that Robolectric's activity shadow records, not by starting them.
 */
package com.jalroto.yuesenkeji.main;

import static com.jalroto.yuesenkeji.TestSupport.adapter;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;
import com.jalroto.yuesenkeji.mvp.ui.activity.MainActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderTakingPageActivity;
import com.jalroto.yuesenkeji.mvp.ui.fragment.IndexFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.MineFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.OrderTakingUserFragment;
import com.jalroto.yuesenkeji.mvp.ui.fragment.ProjectBookFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

/** Jobs 7-11, 45, 50 and the 接单 tab's team list: the main screen with its four tabs, logged in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    /**
     * Runs once before any test in the class, so every test shares one backend; the reset in setUp
     * is what keeps the tests apart.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        // Reset comes first so that each test starts from the same seeded data, whatever earlier
        // tests changed.
        TestSupport.reset();
        TestSupport.login("13800000001");
        // The permissions are granted before MainActivity opens, so they are already held when its
        // startup code runs.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        activity = TestSupport.open(MainActivity.class, null);
    }

    /**
     * Walks the fragments now attached to the support fragment manager and returns the root view
     * of the first one of the requested type. If the pager has not attached such a fragment, the
     * test fails with an AssertionError naming the type.
     */
    private <T extends Fragment> View viewOf(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void tabsAndPagerStayInStep() {
        ViewPager pager = activity.findViewById(R.id.vpMain);
        CommonTabLayout tabs = activity.findViewById(R.id.tabBottom);
        assertEquals(4, pager.getAdapter().getCount());
        // Moving the pager directly must also move the bottom tab indicator.
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
        // An EventMessage with code 10007 posted under the tag "app/mainPage" is expected to
        // switch the pager to page 1. This happens asynchronously, hence the wait before the tab
        // is checked.
        EventBus.getDefault().post(new EventMessage(10007), "app/mainPage");
        idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void homeShowsSummaryAndNearbyClinics() throws Exception {
        View home = viewOf(IndexFragment.class);
        JsonObject summary = TestSupport.get("api/app/summary");
        // The order count label is polled until it matches the order_num that the summary endpoint
        // returns, so the expectation follows the seeded data.
        idleUntil(() -> summary.get("order_num").getAsString().equals(((TextView) home.findViewById(R.id.tvOrderCount)).getText().toString()));
        idleUntil(() -> adapter(home, R.id.rcvList).getData().size() > 0);
        // Queries the same clinic search the home tab uses, with the fixed coordinates
        // 30.2741/120.1551 and empty type and sort; its first clinic must head the home list.
        JsonObject nearest = TestSupport.get("api/clinic/search?page=1&lat=30.2741&lng=120.1551&clinic_type=&sort=")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(nearest.get("clinic_name").getAsString(),
                ((com.jalroto.yuesenkeji.mvp.model.entity.NearClinic) adapter(home, R.id.rcvList).getData().get(0)).getClinic_name());
    }

    @Test
    public void startupCachesTheLocationTheRightWayRoundAndChecksQuietly() {
        // Latitude and longitude are read from separate cached fields, so swapping them would fail
        // one of these two checks.
        idleUntil(() -> "30.2741".equals(LocationHelper.cachedLatitude));
        assertEquals("120.1551", LocationHelper.cachedLongitude);
        // The always-true condition only lets queued work run, so any toast from the startup check
        // has appeared before the latest toast is read.
        idleUntil(() -> true);
        // The check made at startup is expected to stay silent: the latest toast must not be the
        // already-up-to-date message.
        assertNotEquals("已是最新版本", TestSupport.latestToast());
    }

    @Test
    public void productCategoriesAreListedAndSearched() {
        View book = viewOf(ProjectBookFragment.class);
        // Waits for more than one category so that a search can visibly shorten the list.
        idleUntil(() -> adapter(book, R.id.rcvList).getData().size() > 1);
        int all = adapter(book, R.id.rcvList).getData().size();
        CustomSearchView search = book.findViewById(R.id.customSearchView);
        EditText field = search.getSearchEditView();
        field.setText("血");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The count taken before the search is the baseline; the keyword search must return fewer
        // categories.
        idleUntil(() -> adapter(book, R.id.rcvList).getData().size() < all);
        // A remaining category passes if its name contains the keyword or its product_num parses
        // to a number above zero. A non-numeric product_num makes parseInt throw.
        for (Object cate : adapter(book, R.id.rcvList).getData()) {
            assertTrue(Integer.parseInt(((ProductCate) cate).getProduct_num()) > 0
                    || ((ProductCate) cate).getProduct_cate_name().contains("血"));
        }
    }

    @Test
    public void orderTakingTabListsTheTeamAndOpensAMember() {
        View page = viewOf(OrderTakingUserFragment.class);
        // The seeded team is expected to give exactly four rows on this tab.
        idleUntil(() -> adapter(page, R.id.rcvList).getData().size() == 4);
        // Clicking the second member must start the page for taking that member's orders.
        row(page.findViewById(R.id.rcvList), 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTakingPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mineTabRefreshesTheProfileIntoBothHeaders() {
        View mine = viewOf(MineFragment.class);
        View home = viewOf(IndexFragment.class);
        // One profile refresh must reach both the mine tab and the home tab header, so both labels
        // are polled for the same name.
        idleUntil(() -> "张伟".contentEquals(((TextView) mine.findViewById(R.id.tvUserName)).getText()));
        idleUntil(() -> "张伟".contentEquals(((TextView) home.findViewById(R.id.tvUserName)).getText()));
    }

    @Test
    public void hotlineOpensTheDialer() {
        // The hotline row uses ACTION_DIAL, which only opens the dialer with the number filled in.
        // It needs no call permission, and none is granted here.
        viewOf(MineFragment.class).findViewById(R.id.layTel400).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
