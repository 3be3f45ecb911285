package com.sysanix.live.score.basketball.attention.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BBImdlEntity {

    @Id
    private Long ids;
    private Integer id;
    private Integer matchId;
    private Integer leagueId;
    private Integer totalNum;
    private Integer state;
    private String remark;
    private String matchTime;
    private Integer progressTime;
    private String leagueName;
    private String homeName;
    private Integer homeScore;
    private Integer homeHalfScore;
    private Integer homeOneScore;
    private Integer homeTwoScore;
    private Integer homeThreeScore;
    private Integer homeFourScore;
    private Integer homeAddScore;
    private String awayName;
    private Integer awayScore;
    private Integer awayHalfScore;
    private Integer awayAddScore;
    private Integer awayOneScore;
    private Integer awayTwoScore;
    private Integer awayThreeScore;
    private Integer awayFourScore;
    private Integer isAnimation;
    private String firstLetter;
    private String color;
    private Integer lotteryType;
    private Integer isHot;
    private String issueNum;
    private Integer allScore;
    private Integer diffScore;
    private Integer collect;
    private Integer event;

    private int event_home_1;
    private int event_home_2;
    private int event_home_3;
    private int event_home_4;
    private int event_home_5;
    private int event_home_6;
    private int event_away_1;
    private int event_away_2;
    private int event_away_3;
    private int event_away_4;
    private int event_away_5;
    private int event_away_6;

    private int isTv;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Generated(hash = 796080288)
    public BBImdlEntity(Long ids, Integer id, Integer matchId, Integer leagueId,
            Integer totalNum, Integer state, String remark, String matchTime,
            Integer progressTime, String leagueName, String homeName,
            Integer homeScore, Integer homeHalfScore, Integer homeOneScore,
            Integer homeTwoScore, Integer homeThreeScore, Integer homeFourScore,
            Integer homeAddScore, String awayName, Integer awayScore,
            Integer awayHalfScore, Integer awayAddScore, Integer awayOneScore,
            Integer awayTwoScore, Integer awayThreeScore, Integer awayFourScore,
            Integer isAnimation, String firstLetter, String color,
            Integer lotteryType, Integer isHot, String issueNum, Integer allScore,
            Integer diffScore, Integer collect, Integer event, int event_home_1,
            int event_home_2, int event_home_3, int event_home_4, int event_home_5,
            int event_home_6, int event_away_1, int event_away_2, int event_away_3,
            int event_away_4, int event_away_5, int event_away_6, int isTv) {
        this.ids = ids;
        this.id = id;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.totalNum = totalNum;
        this.state = state;
        this.remark = remark;
        this.matchTime = matchTime;
        this.progressTime = progressTime;
        this.leagueName = leagueName;
        this.homeName = homeName;
        this.homeScore = homeScore;
        this.homeHalfScore = homeHalfScore;
        this.homeOneScore = homeOneScore;
        this.homeTwoScore = homeTwoScore;
        this.homeThreeScore = homeThreeScore;
        this.homeFourScore = homeFourScore;
        this.homeAddScore = homeAddScore;
        this.awayName = awayName;
        this.awayScore = awayScore;
        this.awayHalfScore = awayHalfScore;
        this.awayAddScore = awayAddScore;
        this.awayOneScore = awayOneScore;
        this.awayTwoScore = awayTwoScore;
        this.awayThreeScore = awayThreeScore;
        this.awayFourScore = awayFourScore;
        this.isAnimation = isAnimation;
        this.firstLetter = firstLetter;
        this.color = color;
        this.lotteryType = lotteryType;
        this.isHot = isHot;
        this.issueNum = issueNum;
        this.allScore = allScore;
        this.diffScore = diffScore;
        this.collect = collect;
        this.event = event;
        this.event_home_1 = event_home_1;
        this.event_home_2 = event_home_2;
        this.event_home_3 = event_home_3;
        this.event_home_4 = event_home_4;
        this.event_home_5 = event_home_5;
        this.event_home_6 = event_home_6;
        this.event_away_1 = event_away_1;
        this.event_away_2 = event_away_2;
        this.event_away_3 = event_away_3;
        this.event_away_4 = event_away_4;
        this.event_away_5 = event_away_5;
        this.event_away_6 = event_away_6;
        this.isTv = isTv;
    }

    @Generated(hash = 1188444568)
    public BBImdlEntity() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(Integer progressTime) {
        this.progressTime = progressTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    public Integer getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(Integer homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public Integer getHomeOneScore() {
        return homeOneScore;
    }

    public void setHomeOneScore(Integer homeOneScore) {
        this.homeOneScore = homeOneScore;
    }

    public Integer getHomeTwoScore() {
        return homeTwoScore;
    }

    public void setHomeTwoScore(Integer homeTwoScore) {
        this.homeTwoScore = homeTwoScore;
    }

    public Integer getHomeThreeScore() {
        return homeThreeScore;
    }

    public void setHomeThreeScore(Integer homeThreeScore) {
        this.homeThreeScore = homeThreeScore;
    }

    public Integer getHomeFourScore() {
        return homeFourScore;
    }

    public void setHomeFourScore(Integer homeFourScore) {
        this.homeFourScore = homeFourScore;
    }

    public Integer getHomeAddScore() {
        return homeAddScore;
    }

    public void setHomeAddScore(Integer homeAddScore) {
        this.homeAddScore = homeAddScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public Integer getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(Integer awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public Integer getAwayAddScore() {
        return awayAddScore;
    }

    public void setAwayAddScore(Integer awayAddScore) {
        this.awayAddScore = awayAddScore;
    }

    public Integer getAwayOneScore() {
        return awayOneScore;
    }

    public void setAwayOneScore(Integer awayOneScore) {
        this.awayOneScore = awayOneScore;
    }

    public Integer getAwayTwoScore() {
        return awayTwoScore;
    }

    public void setAwayTwoScore(Integer awayTwoScore) {
        this.awayTwoScore = awayTwoScore;
    }

    public Integer getAwayThreeScore() {
        return awayThreeScore;
    }

    public void setAwayThreeScore(Integer awayThreeScore) {
        this.awayThreeScore = awayThreeScore;
    }

    public Integer getAwayFourScore() {
        return awayFourScore;
    }

    public void setAwayFourScore(Integer awayFourScore) {
        this.awayFourScore = awayFourScore;
    }

    public Integer getIsAnimation() {
        return isAnimation;
    }

    public void setIsAnimation(Integer isAnimation) {
        this.isAnimation = isAnimation;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Integer getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(Integer lotteryType) {
        this.lotteryType = lotteryType;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public String getIssueNum() {
        return issueNum;
    }

    public void setIssueNum(String issueNum) {
        this.issueNum = issueNum;
    }

    public Integer getAllScore() {
        return allScore;
    }

    public void setAllScore(Integer allScore) {
        this.allScore = allScore;
    }

    public Integer getDiffScore() {
        return diffScore;
    }

    public void setDiffScore(Integer diffScore) {
        this.diffScore = diffScore;
    }

    public Integer getCollect() {
        return collect;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public Integer getEvent() {
        return event;
    }

    public void setEvent(Integer event) {
        this.event = event;
    }

    public int getEvent_home_1() {
        return event_home_1;
    }

    public void setEvent_home_1(int event_home_1) {
        this.event_home_1 = event_home_1;
    }

    public int getEvent_home_2() {
        return event_home_2;
    }

    public void setEvent_home_2(int event_home_2) {
        this.event_home_2 = event_home_2;
    }

    public int getEvent_home_3() {
        return event_home_3;
    }

    public void setEvent_home_3(int event_home_3) {
        this.event_home_3 = event_home_3;
    }

    public int getEvent_home_4() {
        return event_home_4;
    }

    public void setEvent_home_4(int event_home_4) {
        this.event_home_4 = event_home_4;
    }

    public int getEvent_home_5() {
        return event_home_5;
    }

    public void setEvent_home_5(int event_home_5) {
        this.event_home_5 = event_home_5;
    }

    public int getEvent_home_6() {
        return event_home_6;
    }

    public void setEvent_home_6(int event_home_6) {
        this.event_home_6 = event_home_6;
    }

    public int getEvent_away_1() {
        return event_away_1;
    }

    public void setEvent_away_1(int event_away_1) {
        this.event_away_1 = event_away_1;
    }

    public int getEvent_away_2() {
        return event_away_2;
    }

    public void setEvent_away_2(int event_away_2) {
        this.event_away_2 = event_away_2;
    }

    public int getEvent_away_3() {
        return event_away_3;
    }

    public void setEvent_away_3(int event_away_3) {
        this.event_away_3 = event_away_3;
    }

    public int getEvent_away_4() {
        return event_away_4;
    }

    public void setEvent_away_4(int event_away_4) {
        this.event_away_4 = event_away_4;
    }

    public int getEvent_away_5() {
        return event_away_5;
    }

    public void setEvent_away_5(int event_away_5) {
        this.event_away_5 = event_away_5;
    }

    public int getEvent_away_6() {
        return event_away_6;
    }

    public void setEvent_away_6(int event_away_6) {
        this.event_away_6 = event_away_6;
    }

    public int getIsTv() {
        return isTv;
    }

    public void setIsTv(int isTv) {
        this.isTv = isTv;
    }
}
