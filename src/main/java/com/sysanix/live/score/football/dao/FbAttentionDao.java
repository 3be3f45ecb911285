/*
 * Static greenDAO helpers that store, look up and delete Attention rows keyed by match id. Each
 * call gets the DAO through getDao, which runs DaoUtil.init before reading the shared session, so
 * callers need no setup step first.
 */
package com.sysanix.live.score.football.dao;

import com.syvador.dao.AttentionDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.football.entity.Attention;

import java.util.List;

public class FbAttentionDao {

    private static AttentionDao getDao() {
        DaoUtil.init(); //初始化数据库层
        return DaoUtil.getDaoSession().getAttentionDao();
    }


    /**
     * 添加关注足球
     */
    public static long insert(Attention obj) {
        return getDao().insert(obj);
    }

    /**
     * 获取全部
     */
    public static List<Attention> findAll() {
        return getDao().queryBuilder().list();
    }

    /**
     * 查询关注
     */
    public static Attention findById(int matchId) {
        // Returns null when no row has this match id; greenDAO's unique() throws if more than one
        // row does.
        return getDao().queryBuilder()
                .where(AttentionDao.Properties.MatchId.eq(matchId)).unique();
    }


    /**
     * 删除指定
     */
    public static void delete(int matchId) {
        // The bulk delete does not detach matching Attention objects already held in the session's
        // identity scope.
        getDao().queryBuilder()
                .where(AttentionDao.Properties.MatchId.eq(matchId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 全部删除
     */
    public static void deleteAll() {
        getDao().deleteAll();
    }


}
