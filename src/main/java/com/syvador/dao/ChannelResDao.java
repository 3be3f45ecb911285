/*
 * Maps ChannelRes objects to rows of one SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's fields into statement
 * parameters for writes, and the readEntity overloads build or refill an entity from a cursor row.
 * All of them share column positions: a property's ordinal is its position in CREATE TABLE and in
 * the cursor, and ordinal plus one is its bind index. The list-valued data field is the only one
 * that goes through dataConverter, turned into one TEXT value on write and rebuilt from it on
 * read.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.commom.util.Level_Converter;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the CHANNEL_RES table: the subscribed news channel list, its data list stored as one
 * JSON string through Level_Converter, keyed by the Long "id" field in column "_id".
 */
public class ChannelResDao extends AbstractDao<ChannelRes, Long> {

    public static final String TABLENAME = "CHANNEL_RES";

    /**
     * Properties of entity ChannelRes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must agree with createTable, bindValues and readEntity. Data is ordinal 3, so
         * it is bind parameter 4 and cursor column offset + 3. Id is the only property flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, int.class, "code", false, "CODE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    }

    /**
     * One converter instance serves every bind and read of this DAO. A null list never reaches it,
     * because a null list is bound as SQL NULL and a NULL column is read back as null.
     */
    private final Level_Converter dataConverter = new Level_Converter();

    public ChannelResDao(DaoConfig config) {
        super(config);
    }

    public ChannelResDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With _id AUTOINCREMENT, SQLite picks the key when the id parameter is left unbound and
        // never reuses the key of a deleted row. CODE is NOT NULL because code is a primitive int
        // with no null state.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_RES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" INTEGER NOT NULL ," + // 1: code
                "\"MESSAGE\" TEXT," + // 2: message
                "\"DATA\" TEXT);"); // 3: data
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_RES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelRes entity) {
        // Statements are reused between entities, and SQLite keeps earlier bindings until they are
        // cleared. Without this call, a null message or data would be written with the previous
        // entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert gets a new rowid from SQLite, which
        // updateKeyAfterInsert later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        List<ChannelRes.DataBean> data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform statement type; the
     * parameter indexes must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelRes entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        List<ChannelRes.DataBean> data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments follow column order, and offset is where this entity's columns begin
     * in the cursor. For example, offset 0 reads id from column 0 and data from column 3.
     */
    @Override
    public ChannelRes readEntity(Cursor cursor, int offset) {
        ChannelRes entity = new ChannelRes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelRes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    /**
     * Copies the rowid SQLite assigned into the entity, so a later update or delete of the same
     * object targets that row. For example, an insert that receives rowid 12 sets id to 12 and
     * returns 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChannelRes entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelRes entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has not been inserted yet, or was built without a key.
     */
    @Override
    public boolean hasKey(ChannelRes entity) {
        return entity.getId() != null;
    }

    /**
     * True lets greenDAO write into entity instances, such as setting the key after insert or
     * refilling fields on refresh.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
