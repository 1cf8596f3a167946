/*
 * Shows one product's details for the id passed as the "id" extra. initData rejects an empty id
 * and asks ProductDbPresenter to load it. The presenter answers through showProductDetail, which
 * fills the title and price, builds one row per sample tube and then a fixed set of report rows.
 * Both containers are cleared first, so a second callback replaces rows instead of adding to them.
 * The loading callbacks do nothing, and messages go to a snackbar.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.ProductDetailView;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductDetail;
import com.jalroto.yuesenkeji.mvp.presenter.ProductDbPresenter;

public class ProductDbActivity extends BaseActivity<ProductDbPresenter> implements ProductDetailView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;
    @BindView(R.id.layReportInfo)
    LinearLayout layReportInfo;
    @BindView(R.id.layTube)
    LinearLayout layTube;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_product_db;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The presenter is built here with a BaseModel given null; initData() calls loadProductDetail on
        // mPresenter.
        mPresenter = new ProductDbPresenter(new BaseModel(null), this, appComponent);
    }

    @Override
    public void initData(Bundle bundle) {
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        setTitle("产品详情");
        mPresenter.loadProductDetail(id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of showing an empty snackbar; launchActivity checks
        // its intent the same way.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showProductDetail(ProductDetail data) {
        // A null result leaves the screen as it is.
        if (data == null) {
            return;
        }
        // setTextWithHighlight gets the product name and subname together and fills tvTitle2 from
        // both.
        CommonUtils.setTextWithHighlight(tvTitle2, data.getProduct_name(),
                data.getProduct_subname());

        tvPrice2.setText("￥" + data.getProduct_price());
        // One params object is shared by every row added below; its 1dp bottom margin leaves a
        // thin gap between rows.
        LinearLayout.LayoutParams linearLayoutLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutLp.setMargins(0, 0, 0, ConvertUtils.dp2px(1.0F));
        layTube.removeAllViews();
        // One row per tube: getTubes() must not be null, and an empty list simply leaves layTube
        // empty.
        for (int i = 0; i < data.getTubes().size(); i++) {
            ProductDetail.TubesBean tubesBean = data.getTubes().get(i);
            // Inflated with no parent; the layout params come from addView instead.
            View view = getLayoutInflater().inflate(R.layout.layout_product_db_tube_item, null);
            layTube.addView(view, linearLayoutLp);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(tubesBean.getTube_name());

            TextView tvValue = view.findViewById(R.id.tvValue);
            // Name, size and unit are joined with no separator, e.g. "serum", "2" and "ml" show as
            // "serum2ml".
            tvValue.setText(tubesBean.getSample_name() + tubesBean.getSample_size() + tubesBean.getSample_unit());
        }

        // Five rows follow in fixed order: report time, price code, test method, clinical
        // significance and test item, the last showing the product name again. Only the first two
        // get the stress colour.
        layReportInfo.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_product_db_item, null);
        layReportInfo.addView(view, linearLayoutLp);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("报告时间");

        TextView tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(data.getReport_time());
        tvValue.setTextColor(getResources().getColor(R.color.public_color_title_stress));

        // The view, tvTitle and tvValue locals are reused for each new row.
        view = getLayoutInflater().inflate(R.layout.layout_product_db_item, null);
        layReportInfo.addView(view, linearLayoutLp);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("物价代码");

        tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(data.getPrice_code());
        tvValue.setTextColor(getResources().getColor(R.color.public_color_title_stress));

        view = getLayoutInflater().inflate(R.layout.layout_product_db_item, null);
        layReportInfo.addView(view, linearLayoutLp);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("检测方法");

        tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(data.getTest_method());

        view = getLayoutInflater().inflate(R.layout.layout_product_db_item, null);
        layReportInfo.addView(view, linearLayoutLp);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("临床意义");

        tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(data.getClinical_significance());

        view = getLayoutInflater().inflate(R.layout.layout_product_db_item, null);
        layReportInfo.addView(view, linearLayoutLp);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("检测项目");

        tvValue = view.findViewById(R.id.tvValue);
        tvValue.setText(data.getProduct_name());
    }

    @Override
    public void killMyself() {
        // The presenter calls this to close the screen; it simply finishes the activity.
        finish();
    }
}
