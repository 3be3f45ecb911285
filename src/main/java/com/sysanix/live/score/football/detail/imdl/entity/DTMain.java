/*
 * Represents the football match header. It subclasses MatchDetailBean and answers its hooks (data
 * present, followed, video, animation, match id, teams label) from the nested DataBean. It
 * implements Parcelable so the response can be passed between Android components. message and code
 * go into the parcel as a string and an int, while data travels as one fastjson string that the
 * parcel constructor parses back, so DataBean needs no Parcelable code of its own. The hooks after
 * dataIsNull each handle a null data by returning false, 0 or an empty string.
 */
package com.sysanix.live.score.football.detail.imdl.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.sysanix.live.score.MatchDetailBean;

/**
 * 足球比分详情（详情页头部）
 */
public class DTMain extends MatchDetailBean implements Parcelable {
    private String message;
    private int code;
    private DataBean data;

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

    public DTMain() {
    }

    /**
     * data 以 JSON 字符串写入 parcel
     */
    protected DTMain(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them (string, int, string).
        // Adding or reordering a field on one side but not the other shifts every later read.
        message = in.readString();
        code = in.readInt();
        String json = in.readString();
        // A null string means data was null when written; otherwise fastjson rebuilds a DataBean.
        // Serializing goes through getters and parsing goes through setters, so a DataBean field
        // that lacks either one is lost in the round trip.
        data = json == null ? null : JSON.parseObject(json, DataBean.class);
    }

    @Override
    protected boolean dataIsNull() {
        return data == null;
    }

    @Override
    protected boolean hasCollect() {
        // Only the value 1 counts as followed; 0 or any other value gives false.
        return data != null && data.hasCollect == 1;
    }

    @Override
    protected boolean hasVideo() {
        return data != null && data.hasTv == 1;
    }

    @Override
    protected boolean hasAnim() {
        // Animation availability comes from a non-empty animationUrl, not from the hasAmn flag. A
        // match with hasAmn 1 but no URL therefore reports no animation.
        return data != null && !TextUtils.isEmpty(data.animationUrl);
    }

    @Override
    protected int getMatchId() {
        // Returns DataBean.matchId rather than DataBean.id; a null data gives 0.
        return data != null ? data.matchId : 0;
    }

    @Override
    protected String getTeams() {
        // With homeName "A" and awayName "B" the label is "A VS B". A null name is concatenated as
        // the text null.
        if (data == null) {
            return "";
        }
        // 足球主队在前
        return data.homeName + " VS " + data.awayName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        // Writes data as fastjson text, or null when data is null. This string is the third value
        // the parcel constructor reads.
        dest.writeString(data == null ? null : JSON.toJSONString(data));
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the parcel constructor, and newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<DTMain> CREATOR = new Creator<DTMain>() {
        @Override
        public DTMain createFromParcel(Parcel in) {
            return new DTMain(in);
        }

        @Override
        public DTMain[] newArray(int size) {
            return new DTMain[size];
        }
    };

    /**
     * Header fields for one match. id and matchId are different ids, and only matchId is exposed
     * through getMatchId(). The has* flags use 1 for yes, and every number is a primitive, so a
     * missing value reads as 0.
     */
    public static class DataBean {
        private int id;//比赛id
        private int matchId;//视频源所用的比赛id
        private int leagueId;
        private String leagueName;
        private String stageName;//阶段名，如 小组赛
        private int round;//轮次
        private String matchTime;//开赛时间
        /**
         * The value is in milliseconds, so compare it with System.currentTimeMillis(). For
         * example, a difference of 2,700,000 ms is 45 minutes.
         */
        private long openTime;//开球时间戳（毫秒），用于计算进行中的分钟
        private int state;//比赛状态，见 CompDetailEnum
        private String homeName;
        private String homeLogo;
        private int homeScore;
        private int homeHalfScore;
        private String awayName;
        private String awayLogo;
        private int awayScore;
        private int awayHalfScore;
        private int hasCollect;//1 已关注
        private int hasAmn;//1 有动画
        private int hasTv;//1 有视频
        private int hasInfo;//1 有情报
        private int hasLineup;//1 有阵容
        private String animationUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public long getOpenTime() {
            return openTime;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public int getHomeHalfScore() {
            return homeHalfScore;
        }

        public void setHomeHalfScore(int homeHalfScore) {
            this.homeHalfScore = homeHalfScore;
        }

        public String getAwayName() {
            return awayName;
        }

        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public int getAwayScore() {
            return awayScore;
        }

        public void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }

        public int getAwayHalfScore() {
            return awayHalfScore;
        }

        public void setAwayHalfScore(int awayHalfScore) {
            this.awayHalfScore = awayHalfScore;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(int hasCollect) {
            this.hasCollect = hasCollect;
        }

        public int getHasAmn() {
            return hasAmn;
        }

        public void setHasAmn(int hasAmn) {
            this.hasAmn = hasAmn;
        }

        public int getHasTv() {
            return hasTv;
        }

        public void setHasTv(int hasTv) {
            this.hasTv = hasTv;
        }

        public int getHasInfo() {
            return hasInfo;
        }

        public void setHasInfo(int hasInfo) {
            this.hasInfo = hasInfo;
        }

        public int getHasLineup() {
            return hasLineup;
        }

        public void setHasLineup(int hasLineup) {
            this.hasLineup = hasLineup;
        }

        public String getAnimationUrl() {
            return animationUrl;
        }

        public void setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
        }
    }
}
