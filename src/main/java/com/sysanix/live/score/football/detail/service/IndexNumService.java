/*
 * Fetches index data and its history for a match over HTTP and offers static helpers that format
 * odds numbers and pick a red or green color for how an odds value moved. Requests pass the raw
 * response string to the Callback unchanged, and the color helpers read resources through MyApp's
 * context.
 */
package com.sysanix.live.score.football.detail.service;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class IndexNumService {

    public interface Callback {
        void result(String result);
    }

    /**
     * Drops a trailing .0 when RegexUtils judges the value whole; for example, 2.0 gives "2" while
     * 2.5 stays "2.5".
     */
    public static String getIntegerStr(double value){

        if(RegexUtils.isIntegerForDouble(value)){
            return ""+((int)value);
        }else {
            return value+"";
        }

    }
    public static String getIntegerStr(String str){

        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null; "1.50" parses to 1.5 and prints as "1.5".
        double value = Double.parseDouble(str);

        if(RegexUtils.isIntegerForDouble(value)){
            return ""+((int)value);
        }else {
            return value+"";
        }

    }

    public void getIndexNum(int type, String matchId, final Callback callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("type", type);

        // Uses the same precomp address as DataService.getPreComp, but sends type instead of a
        // companyId.
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_PRECOMP + "/" + matchId, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {

                callback.result(result);
            }
        });

    }

    public void getIndexNumHistory(int type, int companyId,String matchId, final Callback callback) {

        Map<String, Object> param = new HashMap<>();

        param.put("companyId", companyId);
        param.put("type", type);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_INDEX_NUM_HISTOTY + "/" + matchId, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {

                callback.result(result);
            }
        });

    }

    /**
     * Red when oddsFirst is higher than odds, green when it is lower, 0 when they are equal; for
     * example, 1.90 then 1.85 gives red. A NaN on either side fails both tests and also returns 0.
     */
    public static int getColor(double oddsFirst,double odds){

        if(oddsFirst>odds){
            return MyApp.getContext().getResources().getColor(R.color.red_mile);
        }else if(oddsFirst<odds){
            return MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return 0;
    }

    public static int getColor(String oddsFirst,String odds){

        // Both strings are parsed again for each comparison, so the parseDouble failure rules of
        // getIntegerStr(String) apply here too.
        if(Double.parseDouble(oddsFirst)>Double.parseDouble(odds)){
            return MyApp.getContext().getResources().getColor(R.color.red_mile);
        }else if(Double.parseDouble(oddsFirst)<Double.parseDouble(odds)){
            return MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return 0;
    }

}
