/*
 * Maps AutoLogin objects to rows of AUTO_LOGIN for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity's fields into a prepared
 * statement, and readKey and readEntity rebuild them from a cursor. The Property ordinals, the
 * statement bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must all follow
 * the same column order: id, token, phone, date, auto, userId. Otherwise values land in the wrong
 * columns.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.mine.login.entity.AutoLogin;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the AUTO_LOGIN table: the stored login (access token, phone, date of login, user id),
 * keyed by the Long "id" field in column "_id". LoginDao keeps at most one row.
 */
public class AutoLoginDao extends AbstractDao<AutoLogin, Long> {

    public static final String TABLENAME = "AUTO_LOGIN";

    /**
     * Properties of entity AutoLogin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property Auto = new Property(4, Integer.class, "auto", false, "AUTO");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
    }

    public AutoLoginDao(DaoConfig config) {
        super(config);
    }

    public AutoLoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign a fresh id when none is bound and never reuse the ids
        // of deleted rows. Every other column allows NULL, matching the boxed field types.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_LOGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"PHONE\" TEXT," + // 2: phone
                "\"DATE\" INTEGER," + // 3: date
                "\"AUTO\" INTEGER," + // 4: auto
                "\"USER_ID\" INTEGER);"); // 5: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_LOGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoLogin entity) {
        // Clearing first matters because the statement is reused. Any field skipped below for
        // being null is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key unbound, so SQLite picks one on insert.
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date is written with getTime() and read back with new Date(long).
            stmt.bindLong(4, date.getTime());
        }

        Integer auto = entity.getAuto();
        if (auto != null) {
            stmt.bindLong(5, auto);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    /**
     * Same bindings for the raw Android statement type. Both versions must change together when a
     * column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoLogin entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }

        Integer auto = entity.getAuto();
        if (auto != null) {
            stmt.bindLong(5, auto);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AutoLogin readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so SQL NULL becomes a null field rather than a
        // default value.
        AutoLogin entity = new AutoLogin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // auto
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AutoLogin entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setAuto(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AutoLogin entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so the entity has its key
        // after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AutoLogin entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoLogin entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
