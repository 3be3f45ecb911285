/*
 * Fetches football data over HTTP and parses the JSON into entities with fastjson. getImmediately
 * picks one of four endpoints from the current selection option, runs on a new thread, filters the
 * reply and marks local follows, then posts the callback to the main thread. Both getResults
 * overloads build query maps for the results endpoint and share executeResults, which passes null
 * on an empty or failed reply. addAttention posts a match id and a user id and reports the
 * server's code, or 100 on any failure. The static helpers format text and mark lists.
 */
package com.sysanix.live.score.football.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.ImdlRes;
import com.sysanix.live.score.football.entity.Immediately;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Desc : 逻辑层
 */
public class FootballService {


    /**
     * 根据用户的选择，获取即时数据
     */
    public void getImmediately(FbCallback callback) {
        new Thread(() -> {
            String url = HttpConst.ADDRESS_FOOTBALL_IMMEDIATELY;
            // Option 2, 3 and 4 each select their own endpoint; any other value keeps the default
            // immediate-scores URL.
            int checkResult = SelectService.getCurrentOptions_immediately();
            if (checkResult == 2) {
                url = HttpConst.ADDRESS_FOOTBALL_JCZQ;
            } else if (checkResult == 3) {
                url = HttpConst.ADDRESS_FOOTBALL_BJDC;
            } else if (checkResult == 4) {
                url = HttpConst.ADDRESS_FOOTBALL_LOTTERY;
            }
            // The request itself is made on a new thread; the callback is moved to the UI
            // thread, where callers refill the list their adapter holds.
            Handler main = new Handler(Looper.getMainLooper());
            new HttpUtils().get(url, new HashMap<>(), new HttpUtils.CallBack() {
                @Override
                public void execute(String response) {
                    try {
                        // Filtering and the minute count run before local follow flags are
                        // applied, so the callback receives rows with co already set from the
                        // local table.
                        ImdlRes res = JSON.parseObject(response, ImdlRes.class);
                        SelectService.filter(res);
                        SelectService.countMinutes(res);
                        AttentionService.addNativeAttemtion(res);
                        main.post(() -> callback.result(res));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the callback still runs on the main thread, but with
                        // null, so callers must handle a null result.
                        main.post(() -> callback.result(null));
                    }
                }
            });
        }).start();
    }


    /**
     * 获取指定的比赛数据
     *
     * @param ids
     * @param type
     */
    public void getResults(String ids, int type, ResultsCallback callback) {
        Map<String, Object> param = new HashMap<>();
        // ids is sent only when StringUtils.isNotNull accepts it, while type is always sent.
        if (StringUtils.isNotNull(ids)) {
            param.put("ids", ids);
        }
        param.put("type", type);
        executeResults(param, callback);
    }

    /**
     * 获取赛程赛果数据
     *
     * @param type
     * @param date
     */
    public void getResults(int type, String date, ResultsCallback callback) {
        ViseLog.d("赛程日期：" + date);
        Map<String, Object> param = new HashMap<>();
        // The date key is always present, with an empty string when no date is given.
        if (StringUtils.isNotNull(date)) {
            param.put("date", date);
        } else {
            param.put("date", "");
        }
        if (SelectConst.TO_SELECT) {
            // The match type comes from the current selection only when SelectConst.TO_SELECT is
            // set; otherwise 0 is sent.
            param.put("matchType", SelectService.getCurrentOptions_others());
        } else {
            param.put("matchType", 0);
        }
        param.put("type", type);
        executeResults(param, callback);
    }

    private void executeResults(Map<String, Object> map, ResultsCallback callback) {
        // Unlike getImmediately, the result is not moved to the main thread here, so callers must
        // switch threads themselves before touching views.
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RESULTS, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                try {
                    // An empty response reports null without trying to parse it.
                    if (StringUtils.isNotNull(response)) {
                        ResultsRes res = JSON.parseObject(response, ResultsRes.class);
                        // Selection filtering is applied to results here too, before the callback
                        // sees them.
                        SelectService.filter(res);
                        callback.result(res);
                    } else {
                        callback.result(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.result(null);
                }
            }
        });
    }


    /**
     * 添加关注
     *
     * @param url
     * @param id
     * @param callback
     */
    public void addAttention(String url, Integer id, final AttentionCallback callback) {
        try {
            // Building the body inside the try means a null id, which throws in toString, or a
            // failed lookup of the login's user id is reported as code 100.
            FormBody formBody = new FormBody.Builder()
                    .add("matchId", id.toString())
                    .add("userId", LoginService.getLogin().getUserId().toString())
                    .build();

            new HttpUtils().formPost(url, formBody, result -> {
                try {
                    // The reply's "code" must be an Integer; a missing or differently typed code
                    // throws here and is reported as 100.
                    callback.result((Integer) JSONObject.parseObject(result).get("code"));

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.result(100);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(100);
        }
    }

    public void cancelAttention() {

    }

    /**
     * 将所有关注设为已关注
     *
     * @param list
     */
    public static void setHasAttention(List<ResultsRes.DataBean.ResultBean> list) {
        // A null list is ignored; every other item gets co set to 1 without checking the local
        // table.
        if (list != null) {
            for (ResultsRes.DataBean.ResultBean bean : list) {
                bean.setCo(1);
            }
        }
    }


    /**
     * 假数据
     *
     * @return
     */
    public static List get() {
        // Builds 20 sample rows with fixed text, with the index 0 to 19 appended to each name.
        List list = new ArrayList();
        for (int i = 0; i < 20; i++) {
            Immediately imm = new Immediately();
            imm.setName("泰大学联" + i);
            imm.setTime("16:00");
            imm.setRound("中场");
            imm.setTeam_left("杜尔兹特帮");
            imm.setTeam_right("古利亚兰奇胡提");
            imm.setScore("1-0");
            imm.setWeek("周二");
            imm.setNumber("001");
            imm.setResult_01("2");
            imm.setResult_02("1");
            imm.setResult_03("\u25582 ");
            imm.setResult_04("2");
            imm.setResult_05("1");
            imm.setResult_06("1");
            imm.setResult_07("1");
            imm.setResult_final("半0-0");
            list.add(imm);
        }
        return list;
    }

    /**
     * 获取排名字符串
     *
     * @param ranking
     * @return
     */
    public static String getRanking(String ranking) {
        // Example: "5" becomes "[5]", while a value StringUtils.isNotNull rejects becomes an empty
        // string.
        return StringUtils.isNotNull(ranking) ? "[" + ranking + "]" : "";
    }

    /**
     * 获取左边球队名字
     *
     * @param name_left
     * @return
     */
    public static String getTeamName_left(String name_left, String matchType) {
        // Returns the name unchanged; matchType does not affect the result.
        return name_left;
    }

    /**
     * 获取右边球队名字
     *
     * @param name_right
     * @return
     */
    public static String getTeamName_right(String name_right, String matchType) {
        return name_right;
    }


    public interface FbCallback {
        /**
         * Receives the parsed immediate data, or null on failure, on the main thread.
         */
        void result(ImdlRes list);
    }

    public interface ResultsCallback {
        /**
         * Receives the parsed results, or null when the reply is empty or fails.
         */
        void result(ResultsRes list);
    }

    public interface AttentionCallback {
        /**
         * Receives the server's code, or 100 when the request could not be built or parsed.
         */
        void result(int code);
    }


}
