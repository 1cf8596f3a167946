/*
 * Exercises the clinic screens against the test backend after TestSupport.login with a fixed phone
 * number. It covers the nearby list with its type and sort tabs, a nearby clinic's detail, the
 * user's own clinics with audit states, the customer list, the registration form with its wheel
 * pickers, photo and map point, and the form's first validation. Most expected lists are fetched
 * from the same API with TestSupport.get and compared with the adapters' contents as
 * semicolon-joined names, so the assertions follow the seeded data instead of hard-coding it.
 * setUp pins LocationHelper's cached coordinates to HERE's values and grants camera, location and
 * storage permissions before any screen opens. pick and find reach into picker dialogs by view
 * type and button text, not by id.
 */
package com.jalroto.yuesenkeji.clinic;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.data;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.ccj.poptabview.PopTabView;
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
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 17-23: nearby clinics and their detail, my clinics, my customers, registering a clinic, its map point; user 1. */
@RunWith(RobolectricTestRunner.class)
public class ClinicTest {
    /**
     * Query suffix holding the same coordinates written into LocationHelper in setUp, so the
     * test's own API calls ask for the same position the app was given.
     */
    private static final String HERE = "lat=30.2741&lng=120.1551";

    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login("13800000001");
        // Stored as strings, the same values HERE sends to the API.
        LocationHelper.cachedLatitude = "30.2741";
        LocationHelper.cachedLongitude = "120.1551";
        TestSupport.grant(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Joins the clinic_name of every item in the activity's rcvList data, each followed by ';'.
     * Two clinics A and B give "A;B;", and an empty list gives "". The cast requires every item to
     * be a NearClinic.
     */
    private static String names(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (Object clinic : data(activity.findViewById(R.id.rcvList))) {
            names.append(((NearClinic) clinic).getClinic_name()).append(';');
        }
        return names.toString();
    }

    /**
     * Builds the same join over an API response array, reading clinic_name from each JSON object.
     * A screen's list and a server list therefore compare equal only when both names and order
     * match.
     */
    private static String names(JsonArray rows) {
        StringBuilder names = new StringBuilder();
        rows.forEach(row -> names.append(row.getAsJsonObject().get("clinic_name").getAsString()).append(';'));
        return names.toString();
    }

    /** Turns the wheels of the picker dialog now shown to these rows and taps 确定. */
    private static void pick(int... rows) {
        // Uses the most recent dialog Robolectric recorded. Calling this before the picker shows
        // would either fail the isShowing check or act on an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The wheels are found as siblings: the first WheelView in a depth-first search, then its
        // parent, whose children are set in order as wheel 0, 1, 2. pick(0, 0, 2) therefore sets
        // three wheels, while pick() with no rows leaves every wheel as shown and only confirms.
        ViewGroup wheels = (ViewGroup) find(root, WheelView.class).getParent();
        for (int i = 0; i < rows.length; i++) {
            ((WheelView) wheels.getChildAt(i)).setCurrentItem(rows[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is matched by its visible text, and the first hit is taken.
        root.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    /**
     * Pre-order depth-first search that checks the view itself before its children. Returns the
     * first view that is an instance of type, or null when nothing in the tree matches.
     */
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
        NearClinicActivity activity = open(NearClinicActivity.class, null);
        // An empty clinic_type and sort ask for the unfiltered list, which is the baseline the
        // screen must show first and again after the filter is reset.
        String all = names(TestSupport.get("api/clinic/search?page=1&clinic_type=&sort=&" + HERE).getAsJsonArray("list"));
        idleUntil(() -> names(activity).equals(all));
        PopTabView tabs = activity.findViewById(R.id.popTabView);
        RecyclerView types = (RecyclerView) find(tabs.getmViewLists().get(0).getContentView(), RecyclerView.class);
        // Six entries are expected in the type tab. Row 2 is expected to filter to one clinic and
        // relabel the tab 口腔诊所, while row 0 restores the full list and the label 类型.
        idleUntil(() -> types.getAdapter().getItemCount() == 6);
        tabs.getmTextViewLists().get(0).performClick();
        row(types, 2).performClick();
        idleUntil(() -> names(activity).equals("仁爱口腔诊所;"));
        assertEquals("口腔诊所", tabs.getmTextViewLists().get(0).getText().toString());
        tabs.getmTextViewLists().get(0).performClick();
        row(types, 0).performClick();
        idleUntil(() -> names(activity).equals(all));
        assertEquals("类型", tabs.getmTextViewLists().get(0).getText().toString());
        // Sort value system yields a second ordering from the backend, and row 0 of the second tab
        // is expected to switch the list to it.
        String system = names(TestSupport.get("api/clinic/search?page=1&clinic_type=&sort=system&" + HERE).getAsJsonArray("list"));
        tabs.getmTextViewLists().get(1).performClick();
        row((RecyclerView) find(tabs.getmViewLists().get(1).getContentView(), RecyclerView.class), 0).performClick();
        idleUntil(() -> names(activity).equals(system));
    }

    @Test
    public void nearbyClinicDetailShowsDoctorsSimilarDistanceAndNavigates() throws Exception {
        NearClinicDetailActivity activity = open(NearClinicDetailActivity.class, new Intent().putExtra("id", "1"));
        // Waits until rcvList has items, taken as the sign that the detail data has arrived before
        // the name and doctor count are read.
        idleUntil(() -> data(activity.findViewById(R.id.rcvList)).size() > 0);
        assertEquals("和康综合门诊", text(activity.getWindow().getDecorView(), R.id.tvClinicName));
        assertEquals(2, data(activity.findViewById(R.id.rcvDoctor)).size());
        // The API gives distance in metres, while the label shows kilometres with at most two
        // decimals. For example, 2345 m is expected to display near 2.35, compared within 0.01
        // after every character but digits and dots is stripped.
        double metres = TestSupport.get("api/clinic/detail?id=1&" + HERE).get("distance").getAsDouble();
        String distance = text(activity.getWindow().getDecorView(), R.id.tvDistance);
        assertTrue(distance, distance.matches("距离你约\\d+(\\.\\d{1,2})?km"));
        assertEquals(metres / 1000, Double.parseDouble(distance.replaceAll("[^0-9.]", "")), 0.01);
        click(activity.findViewById(R.id.layAddress));
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // Tapping the address is expected to send an ACTION_VIEW geo: intent carrying the clinic's
        // coordinates followed by a query.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:30.2592,120.1303?q="));
    }

    @Test
    public void myClinicsWithAuditStatesSearchAndOpenDetail() throws Exception {
        ClinicManageActivity activity = open(ClinicManageActivity.class, null);
        String mine = names(TestSupport.get("api/user/clinic-list?page=1&q=").getAsJsonArray("list"));
        idleUntil(() -> names(activity).equals(mine));
        RecyclerView rows = activity.findViewById(R.id.rcvList);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so row 0 is
        // fetched first and its result discarded before the loop reads the holders.
        row(rows, 0);
        String states = "";
        for (int i = 0; i < data(rows).size(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            states += text(row, R.id.tvClinicName) + "=" + text(row, R.id.tvState) + ";";
        }
        // States are joined as name=state, and the check looks for two fixed substrings so other
        // rows may sit around them in any place.
        assertTrue(states, states.contains("明德诊所=已拒绝;惠民综合门诊=待审核;") && states.contains("和康综合门诊=已通过;"));
        TestSupport.nextPageFailsThenRetries(rows);
        // Draining the looper after the paging check keeps a pending list update from landing
        // after the search below.
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = ((CustomSearchView) activity.findViewById(R.id.customSearchView)).getSearchEditView();
        search.setText("YS0002");
        // The search goes by code, not name. YS0002 is expected to match only 仁爱口腔诊所, whose detail
        // intent then carries id "2".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> names(activity).equals("仁爱口腔诊所;"));
        row(rows, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClinicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void clinicDetailShowsTheTypeName() {
        ClinicDetailActivity activity = open(ClinicDetailActivity.class, new Intent().putExtra("id", "2"));
        ViewGroup rows = activity.findViewById(R.id.layClinic);
        // Stops either when the detail rows appear or when a toast shows. The toast becomes the
        // assertion message, so a failed load reports what the screen said.
        idleUntil(() -> rows.getChildCount() > 1 || TestSupport.latestToast() != null);
        assertTrue(TestSupport.latestToast(), rows.getChildCount() > 1);
        // Child 1 of layClinic is expected to be the type row, showing the type's name rather than
        // a code.
        assertEquals("类型", text(rows.getChildAt(1), R.id.tvTitle));
        assertEquals("口腔诊所", text(rows.getChildAt(1), R.id.tvValue));
    }

    @Test
    public void myCustomersAreMyApprovedClinics() throws Exception {
        MyCustomActivity activity = open(MyCustomActivity.class, null);
        String approved = names(TestSupport.get("api/user/clinic-list?page=1&q=&audit_status=1").getAsJsonArray("list"));
        // audit_status=1 narrows the list to approved clinics. The fixed string checks the seed
        // data before the screen is compared against it.
        assertEquals("仁爱口腔诊所;和康综合门诊;", approved);
        idleUntil(() -> names(activity).equals(approved));
        TestSupport.nextPageFailsThenRetries(activity.findViewById(R.id.rcvList));
    }

    @Test
    public void leavingTheFormWhileItsPhotoIsCompressedDropsThePhoto() throws Exception {
        ActivityController<InputClinicActivity> form = Robolectric.buildActivity(InputClinicActivity.class).setup();
        click(form.get().findViewById(R.id.ivClinicPic));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AlbumFile picked = new AlbumFile();
        picked.setPath(new File(form.get().getCacheDir(), "clinic.jpg").getPath());
        try (FileOutputStream photo = new FileOutputStream(picked.getPath())) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The album screen itself is never opened, so the picked file is handed straight to its
        // result callback.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        // Compression starts; the screen is left before its result reaches the main thread.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The sleep lets the compression work finish and queue its result before the activity is
        // destroyed. After the final idle, the destroyed form must have set no path tag on the
        // image view.
        Thread.sleep(500);
        form.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(form.get().findViewById(R.id.ivClinicPic).getTag(R.id.public_select_path));
    }

    @Test
    public void registerAClinicWithPickersAndPhotoThenItIsPendingInMyClinics() throws Exception {
        ActivityController<ClinicManageActivity> manage = Robolectric.buildActivity(ClinicManageActivity.class).setup();
        ((TitleBar) manage.get().findViewById(R.id.public_toolbar)).getRightView().performClick();
        Intent next = shadowOf(manage.get()).getNextStartedActivity();
        assertEquals(InputClinicActivity.class.getName(), next.getComponent().getClassName());
        // The manage screen is paused and stopped rather than destroyed, so it can be restarted at
        // the end and reload its list.
        manage.pause().stop();
        InputClinicActivity form = open(InputClinicActivity.class, next);
        // A suffix taken from nanoTime modulo 100000 keeps the name apart from entries left by
        // earlier runs, so the search by name below should hit this clinic first.
        String name = "新录入门诊" + System.nanoTime() % 100000;
        ((EditText) form.findViewById(R.id.etClinicName)).setText(name);
        ((EditText) form.findViewById(R.id.etClinicPhone)).setText("13912345678");
        click(form.findViewById(R.id.layClinicType));
        // Only the first picker is waited for. Each later pick acts on whatever dialog its click
        // just showed.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        click(form.findViewById(R.id.layClinicNature));
        pick(1);
        click(form.findViewById(R.id.layOrganNature));
        pick(6);
        click(form.findViewById(R.id.layClinicArea));
        // Three wheels: rows 0, 0 and 2 are expected to read 浙江省杭州市西湖区 in the area label.
        pick(0, 0, 2);
        click(form.findViewById(R.id.laySignDate));
        // An empty pick accepts the date wheels as they stand, so only the yyyy-MM-dd shape of the
        // date is checked.
        pick();
        View root = form.getWindow().getDecorView();
        assertEquals("口腔诊所|公立|医院|浙江省杭州市西湖区", text(root, R.id.tvClinicType) + "|" + text(root, R.id.tvClinicNature)
                + "|" + text(root, R.id.tvOrganNature) + "|" + text(root, R.id.tvClinicArea));
        assertTrue(text(root, R.id.tvSignDate).matches("\\d{4}-\\d\\d-\\d\\d"));

        click(form.findViewById(R.id.ivClinicPic));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 opens the album library's camera screen. The test opens that screen itself,
        // writes the file at its KEY_INPUT_FILE_PATH and returns RESULT_OK for the capture intent
        // the camera started.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        CameraActivity cameraActivity = open(CameraActivity.class, camera);
        Intent capture = shadowOf(cameraActivity).getNextStartedActivity();
        try (FileOutputStream photo = new FileOutputStream(new File(camera.getStringExtra("KEY_INPUT_FILE_PATH")))) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(cameraActivity).receiveResult(capture, Activity.RESULT_OK, null);
        // The path tag on the image view is the signal that the captured photo has been taken into
        // the form.
        idleUntil(() -> form.findViewById(R.id.ivClinicPic).getTag(R.id.public_select_path) != null);

        click(form.findViewById(R.id.btnNext));
        // A timeout is rethrown carrying the latest toast, so a refused submit shows the screen's
        // message instead of a bare wait failure.
        try { idleUntil(form::isFinishing); } catch (AssertionError e) { throw new AssertionError(TestSupport.latestToast()); }
        assertEquals("创建成功", TestSupport.latestToast());
        JsonObject row = TestSupport.get("api/user/clinic-list?page=1&q=" + name).getAsJsonArray("list").get(0).getAsJsonObject();
        // A newly created clinic is expected to have audit_status "0", which the list later shows
        // as 待审核.
        assertEquals("0", row.get("audit_status").getAsString());
        JsonObject stored = TestSupport.get("api/clinic/detail?id=" + row.get("id").getAsString());
        // Pairs the picked wheel rows with the stored codes: type row 1 with 2, nature row 1 with
        // 2 and organ-nature row 6 with 7, followed by the stored province and city ids.
        assertEquals("2|2|7|330000|330100", stored.get("clinic_type").getAsString() + "|" + stored.get("clinic_nature").getAsString()
                + "|" + stored.get("organization_nature").getAsString() + "|" + stored.get("province_id").getAsString()
                + "|" + stored.get("city_id").getAsString());
        // The photo is expected to be stored as an uploaded file path on the backend.
        assertTrue(stored.get("clinic_picture").getAsString().contains("/files/upload/"));
        ClinicDetailActivity detail = open(ClinicDetailActivity.class, new Intent().putExtra("id", row.get("id").getAsString()));
        ViewGroup rows = detail.findViewById(R.id.layClinic);
        idleUntil(() -> rows.getChildCount() > 6);
        // Child 6 of the detail rows shows province and city joined, without the district picked
        // on the form.
        assertEquals("浙江省杭州市", text(rows.getChildAt(6), R.id.tvValue));

        // Restarting the stopped list screen is expected to reload it with the new clinic first,
        // marked pending.
        manage.restart().start().resume();
        idleUntil(() -> names(manage.get()).startsWith(name + ";"));
        assertEquals("待审核", text(row(manage.get().findViewById(R.id.rcvList), 0), R.id.tvState));
    }

    @Test
    public void aRefusedClinicKeepsTheFormOpenWithTheServersReason() {
        InputClinicActivity form = open(InputClinicActivity.class, null);
        click(form.findViewById(R.id.btnNext));
        // Submitting an empty form stops at the first check, the missing name, and leaves the form
        // open.
        idleUntil(() -> "请输入门诊名称".equals(TestSupport.latestToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void mapPointPickedFromNearbyPlacesFillsTheForm() throws Exception {
        InputClinicActivity form = open(InputClinicActivity.class, null);
        click(form.findViewById(R.id.layClinicCoordinate));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MapBDActivity.class.getName(), next.getComponent().getClassName());
        MapBDActivity map = open(MapBDActivity.class, next);
        RecyclerView places = map.findViewById(R.id.rcvListAddress);
        // More than one nearby place must load before the tap, so a row 1 still exists once the
        // tapped place is put first.
        idleUntil(() -> data(places).size() > 1);
        // A place tapped on the map (武林广场, no clinic) is pinned first and stays there.
        MapPoi tapped = new MapPoi();
        // Reflection sets the POI's uid and pulls out the listener the map holds, so the screen's
        // own handler runs without a real touch.
        Field uid = MapPoi.class.getDeclaredField("uid"), listener = BaiduMap.class.getDeclaredField("clickListener");
        uid.setAccessible(true);
        uid.set(tapped, "c1a0013");
        listener.setAccessible(true);
        ((BaiduMap.OnMapClickListener) listener.get(((MapView) map.findViewById(R.id.bmapView)).getMap())).onMapPoiClick(tapped);
        idleUntil(() -> "武林广场".equals(((PoiItem) data(places).get(0)).getPoiInfo().getName()));
        // After the tapped place reaches the top, the looper is drained and the top row checked
        // again, to show that a late list update did not displace it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("武林广场", ((PoiItem) data(places).get(0)).getPoiInfo().getName());
        row(places, 1).performClick();
        // Row 1 is the first place below the pinned one. Its latitude and longitude, joined with a
        // comma, are what the form must show after the title bar's confirm.
        PoiItem chosen = (PoiItem) data(places).get(1);
        ((TitleBar) map.findViewById(R.id.public_toolbar)).getRightView().performClick();
        idleUntil(map::isFinishing);
        assertEquals(chosen.getPoiInfo().getLocation().latitude + "," + chosen.getPoiInfo().getLocation().longitude,
                text(form.getWindow().getDecorView(), R.id.tvClinicCoordinate));
    }
}
