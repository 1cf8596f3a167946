/*
 * Displays a remote PDF whose URL arrives as the "pdfUrl" intent extra. initData checks the extra,
 * wires the toolbar's share button and then asks for write-storage permission. Only a grant leads
 * to loadPdf, which looks in CommonUtils.getImageDir for a copy named after the URL's file name.
 * It either shows that copy at once or downloads, saves and then shows the file. pdfUrl must be
 * set before the permission request, since loadPdf reads it, and showLoading and dismissLoading
 * bracket the download through one lazily created dialog.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.common.ShareDialog;
import com.jalroto.yuesenkeji.app.dialog.LoadingDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.model.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PdfShowActivity extends BaseActivity {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Set once in initData before anything reads it; loadPdf uses it both as the download URL and,
     * through its file name, as the local cache key.
     */
    String pdfUrl;
    RxPermissions permissions;
    /**
     * Created on the first showLoading and reused afterwards; dismissLoading does nothing while it
     * is still null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Loading starts only from the onRequestPermissionSuccess() callback below, so nothing is fetched or shown until requestPermission
     * reaches it. The RxPermissions instance is created once and reused on retries.
     */
    private void requestStoragePermission() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied) {
                // Permanently denied: the system will not show the prompt again, so the only way
                // forward is the app settings page. Cancel closes the dialog but leaves this
                // screen open with no PDF.
                new AlertDialog.Builder(PdfShowActivity.this)
                        .setMessage("请允许开启本地存储，才能正常使用该功能！")
                        .setCancelable(false)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.launchAppDetailsSettings();
                                // finish() runs right after launchAppDetailsSettings(), so this screen does not stay
                                // open behind it.
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null).create().show();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                // Denied without "never ask again": the positive button restarts the whole
                // request, so the user can be asked any number of times, while Cancel leaves the
                // screen empty.
                new AlertDialog.Builder(PdfShowActivity.this)
                        .setMessage("请允许开启本地存储，才能正常使用该功能！")
                        .setCancelable(false)
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestStoragePermission();
                            }
                        })
                        .setNegativeButton("取消", null).create().show();
            }

            @Override
            public void onRequestPermissionSuccess() {
                loadPdf();
            }
        }, permissions, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void loadPdf() {
        // The local name is the last segment FileUtils.getFileName takes from the URL, so a URL
        // ending in /files/r1.pdf is stored as r1.pdf in the image directory, and any other URL
        // with the same final name maps to that same file.
        String fileName = FileUtils.getFileName(pdfUrl);
        File file = new File(CommonUtils.getImageDir(this), fileName);
        // Reuse a previously downloaded copy
        if (file.exists()) {
            showPdf(file);
        } else {
            // The request runs on the io scheduler. The second subscribeOn(mainThread) sits after
            // doOnSubscribe, so the dialog is shown on the main thread, and observeOn(mainThread)
            // delivers onNext there too, where showPdf and the toasts touch the UI. doFinally
            // hides the dialog on success, error or disposal, and bindToLifecycle disposes the
            // request when the activity goes away.
            ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ApiService.class)
                    .download(pdfUrl)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> dismissLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                        // ErrorHandleSubscriber passes request errors to the app-wide
                        // rxErrorHandler; only onNext is handled here.
                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            // A non-2xx response, a false result from writeFileFromBytesByStream or an IOException leaves
                            // the screen without a PDF and toasts; none of them finishes the activity.
                            if (response.isSuccessful()) {
                                try {
                                    // Same path as the one checked for a cached copy, so a later
                                    // loadPdf finds this file and skips the download.
                                    File file = new File(CommonUtils.getImageDir(PdfShowActivity.this), fileName);
                                    // bytes() reads the whole body into memory before writeFileFromBytesByStream gets it.
                                    if (FileIOUtils.writeFileFromBytesByStream(file, response.body().bytes())) {
                                        showPdf(file);
                                    } else {
                                        // Removes whatever was partly written; if it were left in
                                        // place, the exists() check would treat it as a good copy
                                        // next time.
                                        FileUtils.delete(file);
                                        ToastUtils.showShort("报告下载失败");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("报告下载失败");
                                }
                            } else {
                                ToastUtils.showShort("报告下载失败");
                            }
                        }
                    });
        }
    }

    private void showPdf(File file) {
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(1);
        configurator.load();
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_pdf_show;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            // Set once at creation: the user cannot dismiss the dialog, and it dims the screen
            // only slightly (0.1 of full).
            loadingDialog.getWindow().setDimAmount(0.1F);
        }
        loadingDialog.show();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // An empty or absent URL closes the screen before any view is wired or permission is asked
        // for.
        if (TextUtils.isEmpty(pdfUrl)) {
            finish();
            return;
        }

        setTitle("报告解读");
        publicToolbar.getRightView().setOnClickListener(v -> {
            ShareDialog.showShareDialogDefault(this, "报告解读", CommonUtils.toFullUrl(pdfUrl), "");
        });
        // Last step, so pdfUrl and the title are set before loadPdf can run.
        requestStoragePermission();
    }

}
