// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.builder.DownloadBuilder): plain dialog, OkHttp download into the app's files, no install.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike CheckVersionLib, which downloads through its own service and then starts the APK
 * installer, this builder uses plain AlertDialogs and only saves the file. The final dialog shows
 * the saved path. Because nothing is installed, a forced update reports onShouldForceUpdate even
 * after a successful download.
 */
public class DownloadBuilder {
    private static OkHttpClient client;

    private final UIData versionBundle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCancelListener onCancelListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Shows the update dialog: confirm downloads, cancel reports a refused (or forced) update. */
    public void executeMission(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(versionBundle.getTitle())
                .setMessage(versionBundle.getContent())
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即升级", (d, which) -> download(context))
                .setNegativeButton("取消", (d, which) -> cancelled())
                .create();
        dialog.setOnCancelListener(d -> cancelled());
        dialog.show();
    }

    private void cancelled() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void download(Context context) {
        final AlertDialog progress = new AlertDialog.Builder(context)
                .setTitle(versionBundle.getTitle())
                .setMessage("正在下载 0%")
                .setCancelable(false)
                .create();
        progress.show();
        String url = versionBundle.getDownloadUrl();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            finish(context, progress, null);
            return;
        }
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        String name = Uri.parse(url).getLastPathSegment();
        final File target = new File(new File(dir, "AllenVersionPath"),
                name == null || name.isEmpty() ? "update.apk" : name);
        httpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> finish(context, progress, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File saved = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        saved = save(body, target, progress);
                    }
                } catch (IOException e) {
                    saved = null;
                }
                final File result = saved;
                handler.post(() -> finish(context, progress, result));
            }
        });
    }

    private File save(ResponseBody body, File target, AlertDialog progress) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(() -> progress.setMessage("正在下载 " + percent + "%"));
                    }
                }
            }
        }
        return target;
    }

    private void finish(Context context, Dialog progress, File file) {
        progress.dismiss();
        new AlertDialog.Builder(context)
                .setTitle(versionBundle.getTitle())
                .setMessage(file != null ? "下载完成：" + file.getAbsolutePath() : "下载失败，请稍后重试")
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("确定", (d, which) -> {
                    if (file == null || forceUpdateListener != null) {
                        cancelledAfterDownload(file);
                    }
                })
                .show();
    }

    private void cancelledAfterDownload(File file) {
        // Nothing is installed, so a forced update is still not done.
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (file == null && onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
