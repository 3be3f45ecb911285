package com.sysanix.live.mine.login.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;

/**
 * 用户协议: the document page shown in a WebView (opened from the login and register screens,
 * the settings and MainActivity's privacy dialog).
 */
public class AgreementActivity extends BaseSupportActivity {

    /**
     * Same document host as the posting agreement (PostingAgreementDialog).
     */
    public static final String URL_AGREEMENT = "https://m.sportsapp.example/user/agreement/yhxy";

    /**
     * activity_agreement must hold the layout_title, title, btn_back and webView ids, or the
     * lookups in onCreate fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        ((TextView) findViewById(R.id.title)).setText("用户协议");
        // Back only finishes the screen; the WebView's own history is not walked back first.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        // Links inside the document stay in this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is a fixed constant, so nothing passed in the intent can change which page
        // is shown.
        webView.loadUrl(URL_AGREEMENT);
    }
}
