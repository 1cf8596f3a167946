/*
 * Lets the user attach a scanned barcode to each sample tube of an order before moving on. The
 * order arrives as the orderDetail extra. Its tubes are copied into the tubes list that the
 * adapter shows, and plus, minus and scan taps on a row edit that list. A scan opens
 * ScanCodeActivity with the tube id, and onActivityResult writes an accepted barcode back onto the
 * tube with that id. The next button passes only when every tube has a distinct, non-empty
 * barcode, then forwards the order to InputInfoActivity.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BaseModel;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.contract.PlainView;
import com.jalroto.yuesenkeji.mvp.model.entity.OrderDetail;
import com.jalroto.yuesenkeji.mvp.model.entity.TubeInfo;
import com.jalroto.yuesenkeji.mvp.presenter.InputBarCodePresenter;
import com.jalroto.yuesenkeji.mvp.ui.adapter.InputBarAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InputBarCodeActivity extends BaseActivity<InputBarCodePresenter> implements PlainView {

  @BindView(R.id.public_toolbar) TitleBar publicToolbar;
  @BindView(R.id.ivHeader) ImageView ivHeader;
  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.tvSex) TextView tvSex;
  @BindView(R.id.rcvList) RecyclerView rcvList;
  @BindView(R.id.btnNext) Button btnNext;

  private LoadingDialog loadingDialog;
  /**
   * Set from the launching intent in initData; the screen closes at once if it is absent.
   */
  OrderDetail orderDetail;
  /**
   * The adapter is given this same list, and the row handlers and scan result index into it by
   * position or tube id.
   */
  List<TubeInfo> tubes = new ArrayList<>();
  InputBarAdapter inputAdapter;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    mPresenter = new InputBarCodePresenter(new BaseModel(null), this, appComponent);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_input_bar_code;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
    if (orderDetail == null) {
      finish();
      return;
    }
    setTitle("录入条码");
    // The toolbar's right view opens a dialog that lists the order's product names.
    publicToolbar.getRightView().setOnClickListener(v -> {
      List<String> projects = new ArrayList<>();
      for (int i = 0; i < orderDetail.getProducts().size(); i++) {
        projects.add(orderDetail.getProducts().get(i).getProduct_name());
      }
      MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
      dialog.title("已选项目");
      dialog.items(projects);
      dialog.positiveText("知道了");
      dialog.build().show();
    });
    // Cleared first so a repeated initData does not append the tubes a second time.
    tubes.clear();
    tubes.addAll(orderDetail.getTubes());

    ArmsUtils.configRecyclerView(rcvList, new LinearLayoutManager(this));
    inputAdapter = new InputBarAdapter(tubes);
    rcvList.setAdapter(inputAdapter);
    inputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      TubeInfo tube = tubes.get(position);
      int childId = view.getId();
      if (childId == R.id.ivPlus) {
        tube.setTube_quantity(tube.getTube_quantity() + 1);
        adapter.notifyDataSetChanged();
      } else if (childId == R.id.ivMinus) {
        // The count never drops below 1: minus on a count of 1 sets 0, then the clamp puts it back
        // to 1.
        tube.setTube_quantity(tube.getTube_quantity() - 1);
        if (tube.getTube_quantity() < 1) tube.setTube_quantity(1);
        adapter.notifyDataSetChanged();
      } else if (childId == R.id.ivScan) {
        openScanner(tube.getTube_id());
      }
    });

    tvName.setText(orderDetail.getPatient_name());
    tvSex.setText(
        OrderDetail.formatGender(orderDetail.getPatient_gender() + "") + "," + orderDetail.getPatient_age());
    // Any gender value other than 1 gets the girl avatar.
    if (orderDetail.getPatient_gender() == 1) {
      ivHeader.setImageResource(R.drawable.user_boy);
    } else {
      ivHeader.setImageResource(R.drawable.user_girl);
    }
  }

  private void openScanner(String tubeId) {
    Intent intent = new Intent(this, ScanCodeActivity.class);
    intent.putExtra("tubeId", tubeId);
    // Request code 123 is how onActivityResult recognises this scan's reply, and the tube id
    // travels with it so the result can be matched to its row.
    startActivityForResult(intent, 123);
  }

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  @Override
  public void showMessage(String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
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
  public void launchActivity(Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  /**
   * Closes this screen when an event with tag app/mainPage delivers code 10010 or 10011; other
   * codes are ignored.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "app/mainPage") void mainPageEvent(
      EventMessage message) {
    switch (message.code) {
      case 10010:
      case 10011:
        killMyself();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) return;
    if (requestCode == 123) {
      // A missing result_type defaults to 2, so a reply without it is treated as a failed scan.
      int type = data.getIntExtra("result_type", 2);
      if (type == 1) {
        String scanResult = data.getStringExtra("result_string");
        String tubeId = data.getStringExtra("tubeId");
        String errorMsg = null;
        // Only barcodes with one of the accepted prefixes are taken
        if (TextUtils.isEmpty(scanResult)) {
          errorMsg = "识别失败";
        } else if (scanResult.startsWith("8AA059")) {
        } else if (scanResult.startsWith("8AA061")) {
        } else {
          errorMsg = "非本公司条码";
        }
        // Empty and foreign codes are rejected before any tube is touched.
        if (!TextUtils.isEmpty(errorMsg)) {
          ToastUtils.showShort(errorMsg);
          return;
        }
        // Only the first tube with a matching id is updated; if none matches, the barcode is
        // dropped without a message.
        for (int i = 0; i < tubes.size(); i++) {
          if (tubes.get(i).getTube_id().equals(tubeId)) {
            tubes.get(i).setTube_barcode(scanResult);
            inputAdapter.notifyDataSetChanged();
            break;
          }
        }
      } else {
        ToastUtils.showShort("扫码失败，请重试");
      }
    }
  }

  @OnClick(R.id.btnNext)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.btnNext) {
      boolean isEmpty = false;
      boolean isRepeat = false;
      List<String> codes = new ArrayList<>();
      // The loop stops at the first problem, so only that one is reported. For example, barcodes
      // A, A, empty stop at index 1 and show the duplicate message. An empty tube list passes.
      for (int i = 0, size = tubes.size(); i < size; i++) {
        TubeInfo tube = tubes.get(i);
        if (TextUtils.isEmpty(tube.getTube_barcode())) {
          isEmpty = true;
          break;
        }
        if (codes.contains(tube.getTube_barcode())) {
          isRepeat = true;
          break;
        }
        codes.add(tube.getTube_barcode());
      }
      if (isEmpty) {
        ToastUtils.showShort("请录入条形码");
        return;
      }
      if (isRepeat) {
        ToastUtils.showShort("条码不能重复");
        return;
      }

      Intent intent = new Intent(this, InputInfoActivity.class);
      intent.putExtra("orderDetail", orderDetail);
      ArmsUtils.startActivity(intent);
    }
  }
}
