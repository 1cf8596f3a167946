/*
 * Shows a read-only preview of an order before it is submitted, then sends it off for creation.
 * initData reads product ids, tube maps and an OrderDetail from the launching intent and hands the
 * OrderDetail to showDetail. showDetail fills two lists through adapters and builds the patient
 * rows by hand. Pressing btnNext packs the intent's product ids and tube maps, together with the
 * patient fields of the OrderDetail, into one map for ReviewInfoPresenter.createReview.
 * launchActivity redirects any intent it receives to OrderPayActivity with the order's amounts
 * added, so orderDetail must be set before it runs.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SimpleView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.TubeInfo;
import com.jalroto.yuesenkeji.mvp.presenter.ReviewInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览信息
 */

public class ReviewInfoActivity extends BaseActivity<ReviewInfoPresenter> implements SimpleView{

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvProduct) RecyclerView rcvProduct;
    @BindView(R.id.tvPriceOrigin) TextView tvPriceOrigin;
    @BindView(R.id.tvDiscount) TextView tvDiscount;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.rcvTube) RecyclerView rcvTube;
    @BindView(R.id.layPatient) LinearLayout layPatient;
    @BindView(R.id.btnNext) Button btnNext;
    /**
     * tvTitle and tvValue are bound from the activity layout when binding runs, before any patient
     * row exists; showDetail gives them the subsidy label and the discount text. The patient rows
     * reuse these ids, but they are looked up on each inflated row instead.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvValue)
    TextView tvValue;

    /**
     * Null until the first showLoading, then reused.
     */
    private LoadingDialog loadingDialog;

    /**
     * Backing lists for the two adapters. showDetail clears and refills these same instances, so
     * the adapters that were built on them see the new rows after notifyDataSetChanged.
     */
    List<OrderDetail.ProductsBean> products = new ArrayList<>();
    ProductAdapter productAdapter;
    List<TubeInfo> tubes = new ArrayList<>();
    TubeAdapter tubeAdapter;

    /**
     * Copied from the intent in initData and sent back unchanged by onViewClicked; of the three,
     * only orderDetail is shown on screen.
     */
    String[] productIds;
    List<Map<String, Object>> tubeMaps;
    OrderDetail orderDetail;

    //页面布局
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review_info;
    }

    //初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("预览信息");

        // Without product ids the page closes at once, before any adapter is set up or showDetail
        // runs.
        productIds = getIntent().getStringArrayExtra("productIds");
        if (productIds == null) {
            finish();
            return;
        }
        // Unchecked casts; either extra may be absent and become null. A null orderDetail leaves
        // the page empty because showDetail returns early.
        tubeMaps = (List<Map<String, Object>>) getIntent().getSerializableExtra("tubeMaps");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");

        //产品列表
        ArmsUtils.configRecyclerView(rcvProduct, new LinearLayoutManager(this));
        // The adapter keeps a reference to products, so that list must be filled in place rather
        // than replaced.
        productAdapter = new ProductAdapter(products);
        rcvProduct.setAdapter(productAdapter);

        //采样管列表
        ArmsUtils.configRecyclerView(rcvTube, new LinearLayoutManager(this));
        tubeAdapter = new TubeAdapter(tubes);
        rcvTube.setAdapter(tubeAdapter);

        showDetail(orderDetail);
    }

    //创建 Presenter
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter gets an empty BaseModel and this activity as its view.
        mPresenter = new ReviewInfoPresenter(new BaseModel(null), this, appComponent);
    }

    //显示加载框
    @Override
    public void showLoading() {
        // Built once, cannot be dismissed with back, and dims the screen only lightly (0.1).
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);//设置背景半透明
        }
        loadingDialog.show();;
    }

    //隐藏加载框
    @Override
    public void hideLoading() {
        // hideLoading() may come before showLoading() ever created the dialog.
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    //显示提示信息
    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    //关闭页面
    @Override
    public void killMyself() {
        finish();
    }

    //跳转支付页面
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        // Whatever target the incoming intent had is replaced with OrderPayActivity. Its extras
        // are kept and the three amounts are added. orderDetail is read without a check, so it
        // must be non-null here.
        intent.setClass(this, OrderPayActivity.class);

        intent.putExtra("originAmount", orderDetail.getOrder_amount());
        intent.putExtra("discountRate", orderDetail.getDiscountRate());
        intent.putExtra("ActualAmount", orderDetail.getActual_amount());

        ArmsUtils.startActivity(intent);
    }

    /**
     * Does nothing for a null order. A null product or tube list leaves that list as it was, while
     * the price block and patient rows are rebuilt on every non-null call.
     */
    public void showDetail(OrderDetail orderDetail){
        if(orderDetail == null)
            return;
        if(orderDetail.getProducts() != null){
            products.clear();
            products.addAll(orderDetail.getProducts());
            productAdapter.notifyDataSetChanged();
        }
        if(orderDetail.getTubes() != null){
            tubes.clear();
            tubes.addAll(orderDetail.getTubes());
            tubeAdapter.notifyDataSetChanged();
        }
        // The subsidy row and tvDiscount show the same percentage text.
        tvTitle.setText("平台补贴");
        // The rate is turned into a float and scaled to a percent, so a rate of 0.5 becomes 50.0
        // and shows as "50.0%".
        String discount= Float.valueOf(this.orderDetail.getDiscountRate()) * 100 + "%";
        tvValue.setText(discount);
        tvDiscount.setText(discount);
        tvPriceOrigin.setText("￥"+orderDetail.getOrder_amount());

        tvPrice.setText("￥"+orderDetail.getActual_amount());

        // Clearing first means a repeated call replaces the six patient rows instead of appending
        // another set.
        layPatient.removeAllViews();

        // Rows are inflated without a parent, so their size comes from these shared params: full
        // width, height fitted to content.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("姓名");
        ((TextView) view.findViewById(R.id.tvValue)).setText(orderDetail.getPatient_name());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("年龄");
        ((TextView) view.findViewById(R.id.tvValue)).setText(orderDetail.getPatient_age());

        // Gender is turned into a string first, whatever its type, and OrderDetail.formatGender
        // maps that string to the text shown.
        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("性别");
        ((TextView) view.findViewById(R.id.tvValue)).setText(OrderDetail.formatGender(""+orderDetail.getPatient_gender()));

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("手机号码");
        ((TextView) view.findViewById(R.id.tvValue)).setText(orderDetail.getPatient_phone());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("采样时间");
        ((TextView) view.findViewById(R.id.tvValue)).setText(orderDetail.getCollect_time());

        view = getLayoutInflater().inflate(R.layout.layout_review_info_patient, null);
        layPatient.addView(view, llp);

        ((TextView) view.findViewById(R.id.tvTitle)).setText("送检医生");
        ((TextView) view.findViewById(R.id.tvValue)).setText(orderDetail.getSending_doctor_name());
    }

    /**
     * Each product row shows the product name and its origin price as given, with no formatting.
     */
    class ProductAdapter extends BaseQuickAdapter<OrderDetail.ProductsBean, BaseViewHolder> {

        public ProductAdapter(List<OrderDetail.ProductsBean> data) {
            super(R.layout.layout_review_info_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetail.ProductsBean item) {
            helper.setText(R.id.tvTitle, item.getProduct_name());
            helper.setText(R.id.tvValue, item.getOrigin_price());
        }
    }

    /**
     * Each tube row shows a colour block, the name with its quantity, and the product the tube
     * belongs to.
     */
    class TubeAdapter extends BaseQuickAdapter<TubeInfo, BaseViewHolder> {

        public TubeAdapter(List<TubeInfo> data) {
            super(R.layout.layout_review_info_tube, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TubeInfo item) {
            // An empty colour leaves the block's background as the layout set it. A non-empty one
            // must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException.
            if(!TextUtils.isEmpty(item.getTube_color()))
                helper.setBackgroundColor(R.id.vBlock, Color.parseColor(item.getTube_color()));
            // For a tube named T with quantity 3 this reads "Tx3".
            helper.setText(R.id.tvTitle, item.getTube_name() + "x" + item.getTube_quantity());
            helper.setText(R.id.tvSuggest, item.getProduct_name());
        }
    }

    /**
     * product_ids is the String array and tubes is the list of maps, both passed through exactly
     * as they came in the intent. The patient fields come from orderDetail, and gender is sent as
     * a string.
     */
    @OnClick(R.id.btnNext)
    public void onViewClicked() {

        Map<String, Object> params = new HashMap<>();
        params.put("product_ids", productIds);
        params.put("tubes", tubeMaps);
        params.put("patient_name", orderDetail.getPatient_name());
        params.put("patient_phone", orderDetail.getPatient_phone());
        params.put("patient_gender", ""+orderDetail.getPatient_gender());
        params.put("patient_age", orderDetail.getPatient_age());
        params.put("sending_doctor_name", orderDetail.getSending_doctor_name());
        params.put("collect_time", orderDetail.getCollect_time());
        params.put("order_remark", orderDetail.getOrder_remark());

        mPresenter.createReview(params);
    }
}
