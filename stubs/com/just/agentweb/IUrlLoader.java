// Stand-in for AgentWeb (com.just.agentweb.IUrlLoader): loads and reloads pages in the WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
