/*
 * Shows a bill-history list of five placeholder sections and opens BillDetailActivity when a row
 * is tapped. initView supplies the layout. initData builds one mixed list of section title
 * strings, each followed by five empty maps, hands it to BillHistoryAdapter, and adds a
 * pinned-header decoration for item view type 0.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.BillHistoryPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.BillHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillHistoryActivity extends BaseActivity<BillHistoryPresenter>  implements IView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    BillHistoryAdapter adapter;
    /**
     * Holds both String titles and Map rows, so its element type is Object.
     */
    List<Object> items = new ArrayList<>();

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_bill_history;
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
        setTitle("历史账单");

        // placeholder rows: a section title followed by five entries
        for (int i = 0; i < 5; i++) {
            // Titles are "0" to "4". With five maps after each title the list ends with 30 items,
            // and the titles sit at positions 0, 6, 12, 18 and 24.
            items.add(i + "");
            for (int j = 0; j < 5; j++) {
                // A new empty map is made for each entry, so no two rows share one instance.
                Map<String,String> item = new HashMap<>();
                items.add(item);
            }

        }
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new BillHistoryAdapter(items);
        rcvList.setAdapter(adapter);
        // pinned section header decoration
        rcvList.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());

        // The position is not read, so every click that reaches this listener opens the same
        // detail screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startActivity(new Intent(this, BillDetailActivity.class));
        });
    }
}
