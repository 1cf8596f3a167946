/*
 * Lists patients in a RecyclerView and searches them by keyword through PatientManagePresenter,
 * which is built with this activity as its view. getPatients and getAdapter hand the presenter the
 * field list and adapter that the PatientListView interface asks for. initData reads the isSelect
 * flag once, and that flag decides whether rows are editable and whether tapping a row opens the
 * detail screen. Submitting the search box reloads with the typed text, and the first load uses an
 * empty keyword.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.contract.PatientListView;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.presenter.PatientManagePresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.PatientListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 患者管理：按关键字搜索患者。isSelect 为 true 时每行显示"选择"，选中后以 10002 回传患者并关闭；
 * 否则点击行进入患者详情。
 */
public class PatientManageActivity extends BaseActivity<PatientManagePresenter> implements PatientListView {

    PatientListAdapter adapter;
    /**
     * Created with the field so it exists before initData builds the adapter; both click handlers
     * index it by adapter position, so its order must match the rows shown.
     */
    List<PatientInfo> patients = new ArrayList<>();
    /**
     * Read from the intent extra of the same name, false when absent, and not changed afterwards.
     */
    boolean isSelect;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_patient_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        setTitle(isSelect ? "选择患者" : "患者管理");
        RecyclerView rcvList = findViewById(R.id.rcvList);
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new PatientListAdapter(patients);
        // Passes the mode to the adapter before the adapter is attached to the list.
        adapter.setEditable(isSelect);
        //选择患者：回填录入页
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A receiver must listen on the app/mainPage tag and match code 10002; the patient
            // travels in data, and finish() then closes this screen.
            EventMessage message = new EventMessage(10002);
            message.data = patients.get(position);
            EventBus.getDefault().post(message, "app/mainPage");
            finish();
        });
        //患者详情
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // In selection mode a row tap does nothing, so only the child control picks a patient.
            if (isSelect) return;
            Intent intent = new Intent(this, PatientDetailActivity.class);
            // Appending an empty string turns the id into text, because the extra is read as a
            // String.
            intent.putExtra("id", patients.get(position).getId() + "");
            ArmsUtils.startActivity(intent);
        });
        rcvList.setAdapter(adapter);
        CustomSearchView customSearchView = findViewById(R.id.customSearchView);
        customSearchView.setSearchHintText("搜索患者姓名/手机号");
        customSearchView.setCustomSearchListener((text, isSearch) -> {
            // Only a submit, with isSearch true, reloads the list; other callbacks from the search
            // view are ignored.
            if (isSearch) mPresenter.loadPatientList(text);
        });
        mPresenter.loadPatientList("");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built by hand rather than injected; the model gets null, and this
        // activity is passed as the view.
        mPresenter = new PatientManagePresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public PatientListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<PatientInfo> getPatients() {
        return patients;
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
