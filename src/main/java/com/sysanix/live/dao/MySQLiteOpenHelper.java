/*
 * Opens the greenDAO database and handles a schema version change by handing the listed DAO tables
 * to MigrationHelper.migrate instead of leaving the upgrade to DaoMaster's default behaviour. The
 * anonymous listener gives the migration helper a way to drop and recreate every table through
 * DaoMaster's static methods.
 */
package com.sysanix.live.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.syvador.dao.AttentionDao;
import com.syvador.dao.AutoLoginDao;
import com.syvador.dao.BBImdlEntityDao;
import com.syvador.dao.ChannelResDao;
import com.syvador.dao.DaoMaster;
import com.syvador.dao.FbSysSettingsDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the five DAO classes passed below are migrated; the listener's drop and create
        // calls cover all tables DaoMaster knows.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, AutoLoginDao.class,
                ChannelResDao.class,
                FbSysSettingsDao.class,
                AttentionDao.class,
                BBImdlEntityDao.class);
    }
}
