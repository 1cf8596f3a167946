/*
 * Lists the pending orders of one doctor, whose id arrives as the "id" intent extra, and opens the
 * order detail screen when a row is tapped. initData checks the id and then asks
 * DoctorOrderPresenter for orders. The presenter sends the result back through showPendingOrders,
 * which refills the list shared with the adapter. Event-bus messages on tag "app/mainPage" with
 * codes 10010 or 10011 repeat the same load.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.PendingOrderView;
import com.jalroto.yuesenkeji.mvp.model.entity.PendingOrder;
import com.jalroto.yuesenkeji.mvp.presenter.DoctorOrderPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.DoctorOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 医生-订单列表
 */
public class DoctorOrderActivity extends BaseActivity<DoctorOrderPresenter> implements PendingOrderView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClinicName)
    TextView tvClinicName;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    DoctorOrderAdapter adapter;
    /**
     * Backing list of the adapter, so showPendingOrders refills this same instance.
     */
    List<PendingOrder> orders = new ArrayList<>();
    /**
     * Read once in initData and reused by every later reload from the event bus.
     */
    String doctorId;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_doctor_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        doctorId = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen before any view setup or load, so the presenter
        // is never called without an id.
        if (TextUtils.isEmpty(doctorId)) {
            finish();
            return;
        }
        setTitle("医生订单");
        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
        adapter = new DoctorOrderAdapter(orders);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DoctorOrderActivity.this, OrderDetailActivity.class);
            // The detail screen receives the id under the key "orderId", not the "id" key this
            // screen reads.
            intent.putExtra("orderId", orders.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        rcvList.setAdapter(adapter);
        mPresenter.loadPendingOrders(doctorId);
    }

    @Override
    public void showPendingOrders(List<PendingOrder> rows) {
        // Clearing and refilling keeps the adapter's list reference valid, and a null rows
        // argument would throw in addAll.
        orders.clear();
        orders.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for messages posted to "app/mainPage", reloads only for the two
     * codes below and ignores every other code.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage")
    void mainPageEvent(EventMessage message) {
        switch (message.code) {
            case 10010:
            case 10011: {
                mPresenter.loadPendingOrders(doctorId);
                break;
            }
        }
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mPresenter = new DoctorOrderPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * No loading indicator is shown on this screen.
     */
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
