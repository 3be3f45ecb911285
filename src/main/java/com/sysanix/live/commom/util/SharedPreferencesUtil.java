/*
 * Keeps app settings and a cached gift catalogue in one private preference file, with a single
 * shared reader and editor held in static fields. getInstance must run once with a Context before
 * any static or instance method, since only the constructor fills mPreferences and mEditor. Every
 * write commits at once. saveGift stores the gift catalogue as a serialised GiftListResponse under
 * KEY_LOCAL_GIFT, and getLocalGiftInfo or getGift read it back, with getGift falling back to JSON
 * from Utils.getJson and then to a built-in array.
 */
package com.sysanix.live.commom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.live.entity.GiftListResponse;
import com.sysanix.live.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 偏好设置工具类
 */
public class SharedPreferencesUtil {
    /**
     * mTAG doubles as the preference file name, so changing it points every read at a different
     * file.
     */
    public static final String mTAG = "mile";
    private static SharedPreferences mPreferences;
    /**
     * One editor is reused for all writes, and each put is followed by commit, so no change is
     * left pending between calls.
     */
    private static SharedPreferences.Editor mEditor;
    private static SharedPreferencesUtil mSharedPreferencesUtil;

    /**
     * 本地礼物信息储存
     */
    private static final String KEY_LOCAL_GIFT = "key_local_gift";

    /**
     * 发布帖子时缓存的内容
     */
    public static final String KEY_SAVE_POSTING = "key_save_posting";

    /**
     * 是否阅读同意用户发布协议
     */
    public static final String KEY_AGREE_POSTING = "key_agree_posting";

    /**
     * 发布帖子时缓存的主题内容
     */
    public static final String KEY_SAVE_POSTING_TITLE = "KEY_SAVE_POSTING_TITLE";

    /**
     * 弹幕开关
     */
    public static final String KEY_SHOW_DANMU = "key_show_danmu";

    /**
     * 礼物消息开关
     */
    public static final String KEY_SHOW_GIFT_MESSAGE = "key_show_gift_message";

    /**
     * 欢迎信息开关
     */
    public static final String KEY_SHOW_WELCOME_MESSAGE = "key_show_welcome_message";

    /**
     * 仅在WiFi下自动播放视频
     */
    public static final String KEY_AUTO_PLAY_ON_WIFI = "key_auto_play_on_wifi";

    /**
     * 直播搜索历史
     */
    public static final String KEY_SEARCH_HISTORY_LIVE = "key_search_history_live";

    /**
     * Each construction overwrites the static reader and editor, so a second instance replaces the
     * file handle that all static methods use.
     */
    public SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(
                mTAG, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }


    /**
     * The Context is used only on the first call; later calls return the existing object whatever
     * Context they pass.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return mSharedPreferencesUtil;
    }

    /**
     * Counts every stored key, settings and gift cache alike, and throws NullPointerException if
     * getInstance has not yet run.
     */
    public static int getSize() {
        Map<String, ?> map = mPreferences.getAll();
        return map.size();
    }

    /**
     * Removes every key in the file, including the gift cache, so getGift then falls back to its
     * non-stored sources.
     */
    public static void clearAll() {
        mEditor.clear().commit();
    }

    /**
     * Static so that static helpers such as saveGift can write without an instance.
     */
    public static void putSP(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    /**
     * An absent key reads as an empty string, so a missing value and a stored empty string look
     * the same.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * Absent switches such as KEY_SHOW_DANMU read as false unless the overload with a default is
     * used.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Exceptions from remove or commit are printed and swallowed, so callers never learn that a
     * removal failed.
     */
    public void removeSP(String key) {
        try {
            mEditor.remove(key);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the list in three tiers: the stored catalogue, then JSON from
     * Utils.getJson("gift"), then the built-in array.
     */
    public List<GiftBean> getGift() {
        String serializeObject = mPreferences.getString(KEY_LOCAL_GIFT, "");
        if (!TextUtils.isEmpty(serializeObject)) {
            // The stored value is a whole GiftListResponse object, not a bare array, so it is
            // parsed as that type and its list unwrapped.
            GiftListResponse giftListResponse = JSON.parseObject(serializeObject, GiftListResponse.class);
            if (giftListResponse != null) {

                return giftListResponse.getList();
            }
        }
        // This source and the built-in text are bare JSON arrays of GiftBean, unlike the stored
        // object form, which is why the method ends with parseArray.
        String giftJson = Utils.getJson("gift");
        Log.w("礼物加载", "Asset加载：" + giftJson);
        if (TextUtils.isEmpty(giftJson)) {
            // Built-in catalogue of nine gifts, each with id, giftName, popDirection, popTime,
            // keepTime, gold, img, styleId and isEnable; gold ranges from 20 to 520.
            giftJson = "[{\"id\":1,\"giftName\":\"666\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":66,\"img\":\"http://assets.example/prd/gift/20200827/1598510987438.png?Expires=1913870979&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"2\",\"isEnable\":1},{\"id\":2,\"giftName\":\"稳如狗\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":88,\"img\":\"http://assets.example/prd/gift/20200827/1598511115116.png?Expires=1913871109&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"3\",\"isEnable\":1},{\"id\":3,\"giftName\":\"么么哒\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":520,\"img\":\"http://assets.example/prd/gift/20200827/1598511156327.png?Expires=1913871155&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"2\",\"isEnable\":1},{\"id\":4,\"giftName\":\"表白气球\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":520,\"img\":\"http://assets.example/prd/gift/20200827/1598511236340.png?Expires=1913871235&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"2\",\"isEnable\":1},{\"id\":5,\"giftName\":\"角球\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":20,\"img\":\"http://assets.example/prd/gift/20200827/1598511268187.png?Expires=1913871265&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"1\",\"isEnable\":1},{\"id\":6,\"giftName\":\"黑哨\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":50,\"img\":\"http://assets.example/prd/gift/20200827/1598511292097.png?Expires=1913871292&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"3\",\"isEnable\":1},{\"id\":7,\"giftName\":\"绝杀\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":188,\"img\":\"http://assets.example/prd/gift/20200827/1598511328745.png?Expires=1913871320&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"1\",\"isEnable\":1},{\"id\":8,\"giftName\":\"换人\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":20,\"img\":\"http://assets.example/prd/gift/20200827/1598511350892.png?Expires=1913871349&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"1\",\"isEnable\":1},{\"id\":9,\"giftName\":\"好棒！\",\"popDirection\":1,\"popTime\":500,\"keepTime\":1500,\"gold\":88,\"img\":\"http://assets.example/prd/gift/20200827/1598511387577.png?Expires=1913871383&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\"styleId\":\"1\",\"isEnable\":1}]";
            Log.w("礼物加载", "Asset 加载错误 备用：" + giftJson);

        }
        // Neither fallback tier is written back, so every call made without a stored catalogue
        // reads and parses again.
        return JSON.parseArray(giftJson, GiftBean.class);
    }

    /**
     * 礼物本地信息
     */
    public static GiftListResponse getLocalGiftInfo() {
        // Same lookup as the first tier of getGift, but it returns the wrapper itself, and null
        // when nothing is stored or parsing yields null.
        String serializeObject = mPreferences.getString(KEY_LOCAL_GIFT, "");
        if (!TextUtils.isEmpty(serializeObject)) {
            GiftListResponse giftListResponse = JSON.parseObject(serializeObject, GiftListResponse.class);
            if (giftListResponse != null) {
                return giftListResponse;
            }
        }
        return null;
    }

    /**
     * 保存礼物
     */
    public static void saveGift(GiftListResponse giftListResponse) {
        // Serialises the whole response and overwrites any earlier catalogue; getGift and
        // getLocalGiftInfo read this value first.
        putSP(KEY_LOCAL_GIFT, JSON.toJSONString(giftListResponse));
    }

}
