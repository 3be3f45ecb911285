/*
 * Shows the posting rules in a WebView dialog sized to the screen width minus 30dp and 70% of the
 * screen height. The page loads on every show. Agreeing stores key_agree_posting as true in shared
 * preferences and dismisses; closing only dismisses and leaves the flag unchanged.
 */
package com.sysanix.live.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.utils.ResourceUtils;

public class PostingAgreementDialog extends AlertDialog {

    @BindView(R.id.webView)
    WebView webView;


    public PostingAgreementDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_posting_agreement);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // For example, a 1080 by 2340px screen at density 3 gives 1080 - 90 = 990px wide and
            // 2340 * 0.7 = 1638px high.
            wl.width = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(30);
            wl.height = (int) (ResourceUtils.getScreenHeight() * 0.7f);
            window.setAttributes(wl);
        }
    }

    @Override
    public void show() {
        super.show();
        // The load comes after super.show because the first show runs onCreate, where ButterKnife
        // sets webView; before that the field is null.
        webView.loadUrl("https://m.sportsapp.example/user/agreement/sqgz");
    }

    @OnClick({R.id.iv_close, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_agree:
                // Uses the application context, so the stored flag does not depend on this
                // dialog's context.
                SharedPreferencesUtil.getInstance(MyApp.getContext())
                        .putBoolean("key_agree_posting",true);
                dismiss();
                break;
        }
    }
}
