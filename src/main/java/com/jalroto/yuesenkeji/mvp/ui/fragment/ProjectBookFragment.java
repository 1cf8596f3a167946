package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.base.d_2;
import com.jess.arms.d.a;
import com.jess.arms.d.g_2;
import com.jess.arms.mvp.BaseModel;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ProductCategoryView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductCate;
import com.jalroto.yuesenkeji.mvp.presenter.ProjectBookPresenter;
import com.jalroto.yuesenkeji.mvp.ui.activity.ProductListActivity;
import com.jalroto.yuesenkeji.mvp.ui.adapter.ProjectBookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable list of product categories. Tapping a row opens ProductListActivity with that
 * category's id under "id".
 */
public class ProjectBookFragment extends d_2<ProjectBookPresenter> implements ProductCategoryView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    List<ProductCate> productCates = new ArrayList<>();
    ProjectBookAdapter adapter;
    /**
     * Starts empty, so the first load in t is made with "".
     */
    String keyword = "";

    @Override
    public void G() {

    }

    @Override
    public void K() {

    }

    @Override
    public void T(String message) {
        g_2.a(message);
        a.d(message);
    }

    @Override
    public void U() {

    }

    @Override
    public void Y(Intent intent) {
        g_2.a(intent);
        a.f(intent);
    }

    /**
     * Refilled in place because the click handler indexes productCates by position. adapter is
     * only assigned in t, so a call before then would throw.
     */
    @Override
    public void showProductCategories(List<ProductCate> list) {
        productCates.clear();
        productCates.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void g(com.jess.arms.a.a.a appComponent) {
        d = new ProjectBookPresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View i(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_book, container, false);
    }

    @Override
    public void t(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("项目册");
        customSearchView.setSearchHintText("请输入项目名称或关键词");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        // Every callback stores the keyword, but only a callback with user true reloads. Otherwise
        // the value is only kept.
        customSearchView.setCustomSearchListener((keyword, user) -> {
            this.keyword = keyword;
            if (user) {
                d.loadProductCategories(keyword);
            }
        });

        a.a(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new ProjectBookAdapter(productCates);
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            intent.putExtra("id", productCates.get(i).getId());
            a.f(intent);
        });
        d.loadProductCategories(keyword);
    }
}
