/*
 * Shows a banner's content in an X5WebView. onCreate reads a link or text from the intent and
 * hands it to initNormalWebView. For links on one fixed host and its subdomains, that method adds
 * a login token as a cookie and a query parameter. It then loads a URL, a URL taken out of the
 * text, or the raw text as HTML. The WebView clients keep links inside the view, end the loading
 * indicator when a page finishes and copy the page title into the header; the back key walks the
 * page history before closing, and onDestroy empties and destroys the WebView.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.widget.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * define: 查看详情
 */

public class BannerDetailActivity extends BaseActivity {

    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.banner_detail_webview)
    X5WebView mWebview;
    private String url;
    private boolean isAppoint;

    public static final String BANNER_URL = "banner_url";
    public static final String ISAPPOINT = "isAppoint";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        // In this class, the indicator shown here is dismissed only in the WebViewClient's
        // onPageFinished, set up in initNormalWebView.
        showLoading();
        isAppoint = getIntent().getBooleanExtra(ISAPPOINT, false);
        // url may hold a link or plain banner text; initNormalWebView decides which, and may
        // append a token to it in place.
        url = getIntent().getStringExtra(BANNER_URL);
        initNormalWebView();
    }

    private void initNormalWebView() {
        final WebSettings mSettings = mWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        try {
            // The token is added only for the fixed host, and only when the string does not
            // already contain "token" anywhere, so reopening a link that already has one does not
            // append a second.
            if (isObranorHost(url) && !url.contains("token")) {
                String token;
                token = ObranorUtil.getLoginerBean().getToken();
                CookieSyncManager.createInstance(this);
                CookieManager cm = CookieManager.getInstance();
                cm.setAcceptCookie(true);
                // Session cookies are removed before the token cookie is set, so an older session
                // cookie is not sent alongside the new one.
                cm.removeSessionCookie();
                // URL-encoding keeps characters in the token from breaking the query; for example
                // "a+b/c" becomes "a%2Bb%2Fc".
                String finalToken = URLEncoder.encode(token, "utf-8");
                // The cookie is registered against the URL as it is before the token query is
                // appended below.
                cm.setCookie(url, "token=" + finalToken);
                // Example: ".../page?id=5" contains both '?' and '=', so it gets "&token=...";
                // ".../page" has neither and gets "?token=...".
                if (url.contains("?") && url.contains("=")) {
                    url += ("&" + "token=" + finalToken);
                } else {
                    url += ("?" + "token=" + finalToken);
                }
                // sync writes the cookie to the WebView's cookie store before the page is
                // requested below.
                CookieSyncManager.getInstance().sync();
            }
            // Three cases: a full link loads directly; otherwise isUrl2 may extract a link from
            // the text; when it returns an empty string, the string itself is treated as banner
            // text, shown as the title and rendered as HTML.
            if (StringUtil.isUrl(url)) {
                mWebview.loadUrl(url);
            } else {
                String url2 = StringUtil.isUrl2(url);
                if (!url2.equals("")) {
                    mWebview.loadUrl(url2);
                } else {
                    masterTitle.setText(url);
                    mWebview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                    // 缩小至原图片大小以适应屏幕
                    mSettings.setUseWideViewPort(true);
                    mSettings.setLoadWithOverviewMode(true);
                    // Only the inline-text case gets the largest text size; the wide-viewport and
                    // overview settings above are applied again for every case after the try
                    // block.
                    mSettings.setTextSize(WebSettings.TextSize.LARGEST);
                }
            }
            mWebview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    dismissLoading();
                }
            });
            mWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    // A text banner loaded as data has no title of its own and reports "about:blank".
                    if (s != null && !s.startsWith("about:")) {
                        masterTitle.setText(s);
                    }
                }

                // A page script that closes its window closes the whole activity.
                @Override
                public void onCloseWindow(WebView window) {
                    finish();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            // Any exception in the block above is only printed; the step that failed and
            // everything after it in the block are skipped, while the settings below still run.
            e.printStackTrace();
        }
        // These settings run after the load call above. setUseWideViewPort is called twice, and
        // the later call wins, so the wide viewport ends up enabled.
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setUseWideViewPort(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setSupportZoom(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Accepts the fixed host or any subdomain, compared in lower case. For a host H, "H" and "m.H"
     * match while "xH" does not, because the suffix test includes the dot. A string with no host,
     * such as banner text, returns false.
     */
    private static boolean isObranorHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("irayka.com") || host.endsWith(".irayka.com");
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.master_btn_back:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        // Back first steps through the WebView's history; only when there is no page to return to
        // does the activity handle the key, which closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebview.canGoBack()) {

                mWebview.goBack();
                handled = true;
            } else {

                handled = super.onKeyDown(keyCode, event);
            }
        } else {

            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // The view is emptied and its history cleared, then removed from its parent before
            // destroy(); setting mWebview to null makes the null check skip this block on a
            // repeated call.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
}
