/*
 * Static greenDAO helpers over the Immediately table for inserting rows, overwriting rows with the
 * same key, setting a row's collect value, querying and deleting. Every helper reaches the table
 * through getDao, which runs DaoUtil.init before taking the DAO from the shared session. getData
 * seeds the table from FootballService.get() when it holds no rows and then returns the table's
 * contents.
 */
package com.sysanix.live.score.football.dao;

import com.syvador.dao.ImmediatelyDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.entity.Immediately;
import com.sysanix.live.score.football.service.FootballService;

import java.util.List;

public class FootballDao {

    private static ImmediatelyDao getDao() {
        DaoUtil.init(); //初始化数据库层
        return DaoUtil.getDaoSession().getImmediatelyDao();
    }

    /**
     * 重复插入替换 实现单一数据源，也就是说存在和数据一样的数据的时候要覆盖
     */
    public static void insertOrReplace(Immediately obj) {
        getDao().insertOrReplace(obj);
    }

    /**
     * Writes elements one at a time through the single-row insertOrReplace, so an element whose
     * key is already stored overwrites that row rather than adding a second one.
     */
    public static void insertOrReplace(List<Immediately> list) {
        for (Immediately obj : list) {
            insertOrReplace(obj);
        }
    }

    /**
     * 添加数据
     */
    public static long insert(Immediately obj) {
        return getDao().insert(obj);
    }

    /**
     * 更新收藏
     */
    public static void update(Immediately obj, String collect) {
        // Reloads the stored row by obj's id and changes only its collect field. Other fields of
        // obj are not written, and nothing happens when no row has that id.
        Immediately immediately = getDao().queryBuilder()
                .where(ImmediatelyDao.Properties.Id.eq(obj.getId())).build().unique();
        if (immediately != null) {
            immediately.setCollect(collect);
            getDao().update(immediately);
        }

    }


    /**
     * 获取全部
     */
    public static List findAll() {
        return getDao().queryBuilder().list();
    }


    /**
     * 按收藏状态查询
     */
    public static List<Immediately> searchByWhere(String collect) {
        return getDao().queryBuilder()
                .where(ImmediatelyDao.Properties.Collect.eq(collect)).list();
    }

    /**
     * 删除指定
     */
    public static void delete(String name) {
        // Removes every row whose name equals the argument, without detaching loaded entities from
        // the session.
        getDao().queryBuilder()
                .where(ImmediatelyDao.Properties.Name.eq(name)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 全部删除
     */
    public static void deleteAll() {
        getDao().deleteAll();
    }


    /**
     * FootballService.get() runs on every call, but its list is written only when the table is
     * empty. When any rows are stored, those rows are returned and the fetched list is not used.
     */
    public static List<Imdl> getData() {
        List list = FootballService.get();
        List list2;
        if (findAll().size() != 0) {
            list2 = findAll();
        } else {
            insertOrReplace(list);
            list2 = findAll();
        }
        return list2;
    }

}
