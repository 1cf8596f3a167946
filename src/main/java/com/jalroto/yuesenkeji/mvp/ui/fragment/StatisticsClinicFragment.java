/*
 * Shows clinic performance rows for a chosen month, search keyword and optional filter id, and
 * opens StatisticsClinicDetailActivity for a tapped clinic. The month is held only as text in
 * tvBillDate, in yyyy-MM form. initData fills it with the current month, the date picker
 * overwrites it, and every load and the detail intent read it back from there. Each load passes
 * the keyword, that month text and filterId to the presenter, and the result arrives in
 * showStatistics, which refills the performances list the adapter shows.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.picker.PickerDialogs;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.StatisticsView;
import com.jalroto.yuesenkeji.mvp.model.entity.StatisticsInfo;
import com.jalroto.yuesenkeji.mvp.presenter.StatisticsClinicPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.StatisticsClinicDetailActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ClinicRibaoAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatisticsClinicFragment extends BaseFragment<StatisticsClinicPresenter> implements StatisticsView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvBillDate)
    TextView tvBillDate;
    @BindView(R.id.layBillDate)
    LinearLayout layBillDate;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    /**
     * Shared with the adapter and the click handler; it is refilled in place rather than replaced.
     */
    List<StatisticsInfo.ClinicPerformanceBean> performances = new ArrayList<>();
    ClinicRibaoAdapter adapter;
    /**
     * Created lazily on the first showDatePicker call and then reused, along with its listener.
     */
    private TimePickerView datePicker;
    /**
     * keyword starts empty and follows the search view. filterId stays null until setFilterId is
     * called.
     */
    String keyword = "", filterId;

    /**
     * Takes no arguments; the filter id is supplied separately through setFilterId.
     */
    public static StatisticsClinicFragment newInstance() {
        return new StatisticsClinicFragment();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showStatistics(StatisticsInfo statisticsInfo) {
        performances.clear();
        // A reply whose clinic_performance is null leaves the list empty rather than keeping the
        // previous rows.
        if (statisticsInfo.getClinic_performance() != null) {
            performances.addAll(statisticsInfo.getClinic_performance());
        }
        // adapter is assigned only in initData, so this callback needs initData to have run.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mPresenter = new StatisticsClinicPresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_clinic, container, false);
    }

    @OnClick(R.id.layBillDate)
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("门诊统计");
        // The toolbar's left view acts as a back button for the hosting activity.
        publicToolbar.getLeftView().setOnClickListener(v -> getActivity().onBackPressed());
        // Starts on the current month as a four-digit year, a dash and a two-digit month. No
        // Locale is given here, unlike the formats in showDatePicker.
        tvBillDate.setText(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));

        customSearchView.setSearchHintText("请输入门诊名称或编号");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        customSearchView.setCustomSearchListener((keyword, user) -> {
            this.keyword = keyword;
            // Only user-initiated searches reload; other callbacks just record the keyword.
            if (user) {
                // The month is read from the label when the call is made, so the load follows
                // whatever the picker last set.
                mPresenter.loadStatistics(keyword, tvBillDate.getText().toString(), filterId);
            }
        });

        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new ClinicRibaoAdapter(performances);
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), StatisticsClinicDetailActivity.class);
            intent.putExtra("id", performances.get(position).getClinic_id());
            // The month extra carries the same yyyy-MM text that the list was loaded with.
            intent.putExtra("month", tvBillDate.getText().toString());
            ArmsUtils.startActivity(intent);
        });
        // The initial load uses the empty keyword, the current month and whatever filterId holds
        // at this point.
        mPresenter.loadStatistics(keyword, tvBillDate.getText().toString(), filterId);
    }

    private void showDatePicker() {
        // Hides the soft keyboard, which may still be open from the search view, before the picker
        // appears.
        KeyboardUtils.hideSoftInput(getActivity());
        if (datePicker == null) {
            // The listener writes the picked month back into tvBillDate and reloads with it, so
            // the label and the list stay in step.
            datePicker = PickerDialogs.createDatePicker(getActivity(), "", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvBillDate.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault())));
                    mPresenter.loadStatistics(keyword, tvBillDate.getText().toString(), filterId);
                }
            });
        }
        // open the picker on the month currently shown, if it parses
        Calendar c = Calendar.getInstance();
        String date = tvBillDate.getText().toString().trim();
        // If the label is blank or does not parse as yyyy-MM, c keeps the current time and the
        // picker opens on now.
        if (!TextUtils.isEmpty(date)) {
            Date month = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
            if (month != null) {
                c.setTime(month);
            }
        }
        // setDate runs on every open, not only when the picker is created, so a reused picker
        // follows changes to the label.
        datePicker.setDate(c);
        datePicker.show();
    }

    /**
     * Does not reload by itself; the new id is used from the next load onward.
     */
    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }
}
