/*
 * Shows the details of one clinic, whose id comes in the launching intent's "id" extra. initData
 * asks the presenter to load that clinic. showNearClinicDetail, the NearClinicDetailView callback,
 * stores the result, loads the picture and rebuilds a column of title and value rows plus the
 * address line. A tap on the address reads the stored detail, so it does nothing until a detail
 * has arrived, and it needs both latitude and longitude. showLoading and hideLoading share one
 * lazily created dialog.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.MapNavigator;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.NearClinicDetailView;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinicDetail;
import com.jalroto.yuesenkeji.mvp.presenter.ClinicDetailPresenter;

public class ClinicDetailActivity extends BaseActivity<ClinicDetailPresenter> implements NearClinicDetailView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.layClinic)
    LinearLayout layClinic;
    @BindView(R.id.layAddress)
    LinearLayout layAddress;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * The last detail shown; it is null until the first non-null result, and onViewClicked reads
     * the map position, name and address from it.
     */
    NearClinicDetail clinicDetail;

    /**
     * Created lazily by showLoading and null until the first call there.
     */
    private LoadingDialog loadingDialog;

    // layout of this screen
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clinic_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built here by hand with this activity as its view; initData calls
        // mPresenter, so it must be set before then.
        mPresenter = new ClinicDetailPresenter(new BaseModel(null), this, appComponent);
    }

    // shows a message
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    // shows the loading dialog
    @Override
    public void showLoading() {
        // The dialog is created once and reused. It cannot be cancelled, so it stays up until hideLoading
        // dismisses it, and it dims the screen only slightly (0.1).
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    // hides the loading dialog
    @Override
    public void hideLoading() {
        // hideLoading may run before any showLoading, while the dialog still does not exist.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // starts the given activity
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    // closes this screen
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String clinicId = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen at once, before the title is set or any request
        // is made.
        if (TextUtils.isEmpty(clinicId)) {
            finish();
            return;
        }
        setTitle("门诊详情");
        mPresenter.loadClinicDetail(clinicId);
    }

    @Override
    public void showNearClinicDetail(NearClinicDetail clinicDetail) {
        // A null result is ignored, leaving the previous detail and rows on screen.
        if (clinicDetail == null) {
            return;
        }
        this.clinicDetail = clinicDetail;
        // Without a picture path the error image is set directly. Otherwise CommonUtils.toFullUrl
        // turns the path into a full URL, and the same error image is used if loading fails.
        if (TextUtils.isEmpty(clinicDetail.getClinic_picture())) {
            ivPic.setImageResource(R.drawable.public_img_load_error);
        } else {
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url(CommonUtils.toFullUrl(clinicDetail.getClinic_picture()));
            builder.imageView(ivPic);
            builder.errorPic(R.drawable.public_img_load_error);
            imageLoader.loadImage(this, builder.build());
        }

        // One params object is shared by all rows: full width, its own height, and a 1dp bottom
        // margin that leaves a thin gap under each row. The rows are inflated with no parent, so
        // their own root size attributes are dropped and these params apply instead.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, 0, 0, ConvertUtils.dp2px(1.0f));

        // Clearing first means a repeated result replaces the rows instead of appending seven
        // more.
        layClinic.removeAllViews();
        View view;
        TextView textView;
        // Each block inflates one title and value row and fills its tvTitle and tvValue; the seven
        // rows appear in the order they are added.
        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("门诊名称");
        textView = view.findViewById(R.id.tvValue);
        textView.setText(clinicDetail.getClinic_name());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("类型");
        textView = view.findViewById(R.id.tvValue);
        textView.setText(clinicDetail.getClinic_type_name());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("平台补贴");
        textView = view.findViewById(R.id.tvValue);
        // The rate is joined to an empty string and shown as it is, with no percent sign or
        // rounding.
        textView.setText(clinicDetail.getDiscount_rate() + "");

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("检验余额");
        textView = view.findViewById(R.id.tvValue);
        // null2Length0 turns a null balance into an empty value instead of the text "null".
        textView.setText(StringUtils.null2Length0(clinicDetail.getBalance()));

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("负责人");
        textView = view.findViewById(R.id.tvValue);
        textView.setText(clinicDetail.getContact_man());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("手机号");
        textView = view.findViewById(R.id.tvValue);
        textView.setText(clinicDetail.getContact_phone());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layClinic.addView(view, ll);
        textView = view.findViewById(R.id.tvTitle);
        textView.setText("区域");
        textView = view.findViewById(R.id.tvValue);
        // Province and city are joined with no separator, and either may be missing; with both
        // null the row is empty.
        textView.setText(StringUtils.null2Length0(clinicDetail.getProvince_name()) + StringUtils.null2Length0(clinicDetail.getCity_name()));

        tvAddress.setText(clinicDetail.getClinic_address());
    }

    /**
     * Bound to the address row; starts map navigation from the stored detail.
     */
    @OnClick(R.id.layAddress)
    public void onViewClicked() {
        // Taps before the detail has loaded do nothing.
        if (clinicDetail == null)
            return;
        String lat = clinicDetail.getLat();
        String lng = clinicDetail.getLng();
        // Both coordinates are required; if either is null or empty, a short toast reports that
        // there is no location and nothing else happens.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            ToastUtils.showShort("无位置信息");
            return;
        }
        // Latitude comes first: lat "1.5" and lng "2.5" give "1.5,2.5", which is passed to
        // MapNavigator with the clinic's name and address.
        String location = lat + "," + lng;
        MapNavigator.navigate(this, location, clinicDetail.getClinic_name(), clinicDetail.getClinic_address());
    }
}
