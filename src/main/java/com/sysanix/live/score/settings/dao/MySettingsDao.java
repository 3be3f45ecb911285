/*
 * Static wrapper over the generated settings DAO that stores and reads FbSysSettings rows. Each
 * method fetches the DAO afresh through getDao, so no instance is cached and no state is shared
 * here.
 */
package com.sysanix.live.score.settings.dao;

import com.syvador.dao.FbSysSettingsDao;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.score.settings.entity.FbSysSettings;

import java.util.List;

public class MySettingsDao {

    /**
     * Calls DaoUtil.init on every lookup, not once, ahead of fetching the session.
     */
    private static FbSysSettingsDao getDao(){
        DaoUtil.init();
        return DaoUtil.getDaoSession().getFbSysSettingsDao();
    }

    //插入或覆盖
    public static void insertOrReplace(FbSysSettings settings) {
        getDao().insertOrReplace(settings);
    }

    //插入对象
    public static long insert(FbSysSettings settings) {
        return getDao().insert(settings);
    }

    //修改对象
    public static void update(FbSysSettings settings) {
        if (settings != null) {
            getDao().update(settings);
        }
    }

    //查询所有
    public static List<FbSysSettings> findAll(){
        try {
            return getDao().queryBuilder()
                    .list();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    //删除
    public static void deleteAll(){
        getDao().deleteAll();
    }
}
