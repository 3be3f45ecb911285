/*
 * Maps Immediately entities to rows of one SQLite table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity's fields into insert
 * or update statements, and readKey and the two readEntity forms rebuild entities from query
 * cursors. All of them depend on a single column order, the Properties ordinals: the field at
 * ordinal n is column n of the table, is bound at statement index n + 1, and is read at cursor
 * position offset + n. updateKeyAfterInsert, getKey and hasKey let the AbstractDao base track the
 * primary key, which SQLite assigns when id is left null on insert.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.score.football.entity.Immediately;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the IMMEDIATELY table (football live odds rows), keyed by the Long "id" field in column
 * "_id". Every other column is TEXT, in the entity's field order (result_final before result_04).
 */
public class ImmediatelyDao extends AbstractDao<Immediately, Long> {

    /**
     * createTable and dropTable spell the table name out in quotes instead of reading this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "IMMEDIATELY";

    /**
     * Properties of entity Immediately.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which must equal the column's
         * position in createTable, its cursor position in readEntity (offset + ordinal) and, plus
         * one, its bind index in bindValues. The fourth argument marks the primary key and is true
         * only for Id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Collect = new Property(1, String.class, "collect", false, "COLLECT");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Round = new Property(4, String.class, "round", false, "ROUND");
        public final static Property Team_left = new Property(5, String.class, "team_left", false, "TEAM_LEFT");
        public final static Property Team_right = new Property(6, String.class, "team_right", false, "TEAM_RIGHT");
        public final static Property Score = new Property(7, String.class, "score", false, "SCORE");
        public final static Property Week = new Property(8, String.class, "week", false, "WEEK");
        public final static Property Number = new Property(9, String.class, "number", false, "NUMBER");
        public final static Property Result_01 = new Property(10, String.class, "result_01", false, "RESULT_01");
        public final static Property Result_02 = new Property(11, String.class, "result_02", false, "RESULT_02");
        public final static Property Result_03 = new Property(12, String.class, "result_03", false, "RESULT_03");
        /**
         * Result_final sits at ordinal 13, between Result_03 and Result_04, so the columns do not
         * follow the numeric suffixes. For example, result_final is bound at index 14 and read at
         * offset + 13, while result_04 uses index 15 and offset + 14.
         */
        public final static Property Result_final = new Property(13, String.class, "result_final", false, "RESULT_FINAL");
        public final static Property Result_04 = new Property(14, String.class, "result_04", false, "RESULT_04");
        public final static Property Result_05 = new Property(15, String.class, "result_05", false, "RESULT_05");
        public final static Property Result_06 = new Property(16, String.class, "result_06", false, "RESULT_06");
        public final static Property Result_07 = new Property(17, String.class, "result_07", false, "RESULT_07");
    }

    /**
     * Passes only the config to AbstractDao, so no DaoSession is attached to this DAO.
     */
    public ImmediatelyDao(DaoConfig config) {
        super(config);
    }

    /**
     * Use this form when the DAO belongs to a DaoSession, which the base class keeps alongside the
     * config.
     */
    public ImmediatelyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the ordinals used everywhere else in the class. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new row id,
        // and SQLite does not reuse ids of rows that were deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"IMMEDIATELY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLLECT\" TEXT," + // 1: collect
                "\"NAME\" TEXT," + // 2: name
                "\"TIME\" TEXT," + // 3: time
                "\"ROUND\" TEXT," + // 4: round
                "\"TEAM_LEFT\" TEXT," + // 5: team_left
                "\"TEAM_RIGHT\" TEXT," + // 6: team_right
                "\"SCORE\" TEXT," + // 7: score
                "\"WEEK\" TEXT," + // 8: week
                "\"NUMBER\" TEXT," + // 9: number
                "\"RESULT_01\" TEXT," + // 10: result_01
                "\"RESULT_02\" TEXT," + // 11: result_02
                "\"RESULT_03\" TEXT," + // 12: result_03
                "\"RESULT_FINAL\" TEXT," + // 13: result_final
                "\"RESULT_04\" TEXT," + // 14: result_04
                "\"RESULT_05\" TEXT," + // 15: result_05
                "\"RESULT_06\" TEXT," + // 16: result_06
                "\"RESULT_07\" TEXT);"); // 17: result_07
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error; with true the statement is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMEDIATELY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. This DatabaseStatement form and the
     * SQLiteStatement form below must bind the same fields at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Immediately entity) {
        // A compiled statement can be reused across entities, so old values are cleared first.
        // Without this, a null field would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // A null id is left unbound, so it is written as NULL and the AUTOINCREMENT key assigns
        // the row id; an id that is set is bound at index 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind indexes start at 1, so each field goes at its Property ordinal plus one; collect
        // has ordinal 1 and is bound at 2. Null strings are skipped and stored as NULL.
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(2, collect);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String round = entity.getRound();
        if (round != null) {
            stmt.bindString(5, round);
        }

        String team_left = entity.getTeam_left();
        if (team_left != null) {
            stmt.bindString(6, team_left);
        }

        String team_right = entity.getTeam_right();
        if (team_right != null) {
            stmt.bindString(7, team_right);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(9, week);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(10, number);
        }

        String result_01 = entity.getResult_01();
        if (result_01 != null) {
            stmt.bindString(11, result_01);
        }

        String result_02 = entity.getResult_02();
        if (result_02 != null) {
            stmt.bindString(12, result_02);
        }

        String result_03 = entity.getResult_03();
        if (result_03 != null) {
            stmt.bindString(13, result_03);
        }

        // result_final has ordinal 13 and binds at 14, ahead of result_04 at 15, matching its
        // place in createTable.
        String result_final = entity.getResult_final();
        if (result_final != null) {
            stmt.bindString(14, result_final);
        }

        String result_04 = entity.getResult_04();
        if (result_04 != null) {
            stmt.bindString(15, result_04);
        }

        String result_05 = entity.getResult_05();
        if (result_05 != null) {
            stmt.bindString(16, result_05);
        }

        String result_06 = entity.getResult_06();
        if (result_06 != null) {
            stmt.bindString(17, result_06);
        }

        // The last field, result_07, has ordinal 17 and binds at index 18, which covers all 18
        // columns of the table.
        String result_07 = entity.getResult_07();
        if (result_07 != null) {
            stmt.bindString(18, result_07);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, on the Android SQLiteStatement path of
     * AbstractDao. Any change to one overload must also be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Immediately entity) {
        // Cleared for the same reason as in the other overload: a reused statement must not carry
        // over the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(2, collect);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String round = entity.getRound();
        if (round != null) {
            stmt.bindString(5, round);
        }

        String team_left = entity.getTeam_left();
        if (team_left != null) {
            stmt.bindString(6, team_left);
        }

        String team_right = entity.getTeam_right();
        if (team_right != null) {
            stmt.bindString(7, team_right);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(9, week);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(10, number);
        }

        String result_01 = entity.getResult_01();
        if (result_01 != null) {
            stmt.bindString(11, result_01);
        }

        String result_02 = entity.getResult_02();
        if (result_02 != null) {
            stmt.bindString(12, result_02);
        }

        String result_03 = entity.getResult_03();
        if (result_03 != null) {
            stmt.bindString(13, result_03);
        }

        // Must stay at index 14 here as well. If the index differed between the overloads,
        // result_final would be stored in a different column depending on which statement type the
        // base class used.
        String result_final = entity.getResult_final();
        if (result_final != null) {
            stmt.bindString(14, result_final);
        }

        String result_04 = entity.getResult_04();
        if (result_04 != null) {
            stmt.bindString(15, result_04);
        }

        String result_05 = entity.getResult_05();
        if (result_05 != null) {
            stmt.bindString(16, result_05);
        }

        String result_06 = entity.getResult_06();
        if (result_06 != null) {
            stmt.bindString(17, result_06);
        }

        String result_07 = entity.getResult_07();
        if (result_07 != null) {
            stmt.bindString(18, result_07);
        }
    }

    /**
     * Reads only the primary key of a row. offset is the cursor position where this entity's
     * columns start: 0 for a plain query, and larger when the row also holds other columns, as in
     * a join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first means a NULL _id comes back as null rather than as a number
        // produced by getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the 18 columns starting at offset and passes them to the
     * constructor in column order. Each column is checked with isNull first, so a NULL value stays
     * null in the entity.
     */
    @Override
    public Immediately readEntity(Cursor cursor, int offset) {
        // With offset 0, column 13 (RESULT_FINAL) becomes the 14th constructor argument. Both
        // fields are strings, so swapping it with result_04 here would raise no error and would
        // silently put each value in the other's field.
        Immediately entity = new Immediately( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collect
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // round
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_left
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // team_right
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // week
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // number
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // result_01
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // result_02
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // result_03
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // result_final
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // result_04
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // result_05
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // result_06
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // result_07
        );
        return entity;
    }

    /**
     * Overwrites every field of an entity that already exists, id included, from the row at
     * offset. It uses the same positions as the constructor form; greenDAO uses this form to
     * refresh an entity it already holds.
     */
    @Override
    public void readEntity(Cursor cursor, Immediately entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollect(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRound(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_left(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeam_right(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeek(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResult_01(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResult_02(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResult_03(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // offset + 13 is result_final, not result_04; keep these positions in step with the
        // constructor form above.
        entity.setResult_final(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setResult_04(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResult_05(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setResult_06(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setResult_07(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * Called by the base class after an insert, with the row id SQLite returned. It writes that id
     * into the entity so later updates and deletes can find the row, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Immediately entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null for a null entity; an entity that has not been inserted yet
     * and has no id set also gives null.
     */
    @Override
    public Long getKey(Immediately entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert filled it
     * in.
     */
    @Override
    public boolean hasKey(Immediately entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows AbstractDao's update calls on these entities, which are matched to
     * their rows by the _id primary key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
