/*
 * Stores socket notification switches as a raw JSON string in shared preferences under one key.
 * getSettings parses that string into a SocketSettings.DataBean on every call and keeps no cache.
 */
package com.sysanix.live.score.settings.service;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.settings.entity.SocketSettings;

public class SocketSettingsService {
    private static String KEY = "SocketSettings";

    public static void save(String json) {
        SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(KEY, json);
    }

    public static SocketSettings.DataBean getSettings() {
        SocketSettings.DataBean settings;
        String json = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(KEY);
        // When nothing is stored, a bean with every switch set to 1 is built. It is not saved, so
        // each call returns a new default object until save is called.
        if (StringUtils.isNotNull(json)) {
           settings = JSON.parseObject(json,SocketSettings.DataBean.class);
        } else {
            settings = new SocketSettings.DataBean();
            settings.setArticleBtn(1);
            settings.setBeforeBtn(1);
            settings.setCommunityBtn(1);
            settings.setEndBtn(1);
            settings.setFinalBtn(1);
            settings.setGoalBtn(1);
            settings.setMatchBtn(1);
            settings.setPushBtn(1);
            settings.setQuietTimeBtn(1);
            settings.setRecommendBtn(1);
            settings.setRedBtn(1);
            settings.setScoreBtn(1);
            settings.setSysBtn(1);
        }
        return settings;
    }
}
