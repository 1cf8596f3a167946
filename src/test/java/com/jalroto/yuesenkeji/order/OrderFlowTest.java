/*
 * Robolectric tests of the order screens for the logged-in user: the order centre tabs, the
 * filter, order detail, refusing, confirming with barcodes and patient data, scanning, and the
 * report PDF. Robolectric does not start activities, so each flow is followed by reading the
 * intent the current screen started (next) and opening it with open. The helpers detail and tab
 * wait for an order's detail to load or return the list of an order-centre tab. After each action
 * the tests check backend state through TestSupport.get, and they answer dialogs and check toasts
 * through positive and toast. The backend is reset before every test, so refusing or confirming an
 * order in one test does not change the others.
 */
package com.jalroto.yuesenkeji.order;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.clickText;
import static com.jalroto.yuesenkeji.TestSupport.data;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.next;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.positive;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;
import com.jalroto.yuesenkeji.mvp.ui.activity.FilterOrderActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.InputBarCodeActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.InputInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderCenterActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.PdfShowActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ReportReadActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ReviewReasonActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ScanCodeActivity;
import com.jalroto.yuesenkeji.mvp.ui.fragment.OrderCenterSubFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 24-30: order centre, filter, detail, refuse, confirm with barcodes and patient, scan, report and PDF (user 1). */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /**
     * Runs once for the whole class; per-test isolation comes from the reset in setUp.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
        // Camera and storage are granted up front, so the scan and PDF screens find them already
        // held.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Opens OrderDetailActivity for the given orderId and waits until the order number label has
     * text, which means the detail has loaded and been bound. Callers can then read the state
     * label and bottom bar at once.
     */
    private static OrderDetailActivity detail(String orderId) {
        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        idleUntil(() -> ((TextView) activity.findViewById(R.id.tvOrderNo)).length() > 0);
        return activity;
    }

    /** The list of tab i (待确认, 已确认, 已完成), after switching to it. */
    private static RecyclerView tab(OrderCenterActivity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.vpContent)).setCurrentItem(i);
        // The always-true condition only lets pending work run, so the pager has attached the
        // fragment for page i before it is searched for.
        idleUntil(() -> true);
        // Index 0, 1 or 2 picks the pageType title that the wanted sub-fragment carries; any other
        // index throws ArrayIndexOutOfBoundsException.
        String title = new String[]{"待确认", "已确认", "已完成"}[i];
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their pageType argument, not by their position in
            // getFragments().
            if (f instanceof OrderCenterSubFragment && title.equals(f.getArguments().getString("pageType"))) {
                return f.getView().findViewById(R.id.rcvList);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void orderCentreListsEachStatusWithItsReportStateAndOpensAnOrder() {
        OrderCenterActivity activity = open(OrderCenterActivity.class, new Intent());
        List<PendingOrder> pending = data(tab(activity, 0));
        idleUntil(() -> !pending.isEmpty());
        // The pending tab must hold only order_status "10" and the finished tab only "100".
        // Elsewhere in these tests a refused order becomes "20" and a confirmed one "30".
        for (PendingOrder o : pending) assertEquals("10", o.getOrder_status());
        RecyclerView list = tab(activity, 2);
        List<PendingOrder> done = data(list);
        idleUntil(() -> !done.isEmpty());
        for (PendingOrder o : done) assertEquals("100", o.getOrder_status());
        View first = row(list, 0);
        // The first finished order must show the all-reports-out text and the report-out drawable;
        // the drawable is identified by the resource id it was created from.
        assertEquals("全部报告已出", ((TextView) first.findViewById(R.id.tvState)).getText().toString());
        assertEquals(R.drawable.img_order_report_out,
                shadowOf(((ImageView) first.findViewById(R.id.ivState)).getDrawable()).getCreatedFromResId());
        first.performClick();
        // Tapping the row must start the detail screen with that order's id as the orderId extra.
        assertEquals(done.get(0).getId(), next().getStringExtra("orderId"));
        // Hands the finished list to TestSupport.nextPageFailsThenRetries for its paging check.
        TestSupport.nextPageFailsThenRetries(list);
    }

    @Test
    public void filterReloadsTheTabsWithThePatientName() {
        OrderCenterActivity centre = open(OrderCenterActivity.class, new Intent());
        List<PendingOrder> pending = data(tab(centre, 0));
        idleUntil(() -> !pending.isEmpty());
        // The filter is opened on its own, not for a result, so the order centre must pick up the
        // new filter by itself once the filter is confirmed.
        FilterOrderActivity filter = open(FilterOrderActivity.class, new Intent());
        ((CustomSearchView) filter.findViewById(R.id.customSearchView)).getSearchEditView().setText("孙丽");
        click(filter.findViewById(R.id.tvConfirm));
        assertTrue(filter.isFinishing());
        // The pending tab reloads to exactly one order, and that order belongs to the patient who
        // was typed in.
        idleUntil(() -> pending.size() == 1);
        assertEquals("孙丽", pending.get(0).getPatient_name());
        // 孙丽's one finished order (14) is older than this month, the filter's default range.
        RecyclerView doneList = tab(centre, 2);
        // Requires both an empty list and no refresh running, so a list that is emptied only while
        // reloading is not taken for the filtered result.
        idleUntil(() -> data(doneList).isEmpty() && !((SwipeRefreshLayout) doneList.getParent()).isRefreshing());
    }

    @Test
    public void detailOffersRefuseAndConfirmOnlyForPendingOrders() {
        OrderDetailActivity pending = detail("1");
        // The bottom bar with refuse and confirm is shown for order 1, which is pending. Order 4
        // is already confirmed: its bar is hidden and it shows the partial-report state.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.layBottom).getVisibility());
        OrderDetailActivity confirmed = detail("4");
        assertEquals(View.GONE, confirmed.findViewById(R.id.layBottom).getVisibility());
        assertEquals("部分报告已出", ((TextView) confirmed.findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void refusingWithAReasonClosesTheOrderScreens() throws Exception {
        // The order centre is opened first and its pending list kept, so that later the test can
        // see order 3 drop out without reopening the screen.
        List<PendingOrder> pending = data(tab(open(OrderCenterActivity.class, new Intent()), 0));
        idleUntil(() -> pending.stream().anyMatch(o -> "3".equals(o.getId())));
        OrderDetailActivity detail = detail("3");
        click(detail.findViewById(R.id.tvCancel));
        ReviewReasonActivity reason = open(ReviewReasonActivity.class, next());
        // Pressing next with no reason chosen must only toast and leave the screen open.
        click(reason.findViewById(R.id.btnNext));
        toast("请选择拒绝理由");
        RadioButton first = reason.findViewById(R.id.rbReason1);
        first.setChecked(true);
        click(reason.findViewById(R.id.btnNext));
        // Two dialogs follow in order: the refuse confirmation, then the success notice.
        positive("确定要拒绝订单吗？");
        positive("已审核拒绝！");
        // Success closes both the reason screen and the detail screen underneath it.
        assertTrue(reason.isFinishing());
        assertTrue(detail.isFinishing());
        JsonObject order = TestSupport.get("api/order/detail?id=3");
        assertEquals("20", order.get("order_status").getAsString());
        // The stored refuse_reason is the chosen radio button's label text.
        assertEquals(first.getText().toString(), order.get("refuse_reason").getAsString());
        // The pending list opened at the start must drop order 3 by itself.
        idleUntil(() -> pending.stream().noneMatch(o -> "3".equals(o.getId())));
    }

    @Test
    public void barcodesMustAllBeThereAndDiffer() {
        OrderDetailActivity detail = detail("1");
        click(detail.findViewById(R.id.tvConfirm));
        InputBarCodeActivity codes = open(InputBarCodeActivity.class, next());
        // With every barcode field empty, next is refused with the enter-barcode toast.
        click(codes.findViewById(R.id.btnNext));
        toast("请录入条形码");
        RecyclerView list = codes.findViewById(R.id.rcvList);
        ((EditText) row(list, 0).findViewById(R.id.etCode)).setText("8AA059777001");
        ((EditText) row(list, 1).findViewById(R.id.etCode)).setText("8AA059777001");
        click(codes.findViewById(R.id.btnNext));
        toast("条码不能重复");
    }

    @Test
    public void confirmingWithBarcodeAndPatientMarksTheOrderConfirmed() throws Exception {
        // The confirmed tab is opened first, so that order 2 can be seen arriving there after
        // confirmation.
        List<PendingOrder> confirmed = data(tab(open(OrderCenterActivity.class, new Intent()), 1));
        idleUntil(() -> !confirmed.isEmpty());
        OrderDetailActivity detail = detail("2");
        click(detail.findViewById(R.id.tvConfirm));
        InputBarCodeActivity codes = open(InputBarCodeActivity.class, next());
        ((EditText) row(codes.findViewById(R.id.rcvList), 0).findViewById(R.id.etCode)).setText("8AA061900002");
        click(codes.findViewById(R.id.btnNext));
        InputInfoActivity info = open(InputInfoActivity.class, next());
        // The confirm form arrives prefilled with the order's patient name.
        assertEquals("刘洋", ((EditText) info.findViewById(R.id.etName)).getText().toString());
        click(info.findViewById(R.id.laySex));
        Dialog sexPicker = ShadowDialog.getLatestDialog();
        // clickText reports whether it found and clicked the text. The picker is confirmed with
        // its default choice, which is expected to give the value checked next.
        assertTrue(clickText(sexPicker.getWindow().getDecorView(), "确定"));
        assertEquals("男", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());
        click(info.findViewById(R.id.btnNext));
        // Next is refused until a sampling time has been picked.
        toast("请选择采样时间");
        click(info.findViewById(R.id.layTimeSelect));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The time confirmed with the picker's default is shown ending in ":00".
        assertTrue(((TextView) info.findViewById(R.id.tvTime)).getText().toString().endsWith(":00"));
        click(info.findViewById(R.id.btnNext));
        // Acknowledging the success dialog finishes the patient-info, barcode and detail screens
        // together.
        positive("订单确认成功！");
        assertTrue(info.isFinishing());
        assertTrue(codes.isFinishing());
        assertTrue(detail.isFinishing());
        JsonObject order = TestSupport.get("api/order/detail?id=2");
        assertEquals("30", order.get("order_status").getAsString());
        // The backend stores status "30" and saves the scanned barcode on the order's first tube.
        assertEquals("8AA061900002", order.getAsJsonArray("tubes").get(0).getAsJsonObject().get("tube_barcode").getAsString());
        // A freshly opened detail for order 2 must now show the confirmed state.
        assertEquals("已确认", ((TextView) detail("2").findViewById(R.id.tvState)).getText().toString());
        idleUntil(() -> confirmed.stream().anyMatch(o -> "2".equals(o.getId())));
    }

    @Test
    public void scannedBarcodeFillsItsTubeAndForeignCodesAreRefused() {
        OrderDetailActivity detail = detail("1");
        click(detail.findViewById(R.id.tvConfirm));
        InputBarCodeActivity codes = open(InputBarCodeActivity.class, next());
        RecyclerView list = codes.findViewById(R.id.rcvList);
        // The first code is expected to be refused and the second accepted; both are sent to row
        // 1.
        for (String code : new String[]{"6901234567892", "8AA059123456"}) {
            row(list, 1).findViewById(R.id.ivScan).performClick();
            Intent request = next();
            // Opens the scan screen with the very intent that the row's scan icon started, so that
            // the same request can be answered below.
            ScanCodeActivity scan = open(ScanCodeActivity.class, request);
            idleUntil(() -> scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container) != null);
            ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                    .handleDecode(new Result(code, null, null, BarcodeFormat.CODE_128), null);
            assertTrue(scan.isFinishing());
            // Returns the scan screen's result code and intent to the barcode screen, paired with
            // the original request, as a real activity result would be.
            shadowOf(codes).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        toast("非本公司条码");
        // Only the accepted code lands in row 1, and row 0 stays empty, so a scan result fills
        // only the row whose icon was tapped.
        assertEquals("8AA059123456", ((EditText) row(list, 1).findViewById(R.id.etCode)).getText().toString());
        assertEquals("", ((EditText) row(list, 0).findViewById(R.id.etCode)).getText().toString());
    }

    @Test
    public void reportOpensItsPdfAndSharesIt() {
        OrderDetailActivity detail = detail("4");
        // Tapping order 4's state row opens the report reader, whose title combines the patient's
        // name and the product names.
        click(detail.findViewById(R.id.layState));
        ReportReadActivity report = open(ReportReadActivity.class, next());
        assertEquals("刘洋【肝功能八项，甲功三项】", ((TextView) report.findViewById(R.id.tvTitle)).getText().toString());
        click(report.findViewById(R.id.layLookFile));
        PdfShowActivity pdf = open(PdfShowActivity.class, next());
        PDFView view = pdf.findViewById(R.id.pdfView);
        // Waits until the downloaded PDF has been rendered with one page; the file behind it must
        // exist locally.
        idleUntil(() -> view.getPageCount() == 1);
        assertTrue(view.getFile().exists());
        ((TitleBar) pdf.findViewById(R.id.public_toolbar)).getRightView().performClick();
        RecyclerView share = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rcvList);
        row(share, 0).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }
}
