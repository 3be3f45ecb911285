// Stand-in for GreenDaoUpgradeHelper's com.github.yuweiguocn.library.greendao.MigrationHelper (not
// served by any registry): a greenDAO schema upgrade that keeps the rows. For each Dao's table it
// copies the rows into a temporary table, drops and recreates the tables (through the listener, or
// else through each Dao's static dropTable/createTable), copies back the columns the old and new
// table share, and drops the temporary table.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /** Drops and creates the whole schema for migrate, e.g. through DaoMaster. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Moves the rows of the daoClasses' tables over to the current schema. A Dao named twice is
     * migrated once. Without a listener each Dao's own table is dropped and created.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Set<Class<? extends AbstractDao<?, ?>>> unique = new LinkedHashSet<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            unique.add(daoClass);
        }
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : unique) {
            configs.add(new DaoConfig(db, daoClass));
        }

        for (DaoConfig config : configs) {
            generateTempTable(db, config.tablename);
        }

        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            for (Class<? extends AbstractDao<?, ?>> daoClass : unique) {
                invokeTableMethod(daoClass, "dropTable", db, true);
            }
            for (Class<? extends AbstractDao<?, ?>> daoClass : unique) {
                invokeTableMethod(daoClass, "createTable", db, false);
            }
        }

        for (DaoConfig config : configs) {
            restoreData(db, config);
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static boolean tableExists(Database db, boolean temp, String tableName) {
        String master = temp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void generateTempTable(Database db, String tableName) {
        if (!tableExists(db, false, tableName)) {
            Log.i(TAG, "no table " + tableName + " yet, nothing to keep");
            return;
        }
        String tempTable = tableName + TEMP_SUFFIX;
        db.execSQL("DROP TABLE IF EXISTS " + quote(tempTable));
        db.execSQL("CREATE TEMPORARY TABLE " + quote(tempTable) + " AS SELECT * FROM " + quote(tableName));
    }

    private static List<String> columnsOf(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * Copies the shared columns back. A new column of a primitive type (NOT NULL in greenDAO)
     * that the old table lacks is filled with 0.
     */
    private static void restoreData(Database db, DaoConfig config) {
        String tableName = config.tablename;
        String tempTable = tableName + TEMP_SUFFIX;
        if (!tableExists(db, true, tempTable)) {
            return;
        }
        List<String> oldColumns = columnsOf(db, tempTable);
        List<String> insertColumns = new ArrayList<>();
        List<String> selectValues = new ArrayList<>();
        for (Property property : config.properties) {
            String column = property.columnName;
            if (oldColumns.contains(column)) {
                insertColumns.add(quote(column));
                selectValues.add(quote(column));
            } else if (property.type != null && property.type.isPrimitive()) {
                insertColumns.add(quote(column));
                selectValues.add("0");
            }
        }
        if (!insertColumns.isEmpty()) {
            db.execSQL("INSERT INTO " + quote(tableName) + " (" + String.join(", ", insertColumns) + ") SELECT "
                    + String.join(", ", selectValues) + " FROM " + quote(tempTable));
        }
        db.execSQL("DROP TABLE " + quote(tempTable));
    }

    private static void invokeTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String methodName, Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(daoClass.getName() + " has no static " + methodName + "(Database, boolean)", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(methodName + " failed for " + daoClass.getName(), e.getCause());
        }
    }
}
