/*
 * Static helpers that persist ChannelRes records through the DAO session from DaoUtil, calling
 * DaoUtil.init before each DAO lookup. Inserting first clears the table, so at most one record is
 * kept at a time. Failures while reading or deleting are printed and swallowed, and a failed read
 * yields an empty list.
 */
package com.sysanix.live.imformation.channel.dao;

import com.syvador.dao.ChannelResDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao {
    private static ChannelResDao getDao() {
        DaoUtil.init();
        return DaoUtil.getDaoSession().getChannelResDao();
    }

    public static void insertOrReplace(ChannelRes channelRes) {
        deleteAll();
        getDao().insertOrReplace(channelRes);
    }

    public static void insertOrReplace(List<ChannelRes> channelResList) {
        // Each pass clears the table before inserting, so only the last element stays stored; an
        // empty list leaves the table untouched.
        for (ChannelRes channelRes : channelResList) {
            insertOrReplace(channelRes);
        }
    }

    public static List<ChannelRes> findAll() {
        List<ChannelRes> channelResList;
        try {
            channelResList = getDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            channelResList = new ArrayList<>();
        }
        return channelResList;
    }

    public static void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
