/*
 * Hosts a code scanner and hands what it reads back to the caller. initData() asks for storage and
 * camera permission through checkCameraPermission(). Only the success callback calls
 * setupCameraView(), which wires the toolbar icons and puts a CaptureFragment into
 * fl_my_container. A code comes either from that fragment or from an album image passed to
 * decodeImageFile(). Both routes report to the shared scanCallback, which writes result_type and
 * result_string into the launching intent, sets RESULT_OK and finishes.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.ScanCodePresenter;

import java.util.List;

/**
 * Scan screen. The camera preview is attached only once the permission callback onRequestPermissionSuccess() runs, and
 * every scan result ends the activity with RESULT_OK.
 */
public class ScanCodeActivity extends BaseActivity<ScanCodePresenter>
        implements IView {


    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * Starts false, so the first tap on ivSet turns the light on and each later tap flips it.
     */
    private boolean torchOn = false;

    /**
     * Left empty, so no presenter is created here; nothing in this screen calls mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * The layout must contain fl_my_container, public_toolbar and iv_code, because the binding
     * looks up each of them as a required view.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scan_code;
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("二维码/条码");
        // The camera is not started here; the preview appears only after the permission request
        // succeeds.
        checkCameraPermission();
    }

    /**
     * Draws a fixed sample text as a code image into ivCode, with the default head image as logo.
     * Any exception while decoding or encoding is dropped, and ivCode keeps its previous image.
     */
    private void generateQrCode() {

        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.public_img_head_default);//你的logo的id
            // The code is rendered at ConvertUtils.dp2px(250.0F) for both width and height, with the decoded
            // head image passed as the logo.
            Bitmap codeBitmap = CodeUtils.createImage("二维码测试", ConvertUtils.dp2px(250.0F), ConvertUtils.dp2px(250.0F), mBitmap);
            ivCode.setImageBitmap(codeBitmap);
        } catch (Exception e) {
        }
    }

    /**
     * Runs only from the permission success callback, so these listeners and the fragment exist
     * only after the request succeeds. Because the fragment is added with replace(), a repeated
     * call swaps in a new fragment instead of stacking a second one.
     */
    private void setupCameraView() {

        publicToolbar.getRightCustomView().findViewById(R.id.ivSearch).setOnClickListener(v -> {
            openAlbum();
        });

        publicToolbar.getRightCustomView().findViewById(R.id.ivSet).setOnClickListener(v -> {
            boolean enable = !torchOn;
            // The new state goes to the scanner first and is stored only afterwards, so torchOn
            // matches the last value that was sent.
            CodeUtils.isLightEnable(enable);
            torchOn = enable;
        });

        CaptureFragment fragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.include_my_camera);
        // The camera fragment uses the same scanCallback as decodeImageFile(), so a camera result
        // and an album result end the activity in the same way.
        fragment.setAnalyzeCallback(scanCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_my_container, fragment);
        transaction.commit();

        ivCode.setOnClickListener(v -> {
            generateQrCode();
        });

    }

    /**
     * The outcome goes to scanCallback, which finishes the activity on success and on failure
     * alike. If the call itself throws, the exception is only printed and the screen stays open.
     */
    private void decodeImageFile(String path) {
        try {
            CodeUtils.analyzeBitmap(path, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAlbum() {
        ImageMultipleWrapper albumGallery = Album.image(this).multipleChoice();

        // Returns true for an empty MIME type or for any type containing image/gif, and false for
        // every other type.
        albumGallery.filterMimeType(mimeType -> {
            if (TextUtils.isEmpty(mimeType)) {
                return true;
            }
            return mimeType.contains("image/gif");
        });

        albumGallery.afterFilterVisibility(false);
        albumGallery.camera(false);
        albumGallery.columnCount(4);

        // Multiple choice is on, but this loop keeps only the last path, so picking three images
        // decodes just the third. An empty result leaves path at its initial value, and that is
        // still passed on.
        albumGallery.onResult(result -> {

            String path = "";
            for (int i = 0; i < result.size(); i++) {
                path = result.get(i).getPath();
            }
            decodeImageFile(path);
        });
        Widget.Builder widgetBuilder = Widget.newLightBuilder(this);
        widgetBuilder.title("选择媒体");
        albumGallery.widget(widgetBuilder.build());

        albumGallery.start();
    }

    /**
     * Created on the first permission check and then reused by every retry from the failure
     * dialog.
     */
    RxPermissions rxPermissions;

    /**
     * Requests WRITE_EXTERNAL_STORAGE and CAMERA together. onRequestPermissionSuccess() builds the camera view, while the
     * two failure callbacks each show a non-cancelable prompt.
     */
    public void checkCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                  @Override
                  public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                      new AlertDialog.Builder(ScanCodeActivity.this)
                              .setMessage("请允许开启相机权限，才能正常使用扫码功能")
                              .setCancelable(false)
                              .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                      AppUtils.launchAppDetailsSettings();
                                      // Runs launchAppDetailsSettings() and then closes this screen, so coming back
                                      // does not land on this activity.
                                      finish();
                                  }
                              })
                              .setNegativeButton("取消", null)
                              .create().show();
                  }

                  @Override
                  public void onRequestPermissionFailure(List<String> deniedPermissions) {
                      new AlertDialog.Builder(ScanCodeActivity.this)
                              .setMessage("请允许开启相机权限，才能正常使用扫码功能")
                              .setCancelable(false)
                              .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                      // A retry repeats the whole request. The dialog can't be
                                      // cancelled, so the only choices are this retry or the
                                      // negative button, which closes the dialog and leaves the
                                      // screen without a camera view.
                                      checkCameraPermission();
                                  }
                              })
                              .setNegativeButton("取消", null)
                              .create().show();
                  }

                  @Override
                  public void onRequestPermissionSuccess() {
                      setupCameraView();
                  }
              }
                , rxPermissions, ArmsUtils.obtainAppComponentFromContext(ScanCodeActivity.this).rxErrorHandler(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    @Override
    public void killMyself() {
        finish();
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

    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            // getIntent() is reused, so the result carries the launching intent's extras plus the
            // two keys written here. putExtras() overwrites any result_type or result_string the
            // intent already had.
            Intent resultIntent = getIntent();
            Bundle bundle = new Bundle();
            // result_type 2 carries an empty result_string. onAnalyzeSuccess() sends type 1 with the decoded
            // text.
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };


}
