/*
 * Holds the menu switches as plain int fields behind bean-style getter and setter pairs. No switch
 * depends on another, and no state is kept beyond the fields. Nothing here interprets the values.
 * toString renders all twenty-one fields for logging.
 */
package com.sysanix.live.entity;

/**
 * Menu switches sent by the server, one int per entry: 0 shown, 1 hidden (MenuUtil OPEN / CLOSE).
 * A switch the server leaves out stays 0, so it is shown.
 */
public class MenuBean {
    /**
     * Every switch is a primitive int, so it can never be null and starts at 0 on a new instance.
     * A switch read before anything sets it therefore looks the same as one explicitly set to 0.
     */
    private int banner;
    private int chatRoom;
    private int endMatch;
    private int football;
    private int liveMatch;
    private int news;
    private int tvLive;
    private int analysis;
    private int zhishu;
    private int infoRecommend;
    private int newsData;
    private int community;
    private int newsGroup;
    private int group;
    private int followExpert;
    private int recMenu;
    private int recommend;
    private int preZS;
    private int bbLiveZS;
    private int live;
    private int newsCommunity;

    /**
     * Each getter and setter pair follows the JavaBean naming pattern, so a bean-based mapper sees
     * a property named after the field. Renaming an accessor pair renames that property.
     */
    public int getBanner() {
        return banner;
    }

    /**
     * Stores the argument without any range check: a value such as 2 or -1 is kept and returned
     * unchanged by getBanner. The same holds for every other setter in this class.
     */
    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(int chatRoom) {
        this.chatRoom = chatRoom;
    }

    public int getEndMatch() {
        return endMatch;
    }

    public void setEndMatch(int endMatch) {
        this.endMatch = endMatch;
    }

    public int getFootball() {
        return football;
    }

    public void setFootball(int football) {
        this.football = football;
    }

    public int getLiveMatch() {
        return liveMatch;
    }

    public void setLiveMatch(int liveMatch) {
        this.liveMatch = liveMatch;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public int getTvLive() {
        return tvLive;
    }

    public void setTvLive(int tvLive) {
        this.tvLive = tvLive;
    }

    public int getAnalysis() {
        return analysis;
    }

    public void setAnalysis(int analysis) {
        this.analysis = analysis;
    }

    public int getZhishu() {
        return zhishu;
    }

    /**
     * Like the other setters, this replaces the previous value outright, so the last call wins
     * when the same switch is set twice.
     */
    public void setZhishu(int zhishu) {
        this.zhishu = zhishu;
    }

    public int getInfoRecommend() {
        return infoRecommend;
    }

    public void setInfoRecommend(int infoRecommend) {
        this.infoRecommend = infoRecommend;
    }

    public int getNewsData() {
        return newsData;
    }

    public void setNewsData(int newsData) {
        this.newsData = newsData;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getNewsGroup() {
        return newsGroup;
    }

    public void setNewsGroup(int newsGroup) {
        this.newsGroup = newsGroup;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getFollowExpert() {
        return followExpert;
    }

    public void setFollowExpert(int followExpert) {
        this.followExpert = followExpert;
    }

    public int getRecMenu() {
        return recMenu;
    }

    public void setRecMenu(int recMenu) {
        this.recMenu = recMenu;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getPreZS() {
        return preZS;
    }

    public void setPreZS(int preZS) {
        this.preZS = preZS;
    }

    public int getBbLiveZS() {
        return bbLiveZS;
    }

    public void setBbLiveZS(int bbLiveZS) {
        this.bbLiveZS = bbLiveZS;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getNewsCommunity() {
        return newsCommunity;
    }

    public void setNewsCommunity(int newsCommunity) {
        this.newsCommunity = newsCommunity;
    }

    @Override
    public String toString() {
        // Builds name=value pairs in field declaration order; a fresh instance prints
        // MenuBean{banner=0, chatRoom=0, ...} with every switch 0. A new switch appears here only
        // if its pair is added by hand.
        return "MenuBean{" +
                "banner=" + banner +
                ", chatRoom=" + chatRoom +
                ", endMatch=" + endMatch +
                ", football=" + football +
                ", liveMatch=" + liveMatch +
                ", news=" + news +
                ", tvLive=" + tvLive +
                ", analysis=" + analysis +
                ", zhishu=" + zhishu +
                ", infoRecommend=" + infoRecommend +
                ", newsData=" + newsData +
                ", community=" + community +
                ", newsGroup=" + newsGroup +
                ", group=" + group +
                ", followExpert=" + followExpert +
                ", recMenu=" + recMenu +
                ", recommend=" + recommend +
                ", preZS=" + preZS +
                ", bbLiveZS=" + bbLiveZS +
                ", live=" + live +
                ", newsCommunity=" + newsCommunity +
                '}';
    }
}
