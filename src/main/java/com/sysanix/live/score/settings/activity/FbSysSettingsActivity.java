/*
 * Screen that loads the football alert settings once in onCreate and shows them on a radio group
 * and seven switches. After every single change it writes the whole settings object back through
 * SettingsService.update. Each control gets its stored state before its listener is attached, so
 * showing the values does not cause a save. bind ties one switch to one field through a Setter
 * lambda, mapping checked to ON and unchecked to OFF.
 */
package com.sysanix.live.score.settings.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;

/**
 * 足球比分的提醒设置（本地 FB_SYS_SETTINGS）：提醒范围、进球/红卡的声音与震动、排名/黄牌/角球的显示
 * 开关的值：1 开，2 关
 */
public class FbSysSettingsActivity extends BaseSupportActivity {

    public static final int ON = 1;
    public static final int OFF = 2;
    //提醒范围：1 关注的赛事，2 全部赛事
    public static final int RANGE_ATTENTION = 1;
    public static final int RANGE_ALL = 2;

    private FbSysSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.titleLayout);
        initTitle();
        // Must run before initView, which reads these settings to set every control.
        settings = SettingsService.getSettings();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_fb_sys;
    }

    private void initTitle() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("比分设置");
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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

    private void initView() {
        RadioGroup range = findViewById(R.id.rg_range);
        // Any range other than RANGE_ATTENTION, including an unset 0, shows as all competitions.
        range.check(settings.getRange() == RANGE_ATTENTION ? R.id.rb_range_attention : R.id.rb_range_all);
        range.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the attention button maps to RANGE_ALL.
            settings.setRange(checkedId == R.id.rb_range_attention ? RANGE_ATTENTION : RANGE_ALL);
            save();
        });

        bind(R.id.switch_goal_voice, settings.getGoal_tip_voice(), value -> settings.setGoal_tip_voice(value));
        bind(R.id.switch_goal_shake, settings.getGoal_shake(), value -> settings.setGoal_shake(value));
        bind(R.id.switch_red_card_voice, settings.getRed_card_voice(), value -> settings.setRed_card_voice(value));
        bind(R.id.switch_red_card_shake, settings.getRed_card_shake(), value -> settings.setRed_card_shake(value));
        bind(R.id.switch_ranking, settings.getRanking(), value -> settings.setRanking(value));
        bind(R.id.switch_yellow, settings.getYellow(), value -> settings.setYellow(value));
        bind(R.id.switch_corner, settings.getCorner(), value -> settings.setCorner(value));
    }

    /**
     * Lets bind write a switch's value into the matching settings field without needing one method
     * per switch.
     */
    private interface Setter {
        void set(int value);
    }

    private void bind(int id, int value, Setter setter) {
        Switch s = findViewById(id);
        // Only ON checks the switch; OFF and any other stored value, such as 0, show as unchecked.
        s.setChecked(value == ON);
        s.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // For example, turning switch_goal_voice on calls setGoal_tip_voice(1), then save.
            setter.set(isChecked ? ON : OFF);
            save();
        });
    }

    /**
     * Passes the whole settings object on every change, not only the field that changed.
     */
    private void save() {
        SettingsService.update(settings);
    }
}
