/*
 * Holds one circle as the server sends it and writes it to and from a Parcel so it can travel
 * between Android components. writeToParcel and the Parcel constructor use one fixed field order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.sysanix.live.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈子; Parcelable so CircleMainActivity can take it as an intent extra.
 */
public class Circle implements Parcelable {
    private int id;//圈子id
    private String title;
    private String logo;
    private String backgroundImg;//圈子主页背景图
    private String description;
    private int fans;//关注人数
    private int postNum;//帖子数
    private int follow;//1 已关注

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    @Override
    public String toString() {
        return "Circle{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", description='" + description + '\'' +
                ", fans=" + fans +
                ", postNum=" + postNum +
                ", follow=" + follow +
                '}';
    }

    /**
     * The no-argument constructor is for code that fills the fields through setters; the Parcel
     * constructor is reached only through CREATOR.
     */
    public Circle() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, logo, backgroundImg, description,
     * fans, postNum, follow. A field added or moved on one side must match on the other, or every
     * later field reads the wrong value.
     */
    protected Circle(Parcel in) {
        id = in.readInt();
        title = in.readString();
        logo = in.readString();
        backgroundImg = in.readString();
        description = in.readString();
        fans = in.readInt();
        postNum = in.readInt();
        follow = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; it unmarshals through the protected constructor.
     */
    public static final Creator<Circle> CREATOR = new Creator<Circle>() {
        @Override
        public Circle createFromParcel(Parcel in) {
            return new Circle(in);
        }

        @Override
        public Circle[] newArray(int size) {
            // Used for arrays of circles; the slots start out null.
            return new Circle[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this stays 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings may be null; writeString and readString carry null through.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(backgroundImg);
        dest.writeString(description);
        dest.writeInt(fans);
        dest.writeInt(postNum);
        dest.writeInt(follow);
    }
}
