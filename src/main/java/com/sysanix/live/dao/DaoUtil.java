/*
 * Keeps one greenDAO session over the "mileball.db" database for the whole app. init() builds the
 * single instance once, and its constructor opens the file through MySQLiteOpenHelper and stores
 * the session that getDaoSession() returns; that session is null until init() has run.
 * deleteAllTables() opens the same file through a separate DevOpenHelper, drops and recreates
 * every table, then clears the statics and calls init() so a fresh session is built.
 */
package com.sysanix.live.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvador.dao.DaoMaster;
import com.syvador.dao.DaoSession;
import com.sysanix.live.activity.main.MyApp;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoUtil {

    /**
     * Non-null once init() has run; deleteAllTables() sets it back to null so the next init()
     * constructs again.
     */
    private static DaoUtil mDbController;

    private static DaoMaster.DevOpenHelper mHelper;
    private static DaoSession mDaoSession;

    /**
     * Only assigned in the constructor, so getWritableDatabase() needs init() to have run first.
     */
    private static Context context;
    private static String dbName = "mileball.db";

    /**
     * 获取单例
     */
    public static void init() {
        if (mDbController == null) {
            synchronized (DaoUtil.class) {
                if (mDbController == null) {
                    mDbController = new DaoUtil();
                }
            }
        }
    }

    /**
     * 获取可写数据库
     */
    private static SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 清除所有数据
     */
    public static void deleteAllTables() {
        SQLiteDatabase db = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        // The true flags make the drop and create steps tolerate tables that are missing or
        // already present.
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);

        mDbController = null;
        mHelper = null;

        DaoUtil.init();
    }


    private DaoUtil() {
        context = MyApp.getContext();

        // Opening through MySQLiteOpenHelper routes schema version changes to its migrating
        // onUpgrade.
        MySQLiteOpenHelper openHelper = new MySQLiteOpenHelper(context, dbName, null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // With IdentityScopeType.None, entities are not cached per session, so each query builds
        // new objects.
        mDaoSession = daoMaster.newSession(IdentityScopeType.None);
    }
}
