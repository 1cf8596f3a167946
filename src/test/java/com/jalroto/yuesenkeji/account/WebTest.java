/*
 * Opens the in-app web screen with a fixed page URL and the share flag set, then drives its
 * WebView through Robolectric's shadow. The tests cover the loaded URL, a title delivered through
 * the chrome client, the URL override decisions, back navigation through the shadow history and
 * the share dialog's first row. Each test gets a fresh activity from setUp. Titles are pushed in
 * by hand because the shadow WebView renders no pages and fires no callbacks by itself.
 */
package com.jalroto.yuesenkeji.account;

import static com.jalroto.yuesenkeji.TestSupport.click;
import static com.jalroto.yuesenkeji.TestSupport.row;
import static com.jalroto.yuesenkeji.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.TestSupport;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;
import com.jalroto.yuesenkeji.mvp.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 52 and 53: the in-app web page and sharing its title and link. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @BeforeClass
    public static void backend() {
        TestSupport.start();
    }

    /**
     * Passed as the domainUrl extra, and expected back as the shadow's last loaded URL and as the
     * shared link.
     */
    private static final String ABOUT = "https://service.example/api/html/about-us";
    private WebActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        TestSupport.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("domainUrl", ABOUT).putExtra("isShowShare", true);
        activity = TestSupport.open(WebActivity.class, intent);
        web = activity.findViewById(R.id.webView);
    }

    @Test
    public void pageLoadsTakesItsTitleWalksBackAndBlocksQichacha() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ABOUT, shadow.getLastLoadedUrl());
        // The test calls the screen's own chrome client to deliver a title, and the toolbar is
        // then expected to show that text.
        shadow.getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertTrue(shows(activity.findViewById(R.id.public_toolbar), "关于我们"));

        WebViewClient client = shadow.getWebViewClient();
        // True means the screen swallows the custom-scheme link itself; false for an https link on
        // the service host means the WebView loads it normally.
        assertTrue(client.shouldOverrideUrlLoading(web, "qichacha://company/123"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://service.example/api/html/news"));

        // With two history entries, the first back press steps to ABOUT and keeps the screen. The
        // second has nothing left to go back to and finishes it.
        shadow.pushEntryToHistory(ABOUT);
        shadow.pushEntryToHistory("https://service.example/api/html/news");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ABOUT, web.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitleAndLinkToWeChat() {
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        TitleBar bar = activity.findViewById(R.id.public_toolbar);
        assertEquals(View.VISIBLE, bar.getRightView().getVisibility());
        click(bar.getRightView());
        // The share sheet is a MaterialDialog whose custom view holds the row list, and row 0 is
        // expected to be the 发送给朋友 entry.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getCustomView().findViewById(R.id.rcvList);
        View first = row(list, 0);
        assertTrue(shows(list, "发送给朋友"));
        click(first);

        // The send intent arrives wrapped in a chooser, so the real ACTION_SEND is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        // The text is the received title, a newline, then the page URL; here that is "关于我们\n"
        // followed by ABOUT.
        assertEquals("关于我们\n" + ABOUT, send.getStringExtra(Intent.EXTRA_TEXT));
        // Picking a row is also expected to dismiss the sheet.
        assertFalse(dialog.isShowing());
    }
}
