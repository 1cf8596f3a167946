/*
 * Robolectric tests of the patient list in two roles: as a picker for the order-confirmation form,
 * and as the way into a patient's detail. The picker test opens InputInfoActivity first and then
 * PatientManageActivity in select mode on top of it. The test delivers no activity result, so the
 * chosen patient has to reach the open form by itself. The detail test follows a row click into
 * PatientDetailActivity, checks the name and order count against the backend, and adds a tag
 * through the title bar's input dialog.
 */
package com.jalroto.yuesenkeji.order;

import static com.jalroto.yuesenkeji.TestSupport.data;
import static com.jalroto.yuesenkeji.TestSupport.idleUntil;
import static com.jalroto.yuesenkeji.TestSupport.next;
import static com.jalroto.yuesenkeji.TestSupport.open;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.ui.activity.InputInfoActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.PatientDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.activity.PatientManageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 34-35: picking a patient for the confirm form, a patient's detail with orders and a new tag (user 1). */
@RunWith(RobolectricTestRunner.class)
public class PatientTest {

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
    public void searchedPatientIsPickedIntoTheConfirmForm() throws Exception {
        // Order 1's detail JSON is mapped by Gson into OrderDetail. putExtra accepts it, so
        // OrderDetail is Serializable or Parcelable.
        OrderDetail order = new Gson().fromJson(TestSupport.get("api/order/detail?id=1"), OrderDetail.class);
        InputInfoActivity info = open(InputInfoActivity.class, new Intent().putExtra("orderDetail", order));
        // The isSelect extra puts the patient list in picking mode, with a select control on each
        // row.
        PatientManageActivity patients = open(PatientManageActivity.class, new Intent().putExtra("isSelect", true));
        RecyclerView list = patients.findViewById(R.id.rcvList);
        // Waits for more than one patient, so that the search can be seen narrowing the list to
        // one.
        idleUntil(() -> data(list).size() > 1);
        EditText search = ((CustomSearchView) patients.findViewById(R.id.customSearchView)).getSearchEditView();
        search.setText("刘洋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> data(list).size() == 1);
        // The pick is made with the row's select control, not by tapping the row.
        row(list, 0).findViewById(R.id.tvSelect).performClick();
        // Name, age, sex and phone in the form must all come from the picked patient.
        idleUntil(() -> "刘洋".equals(((EditText) info.findViewById(R.id.etName)).getText().toString()));
        assertEquals("45", ((EditText) info.findViewById(R.id.etAge)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());
        assertEquals("13700000002", ((EditText) info.findViewById(R.id.etPhone)).getText().toString());
        // Picking a patient also closes the list.
        assertTrue(patients.isFinishing());
    }

    @Test
    public void patientDetailShowsOrdersAndTakesANewTag() throws Exception {
        PatientManageActivity patients = open(PatientManageActivity.class, new Intent());
        RecyclerView list = patients.findViewById(R.id.rcvList);
        idleUntil(() -> !data(list).isEmpty());
        row(list, 0).performClick();
        PatientDetailActivity detail = open(PatientDetailActivity.class, next());
        // The detail screen gets the patient id as a String extra; the same id is used for the
        // backend queries below.
        String id = detail.getIntent().getStringExtra("id");
        String name = TestSupport.get("api/patient/detail?id=" + id).get("patient_name").getAsString();
        idleUntil(() -> name.equals(((TextView) detail.findViewById(R.id.tvName)).getText().toString()));
        int orders = TestSupport.get("api/patient/order-list?id=" + id).getAsJsonArray("list").size();
        // The detail's order list must hold as many orders as the patient's order-list endpoint
        // returns.
        idleUntil(() -> data(detail.findViewById(R.id.rcvList)).size() == orders);
        ((TitleBar) detail.findViewById(R.id.public_toolbar)).getRightView().performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("复诊");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tvTags)).getText().toString().contains("复诊"));
    }
}
