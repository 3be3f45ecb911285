/*
 * Maps BBImdlEntity objects to rows of the BBIMDL_ENTITY SQLite table through greenDAO's
 * AbstractDao, using a Long key that lives in the entity's ids field and the _id column. The
 * Properties ordinals fix one column order that every method shares. createTable declares the
 * columns in that order, both bindValues overloads write fields to 1-based statement parameters at
 * ordinal plus one, and both readEntity methods read cursor columns at offset plus ordinal. Fields
 * at ordinals 0 to 35 are nullable and round-trip NULL as null, while ordinals 36 to 48 are
 * primitive ints in NOT NULL columns. After an insert the new row id comes back through
 * updateKeyAfterInsert, which stores it in ids so getKey and hasKey see it.
 */
package com.syvador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching the boxed ids field, so a missing key is represented as null
 * rather than as 0.
 */
public class BBImdlEntityDao extends AbstractDao<BBImdlEntity, Long> {

    /**
     * This must match the quoted table name written literally in createTable and dropTable.
     * Neither method reads this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "BBIMDL_ENTITY";

    /**
     * Each Property pairs an ordinal with a field name, a key flag and a column name, and the
     * ordinal is the column's position. bindValues uses ordinal plus one as its parameter index,
     * and readEntity reads cursor column offset plus ordinal. A new property therefore needs the
     * next free ordinal and matching entries in createTable and in all four bind and read methods.
     * Ordinals 0 to 35 use boxed or String types and may be null, while 36 to 48 use int.class.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. It maps the entity's Long ids to the
         * _id column, which readKey, getKey, hasKey and updateKeyAfterInsert all work with.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "_id");
        /**
         * Despite its name, id is an ordinary nullable INTEGER column named ID, separate from the
         * key. Lookups by key go through Ids, not through this property.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property MatchId = new Property(2, Integer.class, "matchId", false, "MATCH_ID");
        public final static Property LeagueId = new Property(3, Integer.class, "leagueId", false, "LEAGUE_ID");
        public final static Property TotalNum = new Property(4, Integer.class, "totalNum", false, "TOTAL_NUM");
        public final static Property State = new Property(5, Integer.class, "state", false, "STATE");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        /**
         * MatchTime is stored as TEXT and passed through unchanged; no parsing or format check
         * happens in this class.
         */
        public final static Property MatchTime = new Property(7, String.class, "matchTime", false, "MATCH_TIME");
        public final static Property ProgressTime = new Property(8, Integer.class, "progressTime", false, "PROGRESS_TIME");
        public final static Property LeagueName = new Property(9, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property HomeName = new Property(10, String.class, "homeName", false, "HOME_NAME");
        public final static Property HomeScore = new Property(11, Integer.class, "homeScore", false, "HOME_SCORE");
        public final static Property HomeHalfScore = new Property(12, Integer.class, "homeHalfScore", false, "HOME_HALF_SCORE");
        public final static Property HomeOneScore = new Property(13, Integer.class, "homeOneScore", false, "HOME_ONE_SCORE");
        public final static Property HomeTwoScore = new Property(14, Integer.class, "homeTwoScore", false, "HOME_TWO_SCORE");
        public final static Property HomeThreeScore = new Property(15, Integer.class, "homeThreeScore", false, "HOME_THREE_SCORE");
        public final static Property HomeFourScore = new Property(16, Integer.class, "homeFourScore", false, "HOME_FOUR_SCORE");
        public final static Property HomeAddScore = new Property(17, Integer.class, "homeAddScore", false, "HOME_ADD_SCORE");
        public final static Property AwayName = new Property(18, String.class, "awayName", false, "AWAY_NAME");
        public final static Property AwayScore = new Property(19, Integer.class, "awayScore", false, "AWAY_SCORE");
        public final static Property AwayHalfScore = new Property(20, Integer.class, "awayHalfScore", false, "AWAY_HALF_SCORE");
        /**
         * The away overtime column sits at ordinal 21, before the away period scores at 22 to 25,
         * whereas the home overtime column comes after the home period scores, at 17. Binding and
         * reading both follow these ordinals, so the two sides are stored in different orders. Any
         * edit must keep that asymmetry consistent across all methods.
         */
        public final static Property AwayAddScore = new Property(21, Integer.class, "awayAddScore", false, "AWAY_ADD_SCORE");
        public final static Property AwayOneScore = new Property(22, Integer.class, "awayOneScore", false, "AWAY_ONE_SCORE");
        public final static Property AwayTwoScore = new Property(23, Integer.class, "awayTwoScore", false, "AWAY_TWO_SCORE");
        public final static Property AwayThreeScore = new Property(24, Integer.class, "awayThreeScore", false, "AWAY_THREE_SCORE");
        public final static Property AwayFourScore = new Property(25, Integer.class, "awayFourScore", false, "AWAY_FOUR_SCORE");
        public final static Property IsAnimation = new Property(26, Integer.class, "isAnimation", false, "IS_ANIMATION");
        public final static Property FirstLetter = new Property(27, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property Color = new Property(28, String.class, "color", false, "COLOR");
        public final static Property LotteryType = new Property(29, Integer.class, "lotteryType", false, "LOTTERY_TYPE");
        public final static Property IsHot = new Property(30, Integer.class, "isHot", false, "IS_HOT");
        public final static Property IssueNum = new Property(31, String.class, "issueNum", false, "ISSUE_NUM");
        public final static Property AllScore = new Property(32, Integer.class, "allScore", false, "ALL_SCORE");
        public final static Property DiffScore = new Property(33, Integer.class, "diffScore", false, "DIFF_SCORE");
        public final static Property Collect = new Property(34, Integer.class, "collect", false, "COLLECT");
        public final static Property Event = new Property(35, Integer.class, "event", false, "EVENT");
        /**
         * From here to IsTv every property is a primitive int. Their columns are NOT NULL,
         * bindValues binds them without a null check, and readEntity reads them without isNull, so
         * these values are never stored or read as null.
         */
        public final static Property Event_home_1 = new Property(36, int.class, "event_home_1", false, "EVENT_HOME_1");
        public final static Property Event_home_2 = new Property(37, int.class, "event_home_2", false, "EVENT_HOME_2");
        public final static Property Event_home_3 = new Property(38, int.class, "event_home_3", false, "EVENT_HOME_3");
        public final static Property Event_home_4 = new Property(39, int.class, "event_home_4", false, "EVENT_HOME_4");
        public final static Property Event_home_5 = new Property(40, int.class, "event_home_5", false, "EVENT_HOME_5");
        public final static Property Event_home_6 = new Property(41, int.class, "event_home_6", false, "EVENT_HOME_6");
        public final static Property Event_away_1 = new Property(42, int.class, "event_away_1", false, "EVENT_AWAY_1");
        public final static Property Event_away_2 = new Property(43, int.class, "event_away_2", false, "EVENT_AWAY_2");
        public final static Property Event_away_3 = new Property(44, int.class, "event_away_3", false, "EVENT_AWAY_3");
        public final static Property Event_away_4 = new Property(45, int.class, "event_away_4", false, "EVENT_AWAY_4");
        public final static Property Event_away_5 = new Property(46, int.class, "event_away_5", false, "EVENT_AWAY_5");
        public final static Property Event_away_6 = new Property(47, int.class, "event_away_6", false, "EVENT_AWAY_6");
        /**
         * IsTv closes the list at ordinal 48, giving 49 properties. That is the number of
         * statement parameters and the number of cursor columns each method expects.
         */
        public final static Property IsTv = new Property(48, int.class, "isTv", false, "IS_TV");
    }


    public BBImdlEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This works like the single-argument constructor but also passes the DaoSession up to
     * AbstractDao.
     */
    public BBImdlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing. With false, a second call
        // fails with a SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order. Because _id is an INTEGER PRIMARY KEY, SQLite
        // uses it as the rowid that an insert returns, and AUTOINCREMENT keeps SQLite from reusing
        // the id of a deleted row. The thirteen trailing columns carry NOT NULL to match their
        // primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BBIMDL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"ID\" INTEGER," + // 1: id
                "\"MATCH_ID\" INTEGER," + // 2: matchId
                "\"LEAGUE_ID\" INTEGER," + // 3: leagueId
                "\"TOTAL_NUM\" INTEGER," + // 4: totalNum
                "\"STATE\" INTEGER," + // 5: state
                "\"REMARK\" TEXT," + // 6: remark
                "\"MATCH_TIME\" TEXT," + // 7: matchTime
                "\"PROGRESS_TIME\" INTEGER," + // 8: progressTime
                "\"LEAGUE_NAME\" TEXT," + // 9: leagueName
                "\"HOME_NAME\" TEXT," + // 10: homeName
                "\"HOME_SCORE\" INTEGER," + // 11: homeScore
                "\"HOME_HALF_SCORE\" INTEGER," + // 12: homeHalfScore
                "\"HOME_ONE_SCORE\" INTEGER," + // 13: homeOneScore
                "\"HOME_TWO_SCORE\" INTEGER," + // 14: homeTwoScore
                "\"HOME_THREE_SCORE\" INTEGER," + // 15: homeThreeScore
                "\"HOME_FOUR_SCORE\" INTEGER," + // 16: homeFourScore
                "\"HOME_ADD_SCORE\" INTEGER," + // 17: homeAddScore
                "\"AWAY_NAME\" TEXT," + // 18: awayName
                "\"AWAY_SCORE\" INTEGER," + // 19: awayScore
                "\"AWAY_HALF_SCORE\" INTEGER," + // 20: awayHalfScore
                "\"AWAY_ADD_SCORE\" INTEGER," + // 21: awayAddScore
                "\"AWAY_ONE_SCORE\" INTEGER," + // 22: awayOneScore
                "\"AWAY_TWO_SCORE\" INTEGER," + // 23: awayTwoScore
                "\"AWAY_THREE_SCORE\" INTEGER," + // 24: awayThreeScore
                "\"AWAY_FOUR_SCORE\" INTEGER," + // 25: awayFourScore
                "\"IS_ANIMATION\" INTEGER," + // 26: isAnimation
                "\"FIRST_LETTER\" TEXT," + // 27: firstLetter
                "\"COLOR\" TEXT," + // 28: color
                "\"LOTTERY_TYPE\" INTEGER," + // 29: lotteryType
                "\"IS_HOT\" INTEGER," + // 30: isHot
                "\"ISSUE_NUM\" TEXT," + // 31: issueNum
                "\"ALL_SCORE\" INTEGER," + // 32: allScore
                "\"DIFF_SCORE\" INTEGER," + // 33: diffScore
                "\"COLLECT\" INTEGER," + // 34: collect
                "\"EVENT\" INTEGER," + // 35: event
                "\"EVENT_HOME_1\" INTEGER NOT NULL ," + // 36: event_home_1
                "\"EVENT_HOME_2\" INTEGER NOT NULL ," + // 37: event_home_2
                "\"EVENT_HOME_3\" INTEGER NOT NULL ," + // 38: event_home_3
                "\"EVENT_HOME_4\" INTEGER NOT NULL ," + // 39: event_home_4
                "\"EVENT_HOME_5\" INTEGER NOT NULL ," + // 40: event_home_5
                "\"EVENT_HOME_6\" INTEGER NOT NULL ," + // 41: event_home_6
                "\"EVENT_AWAY_1\" INTEGER NOT NULL ," + // 42: event_away_1
                "\"EVENT_AWAY_2\" INTEGER NOT NULL ," + // 43: event_away_2
                "\"EVENT_AWAY_3\" INTEGER NOT NULL ," + // 44: event_away_3
                "\"EVENT_AWAY_4\" INTEGER NOT NULL ," + // 45: event_away_4
                "\"EVENT_AWAY_5\" INTEGER NOT NULL ," + // 46: event_away_5
                "\"EVENT_AWAY_6\" INTEGER NOT NULL ," + // 47: event_away_6
                "\"IS_TV\" INTEGER NOT NULL );"); // 48: isTv
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is skipped quietly; without it,
        // SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBIMDL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BBImdlEntity entity) {
        // Clearing first matters because a compiled statement may be reused across entities. A
        // null field below is simply not bound, and only the cleared state guarantees that its
        // parameter goes to SQLite as NULL rather than as a value left over from the previous
        // entity.
        stmt.clearBindings();

        // Parameter indexes are 1-based, so property ordinal N binds at N+1, and ids at ordinal 0
        // goes to parameter 1. A null ids is left unbound, which means NULL, and that lets SQLite
        // assign a fresh _id on insert.
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }

        // Each boxed Integer is unboxed and widened to long for bindLong. The null check has to
        // come first, because unboxing null throws a NullPointerException.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Integer matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(3, matchId);
        }

        Integer leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(4, leagueId);
        }

        Integer totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindLong(5, totalNum);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(6, state);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(8, matchTime);
        }

        Integer progressTime = entity.getProgressTime();
        if (progressTime != null) {
            stmt.bindLong(9, progressTime);
        }

        // Text fields use bindString at the same ordinal-plus-one index. An empty string is bound
        // as it is, so only null becomes SQL NULL.
        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(10, leagueName);
        }

        String homeName = entity.getHomeName();
        if (homeName != null) {
            stmt.bindString(11, homeName);
        }

        // Example: if homeScore is null and awayScore is 98, parameter 12 stays cleared and is
        // stored as NULL, while 98 is bound at parameter 20. Reading back with offset 0 then
        // yields homeScore null from column 11 and awayScore 98 from column 19.
        Integer homeScore = entity.getHomeScore();
        if (homeScore != null) {
            stmt.bindLong(12, homeScore);
        }

        Integer homeHalfScore = entity.getHomeHalfScore();
        if (homeHalfScore != null) {
            stmt.bindLong(13, homeHalfScore);
        }

        Integer homeOneScore = entity.getHomeOneScore();
        if (homeOneScore != null) {
            stmt.bindLong(14, homeOneScore);
        }

        Integer homeTwoScore = entity.getHomeTwoScore();
        if (homeTwoScore != null) {
            stmt.bindLong(15, homeTwoScore);
        }

        Integer homeThreeScore = entity.getHomeThreeScore();
        if (homeThreeScore != null) {
            stmt.bindLong(16, homeThreeScore);
        }

        Integer homeFourScore = entity.getHomeFourScore();
        if (homeFourScore != null) {
            stmt.bindLong(17, homeFourScore);
        }

        Integer homeAddScore = entity.getHomeAddScore();
        if (homeAddScore != null) {
            stmt.bindLong(18, homeAddScore);
        }

        String awayName = entity.getAwayName();
        if (awayName != null) {
            stmt.bindString(19, awayName);
        }

        Integer awayScore = entity.getAwayScore();
        if (awayScore != null) {
            stmt.bindLong(20, awayScore);
        }

        Integer awayHalfScore = entity.getAwayHalfScore();
        if (awayHalfScore != null) {
            stmt.bindLong(21, awayHalfScore);
        }

        // awayAddScore binds at 22, ahead of the away period scores at 23 to 26, because it
        // follows its own ordinal 21 rather than the home side's layout.
        Integer awayAddScore = entity.getAwayAddScore();
        if (awayAddScore != null) {
            stmt.bindLong(22, awayAddScore);
        }

        Integer awayOneScore = entity.getAwayOneScore();
        if (awayOneScore != null) {
            stmt.bindLong(23, awayOneScore);
        }

        Integer awayTwoScore = entity.getAwayTwoScore();
        if (awayTwoScore != null) {
            stmt.bindLong(24, awayTwoScore);
        }

        Integer awayThreeScore = entity.getAwayThreeScore();
        if (awayThreeScore != null) {
            stmt.bindLong(25, awayThreeScore);
        }

        Integer awayFourScore = entity.getAwayFourScore();
        if (awayFourScore != null) {
            stmt.bindLong(26, awayFourScore);
        }

        Integer isAnimation = entity.getIsAnimation();
        if (isAnimation != null) {
            stmt.bindLong(27, isAnimation);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(28, firstLetter);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(29, color);
        }

        Integer lotteryType = entity.getLotteryType();
        if (lotteryType != null) {
            stmt.bindLong(30, lotteryType);
        }

        Integer isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindLong(31, isHot);
        }

        String issueNum = entity.getIssueNum();
        if (issueNum != null) {
            stmt.bindString(32, issueNum);
        }

        // allScore and diffScore are stored exactly as the entity holds them. Nothing here derives
        // them from the period scores, so keeping them consistent is up to whoever fills the
        // entity.
        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(33, allScore);
        }

        Integer diffScore = entity.getDiffScore();
        if (diffScore != null) {
            stmt.bindLong(34, diffScore);
        }

        Integer collect = entity.getCollect();
        if (collect != null) {
            stmt.bindLong(35, collect);
        }

        // event, at ordinal 35, is the last nullable field. Everything after it is a primitive int
        // and is bound unconditionally.
        Integer event = entity.getEvent();
        if (event != null) {
            stmt.bindLong(36, event);
        }
        // These getters return primitive int, so there is no null case. Whatever int the entity
        // holds, including 0, is written, so the NOT NULL columns always receive a value.
        stmt.bindLong(37, entity.getEvent_home_1());
        stmt.bindLong(38, entity.getEvent_home_2());
        stmt.bindLong(39, entity.getEvent_home_3());
        stmt.bindLong(40, entity.getEvent_home_4());
        stmt.bindLong(41, entity.getEvent_home_5());
        stmt.bindLong(42, entity.getEvent_home_6());
        stmt.bindLong(43, entity.getEvent_away_1());
        stmt.bindLong(44, entity.getEvent_away_2());
        stmt.bindLong(45, entity.getEvent_away_3());
        stmt.bindLong(46, entity.getEvent_away_4());
        stmt.bindLong(47, entity.getEvent_away_5());
        stmt.bindLong(48, entity.getEvent_away_6());
        // isTv, at ordinal 48, binds at 49, the last parameter. The statement therefore needs 49
        // placeholders, one per property.
        stmt.bindLong(49, entity.getIsTv());
    }

    /**
     * This does the same binding for a platform SQLiteStatement instead of greenDAO's
     * DatabaseStatement wrapper. The two bodies are line-for-line identical, so any change to
     * binding order or null handling must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BBImdlEntity entity) {
        // The bindings are cleared for the same reason as in the other overload: skipped nulls
        // must reach SQLite as NULL, not as stale values.
        stmt.clearBindings();

        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Integer matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(3, matchId);
        }

        Integer leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(4, leagueId);
        }

        Integer totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindLong(5, totalNum);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(6, state);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(8, matchTime);
        }

        Integer progressTime = entity.getProgressTime();
        if (progressTime != null) {
            stmt.bindLong(9, progressTime);
        }

        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(10, leagueName);
        }

        String homeName = entity.getHomeName();
        if (homeName != null) {
            stmt.bindString(11, homeName);
        }

        Integer homeScore = entity.getHomeScore();
        if (homeScore != null) {
            stmt.bindLong(12, homeScore);
        }

        Integer homeHalfScore = entity.getHomeHalfScore();
        if (homeHalfScore != null) {
            stmt.bindLong(13, homeHalfScore);
        }

        Integer homeOneScore = entity.getHomeOneScore();
        if (homeOneScore != null) {
            stmt.bindLong(14, homeOneScore);
        }

        Integer homeTwoScore = entity.getHomeTwoScore();
        if (homeTwoScore != null) {
            stmt.bindLong(15, homeTwoScore);
        }

        Integer homeThreeScore = entity.getHomeThreeScore();
        if (homeThreeScore != null) {
            stmt.bindLong(16, homeThreeScore);
        }

        Integer homeFourScore = entity.getHomeFourScore();
        if (homeFourScore != null) {
            stmt.bindLong(17, homeFourScore);
        }

        Integer homeAddScore = entity.getHomeAddScore();
        if (homeAddScore != null) {
            stmt.bindLong(18, homeAddScore);
        }

        String awayName = entity.getAwayName();
        if (awayName != null) {
            stmt.bindString(19, awayName);
        }

        Integer awayScore = entity.getAwayScore();
        if (awayScore != null) {
            stmt.bindLong(20, awayScore);
        }

        Integer awayHalfScore = entity.getAwayHalfScore();
        if (awayHalfScore != null) {
            stmt.bindLong(21, awayHalfScore);
        }

        // The away side is ordered as in the other overload: overtime at parameter 22, then the
        // period scores at 23 to 26.
        Integer awayAddScore = entity.getAwayAddScore();
        if (awayAddScore != null) {
            stmt.bindLong(22, awayAddScore);
        }

        Integer awayOneScore = entity.getAwayOneScore();
        if (awayOneScore != null) {
            stmt.bindLong(23, awayOneScore);
        }

        Integer awayTwoScore = entity.getAwayTwoScore();
        if (awayTwoScore != null) {
            stmt.bindLong(24, awayTwoScore);
        }

        Integer awayThreeScore = entity.getAwayThreeScore();
        if (awayThreeScore != null) {
            stmt.bindLong(25, awayThreeScore);
        }

        Integer awayFourScore = entity.getAwayFourScore();
        if (awayFourScore != null) {
            stmt.bindLong(26, awayFourScore);
        }

        Integer isAnimation = entity.getIsAnimation();
        if (isAnimation != null) {
            stmt.bindLong(27, isAnimation);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(28, firstLetter);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(29, color);
        }

        Integer lotteryType = entity.getLotteryType();
        if (lotteryType != null) {
            stmt.bindLong(30, lotteryType);
        }

        Integer isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindLong(31, isHot);
        }

        String issueNum = entity.getIssueNum();
        if (issueNum != null) {
            stmt.bindString(32, issueNum);
        }

        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(33, allScore);
        }

        Integer diffScore = entity.getDiffScore();
        if (diffScore != null) {
            stmt.bindLong(34, diffScore);
        }

        Integer collect = entity.getCollect();
        if (collect != null) {
            stmt.bindLong(35, collect);
        }

        Integer event = entity.getEvent();
        if (event != null) {
            stmt.bindLong(36, event);
        }
        // The split is the same as above. Up to event each value is guarded, and from event_home_1
        // onward each value is bound directly.
        stmt.bindLong(37, entity.getEvent_home_1());
        stmt.bindLong(38, entity.getEvent_home_2());
        stmt.bindLong(39, entity.getEvent_home_3());
        stmt.bindLong(40, entity.getEvent_home_4());
        stmt.bindLong(41, entity.getEvent_home_5());
        stmt.bindLong(42, entity.getEvent_home_6());
        stmt.bindLong(43, entity.getEvent_away_1());
        stmt.bindLong(44, entity.getEvent_away_2());
        stmt.bindLong(45, entity.getEvent_away_3());
        stmt.bindLong(46, entity.getEvent_away_4());
        stmt.bindLong(47, entity.getEvent_away_5());
        stmt.bindLong(48, entity.getEvent_away_6());
        stmt.bindLong(49, entity.getIsTv());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset plus 0. A NULL there yields
        // null rather than being read through getLong, which keeps an absent key distinct from a
        // real value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BBImdlEntity readEntity(Cursor cursor, int offset) {
        // Reads one row into a new entity through its all-arguments constructor, whose parameter
        // order must equal the ordinal order. offset is where this entity's columns begin in the
        // row, so the same code works when the cursor carries other columns first: with offset 5,
        // ids comes from column 5 and isTv from column 53. Nullable columns are checked with
        // isNull so that NULL becomes null. The thirteen int columns are read directly because
        // their NOT NULL constraint rules out NULL.
        BBImdlEntity entity = new BBImdlEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // matchId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // leagueId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalNum
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // state
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // matchTime
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // progressTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // leagueName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // homeName
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // homeScore
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // homeHalfScore
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // homeOneScore
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // homeTwoScore
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // homeThreeScore
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // homeFourScore
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // homeAddScore
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // awayName
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // awayScore
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // awayHalfScore
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // awayAddScore
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // awayOneScore
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // awayTwoScore
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // awayThreeScore
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // awayFourScore
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isAnimation
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // firstLetter
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // color
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // lotteryType
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // isHot
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // issueNum
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // allScore
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // diffScore
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // collect
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // event
                cursor.getInt(offset + 36), // event_home_1
                cursor.getInt(offset + 37), // event_home_2
                cursor.getInt(offset + 38), // event_home_3
                cursor.getInt(offset + 39), // event_home_4
                cursor.getInt(offset + 40), // event_home_5
                cursor.getInt(offset + 41), // event_home_6
                cursor.getInt(offset + 42), // event_away_1
                cursor.getInt(offset + 43), // event_away_2
                cursor.getInt(offset + 44), // event_away_3
                cursor.getInt(offset + 45), // event_away_4
                cursor.getInt(offset + 46), // event_away_5
                cursor.getInt(offset + 47), // event_away_6
                cursor.getInt(offset + 48) // isTv
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BBImdlEntity entity, int offset) {
        // Refreshes an existing entity in place instead of allocating a new one, reading the same
        // columns at the same offsets as the other readEntity. Every field is overwritten, so a
        // NULL column sets the matching boxed field to null and clears whatever it held before.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMatchId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLeagueId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgressTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLeagueName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHomeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHomeScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHomeHalfScore(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHomeOneScore(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setHomeTwoScore(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setHomeThreeScore(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setHomeFourScore(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setHomeAddScore(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAwayName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAwayScore(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAwayHalfScore(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        // awayAddScore reads column offset plus 21, before the away period scores, matching its
        // ordinal and its bind index 22.
        entity.setAwayAddScore(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setAwayOneScore(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAwayTwoScore(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setAwayThreeScore(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setAwayFourScore(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsAnimation(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setFirstLetter(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setColor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLotteryType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setIsHot(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setIssueNum(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAllScore(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setDiffScore(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setCollect(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        // event is the last guarded read. From the next line on, the primitive setters take getInt
        // directly because those columns cannot be NULL.
        entity.setEvent(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setEvent_home_1(cursor.getInt(offset + 36));
        entity.setEvent_home_2(cursor.getInt(offset + 37));
        entity.setEvent_home_3(cursor.getInt(offset + 38));
        entity.setEvent_home_4(cursor.getInt(offset + 39));
        entity.setEvent_home_5(cursor.getInt(offset + 40));
        entity.setEvent_home_6(cursor.getInt(offset + 41));
        entity.setEvent_away_1(cursor.getInt(offset + 42));
        entity.setEvent_away_2(cursor.getInt(offset + 43));
        entity.setEvent_away_3(cursor.getInt(offset + 44));
        entity.setEvent_away_4(cursor.getInt(offset + 45));
        entity.setEvent_away_5(cursor.getInt(offset + 46));
        entity.setEvent_away_6(cursor.getInt(offset + 47));
        // isTv at offset plus 48 is the last column read, so the cursor must supply 49 columns
        // starting at offset.
        entity.setIsTv(cursor.getInt(offset + 48));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BBImdlEntity entity, long rowId) {
        // rowId is the value SQLite returned for the inserted row. Because _id is declared INTEGER
        // PRIMARY KEY, it equals the new _id, so writing it into ids makes the entity's key match
        // its stored row. Example: an entity inserted with ids null that becomes row 17 leaves
        // here with ids 17.
        entity.setIds(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BBImdlEntity entity) {
        // A null entity yields a null key instead of throwing. Otherwise the key is ids, which
        // stays null until something sets it, such as updateKeyAfterInsert or readEntity.
        if (entity != null) {
            return entity.getIds();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BBImdlEntity entity) {
        // Unlike getKey, this dereferences entity with no null check, so callers must pass a
        // non-null entity. A true result means a key is set, not that a row with that key exists.
        return entity.getIds() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be modified, so after
        // an insert it calls updateKeyAfterInsert to write the new row id into ids.
        return true;
    }

}
