/*
 * Shows a daily or monthly statistics report: initData sets the title and today's date in the
 * format for reportType, connects both RecyclerViews to adapters that share this fragment's own
 * lists, and asks the presenter for the first report. The presenter is given this fragment as its
 * view, so it can call back into showStatistics, which refills the two lists in place and notifies
 * the adapters. Tapping the date label opens a picker; picking a date rewrites reportDate and the
 * label and requests the report again. Tapping a clinic row opens the order detail screen for that
 * row's id.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.StatisticsDisplayView;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsRibaoPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.OrderDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ClinicRibaoAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.TongjiAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatisticsRibaoFragment extends BaseFragment<StatisticsRibaoPresenter> implements StatisticsDisplayView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvTongjiData)
    TextView tvTongjiData;
    @BindView(R.id.tvTongjiAmount)
    TextView tvTongjiAmount;
    @BindView(R.id.rcvTongji)
    RecyclerView rcvTongji;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    TongjiAdapter tongjiAdapter;
    ClinicRibaoAdapter clinicAdapter;
    /**
     * Each entry holds a "title" and a "count" key. The list is the same instance given to
     * tongjiAdapter, so it must be changed in place, never reassigned.
     */
    List<Map<String, String>> tongjiItems = new ArrayList<>();
    /**
     * The same instance is given to clinicAdapter, and the item click handler indexes it by
     * adapter position.
     */
    List<StatisticsInfo.ClinicPerformanceBean> clinicPerformances = new ArrayList<>();

    public static StatisticsRibaoFragment newInstance() {
        return new StatisticsRibaoFragment();
    }

    int reportType;         // 报表类型 0-日报  1-月报
    String reportTarget;
    String reportDate;      // 报表日期

    /**
     * Must be called before initData runs, because initData reads reportType and reportTarget for the title, the
     * date format and the first request.
     */
    public void setReportParams(int reportType, String reportTarget){
        this.reportType = reportType;
        this.reportTarget = reportTarget;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The presenter is built here with this fragment as its view, rather than through the
        // AppComponent.
        mPresenter = new StatisticsRibaoPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_ribao, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 导航栏
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle(reportType == 0 ? "日报" : "月报");
        publicToolbar.getLeftView().setOnClickListener(v -> getActivity().onBackPressed());
        // 日期
        String dateFormat = reportType == 0 ? "yyyy-MM-dd" : "yyyy-MM";
        // A daily report starts as today's "yyyy-MM-dd" string and a monthly one as the current
        // "yyyy-MM" string. This string is sent as-is to the presenter and is re-parsed later when
        // a picker is preset.
        reportDate = TimeUtils.date2String(new Date(), new SimpleDateFormat(dateFormat));
        tvTongjiData.setText(reportDate);
        // reportType decides which picker opens. Both pickers are stored in the single pickerView
        // field.
        tvTongjiData.setOnClickListener(v->{
            if (reportType == 0) {
                showDatePicker(tvTongjiData);
            } else {
                showMonthPicker(tvTongjiData);
            }
        });
        // 统计
        ArmsUtils.configRecyclerView(rcvTongji, new GridLayoutManager(getActivity(), 4));
        tongjiAdapter = new TongjiAdapter(tongjiItems);
        rcvTongji.setAdapter(tongjiAdapter);
        // 机构业绩
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        clinicAdapter = new ClinicRibaoAdapter(clinicPerformances);
        rcvList.setAdapter(clinicAdapter);
        clinicAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // Because clinicAdapter shows exactly clinicPerformances, position maps to the tapped
            // clinic's id.
            intent.putExtra("orderId", clinicPerformances.get(position).getId());
            ArmsUtils.startActivity(intent);
        });

        // The first request always uses today's date. Later requests come only from the picker
        // callbacks.
        mPresenter.loadReport(reportType, reportTarget, reportDate);
    }

    @Override
    public void showStatistics(StatisticsInfo info) {
        // A null total becomes an empty string, so the label then shows only the currency sign.
        tvTongjiAmount.setText("￥" + StringUtils.null2Length0(info.getTotal_amount()));
        // 统计
        tongjiItems.clear();
        // Four cells are built in a fixed order: orders, samples, customers, sign-ups. With the
        // 4-column grid from initData and the default span of 1, they fill one row.
        Map<String, String> map = new HashMap<>();
        map.put("title", "订单");
        map.put("count", info.getOrder_num());
        tongjiItems.add(map);
        Map<String, String> sample = new HashMap<>();
        sample.put("title", "标本");
        sample.put("count", info.getTube_num());
        tongjiItems.add(sample);
        Map<String, String> clinic = new HashMap<>();
        clinic.put("title", "客户");
        clinic.put("count", info.getClinic_num());
        tongjiItems.add(clinic);
        Map<String, String> sign = new HashMap<>();
        sign.put("title", "签约数");
        sign.put("count", info.getSign_num());
        tongjiItems.add(sign);
        tongjiAdapter.notifyDataSetChanged();
        // 业绩数据
        clinicPerformances.clear();
        clinicPerformances.addAll(info.getClinic_performance());
        clinicAdapter.notifyDataSetChanged();
    }

    /**
     * The picker is created on the first tap and reused after that. Whichever of showDatePicker or
     * showMonthPicker runs first fixes whether it is a full-date or a month picker.
     */
    private TimePickerView pickerView;

    public void showDatePicker(TextView view){
        KeyboardUtils.hideSoftInput(getActivity());
        if (pickerView == null) {
            pickerView = PickerDialogs.createDatePickerFull(getActivity(), "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // v is the view that was passed to pickerView.show, which is tvTongjiData
                    // here. The label, reportDate and the new request therefore all use the same
                    // formatted string.
                    reportDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    ((TextView)v).setText(reportDate);
                    mPresenter.loadReport(reportType, reportTarget, reportDate);
                }
            });
        }
        // The picker is preset from the label's text. If that text is empty or does not parse as
        // "yyyy-MM-dd", the Calendar keeps the current time.
        String dateStr = view.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateStr)) {
            Date date = TimeUtils.string2Date(dateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date != null) calendar.setTime(date);
        }
        pickerView.setDate(calendar);
        pickerView.show(view);
    }
    public void showMonthPicker(TextView view){
        KeyboardUtils.hideSoftInput(getActivity());
        if (pickerView == null) {
            pickerView = PickerDialogs.createDatePicker(getActivity(), "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The month pattern keeps only year and month, so a picked day inside a month
                    // yields the same "yyyy-MM" key as any other day in it.
                    reportDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
                    ((TextView)v).setText(reportDate);
                    mPresenter.loadReport(reportType, reportTarget, reportDate);
                }
            });
        }
        String dateStr = view.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateStr)) {
            // Parsing "yyyy-MM" gives the first day of that month, so the picker opens on that
            // month.
            Date date = TimeUtils.string2Date(dateStr, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
            if (date != null) calendar.setTime(date);
        }
        pickerView.setDate(calendar);
        pickerView.show(view);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws here, so no activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }
}
