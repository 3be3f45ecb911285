/*
 * Decides whether a push notification may be acted on, using the settings returned by
 * SocketSettingsService. A type code whose own switch is on is allowed at once. Otherwise, if the
 * quiet-time switch is on, it is allowed only when DateUtils.belongCalendar puts the current time
 * in neither 23:00–24:00 nor 00:00–08:00. In every other case the notice is logged and blocked.
 */
package com.sysanix.live.umeng.utils;

import com.sysanix.live.score.settings.constant.SocketSettingsConst;
import com.sysanix.live.score.settings.entity.SocketSettings;
import com.sysanix.live.score.settings.service.SocketSettingsService;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.sysanix.live.umeng.constant.UmengConst.MSG_TYPE_BEFORE;
import static com.sysanix.live.umeng.constant.UmengConst.MSG_TYPE_END;
import static com.sysanix.live.umeng.constant.UmengConst.MSG_TYPE_FINISH;
import static com.sysanix.live.umeng.constant.UmengConst.MSG_TYPE_GOAL;
import static com.sysanix.live.umeng.constant.UmengConst.MSG_TYPE_SYS;

public class UmengUtils {

    /**
     * msgType must not be null, since equals is called on it directly.
     */
    public static boolean allowNotice(String msgType) {
        SocketSettings.DataBean dataBean = SocketSettingsService.getSettings();

        if (msgType.equals(MSG_TYPE_GOAL) && dataBean.getGoalBtn() == SocketSettingsConst.BTN_ON) return true;
        if (msgType.equals(MSG_TYPE_FINISH) && dataBean.getEndBtn() == SocketSettingsConst.BTN_ON) return true;
        if (msgType.equals(MSG_TYPE_BEFORE) && dataBean.getBeforeBtn() == SocketSettingsConst.BTN_ON) return true;
        if (msgType.equals(MSG_TYPE_END) && dataBean.getFinalBtn()==SocketSettingsConst.BTN_ON) return true;
        if (msgType.equals(MSG_TYPE_SYS) && dataBean.getSysBtn()==SocketSettingsConst.BTN_ON) return true;

        if(dataBean.getQuietTimeBtn() == SocketSettingsConst.BTN_ON) {
            //免打扰时段：23:00-24:00、00:00-08:00
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date nowTime = null;
            Date beginTime = null;
            Date endTime = null;
            Date beginTime1 = null;
            Date endTime1 = null;
            try {
                // Formatting and then re-parsing the clock time drops the date, so now and all
                // four bounds lie on the same base day. At 22:30 the time is in neither range, and
                // the call returns true.
                String now = sdf.format(new Date());
                nowTime = sdf.parse(now);
                beginTime = sdf.parse("23:00");
                // Lenient SimpleDateFormat parsing reads 24:00 as midnight of the next base day,
                // so the first range runs to the end of the day.
                endTime = sdf.parse("24:00");

                beginTime1 = sdf.parse("00:00");
                endTime1 = sdf.parse("08:00");
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean status = DateUtils.belongCalendar(nowTime, beginTime, endTime);
            boolean status1 = DateUtils.belongCalendar(nowTime, beginTime1, endTime1);
            if(!status&&!status1)return true;

        }
        ViseLog.i("拦截推送通知");
        return false;
    }
}
