/*
 * Static helpers around the greenDAO-generated BBCompSelectDao that store basketball competition
 * selections. Each method fetches the DAO afresh through getDao, which calls DaoUtil.init() before
 * reading the session, so callers need no separate setup step.
 */
package com.sysanix.live.score.select.dao;

import com.syvador.dao.BBCompSelectDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.select.entity.BBCompSelect;

import java.util.List;

/**
 * <pre>
 *     desc   : 自定义选择 数据库 BBCompSelect
 * </pre>
 */

public class BBCompetitionSelectDao {
    private static BBCompSelectDao mDao;

    private static BBCompSelectDao getDao() {
        // Runs on every call, so any method here can be the first database access.
        DaoUtil.init();
        return DaoUtil.getDaoSession().getBBCompSelectDao();
    }

    public static void insertOrReplace(BBCompSelect bean) {
        getDao().insertOrReplace(bean);
    }

    public static void insertOrReplace(List<BBCompSelect> data) {
        // Each element gets its own insertOrReplace call; an empty list writes nothing.
        for (BBCompSelect bean : data) {
            insertOrReplace(bean);
        }
    }

    public static void update(BBCompSelect bean, String state) {
        // Only the state column changes: the stored row is found by the bean's Id, and the bean's
        // other fields are ignored.
        BBCompSelect result = getDao().queryBuilder().where(BBCompSelectDao.Properties.Id.eq(bean.getId())).build().unique();
        // With no stored row for that Id, nothing is written.
        if (null != result) {
            result.setState(state);
            getDao().update(result);
        }
    }

    public static long insert(BBCompSelect bean) {
        // greenDAO's insert returns the new row's id.
        return getDao().insert(bean);
    }

    public static List<BBCompSelect> findAll() {
        return getDao().queryBuilder().list();
    }

    public static BBCompSelect findByLeagueId(int leagueId) {
        // greenDAO's unique() returns null when no row matches and throws if more than one does.
        return getDao().queryBuilder().where(BBCompSelectDao.Properties.LeagueId.eq(leagueId)).unique();
    }

    public static void delete(int leagueId) {
        // Deletes by league id directly in the database; objects already loaded stay in the
        // session cache.
        getDao().queryBuilder().where(BBCompSelectDao.Properties.LeagueId.eq(leagueId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }
}
