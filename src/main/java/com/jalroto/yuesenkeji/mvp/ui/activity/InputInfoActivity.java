/*
 * Lets the user review and edit the patient details of an existing order, then submit them.
 * initData needs an OrderDetail in the intent and fills the form from it. The sex and
 * sampling-time rows open pickers that are built once and then reused. Each picker writes its
 * choice into tvSex (label as text, code as tag) or into tvTime. An event-bus message can
 * overwrite the patient fields with a chosen patient. submitInfo checks the required fields and
 * hands a parameter map to the presenter; the remaining methods are the ProgressView callbacks for
 * loading, messages and success.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.picker.PickerItem;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ProgressView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.PatientInfo;
import com.jalroto.yuesenkeji.mvp.presenter.InputInfoPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @describe: 患者信息录入
 * @programName: InputInfoActivity
 */
public class InputInfoActivity extends BaseActivity<InputInfoPresenter> implements ProgressView {

    //公共Toolbar
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    //姓名
    @BindView(R.id.etName)
    EditText etName;
    //年龄
    @BindView(R.id.etAge)
    EditText etAge;
    //选择性别
    @BindView(R.id.tvSex)
    TextView tvSex;
    //手机号
    @BindView(R.id.etPhone)
    EditText etPhone;
    //选择时间组
    @BindView(R.id.rgCYTime)
    RadioGroup rgCYTime;
    //采样时间
    @BindView(R.id.tvTime)
    TextView tvTime;
    //送单医生
    @BindView(R.id.etDoctor)
    EditText etDoctor;
    //订单备注
    @BindView(R.id.etRemark)
    EditText etRemark;
    //提交
    @BindView(R.id.btnNext)
    Button btnNext;
    //选择性别点击栏
    @BindView(R.id.laySex)
    LinearLayout laySex;
    //选择采样时间
    @BindView(R.id.layTimeSelect)
    LinearLayout layTimeSelect;
    //按钮 组件
    @BindView(R.id.layPublish)
    LinearLayout layPublish;

    /**
     * 采样时间
     */
    private TimePickerView timePicker;
    /**
     * 性别选择器
     */
    private OptionsPickerView sexPicker;
    /**
     * 性别选择数据
     */
    private List<PickerItem> sexOptions = new ArrayList<>();
    /**
     * 选中的选择项
     */
    private int selectedSexIndex;
    /**
     * 订单详情
     */
    OrderDetail orderDetail;
    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * 键盘 弹起 事件
     */
    KeyboardUtils.OnSoftInputChangedListener keyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height) {
            // layPublish is checked because unbind sets the bound fields to null, and a keyboard
            // change can still be reported after that.
            if (layPublish != null) {
                // Bottom padding is the reported height minus this layout's height without its
                // padding, floored at 0. For example, 800 and a 150-pixel-high layout give a
                // padding of 650; 100 gives 0.
                int padding = (height - (layPublish.getHeight() - layPublish.getPaddingBottom()));
                if (padding < 0) padding = 0;
                layPublish.setPadding(0, 0, 0, padding);
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every field below reads from orderDetail, so the screen closes before touching any view
        // when the extra is missing.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        if (orderDetail == null) {
            finish();
            return;
        }
        setTitle("录入信息");
        //设置右边按钮
        publicToolbar.getRightView().setVisibility(View.GONE);
        // Opens the patient list in selection mode; the patient chosen there is handled by
        // mainPageEvent under code 10002.
        publicToolbar.getRightView().setOnClickListener(v -> {
            Intent intent = new Intent(this, PatientManageActivity.class);
            intent.putExtra("isSelect", true);
            ArmsUtils.startActivity(intent);
        });

        //软键盘弹起监听
        KeyboardUtils.registerSoftInputChangedListener(this, keyboardListener);

        etName.setText(orderDetail.getPatient_name());//姓名
        etAge.setText(orderDetail.getPatient_age());//年龄
        // Appending "" turns the gender into its string code. The tag keeps that code, which
        // submitInfo sends and showSexPicker matches against the option codes; the text shows the
        // readable label.
        tvSex.setText(OrderDetail.formatGender(orderDetail.getPatient_gender() + ""));//性别
        tvSex.setTag(orderDetail.getPatient_gender() + "");//性别
        etPhone.setText(orderDetail.getPatient_phone());//手机号
        String collectTime = orderDetail.getCollect_time();
        if (!TextUtils.isEmpty(collectTime)) {

            // Minutes are dropped by printing a literal 00, so 14:37 shows as 14:00. The pattern
            // is the same one showTimePicker parses back, so the text round-trips.
            Date date = TimeUtils.string2Date(collectTime);
            collectTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:00"));
        }
        tvTime.setText(collectTime);
        //采样时间
        etDoctor.setText(orderDetail.getSending_doctor_name());//送单医生
        etRemark.setText(orderDetail.getOrder_remark());//送单备注

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is kept in mPresenter, which submitInfo calls.
        mPresenter = new InputInfoPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void showText(String message) {
        // checkNotNull throws on a null message instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void showLoading() {
        // The dialog is built on first use and then reused. It cannot be cancelled, so it stays up
        // until hideLoading, and the 0.1 dim only lightly shades the screen behind it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);

        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing, because no dialog exists yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("温馨提示");
        builder.content(message);
        builder.positiveText("知道了");
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered in initData before the window is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @OnClick({R.id.btnNext, R.id.laySex, R.id.layTimeSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext://提交
                submitInfo();
                break;
            case R.id.laySex://选择性别
                showSexPicker();
                break;
            case R.id.layTimeSelect://选择采样时间
                showTimePicker();
                break;
        }
    }

    /**
     * 选择采样时间对话框
     */
    private void showTimePicker() {
        // The keyboard is hidden so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        // The picker is created once; each selection writes the hour-precision text that
        // submitInfo later sends.
        if (timePicker == null) {
            timePicker = PickerDialogs.createDateTimePicker(this, "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault())));

                }


            });
        }
        //当前时间
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the time already shown when that text parses; empty or unparsable
        // text leaves it at the current time.
        String showTime = tvTime.getText().toString().trim();
        //如果有历史数据就赋值
        if (!TextUtils.isEmpty(showTime)) {
            Date showDate = TimeUtils.string2Date(showTime,
                    new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault()));
            if (showDate != null) {
                calendar.setTime(showDate);
            }
        }
        timePicker.setDate(calendar);
        timePicker.show();
    }

    /**
     * 显示性别对话框
     */
    private void showSexPicker() {
        KeyboardUtils.hideSoftInput(this);
        // The two options are added only when the picker is first built, so later opens do not
        // duplicate them. Code "1" is 男 and "2" is 女, matching the 1-or-else mapping in
        // mainPageEvent.
        if (sexPicker == null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setLabel("男");
            pickerItem.setCode("1");
            sexOptions.add(pickerItem);
            pickerItem = new PickerItem();
            pickerItem.setLabel("女");
            pickerItem.setCode("2");
            sexOptions.add(pickerItem);
            sexPicker = PickerDialogs.createSingleLevelDialog(this, "", new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {

                    // The returned array holds the label at index 0 and the code at index 1.
                    String[] sel = PickerDialogs.formatSingleSelection(options1, sexOptions);
                    String selName = sel[0];
                    String selId = sel[1];

                    tvSex.setText(selName);
                    tvSex.setTag(selId);
                    selectedSexIndex = options1;

                }
            }, sexOptions);

            // The starting index comes from the tag set in initData. A tag that matches neither
            // code, such as "0", leaves the index at 0, so the picker preselects 男.
            if (tvSex.getTag() != null) {
                String tag = (String) tvSex.getTag();
                for (int i = 0; i < sexOptions.size(); i++) {
                    PickerItem item = sexOptions.get(i);
                    if (tag.equals(item.getCode())) {
                        selectedSexIndex = i;
                        break;
                    }
                }
            }
        }
        sexPicker.setSelectOptions(selectedSexIndex);
        sexPicker.show();
    }


    /**
     * 提交数据
     */
    private void submitInfo() {
        String patientName = etName.getText().toString().trim();//姓名
        String patientAge = etAge.getText().toString().trim();//年龄
        // A missing tag becomes "", so the empty-sex check below catches it.
        String patientSex = tvSex.getTag() == null ? "" : (String) tvSex.getTag();//性别
        String patientPhone = etPhone.getText().toString().trim();//手机
        String collectTime = tvTime.getText().toString().trim();//采样时间
        String sendingDoctor = etDoctor.getText().toString().trim();//送单医生
        String orderRemark = etRemark.getText().toString().trim();//订单备注
        // The checks run in the order name, age, sex, time, phone, doctor. The first empty field
        // shows a toast and stops the submit; the remark is optional.
        if (TextUtils.isEmpty(patientName)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(patientAge)) {
            ToastUtils.showShort("请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(patientSex)) {
            ToastUtils.showShort("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(collectTime)) {
            ToastUtils.showShort("请选择采样时间");
            return;
        }
        if (TextUtils.isEmpty(patientPhone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sendingDoctor)) {
            ToastUtils.showShort("请输入医生名字");
            return;
        }
        // id and tubes are copied unchanged from the loaded order; every other key comes from the
        // form.
        Map<String, Object> params = new HashMap<>();
        params.put("id",orderDetail.getId());
        params.put("tubes",orderDetail.getTubes());
        params.put("patient_name",patientName);
        params.put("patient_phone",patientPhone);
        params.put("patient_gender",patientSex);
        params.put("patient_age",patientAge);
        params.put("sending_doctor_name",sendingDoctor);
        params.put("collect_time",collectTime);
        params.put("order_remark",orderRemark);
        mPresenter.submitInfo(params);
    }

    @Override
    public void onConfirmSuccess() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("温馨提示");
        builder.content("订单确认成功！");
        builder.positiveText("知道了");
        // The event is posted only after the user taps the button, and the screen then closes.
        builder.onPositive((dialog, action) -> {
            //返回订单列表,并重新加载
            EventBus.getDefault().post(new EventMessage(10011),"app/mainPage");
            finishActivity();
        });
        builder.show();
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Runs on the main thread for the "app/mainPage" tag, the same tag onConfirmSuccess posts to.
     * Only code 10002 is handled; any other code, including 10011, is ignored here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage eventMessage) {

        //选择患者后回填信息
        if (eventMessage.code == 10002) {
            PatientInfo patientInfo = (PatientInfo) eventMessage.data;
            etName.setText(patientInfo.getPatient_name());
            etAge.setText(patientInfo.getPatient_age() + "");
            // Gender 1 shows 男 and any other value shows 女. The tag keeps the number as a string
            // so it matches the picker codes.
            tvSex.setText(patientInfo.getPatient_gender() == 1 ? "男" : "女");
            tvSex.setTag(patientInfo.getPatient_gender() + "");
            etPhone.setText(patientInfo.getPatient_phone());
        }
    }
}
