/*
 * Shows a web page in a WebView under a plain title bar. The url and an optional title come from
 * intent extras, which initUI reads once during onCreate. When no title extra is given, the page's
 * own title fills the bar through the chrome client's onReceivedTitle callback. The back button
 * steps back through the WebView's history before it closes the screen. onDestroy releases the
 * WebView before the superclass teardown runs.
 */
package com.welvivan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;

//网页（协议、H5模块、支付页）：extras url，title（可不传，不传时用网页的标题）
public class DWebViewActivity extends AppCompatActivity {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Stays null when the caller passes no "title" extra, and that null is what lets the page
     * title be used instead.
     */
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dweb_view);
        initUI();
    }

    private void initUI() {
        // Binding has to come first, because mCenterText and mWebView are only assigned by
        // ButterKnife.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (title != null) mCenterText.setText(title);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on for script-driven pages. The wide viewport
        // with overview mode scales a page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //页面内的链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page title is shown only when no title extra was given, so an explicit title
                // is never overwritten by a later callback.
                if (title == null) mCenterText.setText(pageTitle);
            }
        });
        // With no url extra, nothing is loaded and the WebView stays blank.
        if (url != null) mWebView.loadUrl(url);
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                // Back walks the page history first, and only finishes once there is no history
                // left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView while the activity is still alive, before the superclass teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
