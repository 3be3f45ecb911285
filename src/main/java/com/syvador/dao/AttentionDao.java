/*
 * Maps Attention objects to and from rows of the SQLite table ATTENTION, which has 47 columns.
 * Properties gives each column an ordinal from 0 to 46. createTable declares the columns in that
 * same order. bindValues writes fields to statement parameters at ordinal + 1, and readEntity
 * reads them back from a cursor at offset + ordinal, so all four must stay aligned position by
 * position. Wrapper and String fields are nullable: they are bound only when non-null and come
 * back as null from NULL columns. Primitive int fields map to NOT NULL columns and are always
 * bound. The _id key is an autoincrement column whose row id is written back into the entity after
 * an insert.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.score.football.entity.Attention;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching the ids property, so an entity that has not been stored yet can
 * carry a null key.
 */
public class AttentionDao extends AbstractDao<Attention, Long> {

    /**
     * This must equal the quoted table name used in createTable and dropTable; if one is changed
     * without the others, they address different tables.
     */
    public static final String TABLENAME = "ATTENTION";

    /**
     * Properties of entity Attention.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to the "_id" column, and the true flag marks it as the primary key. Every
         * other property passes false.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * MATCH_ID and USER_ID use Integer, so they are nullable columns: reading a NULL yields
         * null rather than 0.
         */
        public final static Property MatchId = new Property(1, Integer.class, "matchId", false, "MATCH_ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property S = new Property(3, Integer.class, "s", false, "S");
        public final static Property L = new Property(4, String.class, "l", false, "L");
        public final static Property Mt = new Property(5, String.class, "mt", false, "MT");
        public final static Property Hor = new Property(6, String.class, "hor", false, "HOR");
        public final static Property Ayr = new Property(7, String.class, "ayr", false, "AYR");
        public final static Property H = new Property(8, String.class, "h", false, "H");
        public final static Property A = new Property(9, String.class, "a", false, "A");
        /**
         * From CO onward, each int.class property maps to an INTEGER NOT NULL column, while the
         * String properties mixed in among them stay nullable TEXT.
         */
        public final static Property Co = new Property(10, int.class, "co", false, "CO");
        public final static Property Ac = new Property(11, int.class, "ac", false, "AC");
        public final static Property Ahs = new Property(12, int.class, "ahs", false, "AHS");
        public final static Property Aos = new Property(13, int.class, "aos", false, "AOS");
        public final static Property Ap = new Property(14, int.class, "ap", false, "AP");
        public final static Property Ar = new Property(15, int.class, "ar", false, "AR");
        public final static Property As = new Property(16, int.class, "as", false, "AS");
        public final static Property AwayLogo = new Property(17, String.class, "awayLogo", false, "AWAY_LOGO");
        public final static Property Ay = new Property(18, int.class, "ay", false, "AY");
        public final static Property Color = new Property(19, String.class, "color", false, "COLOR");
        public final static Property F = new Property(20, String.class, "f", false, "F");
        public final static Property Hc = new Property(21, int.class, "hc", false, "HC");
        public final static Property Hhs = new Property(22, int.class, "hhs", false, "HHS");
        public final static Property HomeLogo = new Property(23, String.class, "homeLogo", false, "HOME_LOGO");
        public final static Property Hos = new Property(24, int.class, "hos", false, "HOS");
        public final static Property Hp = new Property(25, int.class, "hp", false, "HP");
        public final static Property Hr = new Property(26, int.class, "hr", false, "HR");
        public final static Property Hs = new Property(27, int.class, "hs", false, "HS");
        public final static Property Hy = new Property(28, int.class, "hy", false, "HY");
        public final static Property Ia = new Property(29, int.class, "ia", false, "IA");
        /**
         * Id (ordinal 30, column "ID") is an ordinary NOT NULL int column, separate from the
         * primary key Ids on "_id"; key lookups go through Ids.
         */
        public final static Property Id = new Property(30, int.class, "id", false, "ID");
        public final static Property Ie = new Property(31, int.class, "ie", false, "IE");
        public final static Property Ih = new Property(32, int.class, "ih", false, "IH");
        public final static Property In = new Property(33, String.class, "in", false, "IN");
        public final static Property It = new Property(34, int.class, "it", false, "IT");
        public final static Property LeagueHot = new Property(35, int.class, "leagueHot", false, "LEAGUE_HOT");
        public final static Property LeagueLogo = new Property(36, String.class, "leagueLogo", false, "LEAGUE_LOGO");
        public final static Property Li = new Property(37, int.class, "li", false, "LI");
        public final static Property LotteryType = new Property(38, int.class, "lotteryType", false, "LOTTERY_TYPE");
        public final static Property Mi = new Property(39, int.class, "mi", false, "MI");
        public final static Property OfficialCode = new Property(40, String.class, "officialCode", false, "OFFICIAL_CODE");
        public final static Property Ot = new Property(41, String.class, "ot", false, "OT");
        public final static Property Minutes = new Property(42, String.class, "minutes", false, "MINUTES");
        public final static Property Plus = new Property(43, int.class, "plus", false, "PLUS");
        public final static Property R = new Property(44, String.class, "r", false, "R");
        public final static Property SelectDate = new Property(45, String.class, "selectDate", false, "SELECT_DATE");
        /**
         * W has the last ordinal, 46, so statement parameters run from 1 to 47 and cursor reads
         * run from offset to offset + 46.
         */
        public final static Property W = new Property(46, String.class, "w", false, "W");
    }


    /**
     * DaoConfig supplies the table metadata and database the base class works with; this variant
     * has no session.
     */
    public AttentionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also hands the DaoSession to the base class.
     */
    public AttentionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement can run on every database open without failing when
        // the table already exists. With false, a second call fails because the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the contract that bindValues and readEntity rely on, since they
        // address columns by position, not by name. For example, CO is the 11th column (ordinal
        // 10), is bound at parameter 11 and is read at offset + 10. AUTOINCREMENT on _id makes
        // SQLite assign a new id when _id is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTENTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"MATCH_ID\" INTEGER," + // 1: matchId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"S\" INTEGER," + // 3: s
                "\"L\" TEXT," + // 4: l
                "\"MT\" TEXT," + // 5: mt
                "\"HOR\" TEXT," + // 6: hor
                "\"AYR\" TEXT," + // 7: ayr
                "\"H\" TEXT," + // 8: h
                "\"A\" TEXT," + // 9: a
                "\"CO\" INTEGER NOT NULL ," + // 10: co
                "\"AC\" INTEGER NOT NULL ," + // 11: ac
                "\"AHS\" INTEGER NOT NULL ," + // 12: ahs
                "\"AOS\" INTEGER NOT NULL ," + // 13: aos
                "\"AP\" INTEGER NOT NULL ," + // 14: ap
                "\"AR\" INTEGER NOT NULL ," + // 15: ar
                "\"AS\" INTEGER NOT NULL ," + // 16: as
                "\"AWAY_LOGO\" TEXT," + // 17: awayLogo
                "\"AY\" INTEGER NOT NULL ," + // 18: ay
                "\"COLOR\" TEXT," + // 19: color
                "\"F\" TEXT," + // 20: f
                "\"HC\" INTEGER NOT NULL ," + // 21: hc
                "\"HHS\" INTEGER NOT NULL ," + // 22: hhs
                "\"HOME_LOGO\" TEXT," + // 23: homeLogo
                "\"HOS\" INTEGER NOT NULL ," + // 24: hos
                "\"HP\" INTEGER NOT NULL ," + // 25: hp
                "\"HR\" INTEGER NOT NULL ," + // 26: hr
                "\"HS\" INTEGER NOT NULL ," + // 27: hs
                "\"HY\" INTEGER NOT NULL ," + // 28: hy
                "\"IA\" INTEGER NOT NULL ," + // 29: ia
                "\"ID\" INTEGER NOT NULL ," + // 30: id
                "\"IE\" INTEGER NOT NULL ," + // 31: ie
                "\"IH\" INTEGER NOT NULL ," + // 32: ih
                "\"IN\" TEXT," + // 33: in
                "\"IT\" INTEGER NOT NULL ," + // 34: it
                "\"LEAGUE_HOT\" INTEGER NOT NULL ," + // 35: leagueHot
                "\"LEAGUE_LOGO\" TEXT," + // 36: leagueLogo
                "\"LI\" INTEGER NOT NULL ," + // 37: li
                "\"LOTTERY_TYPE\" INTEGER NOT NULL ," + // 38: lotteryType
                "\"MI\" INTEGER NOT NULL ," + // 39: mi
                "\"OFFICIAL_CODE\" TEXT," + // 40: officialCode
                "\"OT\" TEXT," + // 41: ot
                "\"MINUTES\" TEXT," + // 42: minutes
                "\"PLUS\" INTEGER NOT NULL ," + // 43: plus
                "\"R\" TEXT," + // 44: r
                "\"SELECT_DATE\" TEXT," + // 45: selectDate
                "\"W\" TEXT);"); // 46: w
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds silently; with false, it raises an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTENTION\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 47 of an insert or update statement from the entity, in column order.
     * The parameter index is always the property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Attention entity) {
        // Every parameter is reset to NULL first, so a field skipped because it is null ends up as
        // NULL rather than keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();

        // When ids is null, parameter 1 stays NULL, so an insert lets the autoincrement column
        // pick the next id.
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }

        // The Integer is unboxed and widened to long for bindLong; a null value leaves parameter 2
        // NULL.
        Integer matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Integer s = entity.getS();
        if (s != null) {
            stmt.bindLong(4, s);
        }

        // String fields follow the same rule as wrappers: bound only when non-null, otherwise left
        // as the NULL set by clearBindings.
        String l = entity.getL();
        if (l != null) {
            stmt.bindString(5, l);
        }

        String mt = entity.getMt();
        if (mt != null) {
            stmt.bindString(6, mt);
        }

        String hor = entity.getHor();
        if (hor != null) {
            stmt.bindString(7, hor);
        }

        String ayr = entity.getAyr();
        if (ayr != null) {
            stmt.bindString(8, ayr);
        }

        String h = entity.getH();
        if (h != null) {
            stmt.bindString(9, h);
        }

        String a = entity.getA();
        if (a != null) {
            stmt.bindString(10, a);
        }
        // Primitive getters cannot return null, so these fields are bound with no check, which
        // matches their NOT NULL columns. Parameters 11 to 17 correspond to ordinals 10 to 16.
        stmt.bindLong(11, entity.getCo());
        stmt.bindLong(12, entity.getAc());
        stmt.bindLong(13, entity.getAhs());
        stmt.bindLong(14, entity.getAos());
        stmt.bindLong(15, entity.getAp());
        stmt.bindLong(16, entity.getAr());
        stmt.bindLong(17, entity.getAs());

        // AWAY_LOGO sits between two NOT NULL columns but is TEXT without a constraint, so it
        // keeps the null check.
        String awayLogo = entity.getAwayLogo();
        if (awayLogo != null) {
            stmt.bindString(18, awayLogo);
        }
        stmt.bindLong(19, entity.getAy());

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(20, color);
        }

        String f = entity.getF();
        if (f != null) {
            stmt.bindString(21, f);
        }
        stmt.bindLong(22, entity.getHc());
        stmt.bindLong(23, entity.getHhs());

        String homeLogo = entity.getHomeLogo();
        if (homeLogo != null) {
            stmt.bindString(24, homeLogo);
        }
        stmt.bindLong(25, entity.getHos());
        stmt.bindLong(26, entity.getHp());
        stmt.bindLong(27, entity.getHr());
        stmt.bindLong(28, entity.getHs());
        stmt.bindLong(29, entity.getHy());
        stmt.bindLong(30, entity.getIa());
        // This binds the ordinary ID column at parameter 31; the primary key was already bound at
        // parameter 1.
        stmt.bindLong(31, entity.getId());
        stmt.bindLong(32, entity.getIe());
        stmt.bindLong(33, entity.getIh());

        String in = entity.getIn();
        if (in != null) {
            stmt.bindString(34, in);
        }
        stmt.bindLong(35, entity.getIt());
        stmt.bindLong(36, entity.getLeagueHot());

        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(37, leagueLogo);
        }
        stmt.bindLong(38, entity.getLi());
        stmt.bindLong(39, entity.getLotteryType());
        stmt.bindLong(40, entity.getMi());

        String officialCode = entity.getOfficialCode();
        if (officialCode != null) {
            stmt.bindString(41, officialCode);
        }

        String ot = entity.getOt();
        if (ot != null) {
            stmt.bindString(42, ot);
        }

        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(43, minutes);
        }
        // PLUS is the last NOT NULL column, at ordinal 43 and parameter 44.
        stmt.bindLong(44, entity.getPlus());

        String r = entity.getR();
        if (r != null) {
            stmt.bindString(45, r);
        }

        String selectDate = entity.getSelectDate();
        if (selectDate != null) {
            stmt.bindString(46, selectDate);
        }

        // Parameter 47 is the last one; any column added later must extend both bindValues
        // overloads, createTable and both readEntity methods at the same position.
        String w = entity.getW();
        if (w != null) {
            stmt.bindString(47, w);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * bodies must stay identical, or inserts would differ depending on which statement type is
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Attention entity) {
        stmt.clearBindings();

        // A null ids leaves parameter 1 NULL so SQLite assigns the key, as in the other overload.
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }

        Integer matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Integer s = entity.getS();
        if (s != null) {
            stmt.bindLong(4, s);
        }

        String l = entity.getL();
        if (l != null) {
            stmt.bindString(5, l);
        }

        String mt = entity.getMt();
        if (mt != null) {
            stmt.bindString(6, mt);
        }

        String hor = entity.getHor();
        if (hor != null) {
            stmt.bindString(7, hor);
        }

        String ayr = entity.getAyr();
        if (ayr != null) {
            stmt.bindString(8, ayr);
        }

        String h = entity.getH();
        if (h != null) {
            stmt.bindString(9, h);
        }

        String a = entity.getA();
        if (a != null) {
            stmt.bindString(10, a);
        }
        // Each NOT NULL int is bound unconditionally at its ordinal plus one, mirroring the
        // DatabaseStatement version.
        stmt.bindLong(11, entity.getCo());
        stmt.bindLong(12, entity.getAc());
        stmt.bindLong(13, entity.getAhs());
        stmt.bindLong(14, entity.getAos());
        stmt.bindLong(15, entity.getAp());
        stmt.bindLong(16, entity.getAr());
        stmt.bindLong(17, entity.getAs());

        String awayLogo = entity.getAwayLogo();
        if (awayLogo != null) {
            stmt.bindString(18, awayLogo);
        }
        stmt.bindLong(19, entity.getAy());

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(20, color);
        }

        String f = entity.getF();
        if (f != null) {
            stmt.bindString(21, f);
        }
        stmt.bindLong(22, entity.getHc());
        stmt.bindLong(23, entity.getHhs());

        String homeLogo = entity.getHomeLogo();
        if (homeLogo != null) {
            stmt.bindString(24, homeLogo);
        }
        stmt.bindLong(25, entity.getHos());
        stmt.bindLong(26, entity.getHp());
        stmt.bindLong(27, entity.getHr());
        stmt.bindLong(28, entity.getHs());
        stmt.bindLong(29, entity.getHy());
        stmt.bindLong(30, entity.getIa());
        stmt.bindLong(31, entity.getId());
        stmt.bindLong(32, entity.getIe());
        stmt.bindLong(33, entity.getIh());

        String in = entity.getIn();
        if (in != null) {
            stmt.bindString(34, in);
        }
        stmt.bindLong(35, entity.getIt());
        stmt.bindLong(36, entity.getLeagueHot());

        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(37, leagueLogo);
        }
        stmt.bindLong(38, entity.getLi());
        stmt.bindLong(39, entity.getLotteryType());
        stmt.bindLong(40, entity.getMi());

        String officialCode = entity.getOfficialCode();
        if (officialCode != null) {
            stmt.bindString(41, officialCode);
        }

        String ot = entity.getOt();
        if (ot != null) {
            stmt.bindString(42, ot);
        }

        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(43, minutes);
        }
        stmt.bindLong(44, entity.getPlus());

        String r = entity.getR();
        if (r != null) {
            stmt.bindString(45, r);
        }

        String selectDate = entity.getSelectDate();
        if (selectDate != null) {
            stmt.bindString(46, selectDate);
        }

        // W binds at 47 here too; both overloads must end on the same last parameter.
        String w = entity.getW();
        if (w != null) {
            stmt.bindString(47, w);
        }
    }

    /**
     * Reads only the primary key from a cursor row whose entity columns start at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key has ordinal 0, so it sits exactly at offset. A NULL _id gives null instead of 0,
        // which keeps "no key" distinct from a real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Attention readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, passing columns in ordinal
        // order, so the argument order must match that constructor's parameter list. Offset lets
        // the entity's columns start partway through a row: with offset 3, matchId is read from
        // cursor column 4 and w from column 49.
        Attention entity = new Attention(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // matchId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // s
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // l
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hor
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ayr
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // h
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // a
                cursor.getInt(offset + 10), // co
                cursor.getInt(offset + 11), // ac
                cursor.getInt(offset + 12), // ahs
                cursor.getInt(offset + 13), // aos
                cursor.getInt(offset + 14), // ap
                cursor.getInt(offset + 15), // ar
                cursor.getInt(offset + 16), // as
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // awayLogo
                cursor.getInt(offset + 18), // ay
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // color
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // f
                cursor.getInt(offset + 21), // hc
                cursor.getInt(offset + 22), // hhs
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // homeLogo
                cursor.getInt(offset + 24), // hos
                cursor.getInt(offset + 25), // hp
                cursor.getInt(offset + 26), // hr
                cursor.getInt(offset + 27), // hs
                cursor.getInt(offset + 28), // hy
                cursor.getInt(offset + 29), // ia
                cursor.getInt(offset + 30), // id
                cursor.getInt(offset + 31), // ie
                cursor.getInt(offset + 32), // ih
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // in
                cursor.getInt(offset + 34), // it
                cursor.getInt(offset + 35), // leagueHot
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // leagueLogo
                cursor.getInt(offset + 37), // li
                cursor.getInt(offset + 38), // lotteryType
                cursor.getInt(offset + 39), // mi
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // officialCode
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // ot
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // minutes
                cursor.getInt(offset + 43), // plus
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // r
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // selectDate
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // w
        );
        // The new entity holds every column of the row, including its key in ids.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Attention entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // ordinals and null handling as the constructor-based readEntity, so a refreshed object
        // matches a freshly loaded one.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setS(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAyr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setH(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // CO at offset + 10 is NOT NULL, so no isNull check is needed before getInt.
        entity.setCo(cursor.getInt(offset + 10));
        entity.setAc(cursor.getInt(offset + 11));
        entity.setAhs(cursor.getInt(offset + 12));
        entity.setAos(cursor.getInt(offset + 13));
        entity.setAp(cursor.getInt(offset + 14));
        entity.setAr(cursor.getInt(offset + 15));
        entity.setAs(cursor.getInt(offset + 16));
        entity.setAwayLogo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAy(cursor.getInt(offset + 18));
        entity.setColor(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setF(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHc(cursor.getInt(offset + 21));
        entity.setHhs(cursor.getInt(offset + 22));
        entity.setHomeLogo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHos(cursor.getInt(offset + 24));
        entity.setHp(cursor.getInt(offset + 25));
        entity.setHr(cursor.getInt(offset + 26));
        entity.setHs(cursor.getInt(offset + 27));
        entity.setHy(cursor.getInt(offset + 28));
        entity.setIa(cursor.getInt(offset + 29));
        entity.setId(cursor.getInt(offset + 30));
        entity.setIe(cursor.getInt(offset + 31));
        entity.setIh(cursor.getInt(offset + 32));
        entity.setIn(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIt(cursor.getInt(offset + 34));
        entity.setLeagueHot(cursor.getInt(offset + 35));
        entity.setLeagueLogo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLi(cursor.getInt(offset + 37));
        entity.setLotteryType(cursor.getInt(offset + 38));
        entity.setMi(cursor.getInt(offset + 39));
        entity.setOfficialCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setOt(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMinutes(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPlus(cursor.getInt(offset + 43));
        entity.setR(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSelectDate(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // The last column, w, is read at offset + 46, matching ordinal 46 and bind parameter 47.
        entity.setW(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
    }

    /**
     * Called after an insert with the row id SQLite assigned. Because _id is declared INTEGER
     * PRIMARY KEY, the row id is the _id value itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(Attention entity, long rowId) {
        // Writing the id back means the same object can be updated or deleted by key right after
        // it is inserted, without reloading it.
        entity.setIds(rowId);
        // The long is boxed into the Long key type. For example, a first insert into an empty
        // table typically yields rowId 1, which becomes both ids and the returned key.
        return rowId;
    }

    /**
     * Gives the primary key used to look up, update or delete this entity.
     */
    @Override
    public Long getKey(Attention entity) {
        // A null entity yields a null key instead of throwing; a stored entity yields its ids
        // value.
        if (entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * An entity has a key once ids is set, either by the caller or by updateKeyAfterInsert after
     * an insert.
     */
    @Override
    public boolean hasKey(Attention entity) {
        return entity.getIds() != null;
    }

    /**
     * Returning true lets the base class run update and refresh operations for this entity by its
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
