/*
 * Holds a basketball match-detail response (a message, an integer code and a nested data tree of
 * event, home-side and away-side beans) and answers the questions declared by MatchDetailBean from
 * that tree. The overrides check each link (data, then event or the team beans) for null before
 * reading, so a partly filled or empty response yields false, 0, true for dataIsNull, or an empty
 * string instead of throwing. The outer class and DataBean implement Parcelable, but only message,
 * code and hasCollect pass through a parcel. The event, home and away beans are plain
 * getter/setter holders with no parcel support.
 */
package com.sysanix.live.score.basketball.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sysanix.live.score.MatchDetailBean;

/**
 * 篮球比分详情
 */
public class BBDTMain extends MatchDetailBean implements Parcelable {
    /**
     * Text part of the response; it is the first value written to the parcel, before code.
     */
    private String message;
    /**
     * Response code, written to the parcel right after message; the read order in the Parcel
     * constructor must match this write order.
     */
    private int code;
    /**
     * Root of the nested detail tree. It is not written to the parcel, so an instance rebuilt from
     * a Parcel has data null and dataIsNull returns true.
     */
    private DataBean data;

    /**
     * Leaves every field at its default (data null, message null, code 0) for callers that fill
     * the bean through setters.
     */
    public BBDTMain() {

    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading message then code in
     * that same order; swapping the two reads would misalign the stream. data is not restored
     * here.
     */
    protected BBDTMain(Parcel in) {
        message = in.readString();
        code = in.readInt();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * True only when data and its event both exist and hasTv is exactly 1; 0, 2 or any other value
     * gives false.
     */
    @Override
    protected boolean hasVideo() {
        return data != null && data.event != null && data.event.hasTv == 1;
    }

    /**
     * Reads the collect flag from DataBean itself, not from the event; only the value 1 counts,
     * and a missing data tree reports false.
     */
    @Override
    protected boolean hasCollect() {
        return data != null && data.hasCollect == 1;
    }

    /**
     * Only data itself is checked; a present data whose event, home or away is null still returns
     * false.
     */
    @Override
    protected boolean dataIsNull() {
        return data == null;
    }

    /**
     * Uses the event's tid rather than its id or eventId. It returns 0 when data or event is
     * missing, so 0 also stands for no match id.
     */
    @Override
    protected int getMatchId() {
        return data != null && data.event != null ? data.event.tid : 0;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this needs an animation URL of at
     * least one character; the event's hasAmn field is not consulted.
     */
    @Override
    protected boolean hasAnim() {
        return data != null && data.event != null && !TextUtils.isEmpty(data.event.animationUrl);
    }

    /**
     * Builds the label with the away side first: an away short name "A" and a home short name "B"
     * give "A VS B".
     */
    @Override
    protected String getTeams() {
        // Any missing link gives "" rather than a partial label, so callers never get one team's
        // name alone.
        if (data == null || data.away == null || data.home == null) {
            return "";
        }
        return data.away.getShortNameZh() + " VS " + data.home.getShortNameZh();
    }

    /**
     * The parcel holds no file descriptors, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes message then code; this order is what the Parcel constructor reads back, so both must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
    }

    /**
     * The Parcelable contract requires this static creator for the platform to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<BBDTMain> CREATOR = new Creator<BBDTMain>() {
        @Override
        public BBDTMain createFromParcel(Parcel in) {
            return new BBDTMain(in);
        }

        @Override
        public BBDTMain[] newArray(int size) {
            return new BBDTMain[size];
        }
    };

    /**
     * Payload node that links the match event, both sides and the collect flag. It is also
     * Parcelable, but it carries only hasCollect.
     */
    public static class DataBean implements Parcelable {
        private EventBean event;
        private HomeBean home;
        private AwayBean away;
        /**
         * Integer flag read by the outer hasCollect, where only 1 counts as set.
         */
        private int hasCollect;

        public DataBean() {
        }

        /**
         * Reads the single int that writeToParcel wrote; event, home and away stay null after
         * unparceling.
         */
        protected DataBean(Parcel in) {
            hasCollect = in.readInt();
        }

        public EventBean getEvent() {
            return event;
        }

        public void setEvent(EventBean event) {
            this.event = event;
        }

        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public AwayBean getAway() {
            return away;
        }

        public void setAway(AwayBean away) {
            this.away = away;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(int hasCollect) {
            this.hasCollect = hasCollect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only hasCollect is written, matching the single read in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(hasCollect);
        }

        /**
         * Creator for DataBean. The outer writeToParcel never writes a DataBean, so this comes
         * into play only when a DataBean is parceled on its own.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Match-level fields. The class is not Parcelable, so its values exist only in a live
         * object tree and never through a parcel.
         */
        public static class EventBean {
            private int id;
            /**
             * Read by the outer getMatchId as the match identifier; the separate id and eventId
             * fields are not read anywhere in this file.
             */
            private int tid;
            private String nameZh;
            /**
             * getTeams uses the short names on the home and away beans, not this event-level one.
             */
            private String shortNameZh;
            private String logo;
            /**
             * The shot, foul and pause counters here also appear on both team beans. Nothing in
             * this file derives the event values from the team values, so each set is kept exactly
             * as sent.
             */
            private int threePoint;
            private int twoPoint;
            private int freeThrow;
            private int remainPause;
            private int totalFoul;
            private int freeThrowAccuracy;
            private int totalPause;
            private int totalCountPause;
            private int totalCountFoul;
            private int eventId;
            /**
             * The match time is held twice, as text here and as a long just below. Nothing
             * converts between them, so setting one leaves the other unchanged.
             */
            private String matchTime;
            private long matchTimestamp;
            private int status;
            private int section;
            private int timeLeft;
            private int totalScore;
            private int diffScore;
            /**
             * Whether this is empty is the only thing hasAnim checks.
             */
            private String animationUrl;
            /**
             * Compared against 1 in the outer hasVideo; no other value turns video on.
             */
            private int hasTv;
            private int hasAmn;
            private int hasInfo;
            private int isStatement;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public String getShortNameZh() {
                return shortNameZh;
            }

            public void setShortNameZh(String shortNameZh) {
                this.shortNameZh = shortNameZh;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getThreePoint() {
                return threePoint;
            }

            public void setThreePoint(int threePoint) {
                this.threePoint = threePoint;
            }

            public int getTwoPoint() {
                return twoPoint;
            }

            public void setTwoPoint(int twoPoint) {
                this.twoPoint = twoPoint;
            }

            public int getFreeThrow() {
                return freeThrow;
            }

            public void setFreeThrow(int freeThrow) {
                this.freeThrow = freeThrow;
            }

            public int getRemainPause() {
                return remainPause;
            }

            public void setRemainPause(int remainPause) {
                this.remainPause = remainPause;
            }

            public int getTotalFoul() {
                return totalFoul;
            }

            public void setTotalFoul(int totalFoul) {
                this.totalFoul = totalFoul;
            }

            public int getFreeThrowAccuracy() {
                return freeThrowAccuracy;
            }

            public void setFreeThrowAccuracy(int freeThrowAccuracy) {
                this.freeThrowAccuracy = freeThrowAccuracy;
            }

            public int getTotalPause() {
                return totalPause;
            }

            public void setTotalPause(int totalPause) {
                this.totalPause = totalPause;
            }

            public int getTotalCountPause() {
                return totalCountPause;
            }

            public void setTotalCountPause(int totalCountPause) {
                this.totalCountPause = totalCountPause;
            }

            public int getTotalCountFoul() {
                return totalCountFoul;
            }

            public void setTotalCountFoul(int totalCountFoul) {
                this.totalCountFoul = totalCountFoul;
            }

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public long getMatchTimestamp() {
                return matchTimestamp;
            }

            public void setMatchTimestamp(long matchTimestamp) {
                this.matchTimestamp = matchTimestamp;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The setters store any int without range checks; status, section and timeLeft are not
             * interpreted anywhere in this file.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getSection() {
                return section;
            }

            public void setSection(int section) {
                this.section = section;
            }

            public int getTimeLeft() {
                return timeLeft;
            }

            public void setTimeLeft(int timeLeft) {
                this.timeLeft = timeLeft;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public int getDiffScore() {
                return diffScore;
            }

            public void setDiffScore(int diffScore) {
                this.diffScore = diffScore;
            }

            /**
             * Returned as stored; hasAnim reads the field directly rather than through this
             * getter.
             */
            public String getAnimationUrl() {
                return animationUrl;
            }

            public void setAnimationUrl(String animationUrl) {
                this.animationUrl = animationUrl;
            }

            public int getHasTv() {
                return hasTv;
            }

            public void setHasTv(int hasTv) {
                this.hasTv = hasTv;
            }

            public int getHasAmn() {
                return hasAmn;
            }

            public void setHasAmn(int hasAmn) {
                this.hasAmn = hasAmn;
            }

            public int getHasInfo() {
                return hasInfo;
            }

            public void setHasInfo(int hasInfo) {
                this.hasInfo = hasInfo;
            }

            public int getIsStatement() {
                return isStatement;
            }

            public void setIsStatement(int isStatement) {
                this.isStatement = isStatement;
            }
        }

        /**
         * Home-side fields. The field set matches AwayBean, but it is a separate type, so a change
         * to one class does not reach the other. It is not Parcelable.
         */
        public static class HomeBean {
            private int tid;
            private String nameZh;
            /**
             * Home short name, placed after " VS " in the outer getTeams.
             */
            private String shortNameZh;
            private String logo;
            private int threePoint;
            private int twoPoint;
            private int freeThrow;
            private int remainPause;
            private int totalFoul;
            private int freeThrowAccuracy;
            private int totalPause;
            private int totalCountPause;
            private int totalCountFoul;
            /**
             * The per-period fields and score below are stored as sent. Nothing here sums the
             * periods or checks them against score, so a caller that shows both must take care
             * that they agree.
             */
            private int first;
            private int second;
            private int half;
            private int third;
            private int fourth;
            private int ots;
            private int score;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public String getShortNameZh() {
                return shortNameZh;
            }

            public void setShortNameZh(String shortNameZh) {
                this.shortNameZh = shortNameZh;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getThreePoint() {
                return threePoint;
            }

            public void setThreePoint(int threePoint) {
                this.threePoint = threePoint;
            }

            public int getTwoPoint() {
                return twoPoint;
            }

            public void setTwoPoint(int twoPoint) {
                this.twoPoint = twoPoint;
            }

            public int getFreeThrow() {
                return freeThrow;
            }

            public void setFreeThrow(int freeThrow) {
                this.freeThrow = freeThrow;
            }

            public int getRemainPause() {
                return remainPause;
            }

            public void setRemainPause(int remainPause) {
                this.remainPause = remainPause;
            }

            public int getTotalFoul() {
                return totalFoul;
            }

            public void setTotalFoul(int totalFoul) {
                this.totalFoul = totalFoul;
            }

            public int getFreeThrowAccuracy() {
                return freeThrowAccuracy;
            }

            public void setFreeThrowAccuracy(int freeThrowAccuracy) {
                this.freeThrowAccuracy = freeThrowAccuracy;
            }

            public int getTotalPause() {
                return totalPause;
            }

            public void setTotalPause(int totalPause) {
                this.totalPause = totalPause;
            }

            public int getTotalCountPause() {
                return totalCountPause;
            }

            public void setTotalCountPause(int totalCountPause) {
                this.totalCountPause = totalCountPause;
            }

            public int getTotalCountFoul() {
                return totalCountFoul;
            }

            public void setTotalCountFoul(int totalCountFoul) {
                this.totalCountFoul = totalCountFoul;
            }

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }

            public int getHalf() {
                return half;
            }

            public void setHalf(int half) {
                this.half = half;
            }

            public int getThird() {
                return third;
            }

            public void setThird(int third) {
                this.third = third;
            }

            public int getFourth() {
                return fourth;
            }

            public void setFourth(int fourth) {
                this.fourth = fourth;
            }

            public int getOts() {
                return ots;
            }

            public void setOts(int ots) {
                this.ots = ots;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        /**
         * Away-side counterpart of HomeBean with the same fields. getTeams puts this side's short
         * name first.
         */
        public static class AwayBean {
            private int tid;
            private String nameZh;
            /**
             * Away short name, forming the left part of the getTeams label before " VS ".
             */
            private String shortNameZh;
            private String logo;
            private int threePoint;
            private int twoPoint;
            private int freeThrow;
            private int remainPause;
            private int totalFoul;
            private int freeThrowAccuracy;
            private int totalPause;
            private int totalCountPause;
            private int totalCountFoul;
            /**
             * As on the home side, the period values and score are independent fields; none is
             * computed from another.
             */
            private int first;
            private int second;
            private int half;
            private int third;
            private int fourth;
            private int ots;
            private int score;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public String getShortNameZh() {
                return shortNameZh;
            }

            public void setShortNameZh(String shortNameZh) {
                this.shortNameZh = shortNameZh;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getThreePoint() {
                return threePoint;
            }

            public void setThreePoint(int threePoint) {
                this.threePoint = threePoint;
            }

            public int getTwoPoint() {
                return twoPoint;
            }

            public void setTwoPoint(int twoPoint) {
                this.twoPoint = twoPoint;
            }

            public int getFreeThrow() {
                return freeThrow;
            }

            public void setFreeThrow(int freeThrow) {
                this.freeThrow = freeThrow;
            }

            public int getRemainPause() {
                return remainPause;
            }

            public void setRemainPause(int remainPause) {
                this.remainPause = remainPause;
            }

            public int getTotalFoul() {
                return totalFoul;
            }

            public void setTotalFoul(int totalFoul) {
                this.totalFoul = totalFoul;
            }

            public int getFreeThrowAccuracy() {
                return freeThrowAccuracy;
            }

            public void setFreeThrowAccuracy(int freeThrowAccuracy) {
                this.freeThrowAccuracy = freeThrowAccuracy;
            }

            public int getTotalPause() {
                return totalPause;
            }

            public void setTotalPause(int totalPause) {
                this.totalPause = totalPause;
            }

            public int getTotalCountPause() {
                return totalCountPause;
            }

            public void setTotalCountPause(int totalCountPause) {
                this.totalCountPause = totalCountPause;
            }

            public int getTotalCountFoul() {
                return totalCountFoul;
            }

            public void setTotalCountFoul(int totalCountFoul) {
                this.totalCountFoul = totalCountFoul;
            }

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }

            public int getHalf() {
                return half;
            }

            public void setHalf(int half) {
                this.half = half;
            }

            public int getThird() {
                return third;
            }

            public void setThird(int third) {
                this.third = third;
            }

            public int getFourth() {
                return fourth;
            }

            public void setFourth(int fourth) {
                this.fourth = fourth;
            }

            public int getOts() {
                return ots;
            }

            public void setOts(int ots) {
                this.ots = ots;
            }

            /**
             * Returns the stored total as given; it is not recomputed from first, second, third,
             * fourth or ots.
             */
            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
