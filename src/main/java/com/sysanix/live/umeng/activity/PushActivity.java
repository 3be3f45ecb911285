/*
 * Handles a tap on a Umeng push notification. It first opens the main screen, then reads the JSON
 * "body" extra and its nested "extra" object. If UmengUtils.allowNotice accepts that object's
 * type, it opens the news detail or match detail screen for the id given there, or the main screen
 * again. Parse errors are printed, and the activity still reaches finish().
 */
package com.sysanix.live.umeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.umeng.utils.UmengUtils;
import com.sysanix.live.utils.Utils;
import com.umeng.message.UmengNotifyClickActivity;

import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_PARAMS_MATCH_ID;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_PARAMS_MATCH_TYPE;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_PARAMS_NEWS_ID;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_TYPE;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_TYPE_MAIN;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_TYPE_MATCH_DETAIL;
import static com.sysanix.live.umeng.constant.UmengConst.NOTIFICATION_TYPE_NEWS;

public class PushActivity extends UmengNotifyClickActivity {
    /**
     * Full class name, used as the tag for every log call here.
     */
    private static String TAG = PushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
    }

    /**
     * The Umeng click base class calls this with the notification's intent, and the base handling
     * runs before any routing.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // MainActivity is started before anything is parsed, so it opens even when the body is
        // malformed or the type is rejected. Any detail screen is started after it.
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        String body = intent.getStringExtra("body");
        Log.w(TAG, body);
        try {
            JSONObject jsonMsg = JSON.parseObject(body);

            // When the key is absent, fastjson returns null here and nothing beyond the first
            // MainActivity is opened.
            JSONObject extra = jsonMsg.getJSONObject("extra");
            if (extra != null) {//获取扩展字段
                Log.w(TAG, "解析Extra success");
                String msgType = extra.getString(NOTIFICATION_TYPE);
                Log.w(TAG, "解析msgType " + msgType);
                // A missing type makes allowNotice throw on equals. The catch below takes it and
                // the code goes on to finish().
                if (!UmengUtils.allowNotice(msgType)) return;
                switch (msgType) {//信息类型
                    // "main" and any unlisted type share this branch.
                    case NOTIFICATION_TYPE_MAIN:
                    default:
                        Log.w(TAG, "进入首页 ");
                        mainIntent = new Intent(this, MainActivity.class);
                        startActivity(mainIntent);
                        break;
                    case NOTIFICATION_TYPE_NEWS:
                        int newsId = Utils.parseInt(extra.getString(NOTIFICATION_PARAMS_NEWS_ID));
                        // A parsed id of 0 is treated as no id and the detail screen is skipped;
                        // the same holds for match ids.
                        if (newsId != 0)
                            ImfoDetialActivity.enterImfoDetialActivity(this, newsId);

                        break;
                    case NOTIFICATION_TYPE_MATCH_DETAIL:
                        int matchId = Utils.parseInt(extra.getString(NOTIFICATION_PARAMS_MATCH_ID));
                        if (matchId != 0)
                            MatchDetailActivity.enterMatchDetailActivity(this, matchId, Utils.parseInt(extra.getString(NOTIFICATION_PARAMS_MATCH_TYPE)), null);
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }
}
