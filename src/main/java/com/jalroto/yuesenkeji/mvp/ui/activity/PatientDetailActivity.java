/*
 * Shows a patient's details, tags and past orders for the id passed in the "id" extra. The screen
 * closes at once when that id is empty. The presenter is built in setupActivityComponent. initData
 * then asks it for the patient info and the order list, which arrive through showPatientInfo and
 * the adapter and list getters. New tags are entered in a dialog whose callback,
 * PatientDetailInputCallback, is given this activity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.PatientOrderView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.presenter.PatientDetailPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.PatientOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情：基本信息、标签与历史订单；右上角添加标签。
 */
public class PatientDetailActivity extends BaseActivity<PatientDetailPresenter> implements PatientOrderView {

    /**
     * Redeclared so that PatientDetailInputCallback (same package) can reach the presenter; the
     * base class's field is set to the same object.
     */
    PatientDetailPresenter mPresenter;
    /**
     * Taken from the "id" extra; the screen closes without it.
     */
    String patientId;
    /**
     * Created in initData only after the id check passes, so getAdapter returns null if the screen
     * closed early.
     */
    PatientOrderAdapter adapter;
    List<OrderDetail> orderDetails = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_patient_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any null or empty id closes the screen before the title, dialog or requests are set up.
        patientId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(patientId)) {
            finish();
            return;
        }
        setTitle("患者详情");
        TitleBar publicToolbar = findViewById(R.id.public_toolbar);
        publicToolbar.getRightView().setText("添加标签");
        // The dialog is built fresh on each tap with an empty prefill, and
        // PatientDetailInputCallback receives the text.
        publicToolbar.getRightView().setOnClickListener(v -> new MaterialDialog.Builder(this)
                .title("添加标签")
                .input("请输入标签", "", new PatientDetailInputCallback(this))
                .positiveText("确定")
                .negativeText("取消")
                .show());
        RecyclerView rcvList = findViewById(R.id.rcvList);
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        // The adapter wraps orderDetails, the same list that getOrderDetails returns.
        adapter = new PatientOrderAdapter(orderDetails);
        rcvList.setAdapter(adapter);
        // Two separate requests with no ordering between them, so the info and the orders may
        // arrive in either order.
        mPresenter.loadPatientInfo(patientId);
        mPresenter.loadOrderList(patientId);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Sets both the inherited field and this class's field to one instance, because the field
        // declared here hides the base class's.
        super.mPresenter = mPresenter = new PatientDetailPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void showPatientInfo(PatientInfo patientInfo) {
        ((TextView) findViewById(R.id.tvName)).setText(patientInfo.getPatient_name());
        ((TextView) findViewById(R.id.tvSex)).setText(patientInfo.getPatient_gender() == 1 ? "男" : "女");
        ((TextView) findViewById(R.id.tvAge)).setText(patientInfo.getPatient_age() + "岁");
        ((TextView) findViewById(R.id.tvPhone)).setText(patientInfo.getPatient_phone());
        List<String> tags = patientInfo.getPatient_tags();
        ((TextView) findViewById(R.id.tvTags)).setText(tags == null ? "" : TextUtils.join("  ", tags));
    }

    @Override
    public PatientOrderAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of being shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
