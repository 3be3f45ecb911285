/*
 * Helpers for the main match socket and its event popups. The static start and stop methods drive
 * the shared OkSocketClientAsyncTask, and getToken posts group=football to fetch the connection
 * data that the task parses. toast decides whether a pushed goal, red-card or goal-cancel event is
 * shown: it drops matches hidden in SelectService and, when the range setting is attention-only,
 * requires the match to be found in AttentionService. setEntity then copies the event into a
 * Winner for FBEventWindowUtils.
 */
package com.sysanix.live.socket.util;

import android.app.Activity;
import android.content.Context;

import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.commom.util.FBEventWindowUtils;
import com.sysanix.live.commom.util.ToastEvent;
import com.sysanix.live.entity.Winner;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.im.OkSocketClientAsyncTask;
import com.vise.log.ViseLog;

import java.util.List;

import okhttp3.FormBody;

public class SocketUtil {


    /**
     * Last ToastEvent shown by showToast, kept so that a toast still on screen can be refreshed
     * instead of stacked.
     */
    private static ToastEvent toastUtil;

    public SocketUtil() {

    }

    /**
     * 开启服务
     */
    public static void startJWebSClientService(Context context) {
        // Only the first call can run the shared task; later execute calls throw, and the
        // exception is printed here.
        try {
                //启动服务
                OkSocketClientAsyncTask.getInstance().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭服务
     */
    public static void stopJWebSClientService(Context context) {
        // Only marks the task cancelled; its onCancelled does nothing.
        OkSocketClientAsyncTask.getInstance().cancel(true);
    }

    /**
     * 获取连接地址
     */
    public void getToken(SocketCallback callback) {
        // OkSocketClientAsyncTask calls this and reads protocol, host, port and token from the
        // first address entry in the reply.
        FormBody formBody = new FormBody.Builder().add("group", "football").build();
        new HttpUtils().formPost(HttpConst.ADDRESS_HEAD_SOCKET, formBody, callback::result);
    }

    public static void toast(SocketMsg bean) {
        // The popup is hosted on the activity that MyApp reports as current.
        toast(bean, MyApp.getContext().getCurrentActivity());
    }

    //弹出窗
    public static void toast(SocketMsg bean, Activity activity) {
        MsgBean msgBean = bean.getBeanData();
        ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(msgBean.getType()));
        // Events of any other type produce no popup.
        if (msgBean.getType() == ScoreConst.EVENT_GOAL || msgBean.getType() == ScoreConst.EVENT_RED_CARD || msgBean.getType() == ScoreConst.EVENT_GOAL_CANCEL) {
            // Matches the user has hidden never pop up, whatever the range setting is.
            if (SelectService.isHide(msgBean.getId())) return;
            // With the attention-only range, only followed matches pop up; every other range value
            // shows all matches.
            if (SettingsService.getSettings().getRange() == SettingConst.RANGE_ATTENTION) {
                ViseLog.i("声音提示范围：关注的赛事");
                if (AttentionService.find(msgBean.getId()) != null) {
                    ViseLog.i("声音提示范围：已关注此赛事，提示声音");
                    setEntity(msgBean, activity);
                } else {
                    ViseLog.i("声音提示范围：未关注此赛事，不提示声音");
                }
            } else {
                ViseLog.i("声音提示范围：全部赛事");
                setEntity(msgBean, activity);
            }
        }
    }

    private static void setEntity(MsgBean msgBean, Activity activity) {
        Winner winner = new Winner();
        winner.setType(msgBean.getType());
        winner.setEvent(msgBean.getEvent());
        // A cancelled goal shows only its label, while other events are prefixed with the minute;
        // for example, time 67 gives 67' followed by the label.
        if (msgBean.getType() == ScoreConst.EVENT_GOAL_CANCEL) {
            winner.setWinner(FbStatsTypeEnum.valueOf(msgBean.getType()));
        } else {
            winner.setWinner(msgBean.getTime() + "\'" + FbStatsTypeEnum.valueOf(msgBean.getType()));
        }
        winner.setTeam_top(msgBean.getHomeName());
        winner.setTeam_bottom(msgBean.getAwayName());
        // Converts the home and away scores to strings for the popup.
        winner.setScore_top(msgBean.getHome() + "");
        winner.setScore_bottom(msgBean.getAway() + "");
        FBEventWindowUtils.showPopupWindow(activity, winner);
    }

    /**
     * 显示通知
     *
     * @param list
     */
    private static void showToast(List<Winner> list) {
        if (list == null || list.size() == 0) {

        } else if (toastUtil != null && !toastUtil.isFinish()) {
            toastUtil.setRefresh();
            return;
        }
        // Otherwise a new ToastEvent is built from the list and 8000, shown, and stored as the
        // current one.
        toastUtil = new ToastEvent(MyApp.getContext(), list, 8000);
        toastUtil.show();
    }

    /**
     * 回调
     */
    public interface SocketCallback {
        /**
         * 回调方法
         */
        void result(String data);
    }

}
