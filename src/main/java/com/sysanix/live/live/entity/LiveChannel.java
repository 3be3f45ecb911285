/*
 * Holds one live channel's navigation entry and can travel between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor move the same eleven fields in the
 * same order, and CREATOR is the only way to rebuild an instance from a parcel. LiveFragment
 * builds its local recommend channel with the no-arg constructor and id -1, alongside channels
 * from the server.
 */
package com.sysanix.live.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * @Description: 直播频道列表LiveChannel
 */
public class LiveChannel extends BaseExtBean implements Parcelable {

    private int id;
    private String navName;
    private String logo;
    private int iconStyle;
    private int platform;
    private int isEnable;
    private int orderNum;
    private String onlineTime;
    private String offlineTime;
    private String createTime;
    private String updateTime;

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's implicit no-arg
     * constructor.
     */
    public LiveChannel() {

    }


    /**
     * Reads must mirror writeToParcel exactly; swapping, say, logo and navName here would silently
     * give each the other's value since both are Strings.
     */
    private LiveChannel(Parcel in) {
        id = in.readInt();
        navName = in.readString();
        logo = in.readString();
        iconStyle = in.readInt();
        platform = in.readInt();
        isEnable = in.readInt();
        orderNum = in.readInt();
        onlineTime = in.readString();
        offlineTime = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel a LiveChannel; newArray only
     * allocates a null-filled array.
     */
    public static final Creator<LiveChannel> CREATOR = new Creator<LiveChannel>() {
        @Override
        public LiveChannel createFromParcel(Parcel in) {
            return new LiveChannel(in);
        }

        @Override
        public LiveChannel[] newArray(int size) {
            return new LiveChannel[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavName() {
        return navName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public int getIconStyle() {
        return iconStyle;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and Strings in declaration order; flags is ignored, and null Strings are written
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(navName);
        dest.writeString(logo);
        dest.writeInt(iconStyle);
        dest.writeInt(platform);
        dest.writeInt(isEnable);
        dest.writeInt(orderNum);
        dest.writeString(onlineTime);
        dest.writeString(offlineTime);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }
}
