/*
 * Shows six push-notification switches loaded from ADDRESS_USER_SOCKET_SETTINGS. Every switch
 * change is written into the shared settings bean, and the bean is posted back to the same address
 * whenever the screen pauses. The flow runs onCreate → getSettings (asynchronous GET) →
 * initSettings on the UI thread. initSettings fills the switches and only afterwards attaches
 * their listeners through initBtn, so on the first load setting the initial checked state triggers
 * no listener. A successful save stores the posted JSON locally through SocketSettingsService.
 */
package com.sysanix.live.score.settings.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.settings.constant.SocketSettingsConst;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.score.settings.entity.SocketSettings;
import com.sysanix.live.score.settings.service.SocketSettingsService;
import com.sysanix.live.utils.AppUtil;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

public class SocketSettingsActivity extends BaseSupportActivity {
    private Switch btn_score, btn_finish, btn_tip_preComp, btn_tip_end, btn_sys_broadcast, btn_noTip;
    /**
     * Null until the first fetch succeeds; the switch listeners and updateSettings read it, so
     * anything touching it before initSettings completes sees null.
     */
    private SocketSettings.DataBean settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.titleLayout);
        initTitle();
        initView();
        // Loading must start after initView, since initSettings writes into the switches found
        // there.
        getSettings();
    }

    /**
     * Each listener writes BTN_ON or BTN_OFF into one field of settings. A switch the user never
     * touches leaves the server's raw value in place, so that value is posted back unchanged.
     */
    private void initBtn(){
        //监听
        initScore();
        initFinish();
        initTip_preComp();
        initTip_end();
        initSys_broadcast();
        initNoTip();
    }

    //网络请求获取数据
    private void getSettings() {
        showLoading(this);
        // The callback may run off the main thread, so initSettings hops back to the UI thread
        // before touching views.
        new HttpUtils().get(HttpConst.ADDRESS_USER_SOCKET_SETTINGS, new HashMap<>(), result -> {
            initSettings(result);
        });
    }

    /**
     * Maps each server flag to its switch: only BTN_ON (1) checks it, any other value, such as 0
     * or 2, leaves it unchecked. Any parse failure, including a null data field, is caught here
     * and shown as an error toast, and initBtn is then never reached.
     */
    private void initSettings(String result){
        runOnUiThread(() -> {
            try {
                // Dismissed first so the loading indicator goes away even when parsing throws.
                dismissLoading();
                // Example: data with goalBtn 1 and endBtn 0 leaves btn_score checked and
                // btn_finish unchecked.
                settings = JSON.parseObject(result, SocketSettings.class).getData();
                // The pairs are goalBtn→btn_score, endBtn→btn_finish, beforeBtn→btn_tip_preComp,
                // finalBtn→btn_tip_end, sysBtn→btn_sys_broadcast and quietTimeBtn→btn_noTip. The
                // listeners below use the same pairs, so changing one side means changing its
                // listener too.
                if (settings.getGoalBtn() == SocketSettingsConst.BTN_ON) {
                    btn_score.setChecked(true);
                } else {
                    btn_score.setChecked(false);
                }
                if (settings.getEndBtn() == SocketSettingsConst.BTN_ON) {
                    btn_finish.setChecked(true);
                } else {
                    btn_finish.setChecked(false);
                }
                if (settings.getBeforeBtn() == SocketSettingsConst.BTN_ON) {
                    btn_tip_preComp.setChecked(true);
                } else {
                    btn_tip_preComp.setChecked(false);
                }
                if (settings.getFinalBtn() == SocketSettingsConst.BTN_ON) {
                    btn_tip_end.setChecked(true);
                } else {
                    btn_tip_end.setChecked(false);
                }
                if (settings.getSysBtn() == SocketSettingsConst.BTN_ON) {
                    btn_sys_broadcast.setChecked(true);
                } else {
                    btn_sys_broadcast.setChecked(false);
                }
                if (settings.getQuietTimeBtn() == SocketSettingsConst.BTN_ON) {
                    btn_noTip.setChecked(true);
                } else {
                    btn_noTip.setChecked(false);
                }
                // Runs on every successful response; setting a listener again replaces the
                // previous one.
                initBtn();
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void initTitle(){
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("推送设置");
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setLeftIcon(R.drawable.login_back);
        // 18 is read as sp, so the title scales with the user's font size setting.
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // finish() leads to onPause, so leaving by the back icon also posts the settings.
                finish();
            }
            @Override
            public void onTitleClick(View v) {
            }
            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void initView(){
        btn_score = findViewById(R.id.btn_score);
        btn_finish = findViewById(R.id.btn_finish);
        btn_tip_preComp = findViewById(R.id.btn_tip_preComp);
        btn_tip_end = findViewById(R.id.btn_tip_end);
        btn_sys_broadcast = findViewById(R.id.btn_sys_broadcast);
        btn_noTip = findViewById(R.id.btn_noTip);
    }

    //进球
    private void initScore(){
        // The listeners keep no state of their own and write straight into settings. What
        // updateSettings posts is therefore the bean, not a fresh read of the switches.
        btn_score.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setGoalBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setGoalBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //完场
    private void initFinish(){
        btn_finish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setEndBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setEndBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //开赛提醒
    private void initTip_preComp(){
        btn_tip_preComp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setBeforeBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setBeforeBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //完场提醒
    private void initTip_end(){
        btn_tip_end.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setFinalBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setFinalBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //系统广播
    private void initSys_broadcast(){
        btn_sys_broadcast.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setSysBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setSysBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //免打扰
    private void initNoTip(){
        btn_noTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settings.setQuietTimeBtn(SocketSettingsConst.BTN_ON);
            } else {
                settings.setQuietTimeBtn(SocketSettingsConst.BTN_OFF);
            }
        });
    }

    //更新设置
    private void updateSettings(){
        String param = JSON.toJSONString(settings);
        Map<String, String> headers = new HashMap<>();
        // The device token goes in a header rather than in the body.
        headers.put("deviceToken", AppUtil.getUmengDeviceToken());
        // This callback runs on OkHttp's worker thread; it only logs and saves, and touches no
        // views.
        new HttpUtils().post(HttpConst.ADDRESS_USER_SOCKET_SETTINGS, headers, param, result -> {
            try {
                ResTrue resTrue = JSON.parseObject(result, ResTrue.class);
                if (resTrue.getCode() == ResConst.RES_CODE_SUCCESS) {
                    ViseLog.i("修改推送设置成功");
                    // Saves the exact JSON string that was posted, not the server reply.
                    SocketSettingsService.save(param);
                } else {
                    ViseLog.i("修改推送设置失败");
                }
            }catch (Exception e){
                e.printStackTrace();
                ViseLog.e("修改推送设置失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_socket;
    }

    /**
     * Every pause posts the current settings, even when nothing was changed. If the first fetch
     * has not finished, settings is still null when it is serialized.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause. Every exit from the screen, including switching apps, triggers
        // a post.
        updateSettings();
    }
}
