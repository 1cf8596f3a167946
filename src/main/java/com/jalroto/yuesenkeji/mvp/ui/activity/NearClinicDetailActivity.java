/*
 * Shows one clinic's details, its doctors and a list of other nearby clinics, and opens map
 * navigation from the address row. initData reads the clinic id from the "id" extra, sets up both
 * lists and asks NearClinicDetailPresenter for the detail using the cached location. The presenter
 * answers through showNearClinicDetail, which fills the header views and doctor list and keeps the
 * clinic for the address click. It also answers through showNearClinics, which replaces the nearby
 * list. Tapping a nearby clinic opens another instance of this screen for that clinic's id.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.FormatUtils;
import com.jalroto.yuesenkeji.app.common.MapNavigator;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.mapBD.LocationHelper;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.NearClinicView;
import com.jalroto.yuesenkeji.mvp.model.entity.Doctor;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;
import com.jalroto.yuesenkeji.mvp.presenter.NearClinicDetailPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.NearClinicAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.NearClinicDoctorAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearClinicDetailActivity extends BaseActivity<NearClinicDetailPresenter> implements NearClinicView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvClinicName)
    TextView tvClinicName;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.layAddress)
    LinearLayout layAddress;
    @BindView(R.id.tvClinicDesc)
    TextView tvClinicDesc;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.tvClinicType)
    TextView tvClinicType;
    @BindView(R.id.rcvDoctor)
    RecyclerView rcvDoctor;

    /**
     * Required: initData closes the screen before any setup when it is missing or empty.
     */
    String clinicId;

    List<NearClinic> nearbyClinics = new ArrayList<>();
    NearClinicAdapter nearbyAdapter;
    List<Doctor> doctors = new ArrayList<>();
    NearClinicDoctorAdapter doctorAdapter;

    /**
     * Created on the first showLoading and reused afterwards. The user cannot cancel it, so it
     * stays until hideLoading.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_near_clinic_detail;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // A hideLoading before any showLoading finds no dialog and does nothing.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clinicId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(clinicId)) {
            finish();
            // The return skips all setup and the presenter call, so no detail is requested without
            // an id.
            return;
        }
        setTitle("门诊详情");
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        nearbyAdapter = new NearClinicAdapter(nearbyClinics);
        rcvList.setAdapter(nearbyAdapter);
        // Reuses this activity class for the tapped clinic, stacking a new detail screen instead
        // of reloading this one.
        nearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, NearClinicDetailActivity.class);
            intent.putExtra("id", nearbyClinics.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        ArmsUtils.configRecyclerView(rcvDoctor, new LinearLayoutManager(this));
        doctorAdapter = new NearClinicDoctorAdapter(doctors);
        rcvDoctor.setAdapter(doctorAdapter);
        mPresenter.loadClinicDetail(clinicId, LocationHelper.cachedLatitude, LocationHelper.cachedLongitude);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mPresenter = new NearClinicDetailPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void showNearClinics(List<NearClinic> clinics) {
        // Replaces the list rather than appending, so each answer shows exactly the clinics given;
        // addAll throws if clinics is null.
        nearbyClinics.clear();
        nearbyClinics.addAll(clinics);
        nearbyAdapter.notifyDataSetChanged();
    }

    /**
     * The last detail shown. It stays null until the presenter answers, and the address click
     * ignores taps until then.
     */
    NearClinicDetail clinic;

    @Override
    public void showNearClinicDetail(NearClinicDetail clinic) {
        // A null answer leaves the previous detail and the views unchanged.
        if (clinic == null)
            return;
        this.clinic = clinic;
        // An empty picture path shows the error image directly. Otherwise the path is made
        // absolute with CommonUtils.toFullUrl and loaded, with the same image as the error
        // fallback.
        if (TextUtils.isEmpty(clinic.getClinic_picture()))
            ivPic.setImageResource(R.drawable.public_img_load_error);
        else {
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url(CommonUtils.toFullUrl(clinic.getClinic_picture()));
            builder.imageView(ivPic);
            builder.errorPic(R.drawable.public_img_load_error);
            imageLoader.loadImage(this, builder.build());
        }
        tvClinicName.setText(clinic.getClinic_name());
        tvDoctorName.setText("医生：" + clinic.getContact_man());
        tvOpenTime.setText("营业时间：");
        tvAddress.setText(clinic.getClinic_address());
        tvDistance.setText("距离你约" + FormatUtils.formatDistance(clinic.getDistance()));
        tvClinicType.setText(clinic.getClinic_type_name());
        String desc = clinic.getClinic_remark();
        // An empty remark falls back to the fixed text 该门诊暂无简介.
        if (TextUtils.isEmpty(desc))
            desc = "该门诊暂无简介";
        tvClinicDesc.setText(desc);
        doctors.clear();
        // The doctor list is replaced on each answer; addAll throws if getDoctors returns null.
        doctors.addAll(clinic.getDoctors());
        doctorAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.layAddress)
    public void onViewClicked(View view) {
        // The id check ties this handler to the address row, the only view routed to it.
        if (view.getId() == R.id.layAddress) {
            if (clinic == null)
                return;
            String lat = clinic.getLat();
            String lng = clinic.getLng();
            // Missing coordinates show a short toast instead of navigating. Otherwise MapNavigator
            // gets them as "lat,lng", for example "30.1,120.2", together with the clinic name and
            // address.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                ToastUtils.showShort("无位置信息");
                return;
            }
            MapNavigator.navigate(this, lat + "," + lng, clinic.getClinic_name(), clinic.getClinic_address());
        }
    }
}
