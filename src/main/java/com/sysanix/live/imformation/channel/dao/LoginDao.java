/*
 * Static helpers for the AutoLogin table, built on the DAO session from DaoUtil in the same way as
 * the channel helpers. insertOrReplace wipes the table before writing, while insert appends a row.
 * update rewrites the user id of the first row returned by findAll and does nothing when the table
 * is empty. Read and delete failures are printed and swallowed, and a failed read gives an empty
 * list.
 */
package com.sysanix.live.imformation.channel.dao;

import com.syvador.dao.AutoLoginDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.mine.login.entity.AutoLogin;

import java.util.ArrayList;
import java.util.List;

public class LoginDao {
    private static AutoLoginDao getDao() {
        DaoUtil.init();
        return DaoUtil.getDaoSession().getAutoLoginDao();
    }

    public static void insertOrReplace(AutoLogin autoLogin) {
        deleteAll();
        getDao().insertOrReplace(autoLogin);
    }

    public static void update(int userId) {
        List<AutoLogin> autoLoginList = findAll();
        if (autoLoginList == null || autoLoginList.size() == 0) {
            return;
        }

        // Only the first row is changed, so any further rows added through insert keep their old
        // user id.
        autoLoginList.get(0).setUserId(userId);
        getDao().update(autoLoginList.get(0));

    }

    public static long insert(AutoLogin autoLogin) {
        // Unlike insertOrReplace, this does not clear the table first; it returns the long the DAO
        // reports for the new row.
        return getDao().insert(autoLogin);
    }

    public static List<AutoLogin> findAll() {
        List<AutoLogin> autoLoginList;
        try {
            autoLoginList = getDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            autoLoginList = new ArrayList<>();
        }
        return autoLoginList;
    }

    public static void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
