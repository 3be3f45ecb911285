/*
 * Caches one FbSysSettings record read through MySettingsDao, and stores a separate Wi-Fi
 * auto-play flag in shared preferences. getSettings fills the static cache on first use, and
 * builds and inserts a default record when the store returns no rows. update clears the cache
 * before writing, so the next getSettings call reads from the DAO again.
 */
package com.sysanix.live.score.settings.service;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.score.settings.dao.MySettingsDao;
import com.sysanix.live.score.settings.entity.FbSysSettings;

import java.util.List;

public class SettingsService {

    /**
     * Static cache shared by all callers. While it is null, the next getSettings call goes to the
     * DAO.
     */
    private static FbSysSettings mSettings;

    public static FbSysSettings getSettings(){
        if (mSettings == null) {
            List<FbSysSettings> settingsList = MySettingsDao.findAll();
            FbSysSettings setting;
            // A null list and an empty list both lead to the defaults. The defaults are inserted
            // so that later loads find a stored row. When rows exist, only the first is used.
            if (settingsList == null || settingsList.size() == 0) {
                setting = new FbSysSettings();

                setting.setRange(SettingConst.RANGE_ATTENTION);
                setting.setGoal_tip_voice(SettingConst.BTN_ON);
                setting.setGoal_voice_home(1);
                setting.setGoal_voice_guest(1);
                setting.setGoal_shake(SettingConst.BTN_OFF);
                setting.setRed_card_voice(SettingConst.BTN_ON);
                setting.setRed_card_shake(SettingConst.BTN_OFF);
                setting.setRanking(SettingConst.BTN_OFF);
                setting.setYellow(SettingConst.BTN_ON);
                setting.setCorner(SettingConst.BTN_ON);
                MySettingsDao.insert(setting);
            } else {
                setting = settingsList.get(0);
            }
            mSettings = setting;
        }
        return mSettings;
    }

    public static void update(FbSysSettings entity) {
        // Clearing the cache first means the next getSettings returns the row as reloaded from the
        // DAO, not the object held before.
        mSettings = null;
        MySettingsDao.update(entity);
    }

    public static boolean wifiAutoPlay(){
       // Returns true when the key has never been written.
       return SharedPreferencesUtil.getInstance(MyApp.getContext())
                                   .getBoolean("SETTING_WIFI_AUTO_PLAY",true);
    }

    public static void setWifiAutoPlay(boolean autoPlay) {
        SharedPreferencesUtil.getInstance(MyApp.getContext())
                .putBoolean("SETTING_WIFI_AUTO_PLAY",autoPlay);
    }
}
