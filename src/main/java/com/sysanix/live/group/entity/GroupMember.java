/*
 * Holds one group member taken from the member list and feeds the indexable list, which groups
 * entries by the string getFieldIndexBy returns. Both index methods read and write nickName, so
 * that single field is both the shown name and the index key.
 */
package com.sysanix.live.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 一个群成员，群成员页按昵称的拼音首字母索引。
 */
public class GroupMember implements IndexableEntity {
    private int id;//群成员id
    private int groupId;
    private String nickName;
    private String headImg;
    private int roleType;//1群主 2管理员 3普通成员
    private int isSpeak;//0已禁言 1可发言

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getIsSpeak() {
        return isSpeak;
    }

    public void setIsSpeak(int isSpeak) {
        this.isSpeak = isSpeak;
    }

    /**
     * serialize = false keeps fastjson from writing a separate fieldIndexBy key, which would only
     * duplicate nickName when this bean is turned into JSON.
     */
    @JSONField(serialize = false)
    @Override
    public String getFieldIndexBy() {
        return nickName;
    }

    /**
     * Writes straight into nickName, so any value passed here also replaces the displayed name.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.nickName = indexField;
    }

    /**
     * The pinyin is dropped and nothing stores it, so it can't be read back from this object.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    @Override
    public String toString() {
        return "GroupMember{" +
            "id=" + id +
            ", groupId=" + groupId +
            ", nickName=" + nickName +
            ", headImg=" + headImg +
            ", roleType=" + roleType +
            ", isSpeak=" + isSpeak +
            '}';
    }
}
