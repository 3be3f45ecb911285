/*
 * Fetches radio data for one match by putting its id in the URL path and passing the raw response
 * string to the caller's Callback.
 */
package com.sysanix.live.score.football.detail.service;

import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RadioService {

    public interface Callback {
        void result(String data);

    }

    public void getData(String matchId, final Callback callback){

        // The parameter map stays empty, so the match id in the path is the only input sent.
        Map<String,Object> param = new HashMap<>();

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RADIO_DATA +"/"+matchId, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                callback.result(result);
            }
        });
    }
}
