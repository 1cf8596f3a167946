package com.jalroto.yuesenkeji.clinic;

import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.PopTabView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.app.mapBD.MapBDActivity;
import com.jalroto.yuesenkeji.app.mapBD.PoiItem;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.ui.activity.ClinicDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.ClinicManageActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.InputClinicActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.MyCustomActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.NearClinicActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.NearClinicDetailActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 17-23: nearby clinics and their detail, my clinics, my customers, registering a clinic, its map point; user 1. */
@RunWith(RobolectricTestRunner.class)
public class ClinicTest {
    private static final String HERE = "lat=30.2741&lng=120.1551";

    @org.junit.BeforeClass
    public static void startServerBeforeTheFirstApplication() {
        TestSupport.SERVER.url();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
        LocationHelper.cachedLatitude = "30.2741";
        LocationHelper.cachedLongitude = "120.1551";
        // butterknife ignores clicks until a posted runnable runs; an earlier test's looper may have dropped it
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T open(Class<T> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view bound by butterknife, then lets its debounce reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseQuickAdapter<?, ?> list(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String names(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (Object clinic : list(activity, R.id.rcvList).getData()) {
            names.append(((NearClinic) clinic).getClinic_name()).append(';');
        }
        return names.toString();
    }

    private static String names(JsonArray rows) {
        StringBuilder names = new StringBuilder();
        rows.forEach(row -> names.append(row.getAsJsonObject().get("clinic_name").getAsString()).append(';'));
        return names.toString();
    }

    /** Turns the wheels of the picker dialog now shown to these rows and taps 确定. */
    private static void pick(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        ViewGroup wheels = (ViewGroup) find(root, WheelView.class).getParent();
        for (int i = 0; i < rows.length; i++) {
            ((WheelView) wheels.getChildAt(i)).setCurrentItem(rows[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        root.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nearbyClinicsByDistanceFilteredByTypeAndBackToAll() throws Exception {
        NearClinicActivity activity = Robolectric.buildActivity(NearClinicActivity.class).setup().get();
        String all = names(TestSupport.get("api/clinic/search?page=1&clinic_type=&sort=&" + HERE).getAsJsonArray("list"));
        idleUntil(() -> names(activity).equals(all));
        PopTabView tabs = activity.findViewById(R.id.popTabView);
        RecyclerView types = (RecyclerView) find(tabs.getmViewLists().get(0).getContentView(), RecyclerView.class);
        idleUntil(() -> types.getAdapter().getItemCount() == 6);
        tabs.getmTextViewLists().get(0).performClick();
        laidOut(types).getChildAt(2).performClick();
        idleUntil(() -> names(activity).equals("仁爱口腔诊所;"));
        assertEquals("口腔诊所", tabs.getmTextViewLists().get(0).getText().toString());
        tabs.getmTextViewLists().get(0).performClick();
        laidOut(types).getChildAt(0).performClick();
        idleUntil(() -> names(activity).equals(all));
        assertEquals("类型", tabs.getmTextViewLists().get(0).getText().toString());
        String system = names(TestSupport.get("api/clinic/search?page=1&clinic_type=&sort=system&" + HERE).getAsJsonArray("list"));
        tabs.getmTextViewLists().get(1).performClick();
        laidOut((RecyclerView) find(tabs.getmViewLists().get(1).getContentView(), RecyclerView.class)).getChildAt(0).performClick();
        idleUntil(() -> names(activity).equals(system));
    }

    @Test
    public void nearbyClinicDetailShowsDoctorsSimilarDistanceAndNavigates() throws Exception {
        NearClinicDetailActivity activity = open(NearClinicDetailActivity.class, "1");
        idleUntil(() -> list(activity, R.id.rcvList).getData().size() > 0);
        assertEquals("和康综合门诊", text(activity.getWindow().getDecorView(), R.id.tvClinicName));
        assertEquals(2, list(activity, R.id.rcvDoctor).getData().size());
        double metres = TestSupport.get("api/clinic/detail?id=1&" + HERE).get("distance").getAsDouble();
        String distance = text(activity.getWindow().getDecorView(), R.id.tvDistance);
        assertTrue(distance, distance.matches("距离你约\\d+(\\.\\d{1,2})?km"));
        assertEquals(metres / 1000, Double.parseDouble(distance.replaceAll("[^0-9.]", "")), 0.01);
        click(activity, R.id.layAddress);
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:30.2592,120.1303?q="));
    }

    @Test
    public void myClinicsWithAuditStatesSearchAndOpenDetail() throws Exception {
        ClinicManageActivity activity = Robolectric.buildActivity(ClinicManageActivity.class).setup().get();
        String mine = names(TestSupport.get("api/user/clinic-list?page=1&q=").getAsJsonArray("list"));
        idleUntil(() -> names(activity).equals(mine));
        RecyclerView rows = laidOut(activity.findViewById(R.id.rcvList));
        String states = "";
        for (int i = 0; i < list(activity, R.id.rcvList).getData().size(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            states += text(row, R.id.tvClinicName) + "=" + text(row, R.id.tvState) + ";";
        }
        assertTrue(states, states.contains("明德诊所=已拒绝;惠民综合门诊=待审核;") && states.contains("和康综合门诊=已通过;"));
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = ((CustomSearchView) activity.findViewById(R.id.customSearchView)).getSearchEditView();
        search.setText("YS0002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> names(activity).equals("仁爱口腔诊所;"));
        laidOut(rows).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClinicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void clinicDetailShowsTheTypeName() {
        ClinicDetailActivity activity = open(ClinicDetailActivity.class, "2");
        ViewGroup rows = activity.findViewById(R.id.layClinic);
        idleUntil(() -> rows.getChildCount() > 1 || TestSupport.latestToast() != null);
        assertTrue(TestSupport.latestToast(), rows.getChildCount() > 1);
        assertEquals("类型", text(rows.getChildAt(1), R.id.tvTitle));
        assertEquals("口腔诊所", text(rows.getChildAt(1), R.id.tvValue));
    }

    @Test
    public void myCustomersAreMyApprovedClinics() throws Exception {
        MyCustomActivity activity = Robolectric.buildActivity(MyCustomActivity.class).setup().get();
        String approved = names(TestSupport.get("api/user/clinic-list?page=1&q=&audit_status=1").getAsJsonArray("list"));
        assertEquals("仁爱口腔诊所;和康综合门诊;", approved);
        idleUntil(() -> names(activity).equals(approved));
    }

    @Test
    public void registerAClinicWithPickersAndPhotoThenItIsPendingInMyClinics() throws Exception {
        ActivityController<ClinicManageActivity> manage = Robolectric.buildActivity(ClinicManageActivity.class).setup();
        ((TitleBar) manage.get().findViewById(R.id.public_toolbar)).getRightView().performClick();
        Intent next = shadowOf(manage.get()).getNextStartedActivity();
        assertEquals(InputClinicActivity.class.getName(), next.getComponent().getClassName());
        manage.pause().stop();
        InputClinicActivity form = Robolectric.buildActivity(InputClinicActivity.class, next).setup().get();
        String name = "新录入门诊" + System.nanoTime() % 100000;
        ((EditText) form.findViewById(R.id.etClinicName)).setText(name);
        ((EditText) form.findViewById(R.id.etClinicPhone)).setText("13912345678");
        click(form, R.id.layClinicType);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        click(form, R.id.layClinicNature);
        pick(1);
        click(form, R.id.layOrganNature);
        pick(6);
        click(form, R.id.layClinicArea);
        pick(0, 0, 2);
        click(form, R.id.laySignDate);
        pick();
        View root = form.getWindow().getDecorView();
        assertEquals("口腔诊所|公立|医院|浙江省杭州市西湖区", text(root, R.id.tvClinicType) + "|" + text(root, R.id.tvClinicNature)
                + "|" + text(root, R.id.tvOrganNature) + "|" + text(root, R.id.tvClinicArea));
        assertTrue(text(root, R.id.tvSignDate).matches("\\d{4}-\\d\\d-\\d\\d"));

        click(form, R.id.ivClinicPic);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Intent capture = shadowOf(cameraActivity).getNextStartedActivity();
        try (FileOutputStream photo = new FileOutputStream(new File(camera.getStringExtra("KEY_INPUT_FILE_PATH")))) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(cameraActivity).receiveResult(capture, Activity.RESULT_OK, null);
        idleUntil(() -> form.findViewById(R.id.ivClinicPic).getTag(R.id.public_select_path) != null);

        click(form, R.id.btnNext);
        try { idleUntil(form::isFinishing); } catch (AssertionError e) { throw new AssertionError(TestSupport.latestToast()); }
        assertEquals("创建成功", TestSupport.latestToast());
        JsonObject row = TestSupport.get("api/user/clinic-list?page=1&q=" + name).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("0", row.get("audit_status").getAsString());
        JsonObject stored = TestSupport.get("api/clinic/detail?id=" + row.get("id").getAsString());
        assertEquals("2|2|7|330000|330100", stored.get("clinic_type").getAsString() + "|" + stored.get("clinic_nature").getAsString()
                + "|" + stored.get("organization_nature").getAsString() + "|" + stored.get("province_id").getAsString()
                + "|" + stored.get("city_id").getAsString());
        assertTrue(stored.get("clinic_picture").getAsString().contains("/files/upload/"));

        manage.restart().start().resume();
        idleUntil(() -> names(manage.get()).startsWith(name + ";"));
        assertEquals("待审核", text(laidOut(manage.get().findViewById(R.id.rcvList)).getChildAt(0), R.id.tvState));
    }

    @Test
    public void aRefusedClinicKeepsTheFormOpenWithTheServersReason() {
        InputClinicActivity form = Robolectric.buildActivity(InputClinicActivity.class).setup().get();
        click(form, R.id.btnNext);
        idleUntil(() -> "请输入门诊名称".equals(TestSupport.latestToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void mapPointPickedFromNearbyPlacesFillsTheForm() {
        InputClinicActivity form = Robolectric.buildActivity(InputClinicActivity.class).setup().get();
        click(form, R.id.layClinicCoordinate);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MapBDActivity.class.getName(), next.getComponent().getClassName());
        MapBDActivity map = Robolectric.buildActivity(MapBDActivity.class, next).setup().get();
        BaseQuickAdapter<?, ?> places = list(map, R.id.rcvListAddress);
        idleUntil(() -> places.getData().size() > 1);
        laidOut(map.findViewById(R.id.rcvListAddress)).getChildAt(1).performClick();
        PoiItem chosen = (PoiItem) places.getData().get(1);
        ((TitleBar) map.findViewById(R.id.public_toolbar)).getRightView().performClick();
        idleUntil(map::isFinishing);
        assertEquals(chosen.getPoiInfo().getLocation().latitude + "," + chosen.getPoiInfo().getLocation().longitude,
                text(form.getWindow().getDecorView(), R.id.tvClinicCoordinate));
    }
}
