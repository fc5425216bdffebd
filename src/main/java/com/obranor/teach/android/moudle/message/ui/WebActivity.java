package com.obranor.teach.android.moudle.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a message in a web view. Started with either "url", a web page named by a message or a
 * push, which is loaded and titled by the page itself, or "message_data", a message of the list
 * (MessageListBean.DataBeanX.DataBean), whose title, sender and time are shown as the page.
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.web_webview)
    X5WebView mWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mBtnBack.setVisibility(View.VISIBLE);
        initWebView();

        String url = getIntent().getStringExtra("url");
        MessageListBean.DataBeanX.DataBean message =
                (MessageListBean.DataBeanX.DataBean) getIntent().getSerializableExtra("message_data");
        if (url != null) {
            showLoading();
            mWebview.loadUrl(url);
        } else if (message != null) {
            mTitle.setText("消息详情");
            mWebview.loadDataWithBaseURL(null, messageToHtml(message), "text/html", "utf-8", null);
        }
    }

    private void initWebView() {
        WebSettings mSettings = mWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setSupportZoom(false);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setDisplayZoomControls(false);
        // Links inside the page open in this view, not in a browser.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                dismissLoading();
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null && getIntent().getStringExtra("url") != null) {
                    mTitle.setText(title);
                }
            }
        });
    }

    /**
     * The message's own text is escaped, so it shows as written and is never run as markup.
     */
    private String messageToHtml(MessageListBean.DataBeanX.DataBean message) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>");
        html.append("<body style=\"padding:12px;color:#333333\">");
        if (message.getTitle() != null) {
            html.append("<h3>").append(TextUtils.htmlEncode(message.getTitle())).append("</h3>");
        }
        html.append("<p style=\"color:#999999;font-size:13px\">");
        if (message.getCreator() != null && message.getCreator().getName() != null) {
            html.append(TextUtils.htmlEncode(message.getCreator().getName())).append("&nbsp;&nbsp;");
        }
        html.append(TimeZoneUtil.getTime(message.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        html.append("</p></body></html>");
        return html.toString();
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Back first walks back through the pages visited inside the view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
}
