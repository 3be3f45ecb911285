/*
 * Models one row of a standings table, used by both league tables and cup groups. Every value,
 * including ranking, point and the colours, is taken as received. Nothing here is computed from
 * win, draw or lose. Colours are kept as strings, so turning them into colour ints is left to
 * whoever draws the row.
 */
package com.sysanix.live.data.entity;

/**
 * 积分榜的一行（联赛与杯赛小组共用）
 */
public class RankBean {
    private int ranking;//排名
    private String teamName;
    private String logo;
    /**
     * Played count as sent. It is stored apart from win, draw and lose, and nothing here checks
     * that they add up.
     */
    private int total;//已赛场次
    private int win;
    private int draw;
    private int lose;
    private int point;//积分
    /**
     * promotionName is carried whatever label holds. The flag only says when the text should be
     * shown.
     */
    private int label;//1 = 显示升降级标签 promotionName
    private String promotionName;
    private String color;//排名/标签颜色，如 #FF5722
    private String bkColor;//行背景色
    /**
     * Filled for cup rows. League rows have no group, so it may stay null there.
     */
    private String groupName;//杯赛小组名，如 A

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBkColor() {
        return bkColor;
    }

    public void setBkColor(String bkColor) {
        this.bkColor = bkColor;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
