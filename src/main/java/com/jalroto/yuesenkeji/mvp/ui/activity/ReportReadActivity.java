/*
 * Shows a summary of a finished report from the OrderDetail passed as the serializable
 * "orderDetail" extra, closing at once when it is absent. The title lists the patient and
 * products, and tvTime shows the success time. The toolbar's right view shares the report URL, and
 * tapping layLookFile opens PdfShowActivity with the full report URL.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.ShareDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class ReportReadActivity extends BaseActivity {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layLookFile)
    LinearLayout layLookFile;
    OrderDetail report;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_report_read;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle bundle) {
        report = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        if (report == null) {
            finish();
            return;
        }

        setTitle("报告解读");
        publicToolbar.getRightView().setOnClickListener(v -> {
            ShareDialog.showShareDialogDefault(this, "报告解读", CommonUtils.toFullUrl(report.getReport_url()), "");
        });

        // Title: patient name followed by the product names in brackets
        StringBuffer buffer = new StringBuffer();
        buffer.append(report.getPatient_name());
        buffer.append("【");
        // Each product name is followed by a comma and the last by the closing bracket, e.g.
        // patient "P" with products "A" and "B" gives "P【A，B】".
        for (int i = 0; i < report.getProducts().size(); i++) {
            buffer.append(report.getProducts().get(i).getProduct_name());
            buffer.append(i != report.getProducts().size() - 1 ? "，" : "】");
        }
        tvTitle.setText(buffer.toString());

        layLookFile.setOnClickListener(v -> {
            Intent intent = new Intent(this, PdfShowActivity.class);
            // Passed already expanded by toFullUrl; PdfShowActivity downloads from this value and
            // names its cached copy after the URL's file name.
            intent.putExtra("pdfUrl", CommonUtils.toFullUrl(report.getReport_url()));
            ArmsUtils.startActivity(intent);
        });

        tvTime.setText(report.getSuccess_time());
    }

}
