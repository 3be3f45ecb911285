/*
 * Loads and saves the user's channel (column) subscriptions. The two fetch methods each run an
 * HTTP GET on a new thread, parse the JSON into ChannelRes and hand it to the caller's callback on
 * that worker thread, not the UI thread. The subscribed list is also cached through ChannelDao,
 * which replaces anything stored before. saveToServer posts the device id with the comma-joined
 * column numbers, and saveChannel stores a copied list locally as a single record.
 */
package com.sysanix.live.imformation.channel.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.channel.entity.ChannelSave;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelService {

    /**
     * Receives the subscribed list, or null when the GET returns no body.
     */
    public interface ChannelCallback {
        void result(ChannelRes res);
    }


    /**
     * Receives the list for the given column ids; it is not called when the response is null.
     */
    public interface ChannelUnCallback {
        void result(ChannelRes res);
    }


    public void getSubscrib_ed(String deviceId, ChannelCallback callback) {
        new Thread(() -> {
            // Any exception in the request or parsing is printed and the callback is not called at
            // all.
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("deviceId", deviceId);
                String json = HttpUtils.get(HttpConst.ADDRESS_CHANNEL_LIST_SUBSCRIB_ED, null, params);
                if (json != null) {
                    ChannelRes res = JSONObject.parseObject(json, ChannelRes.class);
                    // The local cache is replaced before the callback runs, so a callback that
                    // reads ChannelDao sees the new data.
                    ChannelDao.insertOrReplace(res);
                    callback.result(res);
                }
                else {
                    callback.result(null);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void getUnSubscrib(String columnIds, ChannelUnCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The column ids are sent under the "columnIds" key. When the response is null
                // the callback is never invoked.
                Map<String, Object> params = new HashMap<>();
                params.put("columnIds", columnIds);
                String json = HttpUtils.get(HttpConst.ADDRESS_CHANNEL_LIST_UN_SUBSCRIB, null, params);
                if (json != null) {
                    ChannelRes res = JSONObject.parseObject(json, ChannelRes.class);
                    callback.result(res);
                }
            }
        }).start();
    }

    public static void saveToServer(Context context, List<ChannelRes.DataBean> mMyChannelItems) {
        ChannelSave channelSave = new ChannelSave();
        // The server identifies the subscriber by the device id from AppUtil.getIMEI, not by a
        // user account.
        channelSave.setDeviceId(AppUtil.getIMEI(context));
        channelSave.setColumnIds(getColumnIds(mMyChannelItems));
        String json = JSONObject.toJSONString(channelSave);
        new HttpUtils().post(HttpConst.ADDRESS_CHANNEL_LIST_SUBSCRIB_SAVE, json, s -> {
            ChannelRes channelRes = JSONObject.parseObject(s, ChannelRes.class);
        });
    }

    public static String getColumnIds(List<ChannelRes.DataBean> mMyChannelItems) {
        String columnIds = "";
        // Example: column numbers 3 and 7 build ",3,7", and dropping the first character gives
        // "3,7".
        for (int i = 0; i < mMyChannelItems.size(); i++) {
            columnIds += "," + mMyChannelItems.get(i).getColumnNo();
        }
        // The list must not be empty, since substring(1) needs at least the leading comma.
        columnIds = columnIds.substring(1);
        return columnIds;
    }

    /**
     * Builds new DataBean objects carrying just the ten fields set below; any other field stays at
     * its default.
     */
    private static List<ChannelRes.DataBean> changeChannel(List<ChannelRes.DataBean> mMyChannelItems) {
        List<ChannelRes.DataBean> channelList = new ArrayList<>();
        for (ChannelRes.DataBean bean : mMyChannelItems) {
            ChannelRes.DataBean channel = new ChannelRes.DataBean();
            channel.setColumnName(bean.getColumnName());
            channel.setColumnNo(bean.getColumnNo());
            channel.setColumnAbbreviation(bean.getColumnAbbreviation());
            channel.setParentId(bean.getParentId());
            channel.setNote(bean.getNote());
            channel.setLeagueId(bean.getLeagueId());
            channel.setType(bean.getType());
            channel.setLeagueType(bean.getLeagueType());
            channel.setFixed(bean.getFixed());
            channel.setSportType(bean.getSportType());
            channelList.add(channel);
        }
        return channelList;
    }

    public static void saveChannel(List<ChannelRes.DataBean> mMyChannelItems) {
        ChannelRes channelRes = new ChannelRes();
        channelRes.setData(changeChannel(mMyChannelItems));
        // The whole list goes in one ChannelRes, and ChannelDao clears the table first, so this
        // replaces every saved channel.
        ChannelDao.insertOrReplace(channelRes);
    }
}
