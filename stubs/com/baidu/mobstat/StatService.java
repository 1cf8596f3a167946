// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): analytics calls that do nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class StatService {
    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void autoTrace(Context context) {
    }

    public static void start(Context context) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient client) {
    }
}
