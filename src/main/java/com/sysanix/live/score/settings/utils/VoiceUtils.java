/*
 * Plays a bundled asset sound for a goal or a red card when the stored voice switch for that kind
 * is on. Vibration follows only when the sound plays and that kind's shake switch is also on.
 * Settings are read through SettingsService on each call, so changes saved through its update
 * apply on the next play.
 */
package com.sysanix.live.score.settings.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;

import java.io.IOException;

public class VoiceUtils {

    private static String goal = "goal.mp3";
    private static String redcard = "redcard.mp3";

    /**
     * Any kind other than GOAL or REDCARD makes play do nothing.
     */
    public static int GOAL = 1;
    public static int REDCARD = 2;

    public static void play(int kind) {
        FbSysSettings settings = SettingsService.getSettings();

        if (kind == GOAL && settings.getGoal_tip_voice() == SettingConst.BTN_ON) {
            startVoice(goal);
            if (settings.getGoal_shake() == SettingConst.BTN_ON) {
                ShakeUtil.play();
            }
        }else if (kind == REDCARD && settings.getRed_card_voice() == SettingConst.BTN_ON) {
            startVoice(redcard);
            if (settings.getRed_card_shake() == SettingConst.BTN_ON) {
                ShakeUtil.play();
            }
        }
    }

    /**
     * Opens the named asset and plays it with a new MediaPlayer on each call. An IOException is
     * only printed, so a missing asset produces no sound and no error for the caller.
     */
    private static void startVoice(String filename) {
        try {
            MediaPlayer player = new MediaPlayer();
            AssetFileDescriptor asset = MyApp.getContext().getResources().getAssets().openFd(filename);
            player.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
            player.prepare();
            player.start();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }
}
