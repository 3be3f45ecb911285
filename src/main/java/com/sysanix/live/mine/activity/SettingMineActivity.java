/*
 * Builds the settings screen: a Wi-Fi autoplay switch, the cache size with a clear action, logout,
 * an update check, and links to the version history, agreement and privacy screens. `init` finds
 * the views, then wires the listeners; the switch field must be assigned before `initWifiAutoPlay`
 * reads it. Logout and the update check each send a GET through `HttpUtils` and act in its
 * callback. Leaving goes through `setResults`, which always returns RESULT_OK with a status code.
 * A successful logout reports `CODE_SUCCESS`; the back icon reports `REQUEST_CODE_LOGOUT_CANCEL`.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.dialog.CustomVersionDialog;
import com.sysanix.live.commom.util.CacheClear;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.VersionUtils;
import com.sysanix.live.entity.Version;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.AgreementActivity;
import com.sysanix.live.mine.login.activity.PrivacyActivity;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.settings.service.SettingsService;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>     设置 </p>
 */
public class SettingMineActivity  extends BaseSupportActivity {

    /**
     * Null until `initView` assigns it, so `initWifiAutoPlay` must run after `initView`.
     */
    private Switch switch_wifi_auto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }
    /**
     * The order matters: `initView` sets `switch_wifi_auto` before `initWifiAutoPlay` reads it,
     * and `initListener` also shows the cache size through `initCache`.
     */
    private void init() {
        initTitle();
        initView();//初始化view
        ((TextView)findViewById(R.id.version_cur)).setText("v2.0");
        initListener();
        initWifiAutoPlay();//wifi环境下自动播放
    }
    private void initView() {
        switch_wifi_auto = findViewById(R.id.switch_wifi_auto);
    }
    private void initWifiAutoPlay() {
        // The switch is seeded from the stored setting before the listener is attached. Because of
        // this order, the initial `setChecked` does not write the same value back through
        // `setWifiAutoPlay`.
        if (SettingsService.wifiAutoPlay()) {
            switch_wifi_auto.setChecked(true);
        } else {
            switch_wifi_auto.setChecked(false);
        }
        // Each toggle is saved at once; there is no separate save step.
        switch_wifi_auto.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsService.setWifiAutoPlay(isChecked));
    }
    /*****************************************Title************************************************************/
    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("设置");
        titleBar.setTitleSize(2, 18);
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setLeftIcon(R.drawable.login_back);
        // The back icon reports `REQUEST_CODE_LOGOUT_CANCEL`, so the caller can tell leaving
        // without logging out from a successful logout.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                setResults(LoginConst.REQUEST_CODE_LOGOUT_CANCEL);
            }

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }


    /*****************************************listener************************************************************/
    private void initListener() {
        initCache();
        // The logout button shows only when `LoginService.isAutoLogin()` is true; otherwise it is
        // GONE and its click handler never fires.
        if(LoginService.isAutoLogin()){
            findViewById(R.id.btn).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.btn).setVisibility(View.GONE);
        }
        findViewById(R.id.btn).setOnClickListener(v -> {
            //退出登录
            CustomDialog customDialog  = new CustomDialog(this);
            customDialog.setMessage("确定退出登录吗？");
            customDialog.setCancel("取消",view -> customDialog.dismiss());
            customDialog.setConfirm("确定",view -> {
                customDialog.dismiss();
                // `userId` is added only when a stored login exists; without one, the logout
                // request is sent with an empty parameter map.
                Map<String,Object> map = new HashMap<>();
                AutoLogin autoLogin = LoginService.getLogin();
                if(autoLogin != null){
                    map.put("userId",autoLogin.getUserId());
                }
                // The stored login is deleted and the screen closes only when the response's
                // `code` equals `RES_CODE_SUCCESS`. Any other code leaves the screen open and the
                // login kept. Unparseable JSON or a missing `code` also does this: unboxing the
                // null Integer throws, and the catch only prints the stack trace.
                new HttpUtils().get(HttpConst.ADDRESS_LOGOUT, map, str -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(str);
                        if(jsonObject.getInteger("code") == ResConst.RES_CODE_SUCCESS){
                            // The saved login is removed before `setResults` finishes the
                            // activity, so the caller sees the logged-out state when it handles
                            // the result.
                            LoginService.deleteAutoLogin();
                            setResults(LoginConst.CODE_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


            });
            customDialog.show();
        });

        //检测更新
        findViewById(R.id.layout_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNewVersion();
            }
        });
        //更新日志
        findViewById(R.id.layout_version_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMineActivity.this, VersionHistoryActivity.class);
                startActivity(intent);
            }
        });
        //服务协议
        findViewById(R.id.layout_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMineActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });
        //隐私政策
        findViewById(R.id.layout_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMineActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }
        });

    }
    public void checkNewVersion() {
        // The request parameters come from `VersionUtils.getParams()`.
        Map<String,Object> map = VersionUtils.getParams();
        new HttpUtils().get(HttpConst.ADDRESS_VERSION, map, str -> {
            try {
                Version version = JSON.parseObject(str,Version.class);
                // Any non-empty download URL counts as a newer version; nothing compares version
                // numbers. A null response, null data or an empty URL shows the "already latest"
                // toast. A parse exception only prints a trace, so no toast appears.
                if(version!=null && version.getData()!=null && StringUtils.isNotNull(version.getData().getDownloadUrl()) ){
                    //有下载地址即视为有新版本
                    downloadFile(version.getData().getDownloadUrl());
                }else{
                    toast("已是最新版本");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    private void downloadFile(String url) {

        // `downloadOnly` builds the task from a `UIData` that carries just the URL; the listener
        // below supplies the dialog the library shows.
        DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(UIData.create().setDownloadUrl(url));
        builder.setCustomVersionDialogListener((context, versionBundle) ->{
            CustomVersionDialog baseDialog = new CustomVersionDialog(context);
            // Both buttons here only dismiss the dialog; it is then returned to the builder.
            baseDialog.setConfirm("立即更新",view -> baseDialog.dismiss());
            baseDialog.setCancel(v -> baseDialog.dismiss());
            baseDialog.show();
            return baseDialog;
        });
        // Turns off the notification-bar progress, so download progress appears nowhere but the
        // dialog.
        builder.setShowNotification(false); //不显示通知栏进度条
        // Runs with the application context rather than this activity.
        builder.executeMission(MyApp.getContext());
    }



    /*****************************************缓存************************************************************/
    private void setCache() {//初始化缓存
        try {
            // If reading the size throws, the label keeps whatever text the layout gave it.
            String cache = CacheClear.getDataSize(this);
            ((TextView)findViewById(R.id.cache)).setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initCache() {
        setCache();
        findViewById(R.id.layout_cache).setOnClickListener(v -> {
            CustomDialog customDialog  = new CustomDialog(SettingMineActivity.this);
            customDialog.setTitle("提示");
            // The size is read again at click time, so the prompt shows the current size, not the
            // one shown when the screen opened.
            customDialog.setMessage("缓存大小为" + CacheClear.getDataSize(SettingMineActivity.this) + "，确定要清理缓存吗？");
            customDialog.setBtn_color_confirm(R.color.cyan_ml);
            customDialog.setCancel("取消", new CustomDialog.OnCancelListener() {
                @Override
                public void onCancel(CustomDialog dialog) {
                    dialog.dismiss();
                }
            });
            customDialog.setConfirm("确定", new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CustomDialog dialog) {
                    dialog.dismiss();
                    // After clearing, the label is set to a fixed "0kB" rather than read back from
                    // `CacheClear`.
                    CacheClear.cleanApplicationData(SettingMineActivity.this);
                    toastCenter("缓存清除成功");
                    ((TextView)findViewById(R.id.cache)).setText("0kB");
                }
            });
            customDialog.show();
        });
    }




    //回到上一界面
    public void setResults(int logoutStatus) {
        // Puts the status under the "logoutStatus" extra, always with RESULT_OK, then finishes.
        // Callers must read the extra, not the result code, to learn the outcome.
        Intent intent = new Intent();
        intent.putExtra("logoutStatus", logoutStatus);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


}
