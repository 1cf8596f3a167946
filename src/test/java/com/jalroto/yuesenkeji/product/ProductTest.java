package com.jalroto.yuesenkeji.product;

import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12-16: products of a category, product detail, the search cart, the catalogue with favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @BeforeClass
    public static void startServerBeforeTheApp() {
        TestSupport.SERVER.url();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
    }

    private static <A extends Activity> A open(Class<A> type, String id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** Lays the list out and returns its row at position. */
    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /** ButterKnife's click listener ignores clicks until the main looper has run once since the last one. */
    private static void click(View view) {
        idleUntil(() -> true);
        view.performClick();
    }

    private static void search(Activity activity, String keyword) {
        EditText field = ((CustomSearchView) activity.findViewById(R.id.customSearchView)).getSearchEditView();
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListSearchesAndOpensDetail() {
        ProductListActivity activity = open(ProductListActivity.class, "1");
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 4);
        search(activity, "功能");
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 2);
        row(root, R.id.rcvList, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void detailShowsPriceTubesAndReportInfo() {
        ProductDbActivity activity = open(ProductDbActivity.class, "9");
        idleUntil(() -> text(activity, R.id.tvPrice2).length() > 0);
        assertEquals("￥25.00", text(activity, R.id.tvPrice2));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.layTube)).getChildCount());
        LinearLayout info = activity.findViewById(R.id.layReportInfo);
        assertEquals("当日", ((TextView) info.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
        assertEquals(5, info.getChildCount());
    }

    @Test
    public void searchCartTotalsDetailRemovesAndRefusesEmptyNext() {
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 10);
        click(activity.findViewById(R.id.tvNextStep));
        assertEquals("请先选择产品", TestSupport.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        search(activity, "甲功");
        idleUntil(() -> adapter(root, R.id.rcvList).getData().size() == 2);
        row(root, R.id.rcvList, 0).performClick();
        row(root, R.id.rcvList, 1).performClick();
        assertEquals("￥300.0", text(activity, R.id.tvTotalPrice));
        assertEquals("2", text(activity, R.id.tvUnReadCount));

        click(activity.findViewById(R.id.layShopCart));
        row(root, R.id.rcvSelected, 1).performClick();
        idleUntil(() -> text(activity, R.id.tvCheckWay).length() > 0);
        assertEquals("甲功五项", text(activity, R.id.tvGoodsTitle));
        click(activity.findViewById(R.id.ivGoodsDetailBack));
        row(root, R.id.rcvSelected, 0).findViewById(R.id.ivDel).performClick();
        assertEquals("￥180.0", text(activity, R.id.tvTotalPrice));

        click(activity.findViewById(R.id.tvNextStep));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputBarCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringArrayExtra("ids")[0]);
    }

    @Test
    public void catalogueSelectsCollectsAndShowsDetail() throws Exception {
        InspectionBillingActivity activity = Robolectric.buildActivity(InspectionBillingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 2);
        assertEquals(4, adapter(root, R.id.rcvParent).getData().size());
        assertEquals(2, adapter(root, R.id.rcvHeader).getData().size());

        // 谷丙转氨酶 (id 2) under 肝功能: star it, then unstar it from the favourites list.
        View product = ((RecyclerView) row(root, R.id.rcvChild, 0).findViewById(R.id.rcvChildSub)).getChildAt(1);
        product.findViewById(R.id.ivCollect).performClick();
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 3);
        assertTrue(TestSupport.get("api/product/collection").toString().contains("谷丙转氨酶"));
        row(root, R.id.rcvCollect, 0).findViewById(R.id.ivCollect).performClick();
        idleUntil(() -> adapter(root, R.id.rcvCollect).getData().size() == 2);
        assertEquals(2, TestSupport.get("api/product/collection").getAsJsonArray("list").size());

        product = ((RecyclerView) row(root, R.id.rcvChild, 0).findViewById(R.id.rcvChildSub)).getChildAt(1);
        product.performClick();
        assertTrue(text(activity, R.id.tvTotalPrice).contains("10.0"));
        row(root, R.id.rcvSelected, 0).performClick();
        idleUntil(() -> text(activity, R.id.tvGoodsTitle).contains("谷丙转氨酶"));

        row(root, R.id.rcvParent, 1).performClick();
        assertEquals("甲状腺", ((ProductHeader) adapter(root, R.id.rcvHeader).getData().get(0)).getTitle());
    }

    @Test
    public void selectGoodsOpens() {
        SelectGoodsActivity activity = Robolectric.buildActivity(SelectGoodsActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.public_toolbar).isShown());
    }
}
