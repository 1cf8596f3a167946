/*
 * Collects a clinic registration form and hands it to InputClinicPresenter for upload. Tapping a
 * row or an image passes the target view to a presenter picker or image chooser. The coordinate
 * row opens MapBDActivity, and the chosen point comes back on the app/mainPage event bus tag,
 * where it is kept in latitude and longitude. On btnNext, submitForm reads typed text from edit
 * fields, selections from view tags and picked file paths from image tags, sorts them into plain
 * and file maps, and calls uploadImagesAndSubmit. The presenter reports back through the
 * InputClinicView callbacks such as showLoading, hideLoading and onSaveSuccess.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.mapBD.MapBDActivity;
import com.jalroto.yuesenkeji.app.mapBD.PoiItem;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.view.InputClinicView;
import com.jalroto.yuesenkeji.mvp.presenter.InputClinicPresenter;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 门诊录入
 */
public class InputClinicActivity extends BaseActivity<InputClinicPresenter> implements InputClinicView {


    /**
     * The views are bound by ButterKnife. submitForm reads edit fields and date rows through
     * getText, selector rows through getTag, and image views through
     * getTag(R.id.public_select_path).
     */
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvClinicNo)
    TextView tvClinicNo;
    @BindView(R.id.layOrganType)
    LinearLayout layOrganType;
    @BindView(R.id.tvOrganType)
    TextView tvOrganType;
    @BindView(R.id.laySignDate)
    LinearLayout laySignDate;
    @BindView(R.id.tvSignDate)
    TextView tvSignDate;
    @BindView(R.id.etDiscount)
    EditText etDiscount;
    @BindView(R.id.etClinicName)
    EditText etClinicName;
    @BindView(R.id.layClinicType)
    LinearLayout layClinicType;
    @BindView(R.id.tvClinicType)
    TextView tvClinicType;
    @BindView(R.id.layClinicNature)
    LinearLayout layClinicNature;
    @BindView(R.id.tvClinicNature)
    TextView tvClinicNature;
    @BindView(R.id.etClinicContactName)
    EditText etClinicContactName;
    @BindView(R.id.etClinicPhone)
    EditText etClinicPhone;
    @BindView(R.id.layClinicArea)
    LinearLayout layClinicArea;
    @BindView(R.id.tvClinicArea)
    TextView tvClinicArea;
    @BindView(R.id.etClinicAddress)
    EditText etClinicAddress;
    @BindView(R.id.layClinicCoordinate)
    LinearLayout layClinicCoordinate;
    @BindView(R.id.tvClinicCoordinate)
    TextView tvClinicCoordinate;
    @BindView(R.id.etLicenceNo)
    EditText etLicenceNo;
    @BindView(R.id.etLicenceName)
    EditText etLicenceName;
    @BindView(R.id.ivLicencePic)
    ImageView ivLicencePic;
    @BindView(R.id.layLicenceStartDate)
    LinearLayout layLicenceStartDate;
    @BindView(R.id.tvLicenceStartDate)
    TextView tvLicenceStartDate;
    @BindView(R.id.layLicenceEndDate)
    LinearLayout layLicenceEndDate;
    @BindView(R.id.tvLicenceEndDate)
    TextView tvLicenceEndDate;
    @BindView(R.id.ivClinicPic)
    ImageView ivClinicPic;
    @BindView(R.id.etSalesmen)
    EditText etSalesmen;
    @BindView(R.id.etLegalPerson)
    EditText etLegalPerson;
    @BindView(R.id.etLegalPersonIdCard)
    EditText etLegalPersonIdCard;
    @BindView(R.id.ivLegalPersonIdCardFont)
    ImageView ivLegalPersonIdCardFont;
    @BindView(R.id.ivLegalPersonIdCardBack)
    ImageView ivLegalPersonIdCardBack;
    @BindView(R.id.etBusinessCode)
    EditText etBusinessCode;
    @BindView(R.id.ivBusinessPic)
    ImageView ivBusinessPic;
    @BindView(R.id.ivContractPic)
    ImageView ivContractPic;
    @BindView(R.id.layContractDateStart)
    LinearLayout layContractDateStart;
    @BindView(R.id.tvContractDateStart)
    TextView tvContractDateStart;
    @BindView(R.id.layContractDateEnd)
    LinearLayout layContractDateEnd;
    @BindView(R.id.tvContractDateEnd)
    TextView tvContractDateEnd;
    @BindView(R.id.tvContractNo)
    TextView tvContractNo;
    @BindView(R.id.tvOrganNature)
    TextView tvOrganNature;
    @BindView(R.id.layOrganNature)
    LinearLayout layOrganNature;
    @BindView(R.id.layBusinessArea)
    LinearLayout layBusinessArea;
    @BindView(R.id.tvBusinessArea)
    TextView tvBusinessArea;
    @BindView(R.id.layDailyFlow)
    LinearLayout layDailyFlow;
    @BindView(R.id.tvDailyFlow)
    TextView tvDailyFlow;
    @BindView(R.id.layDoctorCount)
    LinearLayout layDoctorCount;
    @BindView(R.id.tvDoctorCount)
    TextView tvDoctorCount;
    @BindView(R.id.layNurseCount)
    LinearLayout layNurseCount;
    @BindView(R.id.tvNurseCount)
    TextView tvNurseCount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    /**
     * This is the bottom container whose bottom padding the keyboard listener resizes, so the area
     * above it stays reachable while the soft keyboard is open.
     */
    @BindView(R.id.layPublish)
    LinearLayout layPublish;
    @BindView(R.id.btnNext)
    Button btnNext;


    /**
     * The dialog is created on the first showLoading call and reused after that, so it stays null
     * until loading has been shown once.
     */
    private LoadingDialog loadingDialog;

    /**
     * Pads layPublish by the part of the keyboard height that its own height does not already
     * cover. For example, a keyboard height of 800 with a 120-pixel layPublish gives a padding of
     * 680, and a closed keyboard (height 0) gives -120, which is clamped to 0.
     */
    KeyboardUtils.OnSoftInputChangedListener keyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int keyboardHeight) {
            // Skips the adjustment while the bound view is null.
            if (layPublish != null) {
                int paddingBottom = keyboardHeight - layPublish.getHeight();
                // A negative value means the keyboard is shorter than the container or hidden, so
                // the padding is reset to zero instead.
                if (paddingBottom < 0)
                    paddingBottom = 0;
                layPublish.setPadding(0, 0, 0, paddingBottom);
            }
        }
    };


    /**
     * Returns the layout resource for this screen, which holds every view bound above.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_input_clinic;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The keyboard listener is registered here, and onDestroy removes it from the window.
        setTitle("门诊录入");
        // 键盘高度
        KeyboardUtils.registerSoftInputChangedListener(this, keyboardListener);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The presenter is built directly with an empty BaseModel and this activity as its view,
        // so no injection step is involved.
        mPresenter = new InputClinicPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading has never created the dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // The dialog is set up only once. It is not cancelable, so the user cannot dismiss it
        // while work runs, and it uses a light 0.1 dim.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }
        loadingDialog.show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before any activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public FragmentActivity getActivity() {
        // Hands the presenter this activity wherever it needs a FragmentActivity.
        return this;
    }

    /**
     * 提交成功：关闭录入页，门诊管理页回到前台时重新加载。
     */
    @Override
    public void onSaveSuccess() {
        // Finishing is the only action taken on success.
        killMyself();
    }


    /**
     * 百度地图-选择坐标点
     */
    String latitude = "";
    /**
     * Both strings stay empty until a map point arrives, and submitForm sends them as they are, so
     * a form sent without a chosen point carries empty lat and lng.
     */
    String longitude = "";

    /**
     * Runs on the main thread because it writes to tvClinicCoordinate. Only code 10009 is handled,
     * and any other code on this tag is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 10009:
                // For this code the event data must be a PoiItem, since it is cast without a
                // check.
                PoiItem poiItem = (PoiItem) eventMessage.data;
                // The double coordinates become strings through concatenation, so 30.5 becomes
                // "30.5".
                latitude = poiItem.getPoiInfo().getLocation().latitude + "";
                longitude = poiItem.getPoiInfo().getLocation().longitude + "";
                // The point is displayed as "lat,lng", for example "30.5,114.2".
                tvClinicCoordinate.setText(latitude + "," + longitude);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener is removed before the superclass tears down the activity, which
        // pairs with the registration in initData.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @OnClick({R.id.btnNext, R.id.ivLicencePic, R.id.ivClinicPic, R.id.ivLegalPersonIdCardFont, R.id.ivLegalPersonIdCardBack, R.id.ivBusinessPic, R.id.ivContractPic,
            R.id.layClinicCoordinate, R.id.layContractDateStart, R.id.layContractDateEnd, R.id.layDailyFlow, R.id.layDoctorCount, R.id.layNurseCount, R.id.layOrganType,
            R.id.layOrganNature, R.id.layBusinessArea, R.id.laySignDate, R.id.layClinicNature, R.id.layClinicType, R.id.layClinicArea, R.id.layLicenceStartDate, R.id.layLicenceEndDate})
    public void onViewClicked(View view) {
        // Date rows, selector rows, image views, the coordinate row and the submit button each
        // route to a different kind of handler.
        switch (view.getId()) {
            case R.id.laySignDate:
                // The date rows hand their TextView to the presenter, and submitForm later sends
                // that view's displayed text without trimming it.
                mPresenter.showDatePicker(tvSignDate);
                break;
            case R.id.layLicenceStartDate:
                mPresenter.showDatePicker(tvLicenceStartDate);
                break;
            case R.id.layLicenceEndDate:
                mPresenter.showDatePicker(tvLicenceEndDate);
                break;
            case R.id.layContractDateStart:
                mPresenter.showDatePicker(tvContractDateStart);
                break;
            case R.id.layContractDateEnd:
                mPresenter.showDatePicker(tvContractDateEnd);
                break;
            case R.id.layOrganType:
                // The selector rows hand their TextView to the presenter, but submitForm sends the
                // view's tag rather than its text, so an unset tag is sent as null.
                mPresenter.showProfitTypePicker(tvOrganType);
                break;
            case R.id.layOrganNature:
                mPresenter.showInstitutionTypePicker(tvOrganNature);
                break;
            case R.id.layClinicType:
                mPresenter.showClinicTypePicker(tvClinicType);
                break;
            case R.id.layClinicNature:
                mPresenter.showOwnershipPicker(tvClinicNature);
                break;
            case R.id.layClinicArea:
                // submitForm splits this view's tag on "-" into province and city ids.
                mPresenter.showAreaPicker(tvClinicArea);
                break;
            case R.id.layBusinessArea:
                mPresenter.showAreaSizePicker(tvBusinessArea);
                break;
            case R.id.layDailyFlow:
                mPresenter.showDailyFlowPicker(tvDailyFlow);
                break;
            case R.id.layDoctorCount:
                mPresenter.showDoctorCountPicker(tvDoctorCount);
                break;
            case R.id.layNurseCount:
                mPresenter.showNurseCountPicker(tvNurseCount);
                break;
            case R.id.layClinicCoordinate:
                // No result is read from this launch; the chosen point returns through
                // mainPageEvent.
                ArmsUtils.startActivity(new Intent(this, MapBDActivity.class));
                break;
            case R.id.ivLicencePic:
                // Every image view goes through the same chooser, and submitForm reads each one's
                // path from its public_select_path tag.
                mPresenter.showImageChooser(ivLicencePic);
                break;
            case R.id.ivClinicPic:
                mPresenter.showImageChooser(ivClinicPic);
                break;
            case R.id.ivLegalPersonIdCardFont:
                mPresenter.showImageChooser(ivLegalPersonIdCardFont);
                break;
            case R.id.ivLegalPersonIdCardBack:
                mPresenter.showImageChooser(ivLegalPersonIdCardBack);
                break;
            case R.id.ivBusinessPic:
                mPresenter.showImageChooser(ivBusinessPic);
                break;
            case R.id.ivContractPic:
                mPresenter.showImageChooser(ivContractPic);
                break;
            case R.id.btnNext:
                // The form is sent as filled in, with no checks for required fields at this step.
                submitForm();
                break;

        }
    }

    /**
     * Gathers every field into two maps and passes them on, with no validation of its own.
     */
    private void submitForm() {
        // Tags are cast to String, so any tag value that is not a String would throw
        // ClassCastException here.
        String organization_type = tvOrganType.getTag() != null ? (String) tvOrganType.getTag() : null;
        String organization_nature = tvOrganNature.getTag() != null ? (String) tvOrganNature.getTag() : null;
        // Date values are taken untrimmed from the displayed text, unlike the typed fields below,
        // which are trimmed.
        String sign_time = tvSignDate.getText().toString();
        String discount_rate = etDiscount.getText().toString().trim();
        String clinic_name = etClinicName.getText().toString().trim();
        String clinic_type = tvClinicType.getTag() != null ? (String) tvClinicType.getTag() : null;
        String clinic_nature = tvClinicNature.getTag() != null ? (String) tvClinicNature.getTag() : null;
        String contact_man = etClinicContactName.getText().toString().trim();
        String contact_phone = etClinicPhone.getText().toString().trim();
        // Unlike the other tags, a missing area tag defaults to "" rather than null, because the
        // value is split further down.
        String province_city_region_id = tvClinicArea.getTag() != null ? (String) tvClinicArea.getTag() : "";
        String clinic_address = etClinicAddress.getText().toString().trim();
        // These copy whatever mainPageEvent last stored, or empty strings if no point was picked.
        String lat = latitude;
        String lng = longitude;
        String license_no = etLicenceNo.getText().toString().trim();
        String license_name = etLicenceName.getText().toString().trim();
        // The chosen file path is read from the tag keyed by public_select_path, which the
        // presenter sets once a photo is picked; otherwise the value is null.
        String license_picture = ivLicencePic.getTag(R.id.public_select_path) != null ? (String) ivLicencePic.getTag(R.id.public_select_path) : null;
        String license_expire_begin = tvLicenceStartDate.getText().toString();
        String license_expire_end = tvLicenceEndDate.getText().toString();
        String clinic_picture = ivClinicPic.getTag(R.id.public_select_path) != null ? (String) ivClinicPic.getTag(R.id.public_select_path) : null;
        String user_phone = etSalesmen.getText().toString().trim();
        String corporation_name = etLegalPerson.getText().toString().trim();
        String corporation_idcard = etLegalPersonIdCard.getText().toString().trim();
        String corporation_idcard_front = ivLegalPersonIdCardFont.getTag(R.id.public_select_path) != null ? (String) ivLegalPersonIdCardFont.getTag(R.id.public_select_path) : null;
        String corporation_idcard_back = ivLegalPersonIdCardBack.getTag(R.id.public_select_path) != null ? (String) ivLegalPersonIdCardBack.getTag(R.id.public_select_path) : null;
        String business_license_code = etBusinessCode.getText().toString().trim();
        String business_license_picture = ivBusinessPic.getTag(R.id.public_select_path) != null ? (String) ivBusinessPic.getTag(R.id.public_select_path) : null;
        String contract_picture = ivContractPic.getTag(R.id.public_select_path) != null ? (String) ivContractPic.getTag(R.id.public_select_path) : null;
        String contract_begin= tvContractDateStart.getText().toString();
        String contract_end = tvContractDateEnd.getText().toString();

        String business_area = tvBusinessArea.getTag() != null ? (String) tvBusinessArea.getTag() : null;
        String daily_flow = tvDailyFlow.getTag() != null ? (String) tvDailyFlow.getTag() : null;
        String doctor_num = tvDoctorCount.getTag() != null ? (String) tvDoctorCount.getTag() : null;
        String nurse_num = tvNurseCount.getTag() != null ? (String) tvNurseCount.getTag() : null;
        String clinic_remark = etRemark.getText().toString().trim();

        // The picked image paths go into paramsFile and every other value into paramsNoFile. A
        // null value is stored as is, which HashMap allows.
        Map<String, String> paramsFile = new HashMap<>();
        Map<String, String> paramsNoFile = new HashMap<>();
        paramsNoFile.put("organization_type", organization_type);
        paramsNoFile.put("organization_nature", organization_nature);
        paramsNoFile.put("sign_time", sign_time);
        paramsNoFile.put("discount_rate", discount_rate);
        paramsNoFile.put("clinic_name", clinic_name);
        paramsNoFile.put("clinic_type", clinic_type);
        paramsNoFile.put("clinic_nature", clinic_nature);
        paramsNoFile.put("contact_man", contact_man);
        paramsNoFile.put("contact_phone", contact_phone);
        // 地区标签格式: 省-市
        String province_city_region_id_array[] = province_city_region_id.split("-");
        // Only the first two parts are used. For a tag "12-34" the loop sets province_id "12" and
        // city_id "34", and any further parts are ignored. An empty tag splits into a single "",
        // so province_id is sent as "" and city_id is left out.
        for (int i = 0; i < province_city_region_id_array.length; i++) {
            if (i == 0) {
                paramsNoFile.put("province_id", province_city_region_id_array[i]);
            }
            if (i == 1) {
                paramsNoFile.put("city_id", province_city_region_id_array[i]);
            }
        }
        paramsNoFile.put("clinic_address", clinic_address);
        paramsNoFile.put("lat", lat);
        paramsNoFile.put("lng", lng);
        paramsNoFile.put("license_no", license_no);
        paramsNoFile.put("license_name", license_name);
        // The file entries are mixed in with the plain ones in form order, but each image path
        // goes only into paramsFile.
        paramsFile.put("license_picture", license_picture);
        paramsNoFile.put("license_expire_begin", license_expire_begin);
        paramsNoFile.put("license_expire_end", license_expire_end);
        paramsFile.put("clinic_picture", clinic_picture);
        paramsNoFile.put("user_phone", user_phone);
        paramsNoFile.put("corporation_name", corporation_name);
        paramsNoFile.put("corporation_idcard", corporation_idcard);
        paramsFile.put("corporation_idcard_front", corporation_idcard_front);
        paramsFile.put("corporation_idcard_back", corporation_idcard_back);
        paramsNoFile.put("business_license_code", business_license_code);
        paramsFile.put("business_license_picture", business_license_picture);
        paramsFile.put("contract_picture", contract_picture);
        paramsNoFile.put("contract_begin", contract_begin);
        paramsNoFile.put("contract_end", contract_end);
        paramsNoFile.put("business_area", business_area);
        paramsNoFile.put("daily_flow", daily_flow);
        paramsNoFile.put("doctor_num", doctor_num);
        paramsNoFile.put("nurse_num", nurse_num);
        paramsNoFile.put("clinic_remark", clinic_remark);

        // Both maps are handed over together. Uploading the images and the final submit are left
        // to the presenter, which reports back through the view callbacks.
        mPresenter.uploadImagesAndSubmit(paramsNoFile, paramsFile);


    }

}
