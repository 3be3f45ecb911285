/*
 * Plain bean for one recommended group as shown in a list: id, name, description, member count and
 * join status as text, an unread count, an icon, and a selection flag kept alongside the server
 * data.
 */
package com.sysanix.live.group.entity;

public class GroupRecommend {
    private String groupId;
    private String name;
    private String desc;
    /**
     * Kept as a String, so callers display it as given rather than doing arithmetic on it.
     */
    private String totalPeople;
    private String joinStatus;//已申请，未申请
    private int unReads;//未读消息
    private String icon;
    /**
     * Defaults to false; it is only changed through setSelected.
     */
    private boolean selected;//是否被选中

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getUnReads() {
        return unReads;
    }

    public void setUnReads(int unReads) {
        this.unReads = unReads;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
