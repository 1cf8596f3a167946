/*
 * Lists the products under the id passed as the "id" extra, filtered by a search keyword. initData
 * rejects an empty id and hooks up the search view, the list and its click handler. It then makes
 * the first request with the empty keyword. ProductListPresenter answers through showProductData,
 * which replaces the list contents, and tapping an item opens ProductDbActivity with that
 * product's id.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ProductDataView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductData;
import com.jalroto.yuesenkeji.mvp.presenter.ProductListPresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProductDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity<ProductListPresenter> implements ProductDataView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    ProductDataAdapter adapter;
    /**
     * The same list instance the adapter was given; it is only changed in place, so the adapter
     * always sees the current rows.
     */
    List<ProductData> products = new ArrayList<>();
    /**
     * Sent with every request, both from the first load and from each search.
     */
    String productId;
    /**
     * Updated on every search callback, not only on submit. The first load in initData() uses its
     * starting value.
     */
    String keyword = "";

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_product_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mPresenter = new ProductListPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void initData(Bundle bundle) {
        productId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }

        setTitle("产品");
        customSearchView.setSearchHintText("请输入产品名称或关键词");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        customSearchView.setCustomSearchListener((editWord, isSearch) -> {
            keyword = editWord;
            // Only isSearch triggers a request; other callbacks just record the text.
            if (isSearch) {
                // The search uses editWord with the same productId, and its results arrive through
                // showProductData.
                mPresenter.loadProductList(editWord, productId);
            }
        });

        ArmsUtils.configRecyclerView(rcvList,
                new LinearLayoutManager(this));

        adapter = new ProductDataAdapter(products);
        rcvList.setAdapter(adapter);

        // position indexes products, which is the list the adapter displays.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ProductDbActivity.class);
            intent.putExtra("id", products.get(position).getId());
            ArmsUtils.startActivity(intent);
        });

        // First load, before any search, so keyword is still empty here.
        mPresenter.loadProductList(keyword, productId);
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

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showProductData(List<ProductData> data) {
        // Cleared and refilled rather than reassigned, so the adapter's reference stays valid;
        // data must not be null, since addAll would throw.
        products.clear();
        products.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
