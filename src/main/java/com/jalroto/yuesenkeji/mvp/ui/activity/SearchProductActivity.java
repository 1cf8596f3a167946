/*
 * Lets the user search products, tick several of them and carry the selection forward. Keywords
 * from CustomSearchView go to SearchProductPresenter, and the activity exposes its products list
 * and adapter through getProductList() and getAdapter(). Each tap on rcvList flips an item's
 * select flag, and refreshSelection() then rebuilds selectedProducts, the count badge and the
 * total price from products. The laySelected panel lists the selection; tapping an entry switches
 * to a detail view that showProductDetail() fills. tvNextStep passes the ids and the selected list
 * to InputBarCodeActivity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.SearchProductView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;
import com.jalroto.yuesenkeji.mvp.presenter.SearchProductPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductSelectedAdapter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.SearchProductAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索产品列表
 */
public class SearchProductActivity extends BaseActivity<SearchProductPresenter>
        implements SearchProductView {


    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.rcvSelected)
    RecyclerView rcvSelected;
    @BindView(R.id.ivGoodsDetailBack)
    ImageView ivGoodsDetailBack;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvLCYY)
    TextView tvLCYY;
    @BindView(R.id.tvReportDescTime)
    TextView tvReportDescTime;
    @BindView(R.id.tvCheckWay)
    TextView tvCheckWay;
    @BindView(R.id.layGoodsDesc)
    LinearLayout layGoodsDesc;
    @BindView(R.id.layGoodsDetail)
    LinearLayout layGoodsDetail;
    @BindView(R.id.laySelected)
    LinearLayout laySelected;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvNextStep)
    Button tvNextStep;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    @BindView(R.id.ivShopCart)
    ImageView ivShopCart;
    @BindView(R.id.tvUnReadCount)
    TextView tvUnReadCount;
    @BindView(R.id.layUnreadMsg)
    RelativeLayout layUnreadMsg;
    @BindView(R.id.layShopCart)
    RelativeLayout layShopCart;

    /**
     * Created on the first showLoading() and reused afterwards. It can't be cancelled, so the back
     * key does not close it while loading.
     */
    private LoadingDialog loadingDialog;

    /**
     * initData() runs one search with this initial value before anything is typed.
     */
    String searchKeyword = "";

    /**
     * Never edited item by item. refreshSelection() clears it and refills it from the ticked
     * entries of products, so it holds the same objects in the same order as products.
     */
    List<ProductInfo.ChildrenBean.ProductListBean> selectedProducts = new ArrayList<>();

    ProductSelectedAdapter selectedAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the presenter directly, passing a BaseModel made with null, this view and the app
        // component.
        mPresenter = new SearchProductPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_product;
    }

    SearchProductAdapter productAdapter;
    List<ProductInfo.ChildrenBean.ProductListBean> products = new ArrayList<>();

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("搜索");

        customSearchView.setSearchHintText("搜索检验项目");

        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_gray_corner_4dp);


        // The keyword is stored on every callback, but a search runs only when
        // isSearch is true.
        customSearchView.setCustomSearchListener((key, isSearch) -> {
            searchKeyword = key;
            if (isSearch) {
                //直接搜索
                mPresenter.searchProducts(key);
            }
        });

        ArmsUtils.configRecyclerView(rcvSelected, new LinearLayoutManager(this));

        selectedAdapter = new ProductSelectedAdapter(selectedProducts);
        rcvSelected.setAdapter(selectedAdapter);

        // The name appears at once while rcvSelected gives way to the detail panel. The other
        // fields arrive later through showProductDetail(), after loadProductById().
        selectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductInfo.ChildrenBean.ProductListBean bean = selectedProducts.get(position);
            tvGoodsTitle.setText(bean.getProduct_name());
            rcvSelected.setVisibility(View.GONE);
            layGoodsDetail.setVisibility(View.VISIBLE);
            mPresenter.loadProductById(bean.getId());
        });


        selectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {

                // Removal works by clearing the select flag on the matching entry in products and
                // then rebuilding. An id with no match changes no flag, but the rebuild still
                // drops it, because selectedProducts is refilled only from products.
                case R.id.ivDel:
                    String id = selectedProducts.get(position).getId();

                    for (int i = 0; i < products.size(); i++) {
                        ProductInfo.ChildrenBean.ProductListBean product = products.get(i);
                        if (id.equals(product.getId())) {
                            product.setSelect(false);
                            productAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    refreshSelection();
                    break;

            }
        });


        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));

        productAdapter = new SearchProductAdapter(products);
        rcvList.setAdapter(productAdapter);

        // Each tap flips the flag, so tapping the same row twice unselects it and the total
        // returns to its earlier value.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            products.get(position).setSelect(!products.get(position).isSelect());
            productAdapter.notifyDataSetChanged();

            refreshSelection();
        });

        mPresenter.searchProducts(searchKeyword);

    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setDimAmount(0.1f);
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    /**
     * Back steps out one layer at a time: from the detail view to the selected list, then from the
     * list to a closed panel. Only when the panel is hidden does the activity itself go back.
     */
    @Override
    public void onBackPressed() {
        if (laySelected.getVisibility() == View.VISIBLE) {
            if (layGoodsDetail.getVisibility() == View.VISIBLE) {

                layGoodsDetail.setVisibility(View.GONE);
                rcvSelected.setVisibility(View.VISIBLE);

            } else {
                laySelected.setVisibility(View.GONE);
            }
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ivGoodsDetailBack, R.id.layShopCart, R.id.tvNextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNextStep:

                if (selectedProducts.size() > 0) {
                    // ids[i] comes from selectedProducts.get(i), so the two extras list products
                    // in the same order.
                    String[] ids = new String[selectedProducts.size()];
                    for (int i = 0; i < selectedProducts.size(); i++) {
                        ids[i] = selectedProducts.get(i).getId();
                    }

                    Intent intent = new Intent(this, InputBarCodeActivity.class);
                    intent.putExtra("ids", ids);
                    // The cast holds because selectedProducts was created as an ArrayList, which
                    // implements Serializable.
                    intent.putExtra("productList", (Serializable) selectedProducts);
                    ArmsUtils.startActivity(intent);
                } else {
                    ToastUtils.showShort("请先选择产品");
                }

                break;

            case R.id.layShopCart:

                // Opening the panel always starts on the list and hides any detail view left open
                // before.
                if (laySelected.getVisibility() == View.VISIBLE) {
                    laySelected.setVisibility(View.GONE);
                } else {
                    rcvSelected.setVisibility(View.VISIBLE);
                    layGoodsDetail.setVisibility(View.GONE);
                    laySelected.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.ivGoodsDetailBack:
                layGoodsDetail.setVisibility(View.GONE);
                rcvSelected.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public SearchProductAdapter getAdapter() {
        return productAdapter;
    }

    @Override
    public List<ProductInfo.ChildrenBean.ProductListBean> getProductList() {
        return products;
    }

    /**
     * Called after every change to a select flag: an item tap or a delete in the panel.
     */
    private void refreshSelection() {

        selectedProducts.clear();

        BigDecimal totalPrice = BigDecimal.ZERO;

        for (int i = 0; i < products.size(); i++) {
            ProductInfo.ChildrenBean.ProductListBean product = products.get(i);

            if (product.isSelect()) {
                // Prices are strings summed as exact decimals, and a non-numeric price throws
                // NumberFormatException. For example, "12.5" and "30" give 42.5, shown as "￥42.5".
                totalPrice = totalPrice.add(new BigDecimal(product.getProduct_price()));
                selectedProducts.add(product);
            }
        }
        selectedAdapter.notifyDataSetChanged();

        // With nothing selected, the badge and the panel are both hidden, and the total shows ￥0.0
        // because BigDecimal.ZERO.doubleValue() is 0.0.
        if (selectedProducts.size() > 0) {
            layUnreadMsg.setVisibility(View.VISIBLE);
            tvUnReadCount.setText("" + selectedProducts.size());
        } else {
            layUnreadMsg.setVisibility(View.GONE);
            laySelected.setVisibility(View.GONE);
        }

        // Goes through double formatting, so a total of 42.50 shows as ￥42.5 and a total of
        // 10000000 shows as ￥1.0E7.
        tvTotalPrice.setText("￥" + totalPrice.doubleValue());

    }

    /**
     * Fills the detail panel with the loaded product. The title set when the item was tapped is
     * overwritten with the loaded name.
     */
    @Override
    public void showProductDetail(ProductDetail pd
    ) {

        tvGoodsTitle.setText(pd.getProduct_name());
        tvLCYY.setText(pd.getClinical_significance());
        tvReportDescTime.setText(pd.getReport_time());
        tvCheckWay.setText(pd.getTest_method());
    }
}
