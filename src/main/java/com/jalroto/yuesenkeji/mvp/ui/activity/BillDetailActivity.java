/*
 * Shows a bill-detail screen whose list holds ten numbered placeholder rows, and opens the bill
 * history screen when the history text is tapped. initView supplies the layout, and initData then
 * sets the title, fills the row list and attaches the adapter, so the bound views must already
 * exist when initData runs. The remaining IView callbacks show messages as snackbars, start
 * intents through ArmsUtils and finish the activity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.BillDetailPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.BillDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseActivity<BillDetailPresenter> implements IView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvBillDate)
    TextView tvBillDate;
    @BindView(R.id.tvBillAmount)
    TextView tvBillAmount;
    @BindView(R.id.tvBillDateStart)
    TextView tvBillDateStart;
    @BindView(R.id.tvBillDateEnd)
    TextView tvBillDateEnd;
    @BindView(R.id.tvBillHistory)
    TextView tvBilHistory;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Created in initData from items; null before that.
     */
    BillDetailAdapter adapter;
    /**
     * Built eagerly so initData can append rows before the adapter is constructed around this
     * list.
     */
    List<String> items = new ArrayList<>();

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is attempted.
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
    public void initData(Bundle bundle) {
        setTitle("账单详情");

        // placeholder rows
        for (int i = 0; i < 10; i++) {
            // String concatenation turns the counter 0 to 9 into the row texts "0" to "9", one row
            // each.
            items.add("" + i);
        }
        // configRecyclerView gives rcvList a vertical LinearLayoutManager; the adapter is then set
        // on the same view.
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new BillDetailAdapter(items);
        rcvList.setAdapter(adapter);

    }

    /**
     * Clicks are dispatched by view id, and the history text opens BillHistoryActivity through
     * ArmsUtils.
     */
    @OnClick({R.id.tvBillHistory, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBillHistory:
                ArmsUtils.startActivity(this, BillHistoryActivity.class);
                break;
        }
    }
}
