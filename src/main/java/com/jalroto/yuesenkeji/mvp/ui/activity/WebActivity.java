package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.ShareDialog;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.presenter.WebPresenter;

import timber.log.Timber;

public class WebActivity extends BaseActivity<WebPresenter> implements IView {
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.layContainer)
    LinearLayout layContainer;

    String domainUrl;//网页URL
    String newsTitle;//标题
    /**
     * Read from the isShowShare extra; when false, the toolbar's share view is made invisible.
     */
    private boolean showShare = false;
    /**
     * The root of webLayout, cast in initData; pulling it down reloads the page.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Stays null when initData closes the screen because no URL was given.
     */
    private AgentWeb agentWeb;
    private WebLayout webLayout;

    private WebViewClient webViewClient = new WebViewClient() {

        private void addJsToBaiduUrl(WebView view, String url) {
            Timber.tag("abc").d("addJsToBaiduUrl url>" + url);

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Timber.tag("abc").d("onPageCommitVisible");
            addJsToBaiduUrl(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.tag("abc").d("onPageFinished");
            addJsToBaiduUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.tag("abc").d("onPageStarted");
            addJsToBaiduUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Timber.tag("abc").d("shouldOverrideUrlLoading WebResourceRequest url" + url);
            // 拦截企查查
            if (url.contains("qichacha://")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Same check for the string form, which the WebView calls on platform levels that predate
        // the request form.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截企查查
            Timber.tag("abc").d("shouldOverrideUrlLoading url" + url);
            if (url.contains("qichacha://")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 若传递进来Title为空，则显示网页标题
            String showTitle = "";
            if (!TextUtils.isEmpty(newsTitle)) {
                showTitle = newsTitle;
            } else if (!TextUtils.isEmpty(title)) {
                title = title.startsWith("http") ? "" : title;
                showTitle = title.trim();
            }

            publicToolbar.setTitle(showTitle);
            // Only the first non-empty title is kept, so later pages in the same view keep it. The
            // share dialog, which reads newsTitle when tapped, uses it too.
            if (TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(showTitle)) {
                newsTitle = showTitle;
            }
        }
    };

    /**
     * Starts from AgentWeb's default settings in super.toSetting, then overrides zoom, layout,
     * user agent and cache for this page.
     */
    private IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            // Left empty, so nothing extra is bound to the AgentWeb instance here.
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                super.toSetting(webView);
                webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                WebSettings settings = webView.getSettings();
                settings.setNeedInitialFocus(false);
                String ua = settings.getUserAgentString();
                // Appends "yjk" directly to the platform user agent, with no separator.
                settings.setUserAgentString(ua.concat("yjk"));
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                settings.setDisplayZoomControls(false);//不显示webview缩放按钮
                settings.setSupportZoom(true);//支持缩放
                settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
                // 自适应屏幕
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WebSettings.ZoomDensity zoomDensity;
                // Picks a default zoom from screen density. High, extra-high and TV screens get
                // FAR, and low gets CLOSE. Medium or any other value, such as a 480 dpi screen,
                // gets MEDIUM.
                switch (metrics.densityDpi) {
                    case DisplayMetrics.DENSITY_HIGH:
                        zoomDensity = WebSettings.ZoomDensity.FAR;
                        break;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                        break;
                    case DisplayMetrics.DENSITY_LOW:
                        zoomDensity = WebSettings.ZoomDensity.CLOSE;
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                    case DisplayMetrics.DENSITY_TV:
                        zoomDensity = WebSettings.ZoomDensity.FAR;
                        break;
                    default:
                        zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                        break;
                }
                settings.setDefaultZoom(zoomDensity);
                //自适应屏幕
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
                return this;
            }
        };
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        // 若有上一级页面则显示，没有则退出
        if (agentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // agentWeb is not created when the page finishes early without a URL
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Key events go to AgentWeb first; only those it does not consume reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause, and in onResume it is resumed
        // before the activity's own resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // domainUrl is required. newsTitle and isShowShare are optional, and isShowShare defaults
        // to false.
        domainUrl = getIntent().getStringExtra("domainUrl");
        newsTitle = getIntent().getStringExtra("newsTitle");
        showShare = getIntent().getBooleanExtra("isShowShare", false);
        if (TextUtils.isEmpty(domainUrl)) {
            finish();
            return;
        }
        //如果自己获取不到标题，需要APP传递标题
        if (TextUtils.isEmpty(newsTitle)) {
            // Turns a null title into an empty one, so setTitle and the share dialog never get
            // null.
            newsTitle = "";
        }
        setTitle(newsTitle);
        // The listener reads newsTitle when tapped, so it picks up a title learned later from the
        // page.
        publicToolbar.getRightView().setOnClickListener(v -> ShareDialog.showShareDialogDefault(this,newsTitle,domainUrl,""));
        if(!showShare){
            // INVISIBLE hides the share view but keeps its space in the toolbar.
            publicToolbar.getRightView().setVisibility(View.INVISIBLE);
        }

        // Created before AgentWeb so that the statistics tracker and AgentWeb are given the same
        // WebView instance.
        webLayout = new WebLayout(this);

        // Registers the WebView and chrome client with Baidu mobile statistics before the page
        // loads.
        StatService.trackWebView(this, webLayout.getWebView(), webChromeClient);

        // The container is filled both ways; ASK prompts the user before another app is opened.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(layContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(createAgentWebSettings())
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(webLayout)
                .setWebView(webLayout.getWebView())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(domainUrl);
        // getLayout returns the root of layout_web_view; the cast holds only while that root is a
        // SwipeRefreshLayout.
        refreshLayout = (SwipeRefreshLayout) webLayout.getLayout();
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload goes through AgentWeb's URL loader. The spinner is stopped after a
                // fixed 1500 ms whether or not the page has finished loading.
                agentWeb.getUrlLoader().reload();
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1500);
            }
        });
    }

    /**
     * Supplies AgentWeb with the inflated page layout and the WebView found inside it.
     */
    class WebLayout implements IWebLayout {
        private WebView webView = null;
        private ViewGroup layout;

        public WebLayout(Activity activity) {

            // Inflated with no parent; AgentWeb places it in layContainer later.
            layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_web_view, null);
            webView = layout.findViewById(R.id.webView);
        }

        @Override
        public ViewGroup getLayout() {
            return layout;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }
    }
}
