/*
 * Static helpers around the greenDAO-generated CompSelectDao that persist competition selections.
 * Each call gets the DAO through getDao, which first runs DaoUtil.init(), so no separate setup
 * call is needed before use.
 */
package com.sysanix.live.score.select.dao;

import com.syvador.dao.CompSelectDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.select.entity.CompSelect;

import java.util.List;

/**
 * <pre>
 *     desc   : 自定义选择 数据库 CompSelect
 * </pre>
 */

public class CompetitionSelectDao {
    private static CompSelectDao mDao;

    private static CompSelectDao getDao() {
        // Called each time, so whichever method runs first also sets the session up.
        DaoUtil.init();
        return DaoUtil.getDaoSession().getCompSelectDao();
    }

    public static void insertOrReplace(CompSelect bean) {
        getDao().insertOrReplace(bean);
    }

    public static void insertOrReplace(List<CompSelect> data) {
        // Writes each bean with its own insertOrReplace call; an empty list does nothing.
        for (CompSelect bean : data) {
            insertOrReplace(bean);
        }
    }

    public static void update(CompSelect bean, String state) {
        // The row is matched by the bean's Id and only its state is updated; other fields on the
        // passed bean are not written.
        CompSelect result = getDao().queryBuilder().where(CompSelectDao.Properties.Id.eq(bean.getId())).build().unique();
        // A missing row means no update is made.
        if (null != result) {
            result.setState(state);
            getDao().update(result);
        }
    }

    public static long insert(CompSelect bean) {
        // Returns the row id greenDAO assigns to the inserted bean.
        return getDao().insert(bean);
    }

    public static List<CompSelect> findAll() {
        return getDao().queryBuilder().list();
    }

    public static CompSelect findByLeagueId(int leagueId) {
        // Yields null for no match, while unique() throws when several rows share the league id.
        return getDao().queryBuilder().where(CompSelectDao.Properties.LeagueId.eq(leagueId)).unique();
    }

    public static void delete(int leagueId) {
        // Runs the delete in the database without detaching cached entities, so objects already
        // loaded remain in the session.
        getDao().queryBuilder().where(CompSelectDao.Properties.LeagueId.eq(leagueId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }
}
