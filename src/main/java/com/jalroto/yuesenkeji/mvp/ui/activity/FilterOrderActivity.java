/*
 * Collects an order filter made of a date range and a patient-name keyword, then hands it back
 * through the event bus. The date fields start at the first day of the current month and at today.
 * One lazily built date picker serves both date fields and swaps them whenever the start date
 * would fall after the end date. Confirm posts an EventMessage with code 10008 on tag
 * "app/mainPage", whose data is {start, end, keyword}, and then closes the screen. Cancel
 * relaunches this screen without animation, which brings back the defaults.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.FilterOrderPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * 根据日期添加时间筛选订单
 */
public class FilterOrderActivity extends BaseActivity<FilterOrderPresenter> implements IView {


    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView tvDateEnd;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private TimePickerView datePicker;
    /**
     * Empty until the user types and sent as is on confirm when nothing was entered.
     */
    String searchKeyword = "";
    String startDate = "";
    String endDate = "";


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_filter_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("筛选");
        customSearchView.setSearchHintText("请输入患者的名字");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_gray_corner_4dp);
        // Only stores the text, whatever the isSearch flag says, so the keyword takes effect only
        // on confirm.
        customSearchView.setCustomSearchListener((text, isSearch) -> {
            searchKeyword = text;
        });

        //起始,结束时间
        startDate = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")) + "-01";
        // The start date is the current year-month with "-01" added, and the end date is today,
        // both in yyyy-MM-dd form as the picker and its parsing expect.
        endDate = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        tvDateStart.setText(startDate);
        tvDateEnd.setText(endDate);
    }

    /**
     * Left empty, so mPresenter is never set, and nothing in this class calls it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.tvDateStart, R.id.tvDateEnd, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDateStart:
            case R.id.tvDateEnd: {
                // The tapped field is handed to the picker so that the selection is written back
                // into that same field.
                showDatePicker((TextView) view);
                break;
            }
            case R.id.tvCancel: {
                // Starts a fresh instance and finishes this one with zero transitions on both
                // sides, so the form resets without any visible animation.
                startActivity(new Intent(this, FilterOrderActivity.class));
                overridePendingTransition(0, 0);
                finish();
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.tvConfirm: {
                //发送刷新列表
                String[] args = {startDate, endDate, searchKeyword};
                EventMessage message = new EventMessage(10008);
                message.data = args;
                EventBus.getDefault().post(message, "app/mainPage");
                killMyself();
                break;
            }
        }
    }


    /**
     * 显示日期选择器
     *
     * @param tvDateOrigin
     */
    private void showDatePicker(TextView tvDateOrigin) {
        // Hides the keyboard first so that it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        // Built once and then reused, and the listener writes through its v argument (the view
        // passed to show) instead of a captured field, which lets a single picker serve both date
        // fields.
        if (datePicker == null)
            datePicker = PickerDialogs.createDatePickerFull(this, "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView tvDate = (TextView) v;
                    tvDate.setText(TimeUtils.date2String(date,
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                    //时间不能逆
                    Date startDateTime = TimeUtils.string2Date(tvDateStart.getText().toString(),
                            new SimpleDateFormat("yyyy-MM-dd"));
                    // Both fields are parsed again after each pick, so the order check always uses
                    // the current pair of dates.
                    Date endDateTime = TimeUtils.string2Date(tvDateEnd.getText().toString(),
                            new SimpleDateFormat("yyyy-MM-dd"));

                    // Keeps the sent fields in step with the visible text even when no swap
                    // happens.
                    startDate = tvDateStart.getText().toString();
                    endDate = tvDateEnd.getText().toString();
                    // When the start date comes after the end date, the two are swapped. For
                    // example, choosing a start a week after the current end makes that chosen day
                    // the end and the old end the start.
                    if (startDateTime.getTime() > endDateTime.getTime()) {
                        startDate = tvDateEnd.getText().toString();
                        endDate = tvDateStart.getText().toString();
                        tvDateStart.setText(startDate);
                        tvDateEnd.setText(endDate);
                    }
                }
            });
        // Defaults to the current time and uses the field's own date only when its text parses as
        // yyyy-MM-dd.
        Calendar defaultDate = Calendar.getInstance();
        String timeText = tvDateOrigin.getText().toString().trim();
        if (!TextUtils.isEmpty(timeText)) {
            Date date = TimeUtils.string2Date(timeText,
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date != null) {
                defaultDate.setTime(date);
            }
        }
        // The date is set before show so the picker opens on the field's current value.
        datePicker.setDate(defaultDate);
        datePicker.show(tvDateOrigin);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
}
