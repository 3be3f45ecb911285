/*
 * Stores, lists, looks up and removes basketball entity rows through a greenDAO session; every
 * method first gets the DAO from getDao, which calls DaoUtil.init before reading the session.
 */
package com.sysanix.live.score.basketball.attention.dao;

import com.syvador.dao.BBImdlEntityDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;

import java.util.List;

public class BbAttentionDao {

    private static BBImdlEntityDao getDao() {
        DaoUtil.init();
        return DaoUtil.getDaoSession().getBBImdlEntityDao();
    }
    //保存数据
    public static long insert(BBImdlEntity entity) {
        return getDao().insert(entity);
    }

    //查询所有数据
    public static List<BBImdlEntity> findAll() {
        return getDao().queryBuilder().list();
    }

    //根据matchId查询数据
    public static BBImdlEntity findById(int matchId) {
        // unique() returns null when no row has this matchId and throws if several match, so
        // callers rely on at most one row per matchId.
        return getDao().queryBuilder().where(BBImdlEntityDao.Properties.MatchId.eq(matchId)).unique();
    }

    //根据matchId删除数据
    public static void delete(int matchId){
        // Rows are deleted in SQL without detaching, so entities already cached in the session may
        // still be returned afterwards.
        getDao().queryBuilder().where(BBImdlEntityDao.Properties.MatchId.eq(matchId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

}
