/*
 * Maps BBCompSelect objects to rows of BBCOMP_SELECT for greenDAO's AbstractDao, in the same way
 * as AutoLoginDao. It has schema helpers, two bindValues variants that write fields into a
 * statement, and readers that rebuild an entity from a cursor. The columns run id, compName, aTOz,
 * state, leagueId, count. The ordinal in Properties, the bind index minus one and the cursor
 * offset step must all agree with that order.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.score.select.entity.BBCompSelect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the BBCOMP_SELECT table (competition filter choices), keyed by the Long "id" field in
 * column "_id"; LeagueId is a plain NOT NULL column that the select screens query by.
 */
public class BBCompSelectDao extends AbstractDao<BBCompSelect, Long> {

    public static final String TABLENAME = "BBCOMP_SELECT";

    /**
     * Properties of entity BBCompSelect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompName = new Property(1, String.class, "compName", false, "COMP_NAME");
        public final static Property ATOz = new Property(2, String.class, "aTOz", false, "A_TOZ");
        public final static Property State = new Property(3, String.class, "state", false, "STATE");
        /**
         * leagueId and count are primitive ints, so unlike the String columns they can never be
         * null.
         */
        public final static Property LeagueId = new Property(4, int.class, "leagueId", false, "LEAGUE_ID");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
    }

    public BBCompSelectDao(DaoConfig config) {
        super(config);
    }

    public BBCompSelectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LEAGUE_ID and COUNT are NOT NULL to match the primitive fields, which bindValues always
        // binds.
        db.execSQL("CREATE TABLE " + constraint + "\"BBCOMP_SELECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMP_NAME\" TEXT," + // 1: compName
                "\"A_TOZ\" TEXT," + // 2: aTOz
                "\"STATE\" TEXT," + // 3: state
                "\"LEAGUE_ID\" INTEGER NOT NULL ," + // 4: leagueId
                "\"COUNT\" INTEGER NOT NULL );"); // 5: count
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBCOMP_SELECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BBCompSelect entity) {
        // Clearing matters because the statement is reused. A null compName, aTOz or state is
        // skipped below and so goes in as NULL, not as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT key is assigned on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String compName = entity.getCompName();
        if (compName != null) {
            stmt.bindString(2, compName);
        }

        String aTOz = entity.getATOz();
        if (aTOz != null) {
            stmt.bindString(3, aTOz);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
        // Bound unconditionally, so whatever int the entity holds, 0 included, is written.
        stmt.bindLong(5, entity.getLeagueId());
        stmt.bindLong(6, entity.getCount());
    }

    /**
     * Mirrors the DatabaseStatement version for the raw Android statement. Both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BBCompSelect entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String compName = entity.getCompName();
        if (compName != null) {
            stmt.bindString(2, compName);
        }

        String aTOz = entity.getATOz();
        if (aTOz != null) {
            stmt.bindString(3, aTOz);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
        stmt.bindLong(5, entity.getLeagueId());
        stmt.bindLong(6, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, read at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BBCompSelect readEntity(Cursor cursor, int offset) {
        // The four nullable columns go through isNull checks. The two NOT NULL ones are read
        // directly with getInt.
        BBCompSelect entity = new BBCompSelect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // compName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aTOz
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // state
            cursor.getInt(offset + 4), // leagueId
            cursor.getInt(offset + 5) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BBCompSelect entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setATOz(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeagueId(cursor.getInt(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BBCompSelect entity, long rowId) {
        // Stores the assigned row id in the entity, so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BBCompSelect entity) {
        // A null entity and an entity without an id both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BBCompSelect entity) {
        // An entity counts as having a key only once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
