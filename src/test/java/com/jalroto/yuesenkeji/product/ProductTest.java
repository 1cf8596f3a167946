/*
 * Robolectric tests of product browsing and selection: a category's product list with search, a
 * product detail page, the search screen's selection cart, and the catalogue with favourites. Each
 * test opens its activity directly, with no permissions granted. It waits with idleUntil until the
 * adapter behind a RecyclerView reaches the count the seeded catalogue should give. It then acts
 * through clicks and the search helper, and checks labels, the backend, or the next started
 * intent.
 */
package com.jalroto.yuesenkeji.product;

import static com.jalroto.yuesenkeji.TestSupport.adapter;
import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductHeader;
import com.jalroto.yuesenkeji.mvp.ui.activity.InputBarCodeActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.InspectionBillingActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ProductDbActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ProductListActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.SearchProductActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.SelectGoodsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12-16: products of a category, product detail, the search cart, the catalogue with favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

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
     * Sets the keyword on the custom search view's text field and fires IME_ACTION_SEARCH, the
     * same path the keyboard's search key takes.
     */
    private static void search(Activity activity, String keyword) {
        EditText field = ((CustomSearchView) activity.findViewById(R.id.customSearchView)).getSearchEditView();
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void categoryListSearchesAndOpensDetail() {
        ProductListActivity activity = open(ProductListActivity.class, new Intent().putExtra("id", "1"));
        View root = activity.getWindow().getDecorView();
        // Category 1 is expected to hold four products; the keyword narrows it to two.
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 4);
        search(activity, "功能");
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 2);
        row(root.findViewById(R.id.rcvList), 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDbActivity.class.getName(), next.getComponent().getClassName());
        // The second search result must open product detail with id "3".
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void detailShowsPriceTubesAndReportInfo() {
        ProductDbActivity activity = open(ProductDbActivity.class, new Intent().putExtra("id", "9"));
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.tvPrice2).length() > 0);
        // Product 9 is shown at ￥25.00, with one tube view and five report-info rows, the first of
        // which has a fixed value.
        assertEquals("￥25.00", text(root, R.id.tvPrice2));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.layTube)).getChildCount());
        LinearLayout info = activity.findViewById(R.id.layReportInfo);
        assertEquals("当日", text(info.getChildAt(0), R.id.tvValue));
        assertEquals(5, info.getChildCount());
    }

    @Test
    public void searchCartTotalsDetailRemovesAndRefusesEmptyNext() {
        SearchProductActivity activity = open(SearchProductActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // The search screen starts with ten products listed.
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 10);
        click(activity.findViewById(R.id.tvNextStep));
        // With nothing selected, next step only toasts and starts no activity.
        assertEquals("请先选择产品", TestSupport.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        search(activity, "甲功");
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 2);
        row(root.findViewById(R.id.rcvList), 0).performClick();
        row(root.findViewById(R.id.rcvList), 1).performClick();
        // Tapping both results selects them. The total is printed without padding to two decimals,
        // so 300.40 shows as ￥300.4, and the badge shows two items.
        assertEquals("￥300.4", text(root, R.id.tvTotalPrice));
        assertEquals("2", text(root, R.id.tvUnReadCount));

        click(activity.findViewById(R.id.layShopCart));
        // Tapping the second cart row opens the product detail panel; the test waits until the
        // check-way field has loaded.
        row(root.findViewById(R.id.rcvSelected), 1).performClick();
        idleUntil(() -> text(root, R.id.tvCheckWay).length() > 0);
        assertEquals("甲功五项", text(root, R.id.tvGoodsTitle));
        click(activity.findViewById(R.id.ivGoodsDetailBack));
        row(root.findViewById(R.id.rcvSelected), 0).findViewById(R.id.ivDel).performClick();
        // Deleting the first cart row drops the total from 300.4 to 180.1, so the removed product
        // cost 120.3.
        assertEquals("￥180.1", text(root, R.id.tvTotalPrice));

        click(activity.findViewById(R.id.tvNextStep));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputBarCodeActivity.class.getName(), next.getComponent().getClassName());
        // The one product left in the cart, id "6", is passed to barcode entry as the first
        // element of the "ids" string array.
        assertEquals("6", next.getStringArrayExtra("ids")[0]);
    }

    @Test
    public void catalogueSelectsCollectsAndShowsDetail() throws Exception {
        InspectionBillingActivity activity = open(InspectionBillingActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // Waits for the two seeded favourites; the parent and header lists are filled by then with
        // four and two entries.
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 2);
        assertEquals(4, adapter(root, R.id.rcvParent).getData().size());
        assertEquals(2, adapter(root, R.id.rcvHeader).getData().size());

        // 谷丙转氨酶 (id 2) under 肝功能: star it, then unstar it from the favourites list.
        View product = ((RecyclerView) row(root.findViewById(R.id.rcvChild), 0).findViewById(R.id.rcvChildSub)).getChildAt(1);
        product.findViewById(R.id.ivCollect).performClick();
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 3);
        // After starring, the favourites list grows to three, and the backend's collection
        // includes the product.
        assertTrue(TestSupport.get("api/product/collection").toString().contains("谷丙转氨酶"));
        // Unstarring from the first favourites row returns both the list and the backend
        // collection to two entries.
        row(root.findViewById(R.id.rcvCollect), 0).findViewById(R.id.ivCollect).performClick();
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 2);
        assertEquals(2, TestSupport.get("api/product/collection").getAsJsonArray("list").size());

        // The product view is looked up again after the favourites changes instead of reusing the
        // earlier reference.
        product = ((RecyclerView) row(root.findViewById(R.id.rcvChild), 0).findViewById(R.id.rcvChildSub)).getChildAt(1);
        product.performClick();
        // Tapping the product selects it, and the total then contains its price.
        assertTrue(text(root, R.id.tvTotalPrice).contains("10.0"));
        // Tapping the selected row opens the detail panel for that product.
        row(root.findViewById(R.id.rcvSelected), 0).performClick();
        idleUntil(() -> text(root, R.id.tvGoodsTitle).contains("谷丙转氨酶"));

        // Choosing the second parent category replaces the header list with that category's
        // headers.
        row(root.findViewById(R.id.rcvParent), 1).performClick();
        assertEquals("甲状腺", ((ProductHeader) adapter(root, R.id.rcvHeader).getData().get(0)).getTitle());
    }

    @Test
    public void selectGoodsOpens() {
        SelectGoodsActivity activity = open(SelectGoodsActivity.class, null);
        // isShown is true only when the toolbar and all its ancestors are visible and attached to
        // the window.
        assertTrue(activity.findViewById(R.id.public_toolbar).isShown());
    }
}
