/*
 * Lists orders filtered by date range, search keyword and status code. It reloads them when the
 * range is confirmed, when a search is submitted, or when an app/mainPage event with one of two
 * codes arrives. The four filter strings live in fields, and every load passes all four to
 * CheckReportPresenter.loadOrders, so a change to one is kept and reused by later loads. The
 * presenter reads the order list and the adapter back through getOrderDetails and getAdapter. A
 * single date picker, built on first use, writes the chosen date into whichever date text it was
 * opened for; tvFinish then reads both texts, orders them and reloads.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.CheckReportView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.presenter.CheckReportPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.CheckReprotAdatper;
import com.jalroto.yuesenkeji.mvp.ui.adapter.CheckReprotTypeAdapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CheckReportActivity extends BaseActivity<CheckReportPresenter> implements CheckReportView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.layTop)
    RelativeLayout layTop;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.layTimeSelect)
    LinearLayout layTimeSelect;
    @BindView(R.id.tvDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView tvDateEnd;
    @BindView(R.id.layFilter)
    LinearLayout layFilter;
    @BindView(R.id.rcvType)
    RecyclerView rcvType;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;

    /**
     * Created in initData and returned by getAdapter; null before initData runs.
     */
    CheckReprotAdatper adapter;
    /**
     * Passed to the adapter's constructor and also returned by getOrderDetails; item clicks index
     * into it by position.
     */
    List<OrderDetail> orders = new ArrayList<>();
    /**
     * Each map holds a display "title" and the "code" that becomes statusCode when its grid cell
     * is tapped.
     */
    List<Map<String, String>> statusFilters = new ArrayList<>();

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_check_report;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter is built here from a BaseModel over null and must exist before initData
        // calls loadOrders.
        mPresenter = new CheckReportPresenter(new BaseModel(null), this, appComponent);
    }

    private LoadingDialog loadingDialog;

    /**
     * Set from the intent in initData; it chooses the title and is passed to every loadOrders
     * call.
     */
    boolean fromMinePage;

    @Override
    public void hideLoading() {
        // hideLoading can arrive before showLoading ever ran, when no dialog exists yet.
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; it cannot be cancelled by the user and dims the
        // screen only slightly, by a factor of 0.1.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f );
        }
        loadingDialog.show();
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
    public CheckReprotAdatper getAdapter() {
        return adapter;
    }

    // reloads the order list for these event codes
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage event){
        // Handled on the main thread for tag app/mainPage. Codes 10003 and 10004 reload with the
        // current filters, and any other code is ignored.
        switch (event.code) {
            case 10003:
            case 10004:
                mPresenter.loadOrders(fromMinePage, keyword, startDate, endDate, statusCode);
                break;
        }
    }

    /**
     * An empty string means no filter. keyword changes only through the search view, and
     * statusCode only when a type cell is tapped.
     */
    String keyword = "";
    String startDate = "";
    String endDate = "";
    String statusCode = "";

    @Override
    public List<OrderDetail> getOrderDetails() {
        return orders;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        // Both flags default to false. isFromMinePage takes priority for the title, then
        // isFromZSBB, and otherwise the default title is used.
        fromMinePage = getIntent().getBooleanExtra("isFromMinePage", false);
        setTitle(fromMinePage ? "我的订单" : getIntent().getBooleanExtra("isFromZSBB", false) ? "门诊报表" : "检验报告");

        customSearchView.setSearchHintText("请输入患者或送检医生姓名");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        // The search view hands back its text and whether a search was submitted.
        customSearchView.setCustomSearchListener((text, isSearch) -> {
            // The keyword is stored on every callback but only triggers a load when isSearch is true. A
            // later date or event reload then picks up the stored text.
            keyword = text;
            if(isSearch)
                mPresenter.loadOrders(fromMinePage, text, startDate, endDate, statusCode);
        });

        // Formatting today as yyyy-MM and appending -01 gives the first day of the current month,
        // so the default range runs from that day through today.
        startDate = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM"))+"-01";
        endDate = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));

        tvDateStart.setText(startDate);
        tvDateEnd.setText(endDate);
        // tvTime shows the committed range as start, separator, end; the two date texts may later
        // hold uncommitted picks.
        tvTime.setText(startDate + "至" + endDate);

        if(!TextUtils.isEmpty(UserPrefs.getUserInfo())){
            Type genType = new TypeToken<SalesManInfo>(){}.getType();
            SalesManInfo salesManInfo = new Gson().fromJson(UserPrefs.getUserInfo(), genType);
        }

        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new CheckReprotAdatper(orders);
        rcvList.setAdapter(adapter);

        // position indexes orders directly, and the order's id goes into the orderId extra as a
        // string.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderId", "" + orders.get(position).getId());
            ArmsUtils.startActivity(intent);
        });

        // order status filters shown in the type grid
        Map<String, String> item = new HashMap<>();
        item.put("title", "已取消");
        item.put("code", "-10");
        statusFilters.add(item);

        item = new HashMap<>();
        item.put("title", "未付款");
        item.put("code", "0");
        statusFilters.add(item);

        item = new HashMap<>();
        item.put("title", "待确认");
        item.put("code", "10");
        statusFilters.add(item);

        item = new HashMap<>();
        item.put("title", "审核拒绝");
        item.put("code", "20");
        statusFilters.add(item);

        item = new HashMap<>();
        item.put("title", "已确认");
        item.put("code", "30");
        statusFilters.add(item);

        item = new HashMap<>();
        item.put("title", "已完成");
        item.put("code", "100");
        statusFilters.add(item);

        // With four columns, the six filters fill one row of four and a second row of two.
        ArmsUtils.configRecyclerView(rcvType, new GridLayoutManager(this, 4));
        BaseQuickAdapter typeAdapter = new CheckReprotTypeAdapter(statusFilters);
        rcvType.setAdapter(typeAdapter);

        // Only stores the code. The filter takes effect on the next load from a date confirm, a
        // search or an event.
        typeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            statusCode = statusFilters.get(position).get("code");
        });

        // The first load uses the defaults: the current month, an empty keyword and an empty
        // status.
        mPresenter.loadOrders(fromMinePage, keyword, startDate, endDate, statusCode);
    }

    /**
     * Built on the first showDatePicker call and reused for both date texts.
     */
    TimePickerView timePicker;
    @OnClick({R.id.tvDateStart, R.id.tvDateEnd, R.id.tvFinish, R.id.tvTime, R.id.customSearchView})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tvTime:
                // Acts only while the panel is hidden. It resets both texts to the committed
                // range, so earlier unconfirmed picks are discarded, and opens the picker on the
                // start date.
                if (layFilter.getVisibility() == View.GONE) {
                    tvDateStart.setText(startDate);
                    tvDateEnd.setText(endDate);
                    showDatePicker(tvDateStart);
                    layFilter.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tvDateStart:
                // Each opening resets both texts to the committed values, so switching between
                // start and end drops any pick not yet confirmed with tvFinish.
                tvDateStart.setText(startDate);
                tvDateEnd.setText(endDate);
                showDatePicker(tvDateStart);
                break;

            case R.id.tvDateEnd:
                tvDateStart.setText(startDate);
                tvDateEnd.setText(endDate);
                showDatePicker(tvDateEnd);
                break;

            case R.id.tvFinish:
                layFilter.setVisibility(View.GONE);
                // Both texts are parsed as yyyy-MM-dd, the form written by initData and by the
                // picker callback.
                Date dateStart = TimeUtils.string2Date(tvDateStart.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
                Date dateEnd = TimeUtils.string2Date(tvDateEnd.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
                // keep the range ordered so the start is not after the end
                if(dateStart.getTime() <= dateEnd.getTime()){
                    startDate = tvDateStart.getText().toString();
                    endDate = tvDateEnd.getText().toString();
                }
                else {
                    startDate = tvDateEnd.getText().toString();
                    endDate = tvDateStart.getText().toString();
                }
                tvTime.setText(startDate+"至"+endDate);

                mPresenter.loadOrders(fromMinePage, keyword, startDate, endDate, statusCode);
                break;
        }
    }

    private void showDatePicker(TextView textView) {
        if (timePicker == null) {
            // These Calendar locals shadow the String fields of the same names and only bound the
            // picker's range.
            final Calendar startDate = Calendar.getInstance();
            final Calendar endDate = Calendar.getInstance();
            // Calendar months are 0-based, so 0 is January. The lower bound is 1 January, 50
            // years before the current year, and the upper bound is now.
            startDate.set(endDate.get(Calendar.YEAR) - 50, 0, 1);

            // v is the view given to show(), so the result lands in whichever date text opened the
            // picker.
            TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, v) -> {
                String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                ((TextView) v).setText(dateStr);
            });
            pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                    // returnData runs the select callback on every wheel change, so the date text
                    // updates live without a confirm step.
                    timePicker.returnData();
                }
            });
            // The custom layout's init callback does nothing, so no listeners are attached to that
            // layout's own views here.
            pvTime.setLayoutRes(R.layout.pickerview_custom_time, v -> {
            });
            pvTime.setContentTextSize(16);
            pvTime.setTextColorCenter(Color.parseColor("#333334"));
            pvTime.setOutSideCancelable(true);
            pvTime.setLineSpacingMultiplier(2.5f);
            pvTime.isCenterLabel(true);
            pvTime.setLabel("", "", "", "", "", "");
            pvTime.isCyclic(false);
            // Only the year, month and day wheels are shown, and the six empty labels drop any
            // unit text.
            pvTime.setType(new boolean[]{true, true, true, false, false, false});
            pvTime.setRangDate(startDate, endDate);
            pvTime.setDate(endDate);
            pvTime.isDialog(false);
            // isDialog(false) with this decor view places the picker inline inside layTimeSelect.
            pvTime.setDecorView(layTimeSelect);
            timePicker = pvTime.build();

            // Any dismissal, including an outside tap allowed by setOutSideCancelable, also hides
            // the filter panel without reloading.
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    layFilter.setVisibility(View.GONE);
                }
            });
        }
        // The picker starts on the date already in the text, or on today when the text is empty.
        Calendar now = Calendar.getInstance();
        if(!TextUtils.isEmpty(textView.getText())){
            now.setTime(TimeUtils.string2Date(textView.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
        }

        // The text being edited takes the accent colour and the other goes back to the title
        // colour.
        if(textView.getId() == R.id.tvDateStart){
            tvDateStart.setTextColor(getResources().getColor(R.color.public_color_408bf5));
            tvDateEnd.setTextColor(getResources().getColor(R.color.public_color_title));
        }
        else{
            tvDateStart.setTextColor(getResources().getColor(R.color.public_color_title));
            tvDateEnd.setTextColor(getResources().getColor(R.color.public_color_408bf5));
        }
        timePicker.setDate(now);
        // textView becomes v in the select callback, and false shows the picker without animation.
        timePicker.show(textView, false);
    }
}
