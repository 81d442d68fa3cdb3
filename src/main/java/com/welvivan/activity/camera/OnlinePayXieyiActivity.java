/*
 * Shows the billing agreement page in a WebView and gates the next step on an agreement checkbox.
 * Tapping the agree icon toggles isAgree and swaps the icon's background to match. The next button
 * opens OnlinePayActivity and closes this screen only when isAgree is true; otherwise it shows a
 * toast and stays. The back button just finishes the screen.
 */
package com.welvivan.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Contacts;
import com.welvivan.common.Utils;

/**
 * 视频计费协议：展示计费协议，勾选同意后进入 OnlinePayActivity，未勾选只提示。
 */
public class OnlinePayXieyiActivity extends AppCompatActivity {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.agree_icon)
    View mAgreeIcon;

    /**
     * Starts false on each launch and is not saved anywhere, so the box must be ticked again every
     * time the screen opens.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay_xieyi);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("视频计费协议");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(Contacts.payxieyis);
    }

    @OnClick({R.id.left_botton, R.id.agree_icon, R.id.next_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.agree_icon:
                // The icon background is the only visible sign of the state, so it is changed in
                // the same branch as the flag to keep the two in step.
                if (isAgree) {
                    isAgree = false;
                    mAgreeIcon.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                } else {
                    isAgree = true;
                    mAgreeIcon.setBackgroundResource(R.mipmap.lbwx_user_agree);
                }
                break;
            case R.id.next_btn:
                // Without agreement the toast is shown and the method returns, so no navigation
                // happens.
                if (!isAgree) {
                    Toast.makeText(mContext, "请阅读并勾选视频计费协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, OnlinePayActivity.class);
                startActivity(intent);
                // Finishing after the start means back from the payment screen does not return to
                // the agreement.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the superclass teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
