/*
 * Stores FbSysSettings records in one SQLite table through greenDAO: ten int settings plus a Long
 * key that SQLite can assign. bindValues and readEntity translate between entity fields and
 * columns by position, so the order in Properties, createTable, bind indexes and cursor offsets
 * must line up for every column. Every setting is a primitive int in a NOT NULL column, so only
 * the id can be NULL in the table or absent from an entity. Inserted entities receive their key
 * through updateKeyAfterInsert, after which greenDAO can update or delete that row by id.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.score.settings.entity.FbSysSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the FB_SYS_SETTINGS table (football alert settings), keyed by the Long "id" field in
 * column "_id". Columns follow the field order; the entity constructor takes red_card_voice before
 * red_card_shake, so readEntity passes those two columns in the constructor's order.
 */
public class FbSysSettingsDao extends AbstractDao<FbSysSettings, Long> {

    public static final String TABLENAME = "FB_SYS_SETTINGS";

    /**
     * Properties of entity FbSysSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 10 in the same order as createTable's columns; Corner, ordinal 10,
         * binds to parameter 11 and reads from offset + 10. Queries can use these constants to
         * refer to a column without hard-coding its name, for example Properties.Range.eq(value)
         * in a QueryBuilder for RANGE.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Range = new Property(1, int.class, "range", false, "RANGE");
        public final static Property Goal_tip_voice = new Property(2, int.class, "goal_tip_voice", false, "GOAL_TIP_VOICE");
        public final static Property Goal_voice_home = new Property(3, int.class, "goal_voice_home", false, "GOAL_VOICE_HOME");
        public final static Property Goal_voice_guest = new Property(4, int.class, "goal_voice_guest", false, "GOAL_VOICE_GUEST");
        public final static Property Goal_shake = new Property(5, int.class, "goal_shake", false, "GOAL_SHAKE");
        public final static Property Red_card_shake = new Property(6, int.class, "red_card_shake", false, "RED_CARD_SHAKE");
        public final static Property Red_card_voice = new Property(7, int.class, "red_card_voice", false, "RED_CARD_VOICE");
        public final static Property Ranking = new Property(8, int.class, "ranking", false, "RANKING");
        public final static Property Yellow = new Property(9, int.class, "yellow", false, "YELLOW");
        public final static Property Corner = new Property(10, int.class, "corner", false, "CORNER");
    }

    public FbSysSettingsDao(DaoConfig config) {
        super(config);
    }

    public FbSysSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds eleven columns. NOT NULL on the ten settings matches their int fields, which
        // cannot hold null, while _id may be left for SQLite to fill.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FB_SYS_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RANGE\" INTEGER NOT NULL ," + // 1: range
                "\"GOAL_TIP_VOICE\" INTEGER NOT NULL ," + // 2: goal_tip_voice
                "\"GOAL_VOICE_HOME\" INTEGER NOT NULL ," + // 3: goal_voice_home
                "\"GOAL_VOICE_GUEST\" INTEGER NOT NULL ," + // 4: goal_voice_guest
                "\"GOAL_SHAKE\" INTEGER NOT NULL ," + // 5: goal_shake
                "\"RED_CARD_SHAKE\" INTEGER NOT NULL ," + // 6: red_card_shake
                "\"RED_CARD_VOICE\" INTEGER NOT NULL ," + // 7: red_card_voice
                "\"RANKING\" INTEGER NOT NULL ," + // 8: ranking
                "\"YELLOW\" INTEGER NOT NULL ," + // 9: yellow
                "\"CORNER\" INTEGER NOT NULL );"); // 10: corner
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FB_SYS_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FbSysSettings entity) {
        // Resets parameters left from the statement's previous use. Only the id can be unbound in
        // this table, so this keeps a null id from inheriting the prior entity's key, which would
        // make an insert collide with that earlier row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes are 1-based and equal ordinal plus one: range, ordinal 1, is parameter 2, and
        // corner, ordinal 10, is parameter 11.
        stmt.bindLong(2, entity.getRange());
        stmt.bindLong(3, entity.getGoal_tip_voice());
        stmt.bindLong(4, entity.getGoal_voice_home());
        stmt.bindLong(5, entity.getGoal_voice_guest());
        stmt.bindLong(6, entity.getGoal_shake());
        stmt.bindLong(7, entity.getRed_card_shake());
        stmt.bindLong(8, entity.getRed_card_voice());
        stmt.bindLong(9, entity.getRanking());
        stmt.bindLong(10, entity.getYellow());
        stmt.bindLong(11, entity.getCorner());
    }

    /**
     * Same parameter layout as the DatabaseStatement overload; both must stay in step so either
     * statement type writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FbSysSettings entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRange());
        stmt.bindLong(3, entity.getGoal_tip_voice());
        stmt.bindLong(4, entity.getGoal_voice_home());
        stmt.bindLong(5, entity.getGoal_voice_guest());
        stmt.bindLong(6, entity.getGoal_shake());
        stmt.bindLong(7, entity.getRed_card_shake());
        stmt.bindLong(8, entity.getRed_card_voice());
        stmt.bindLong(9, entity.getRanking());
        stmt.bindLong(10, entity.getYellow());
        stmt.bindLong(11, entity.getCorner());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FbSysSettings readEntity(Cursor cursor, int offset) {
        // offset is non-zero when these columns follow another entity's columns in a joined
        // cursor. All ten settings are read with getInt because their columns are NOT NULL.
        FbSysSettings entity = new FbSysSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // range
            cursor.getInt(offset + 2), // goal_tip_voice
            cursor.getInt(offset + 3), // goal_voice_home
            cursor.getInt(offset + 4), // goal_voice_guest
            cursor.getInt(offset + 5), // goal_shake
            cursor.getInt(offset + 7), // red_card_voice
            cursor.getInt(offset + 6), // red_card_shake
            cursor.getInt(offset + 8), // ranking
            cursor.getInt(offset + 9), // yellow
            cursor.getInt(offset + 10) // corner
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FbSysSettings entity, int offset) {
        // Refills an existing instance through setters, each column going to the setter of the
        // same name in column order, so the object a caller holds reflects the reloaded row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRange(cursor.getInt(offset + 1));
        entity.setGoal_tip_voice(cursor.getInt(offset + 2));
        entity.setGoal_voice_home(cursor.getInt(offset + 3));
        entity.setGoal_voice_guest(cursor.getInt(offset + 4));
        entity.setGoal_shake(cursor.getInt(offset + 5));
        entity.setRed_card_shake(cursor.getInt(offset + 6));
        entity.setRed_card_voice(cursor.getInt(offset + 7));
        entity.setRanking(cursor.getInt(offset + 8));
        entity.setYellow(cursor.getInt(offset + 9));
        entity.setCorner(cursor.getInt(offset + 10));
    }

    /**
     * Sets id to the rowid from the insert. For example, the first insert into a table that has
     * never held a row gets rowid 1, so the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(FbSysSettings entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FbSysSettings entity) {
        // A null entity means no key, rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FbSysSettings entity) {
        // False for an entity built without an id and never inserted; true once
        // updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    /**
     * Lets greenDAO write into FbSysSettings instances, which both updateKeyAfterInsert and the
     * refilling readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
