/*
 * Robolectric tests of taking orders for a team member, the doctor's order list with its filters,
 * and creating and paying an order. Where the seeded data would not cover a case, tests first
 * change backend state through TestSupport.post. Screens are then compared with counts and fields
 * fetched from the same endpoints the app calls. Navigation is followed by opening the intent each
 * screen started. The payment tests read the clinic balance before and after paying, so the
 * deducted amount is checked against the created order's actual_amount.
 */
package com.jalroto.yuesenkeji.order;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.data;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.next;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.positive;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;
import com.jalroto.yuesenkeji.mvp.ui.activity.CheckReportActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.DoctorOrderActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderPayActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderTakingPageActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ReviewInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** Jobs 31-33: taking orders for a team member, the order list with filters, creating and paying an order (user 1). */
@RunWith(RobolectricTestRunner.class)
public class OrderTakingTest {

    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void memberClinicsLeadToTheirPendingOrdersAndAnOrder() throws Exception {
        // A paid order at member 2's other clinic, so that the member's list has two clinics to page through.
        String orderId = TestSupport.post("api/order/create", "{\"clinic_id\":\"4\",\"product_ids\":[\"1\"],\"patient_name\":\"周敏\"}")
                .getAsJsonObject("data").get("id").getAsString();
        TestSupport.post("api/order/pay", "{\"id\":\"" + orderId + "\"}");
        // userId is passed as an int extra, unlike the String orderId extras used elsewhere.
        OrderTakingPageActivity page = open(OrderTakingPageActivity.class, new Intent().putExtra("userId", 2));
        RecyclerView clinics = page.findViewById(R.id.rcvList);
        // The expected clinics are the first page of the pending-clinic list for user 2; the
        // screen must show as many rows.
        JsonArray expected = TestSupport.get("api/order/pending-clinic-list?page=1&user_id=2").getAsJsonArray("list");
        idleUntil(() -> data(clinics).size() == expected.size());
        PendingClinic first = (PendingClinic) data(clinics).get(0);
        assertEquals(expected.get(0).getAsJsonObject().get("clinic_name").getAsString(), first.getClinic_name());
        row(clinics, 0).performClick();
        DoctorOrderActivity doctor = open(DoctorOrderActivity.class, next());
        RecyclerView orders = doctor.findViewById(R.id.rcvList);
        // The first clinic's num field gives how many pending orders the doctor screen must list.
        // It has to be numeric for parseInt.
        idleUntil(() -> data(orders).size() == Integer.parseInt(first.getNum()));
        for (Object o : data(orders)) assertEquals("10", ((PendingOrder) o).getOrder_status());
        row(orders, 0).performClick();
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started detail intent must carry the id of the order that was tapped.
        assertEquals(((PendingOrder) data(orders).get(0)).getId(), detail.getStringExtra("orderId"));
        TestSupport.nextPageFailsThenRetries(clinics);
    }

    @Test
    public void orderListFiltersBySearchAndStatus() throws Exception {
        CheckReportActivity activity = open(CheckReportActivity.class, new Intent().putExtra("isFromMinePage", true));
        // The default date range is read back from the screen's start and end labels, so the
        // direct API queries use the same range the screen requested.
        String range = "order_time_begin=" + ((TextView) activity.findViewById(R.id.tvDateStart)).getText()
                + "&order_time_end=" + ((TextView) activity.findViewById(R.id.tvDateEnd)).getText();
        RecyclerView list = activity.findViewById(R.id.rcvList);
        // Empty q and order_status mean no search and no status filter.
        int mine = TestSupport.get("api/doctor/order-list?q=&order_status=&" + range).getAsJsonArray("list").size();
        idleUntil(() -> data(list).size() == mine);
        // Picking the third status entry and pressing finish applies a status filter. The expected
        // count comes from order_status=10, so that entry stands for pending.
        row(activity.findViewById(R.id.rcvType), 2).performClick();
        click(activity.findViewById(R.id.tvFinish));
        int pending = TestSupport.get("api/doctor/order-list?q=&order_status=10&" + range).getAsJsonArray("list").size();
        idleUntil(() -> data(list).size() == pending);
        // Here order_status is compared as an int, because OrderDetail holds it as a number while
        // PendingOrder holds it as a String.
        for (Object o : data(list)) assertEquals(10, ((OrderDetail) o).getOrder_status());
        EditText search = ((CustomSearchView) activity.findViewById(R.id.customSearchView)).getSearchEditView();
        search.setText("陈静");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the list is non-empty and every row is the searched patient, so an empty or
        // stale list cannot pass.
        idleUntil(() -> !data(list).isEmpty() && data(list).stream().allMatch(o -> "陈静".equals(((OrderDetail) o).getPatient_name())));
        row(list, 0).performClick();
        // The id is numeric in OrderDetail; concatenating it with "" turns it into the String form
        // carried by the orderId extra.
        assertEquals("" + ((OrderDetail) data(list).get(0)).getId(), next().getStringExtra("orderId"));
    }

    @Test
    public void reviewedOrderIsCreatedThenPaidFromTheClinicBalance() throws Exception {
        // The preview amounts agree with each other: 60.00 + 25.00 gives the order_amount of
        // 85.00, and 85.00 × (1 − 0.2) gives the actual_amount of 68.00. patient_gender is the
        // number 2.
        OrderDetail preview = new Gson().fromJson("{\"patient_name\":\"吴敏\",\"patient_age\":\"30\",\"patient_gender\":2,"
                + "\"patient_phone\":\"13700000009\",\"sending_doctor_name\":\"王医生\",\"collect_time\":\"2026-01-02 09:00\","
                + "\"order_amount\":\"85.00\",\"discountRate\":\"0.2\",\"actual_amount\":\"68.00\",\"products\":"
                + "[{\"product_name\":\"肝功能八项\",\"origin_price\":\"60.00\"},{\"product_name\":\"血常规五分类\",\"origin_price\":\"25.00\"}]}", OrderDetail.class);
        ArrayList<HashMap<String, Object>> tubes = new ArrayList<>();
        // Map.of gives an immutable map, so it is copied into a HashMap. An ArrayList of HashMaps
        // is Serializable and can travel as an Intent extra.
        tubes.add(new HashMap<>(java.util.Map.of("tube_id", "1", "tube_quantity", 2, "tube_barcode", "")));
        ReviewInfoActivity review = open(ReviewInfoActivity.class, new Intent().putExtra("productIds", new String[]{"1", "9"})
                .putExtra("tubeMaps", tubes).putExtra("orderDetail", preview));
        // Next creates the order, shows the created toast, and starts the pay screen with the new
        // orderId.
        click(review.findViewById(R.id.btnNext));
        toast("创建成功");
        Intent pay = next();
        String orderId = pay.getStringExtra("orderId");
        JsonObject created = TestSupport.get("api/order/detail?id=" + orderId);
        assertEquals("2", created.get("patient_gender").getAsString());
        // A newly created order has gender "2" as sent, and status "0" because it is not paid yet.
        assertEquals("0", created.get("order_status").getAsString());
        String before = TestSupport.get("api/clinic/detail?id=" + created.get("clinic_id").getAsString()).get("balance").getAsString();
        OrderPayActivity payment = open(OrderPayActivity.class, pay);
        // The balance label is the currency sign followed by the backend's balance string exactly
        // as returned.
        idleUntil(() -> ("￥" + before).equals(((TextView) payment.findViewById(R.id.tvBalance)).getText().toString()));
        click(payment.findViewById(R.id.btnNext));
        positive("恭喜你支付成功！");
        assertTrue(payment.isFinishing());
        // Paying moves the order from "0" to "10".
        assertEquals("10", TestSupport.get("api/order/detail?id=" + orderId).get("order_status").getAsString());
        double after = Double.parseDouble(TestSupport.get("api/clinic/detail?id=" + created.get("clinic_id").getAsString()).get("balance").getAsString());
        // The balance must fall by exactly the order's actual_amount, within 0.001 for floating
        // point. For example, a balance of 1000.00 and an actual_amount of 68.00 must leave
        // 932.00.
        assertEquals(Double.parseDouble(before) - created.get("actual_amount").getAsDouble(), after, 0.001);
    }

    @Test
    public void paymentAboveTheBalanceIsRefusedBeforeSending() throws Exception {
        // An amount of 99999 is far above the balance; with a discountRate of 0 the actual amount
        // equals the original.
        OrderPayActivity payment = open(OrderPayActivity.class, new Intent().putExtra("orderId", "7")
                .putExtra("originAmount", "99999").putExtra("discountRate", "0").putExtra("ActualAmount", "99999"));
        // Waits for the balance to load first, because the check against it needs that value.
        idleUntil(() -> ((TextView) payment.findViewById(R.id.tvBalance)).length() > 0);
        click(payment.findViewById(R.id.btnNext));
        toast("你的余额不足，请充值后再操作");
        // Order 7 keeps status "0", so the refusal happens on the client and no pay request
        // changes the order.
        assertEquals("0", TestSupport.get("api/order/detail?id=7").get("order_status").getAsString());
    }
}
