// Stand-in for AgentWeb (com.just.agentweb.IWebLayout): a caller-built layout holding the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
