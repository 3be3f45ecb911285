/*
 * Fetches basketball index data and its history through HttpUtils, passing each raw response to a
 * Callback, and offers static helpers for number text and comparison colours. getIntegerStr turns
 * a double into display text, and the two getColor overloads compare two values, given as doubles
 * or as decimal strings. Colours are resolved through the MyApp context.
 */
package com.sysanix.live.score.football.detail.service;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class BBIndexNumService {
    public interface Callback {
        void result(String result);
    }

    /**
     * When RegexUtils.isIntegerForDouble accepts the value, the int cast drops the fraction, so
     * 3.0 prints as "3". Otherwise Double's own text is used, for example "2.5".
     */
    public static String getIntegerStr(double indexNum) {
        if (RegexUtils.isIntegerForDouble(indexNum)) {
            return (int) indexNum + "";
        } else {
            return indexNum + "";
        }
    }

    public void getIndexNum(int type, String matchId, final Callback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("type", type);
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_ZHI, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                callback.result(response);
            }
        });
    }

    /**
     * Sends the same matchId and type keys as getIndexNum, plus companyId.
     */
    public void getIndexNumHistory(int type, int companyId, String matchId, final Callback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("companyId", companyId);
        map.put("type", type);
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_ZHI_HISTORY, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                callback.result(response);
            }
        });
    }

    /**
     * Returns red_mile when the first value is larger and green_ml when it is smaller. Equal
     * values return 0.
     */
    public static int getColor(double homeOrOver, double awayOrUnder) {
        int color = 0;
        if (homeOrOver > awayOrUnder) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        } else if (homeOrOver < awayOrUnder) {
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return color;
    }

    /**
     * Both strings are parsed with Double.parseDouble, a second time when the first comparison
     * fails. A null or non-numeric string throws. For example, "1.9" against "1.85" gives
     * red_mile.
     */
    public static int getColor(String homeOrOver, String awayOrUnder) {
        int color = 0;
        if (Double.parseDouble(homeOrOver) > Double.parseDouble(awayOrUnder)) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        } else if (Double.parseDouble(homeOrOver) < Double.parseDouble(awayOrUnder)) {
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return color;
    }
}
