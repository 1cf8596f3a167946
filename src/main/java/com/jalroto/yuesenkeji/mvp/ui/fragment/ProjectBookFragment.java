/*
 * Lists product categories filtered by a search keyword and opens ProductListActivity for the
 * tapped category. setupFragmentComponent creates the presenter, and initData configures the title
 * bar and search view, attaches the adapter over productCates and loads once with the current
 * keyword. Results come back through showProductCategories, which refills the shared productCates
 * list. The loading callbacks do nothing in this screen.
 */
package com.jalroto.yuesenkeji.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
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

public class ProjectBookFragment extends BaseFragment<ProjectBookPresenter> implements ProductCategoryView {

    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.customSearchView)
    CustomSearchView customSearchView;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    /**
     * Shared by the adapter and the click handler; it is refilled rather than replaced.
     */
    List<ProductCate> productCates = new ArrayList<>();
    ProjectBookAdapter adapter;
    /**
     * Starts empty, so the first load in initData is made with "".
     */
    String keyword = "";

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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

    /**
     * Refilled in place because the click handler indexes productCates by position. adapter is
     * only assigned in initData, so a call before then would throw.
     */
    @Override
    public void showProductCategories(List<ProductCate> list) {
        productCates.clear();
        productCates.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The presenter is created by hand before initData, which calls it for the first load.
        mPresenter = new ProjectBookPresenter(
                new BaseModel(null),
                this,
                appComponent
        );
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_book, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(getActivity(), publicToolbar);
        publicToolbar.setTitle("项目册");
        customSearchView.setSearchHintText("请输入项目名称或关键词");
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_white_corner_4dp);
        // Every search callback stores the keyword, but only callbacks with user true reload.
        // Other callbacks just update the stored keyword.
        customSearchView.setCustomSearchListener((keyword, user) -> {
            this.keyword = keyword;
            if (user) {
                // Passes the lambda's keyword, which is the same value just stored in the field.
                mPresenter.loadProductCategories(keyword);
            }
        });

        ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(getActivity()));
        adapter = new ProjectBookAdapter(productCates);
        rcvList.setAdapter(adapter);
        // position indexes productCates, which mirrors the adapter's data because
        // showProductCategories refills that list in place.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            // The tapped category's id goes to ProductListActivity under the key "id".
            intent.putExtra("id", productCates.get(position).getId());
            ArmsUtils.startActivity(intent);
        });
        // The initial load runs after adapter is set, so a reply can be shown.
        mPresenter.loadProductCategories(keyword);
    }
}
