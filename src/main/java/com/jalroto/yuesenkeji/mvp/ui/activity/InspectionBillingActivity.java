/*
 * Lets the user build a test order from a product tree. Choosing a first-level category fills the
 * header grid and the product list with its second-level categories, one header per category in
 * the same order. Tapping a header scrolls to that category. Selection changes can come from the
 * favourites list, the selected list or bus events, and all of them go through selectProduct. That
 * method syncs the flag by id, then rebuilds the selected list and the total from the tree. The
 * presenter gets the shared lists and adapters through the ProductListView getters.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.contract.ProductListView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductHeader;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;
import com.jalroto.yuesenkeji.mvp.presenter.InspectionBillingPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductCollectAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductListChildAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductListChildHeaderAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductListParentAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductSelectedAdapter;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 检验开单：左侧一级品类，右侧二级品类及其产品（点选加入已选、星标收藏），顶部为我的收藏，底部为已选项目与合计。
 */
public class InspectionBillingActivity extends BaseActivity<InspectionBillingPresenter>
        implements ProductListView {

    /**
     * Kept as fields because the header click handler, selectProduct and showProductDetail use
     * them after initData.
     */
    RecyclerView rcvChild;
    TextView tvTotalPrice;
    View layGoodsDetail;
    private LoadingDialog loadingDialog;

    /**
     * The lists are owned here and wrapped by the adapters below, so any change to them must be
     * followed by a notify on the matching adapter.
     */
    List<ProductInfo> products = new ArrayList<>();
    List<ProductInfo.ChildrenBean> children = new ArrayList<>();
    List<ProductHeader> headers = new ArrayList<>();
    List<ProductInfo.ChildrenBean.ProductListBean> collectProducts = new ArrayList<>();
    List<ProductInfo.ChildrenBean.ProductListBean> selectedProducts = new ArrayList<>();

    /**
     * The adapters must stay declared below the lists they wrap, because field initialisers run in
     * order of declaration.
     */
    ProductListParentAdapter parentAdapter = new ProductListParentAdapter(products);
    ProductListChildAdapter childAdapter = new ProductListChildAdapter(children);
    ProductListChildHeaderAdapter headerAdapter = new ProductListChildHeaderAdapter(headers);
    ProductCollectAdapter collectAdapter = new ProductCollectAdapter(collectProducts);
    ProductSelectedAdapter selectedAdapter = new ProductSelectedAdapter(selectedProducts);

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Built by hand rather than injected, with a model given null.
        mPresenter = new InspectionBillingPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_inspection_billing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("检验开单");
        rcvChild = findViewById(R.id.rcvChild);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        layGoodsDetail = findViewById(R.id.layGoodsDetail);

        // The ids are looked up again each time because the first-level, header, favourites and
        // selected lists keep no field of their own.
        ArmsUtils.configRecyclerView(findViewById(R.id.rcvParent), new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.rcvParent)).setAdapter(parentAdapter);
        // Clearing every flag first leaves exactly one category selected, and refreshData relies
        // on that to pick it.
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            //切换一级品类
            for (ProductInfo p : products) {
                p.setSelect(false);
            }
            products.get(position).setSelect(true);
            refreshData();
        });

        ArmsUtils.configRecyclerView(findViewById(R.id.rcvHeader), new GridLayoutManager(this, 3));
        ((RecyclerView) findViewById(R.id.rcvHeader)).setAdapter(headerAdapter);
        // position indexes headers and children alike, because refreshData builds one header per
        // child in the same order. That is why it can be used as the scroll target in rcvChild.
        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            //定位到所点的二级品类
            for (ProductHeader h : headers) {
                h.setSelect(false);
            }
            headers.get(position).setSelect(true);
            headerAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) rcvChild.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        });

        ArmsUtils.configRecyclerView(rcvChild, new LinearLayoutManager(this));
        rcvChild.setAdapter(childAdapter);

        ArmsUtils.configRecyclerView(findViewById(R.id.rcvCollect), new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.rcvCollect)).setAdapter(collectAdapter);
        // A tap toggles the item, for example an unselected favourite becomes selected.
        // selectProduct then updates the same product's flag in the tree.
        collectAdapter.setOnItemClickListener((adapter, view, position) ->
                selectProduct(collectProducts.get(position).getId(), !collectProducts.get(position).isSelect()));
        // Passing "1" follows the 10001 convention of sending the pre-click is_collect value, so
        // an item in the favourites list is treated as currently collected.
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivCollect) {
                //从收藏列表取消收藏
                mPresenter.updateCollectState(collectProducts.get(position).getId(), "1");
            }
        });

        ArmsUtils.configRecyclerView(findViewById(R.id.rcvSelected), new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.rcvSelected)).setAdapter(selectedAdapter);
        // A tap on a selected row asks the presenter for that product's details.
        selectedAdapter.setOnItemClickListener((adapter, view, position) ->
                mPresenter.loadProductDetail(selectedProducts.get(position).getId()));
        selectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDel) {
                // Deleting from the selected list deselects by id. The row disappears when
                // selectProduct rebuilds the list.
                selectProduct(selectedProducts.get(position).getId(), false);
            }
        });

        // Starts the product load once all adapters and listeners are in place.
        mPresenter.loadProductList();
    }

    /**
     * 10000：产品选中状态变化 {id, isSelect}；10001：点了收藏星标 {id, is_collect}（点击前的值）。
     */
    @Subscriber(tag = "app/mainPage", mode = ThreadMode.MAIN)
    void productEvent(EventMessage msg) {
        // msg.data must be an Object[] of {String, Boolean} for 10000 and a String[] for 10001, or
        // the casts throw ClassCastException. Other codes are ignored.
        switch (msg.code) {
            case 10000:
                Object[] select = (Object[]) msg.data;
                selectProduct((String) select[0], (Boolean) select[1]);
                break;
            case 10001:
                String[] collect = (String[]) msg.data;
                mPresenter.updateCollectState(collect[0], collect[1]);
                break;
        }
    }

    /**
     * 品类树和收藏列表中同一产品可能是不同对象，按 id 同步选中状态，再从品类树重建已选列表与合计。
     */
    private void selectProduct(String id, boolean isSelect) {
        // The selected list is rebuilt from scratch on every change, so its order always follows
        // the tree: category, then subcategory, then product.
        selectedProducts.clear();
        BigDecimal totalPrice = BigDecimal.ZERO;
        // A favourite that is not also in the tree gets its flag changed but is not counted in the
        // total or the selected list.
        for (ProductInfo.ChildrenBean.ProductListBean p : collectProducts) {
            if (id.equals(p.getId())) p.setSelect(isSelect);
        }
        for (ProductInfo p : products) {
            for (ProductInfo.ChildrenBean c : p.getChildren()) {
                for (ProductInfo.ChildrenBean.ProductListBean item : c.getProduct_list()) {
                    // Every copy with a matching id is updated, even when the same product appears
                    // under several subcategories.
                    if (id.equals(item.getId())) item.setSelect(isSelect);
                    if (item.isSelect()) {
                        // BigDecimal keeps the sum exact. For example, two selected items priced
                        // 12.5 and 30 give 42.5.
                        totalPrice = totalPrice.add(new BigDecimal(item.getProduct_price()));
                        selectedProducts.add(item);
                    }
                }
            }
        }
        childAdapter.notifyDataSetChanged();
        collectAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        // With those two items the text reads "已选2项  合计：￥42.5". doubleValue is used only for
        // display.
        tvTotalPrice.setText("已选" + selectedProducts.size() + "项  合计：￥" + totalPrice.doubleValue());
    }

    /**
     * 显示选中的一级品类（默认第一个）下的二级品类与产品。
     */
    @Override
    public void refreshData() {
        // If several categories were flagged, the last one in the list wins. The click handler
        // keeps it to one.
        ProductInfo current = null;
        for (ProductInfo p : products) {
            if (p.isSelect()) current = p;
        }
        // When nothing is flagged, the first category is selected and stays flagged for later
        // calls. An empty product list leaves both right-hand lists empty.
        if (current == null && !products.isEmpty()) {
            current = products.get(0);
            current.setSelect(true);
        }
        // Both lists are cleared even when there is no current category, so stale rows from a
        // previous category never remain.
        children.clear();
        headers.clear();
        if (current != null) {
            children.addAll(current.getChildren());
            for (ProductInfo.ChildrenBean c : children) {
                ProductHeader header = new ProductHeader();
                header.setTitle(c.getProduct_cate_name());
                headers.add(header);
            }
        }
        // The parent list is notified too, because the default selection above may have changed a
        // flag.
        parentAdapter.notifyDataSetChanged();
        headerAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProductDetail(ProductDetail productDetail) {
        // The detail panel is only made visible here and is never hidden elsewhere in this class.
        layGoodsDetail.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvGoodsTitle)).setText(productDetail.getProduct_name() + "  ￥" + productDetail.getProduct_price());
        ((TextView) findViewById(R.id.tvReportDescTime)).setText("报告时间：" + productDetail.getReport_time());
        ((TextView) findViewById(R.id.tvCheckWay)).setText("检测方法：" + productDetail.getTest_method());
        ((TextView) findViewById(R.id.tvLCYY)).setText("临床意义：" + productDetail.getClinical_significance());
    }

    @Override
    public ProductCollectAdapter getCollectAdapter() {
        return collectAdapter;
    }

    @Override
    public ProductListChildAdapter getChildAdapter() {
        return childAdapter;
    }

    @Override
    public ProductListParentAdapter getParentAdapter() {
        return parentAdapter;
    }

    @Override
    public List<ProductInfo> getProducts() {
        return products;
    }

    @Override
    public List<ProductInfo.ChildrenBean.ProductListBean> getCollectProducts() {
        return collectProducts;
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. It is not cancelable, so the user cannot dismiss
        // it while a request is running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers a hide that arrives before any show.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws before any start is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
