/*
 * Static helpers shared across the app. toFullUrl turns server-relative media paths into absolute
 * URLs. getStorageDir, with its image and log wrappers, picks an app-private directory on external
 * storage or on internal storage. setTextWithHighlight writes a plain prefix followed by a
 * coloured suffix into a TextView.
 */
package com.jalroto.yuesenkeji.app.common;

import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;

import java.io.File;

public final class CommonUtils {
    /**
     * @return 转换成完整的图片、音频、视频 url
     */
    public static String toFullUrl(String urlStr) {
        // Null or empty input is returned as it is, so a null path stays null instead of becoming
        // the bare base prefix.
        if (TextUtils.isEmpty(urlStr)) {
            return urlStr;
        }
        // Sources that can already be resolved pass through unchanged: the drawable scheme, local
        // storage paths, and http or https URLs.
        if (urlStr.startsWith("drawable://")) {
            return urlStr;
        }
        if (urlStr.startsWith("/storage")) {
            return urlStr;
        }
        if (urlStr.startsWith("http")) {
            return urlStr;
        }
        // Any other string that does not yet start with the media base prefix is joined onto it,
        // with a slash inserted when the path lacks a leading one.
        String res = "https://media.example/";
        if (!urlStr.startsWith(res)) {
            String appenStr = "";
            if (!urlStr.startsWith("/")) {
                appenStr = "/";
            }
            urlStr = res + appenStr + urlStr;
        }
        return urlStr;
    }


    public static String getStorageDir(Context context, String dir) {
        String ret;
        // When external storage is mounted, the per-app external files directory for dir is used.
        // Otherwise a subdirectory of the internal files directory is used and created with mkdirs
        // on first use.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File targetDir = context.getExternalFilesDir(dir);
            ret = targetDir.getAbsolutePath();
        } else {
            File targetDir = new File(context.getFilesDir() + "/" + dir);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            ret = targetDir.getAbsolutePath();
        }
        return ret;
    }

    public static String getImageDir(Context context) {
        return getStorageDir(context, "image");
    }

    public static String getLogDir(Context context) {
        return getStorageDir(context, "log");
    }

    /**
     * 在 TextView 中设置字符，并将后面的字符部分着色处理
     *
     * @param textView 需要设置的 TextView
     * @param prefix   字符前缀
     * @param stress   前缀后面的高亮字符
     */
    public static void setTextWithHighlight(TextView textView, String prefix, String stress) {
        // Clearing first makes the call replace the old text, because both parts are added with
        // append.
        textView.setText("");

        textView.append(prefix);
        // A null or empty stress leaves only the prefix. Otherwise the whole stress string takes
        // the stress colour, and the span is exclusive at both ends so text appended later is not
        // coloured.
        if (!TextUtils.isEmpty(stress)) {
            SpannableString sp = new SpannableString(stress);
            sp.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.public_color_title_stress)),
                    0,
                    sp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(sp);
        }
    }

}
