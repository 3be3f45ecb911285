/*
 * Static helpers format a league rank and pick team names for display, and mark attention entities
 * as followed, while instance methods fetch basketball match data over HTTP and hand the parsed
 * result to a callback. getImmediately picks a URL from the selected immediate-data option and
 * runs the request on a new thread. It then parses the JSON, filters it through BBSelectService
 * and merges locally stored follows before calling back. The two getResults overloads build date,
 * matchType and type parameters, taking matchType from the selected option only when
 * BBSelectConst.TO_SELECT is set. addAttention posts a form with the match and user ids and
 * reports the response code, turning failures into ResConst.RES_CODE_FAIL instead of throwing.
 */
package com.sysanix.live.score.basketball.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBImdlRes;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.football.entity.Immediately;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class BasketballService {

    /**
     * 联赛排名
     */
    public static String getRanking(String ranking){
        // When StringUtils.isNotNull accepts the rank it is wrapped in brackets, so "3" becomes
        // "[3]"; otherwise an empty string is returned, so callers can concatenate the result
        // without a null check.
        if(StringUtils.isNotNull(ranking)){
            return "["+ranking+"]";
        }
        return  "";
    }

    /**
     * 获取左侧队名
     */
    public static String getTeamName_left(String team_l, String team_lo){
        // Only the first argument is returned; the second is ignored.
        return team_l;
    }
    /**
     * 获取右侧队名
     */
    public static String getTeamName_right(String team_r, String team_ro){
        // As on the left side, only the first argument is returned and the second is ignored.
        return team_r;
    }

    /**
     * Sets collect to 1 on every entity in the list; a null list is left alone and nothing is
     * returned.
     */
    public static void setHasAttention(List<BBImdlEntity> data){
        if(data != null){
            for(BBImdlEntity e : data){
                e.setCollect(1);
            }
        }
    }

    /**
     * 即时数据回调
     */
    public interface FbCallback{
        /**
         * Receives null when the response cannot be parsed or any step after the request throws.
         */
        void result(BBImdlRes data);
    }

    /**
     * 加载即时数据，地址取决于当前选中的选项
     */
    public void getImmediately(FbCallback callback){
        // The whole request, including building the URL, runs on a new thread, so the caller
        // returns at once; nothing here posts the callback to the main thread.
        new Thread(() -> {
            String url = HttpConst.ADDRESS_BB_COMP;
            // Options 2, 3 and 4 switch to the football addresses; any other value, such as 1,
            // keeps ADDRESS_BB_COMP.
            switch (BBSelectService.getCurrentOptions_immediately()){
                case 2:
                    url = HttpConst.ADDRESS_FOOTBALL_JCZQ;
                    break;
                case 3:
                    url = HttpConst.ADDRESS_FOOTBALL_BJDC;
                    break;
                case 4:
                    url = HttpConst.ADDRESS_FOOTBALL_LOTTERY;
                    break;
                    default:
            }
            // matchType and type are always sent as 0 here, whatever option is selected.
            Map map = new HashMap();
            map.put("matchType", 0);
            map.put("type", 0);
            new HttpUtils().get(url, map, (response) -> {
                try {
                    BBImdlRes data = JSON.parseObject(response, BBImdlRes.class);
                    // Filtering runs before local follows are merged and before the callback, so
                    // the callback receives data already filtered and with stored follows applied.
                    BBSelectService.filter(data);
                    BBAttentionService.addNativeAttemtion(data);
                    callback.result(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.result(null);
                }
            });
        }).start();
    }

    /**
     * Builds 20 sample entries that differ only in the number appended to the name, 0 to 19.
     */
    public static List get(){
        List list = new ArrayList();
        for(int i=0; i<20; i++){
            Immediately immediately = new Immediately();
            immediately.setName("泰大学联"+i);
            immediately.setTime("16:00");
            immediately.setRound("中场");
            immediately.setTeam_left("杜尔兹特帮");
            immediately.setTeam_right("古利亚兰奇胡提");
            immediately.setScore("1-0");
            immediately.setWeek("周二");
            immediately.setNumber("001");
            immediately.setResult_01("2");
            immediately.setResult_02("1");
            immediately.setResult_03("\u25582 ");
            immediately.setResult_04("2");
            immediately.setResult_05("1");
            immediately.setResult_06("1");
            immediately.setResult_07("1");
            immediately.setResult_final("半0-0");
            list.add(immediately);
        }
        return list;
    }

    public interface ResultsCallback{
        void result(BBResultRes data);
    }


    /**
     * 加载赛果及赛事
     * @param compId 赛事ID
     */
    public void getResults(String compId, int type, String date, ResultsCallback callback){
        // Unlike getImmediately, no thread is started here; the call runs on the caller's thread
        // up to HttpUtils.get.
        ViseLog.d("赛程日期："+date);
        String url = HttpConst.ADDRESS_BB_COMP;
        Map map = new HashMap();
        // ids is sent only when a competition id is given; otherwise the key is left out.
        if(StringUtils.isNotNull(compId)){
            map.put("ids", compId);
        }
        // The date key is always present, so the server receives an empty value rather than a
        // missing key.
        if(StringUtils.isNotNull(date)){
            map.put("date", date);
        }else {
            map.put("date", "");
        }
        // With selection on, matchType is the current option from BBSelectService; otherwise it is
        // 0.
        if(BBSelectConst.TO_SELECT){
            map.put("matchType", BBSelectService.getCurrentOptions_others());
        }else {
            map.put("matchType", 0);
        }
        map.put("type", type);
        new HttpUtils().get(url, map, (response) -> {
            try {
                BBResultRes data = JSON.parseObject(response, BBResultRes.class);
                BBSelectService.filter(data);
                callback.result(data);
            } catch (Exception e) {
                e.printStackTrace();
                callback.result(null);
            }
        });
    }

    /**
     * Same request as the overload above, except that ids is never sent.
     */
    public void getResults(int type, String date, ResultsCallback callback){
        ViseLog.d("赛程日期："+date);
        String url = HttpConst.ADDRESS_BB_COMP;
        Map map = new HashMap();
        if(StringUtils.isNotNull(date)){
            map.put("date", date);
        }else {
            map.put("date", "");
        }
        if(BBSelectConst.TO_SELECT){
            map.put("matchType", BBSelectService.getCurrentOptions_others());
        }else {
            map.put("matchType", 0);
        }
        map.put("type", type);
        new HttpUtils().get(url, map, (response) -> {
            try {
                BBResultRes data = JSON.parseObject(response, BBResultRes.class);
                BBSelectService.filter(data);
                callback.result(data);
            } catch (Exception e) {
                e.printStackTrace();
                callback.result(null);
            }
        });
    }


    /**
     * 关注回调
     */
    public interface AttentionCallback{
        /**
         * 关注回调
         */
        void result(int code);
    }

    public void cancelAttention(){
    }
    /**
     * 添加一个关注
     */
    public void addAttention(String url, Integer id, AttentionCallback callback){
        // The outer catch covers building the form, for example a null id throwing on toString,
        // and reports RES_CODE_FAIL without sending anything.
        try{
            // type is always "2"; userId comes from the current login.
            FormBody formBody = new FormBody.Builder()
                    .add("type", "2")
                    .add("matchId", id.toString())
                    .add("userId", LoginService.getLogin().getUserId().toString())
                    .build();
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.formPost(url, formBody, (response) -> {
                try {
                    JSONObject responseObj = JSONObject.parseObject(response);
                    // A missing code key fails when unboxing, and a non-Integer value fails the
                    // cast; both end in RES_CODE_FAIL.
                    int code = (Integer) responseObj.get("code");
                    callback.result(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.result(ResConst.RES_CODE_FAIL);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            callback.result(ResConst.RES_CODE_FAIL);
        }
    }
}
