/*
 * Holds one live room's data, from ids, counts and titles to image and URL strings and anchor
 * details, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same twenty-six values in one shared order, including a nested list
 * of further RoomBean objects in tjRoomList. Two fields carry non-zero defaults, is_pop_login of 1
 * and popTime of 10, which a new object keeps until set but which unparceling replaces with the
 * written values. toString prints only title and nickName.
 */
package com.sysanix.live.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

import java.util.List;

public class RoomBean extends BaseExtBean implements Parcelable {

    /**
     * roomId : 整个工程唯一房间ID
     * roomNum : 房间号
     * matchId : xxx（）
     * matchType : xxx
     * userId : xxx
     * title : xxx
     * notice : xxx
     * totalNum : xxx（）
     * finalShowNum : xxx
     * cover : xxx
     * nickName : xxx
     * pullUrl : xxx
     * navId : xxx
     * navName : xxx
     * attentionNum : xxx
     * headImg : xxx
     * isAttention : xxx
     * leagueName : xxx
     * userForbidState : xxx
     * state : xxx
     * currentState : xxx
     */

    private long roomId;
    /**
     * roomNum is kept as text, separate from the numeric roomId above.
     */
    private String roomNum;
    private long matchId;
    private int matchType;
    private long userId;
    private String title;
    private String notice;
    private int totalNum;
    /**
     * finalShowNum is a String next to the int totalNum; nothing in this class derives one from
     * the other.
     */
    private String finalShowNum;
    private String cover;
    private String nickName;
    private String pullUrl;
    private int navId;
    private String navName;
    private int attentionNum;
    private String headImg;
    private int isAttention;
    private String leagueName;
    private int userForbidState;
    private int state;
    private int currentState;

    private int is_pop_login = 1; // 1 弹出登录框，0 不弹出登录框
    /**
     * 填写的雷达关键词
     */
    private String keyWord;

    private int popTime = 10; //进入直播间弹窗的时间

    /**
     * 是否预约的描述
     */
    private String reserveDesc;

    /**
     * Nests further RoomBean objects of the same type; it is parcelled through CREATOR, so each
     * nested room carries its own nested list in turn.
     */
    private List<RoomBean> tjRoomList;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getFinalShowNum() {
        return finalShowNum;
    }

    public void setFinalShowNum(String finalShowNum) {
        this.finalShowNum = finalShowNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public int getNavId() {
        return navId;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getUserForbidState() {
        return userForbidState;
    }

    public void setUserForbidState(int userForbidState) {
        this.userForbidState = userForbidState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Returns 1 for a new object unless set or restored otherwise, because of the field default.
     */
    public int getIs_pop_login() {
        return is_pop_login;
    }

    public void setIs_pop_login(int is_pop_login) {
        this.is_pop_login = is_pop_login;
    }

    /**
     * Defaults to 10 on a new object; an unparcelled copy returns whatever value was written.
     */
    public int getPopTime() {
        return popTime;
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    public String getReserveDesc() {
        return reserveDesc;
    }

    public void setReserveDesc(String reserveDesc) {
        this.reserveDesc = reserveDesc;
    }

    public List<RoomBean> getTjRoomList() {
        return tjRoomList;
    }

    public void setTjRoomList(List<RoomBean> tjRoomList) {
        this.tjRoomList = tjRoomList;
    }

    /**
     * Declared explicitly since the Parcel constructor would otherwise remove the implicit no-arg
     * constructor; the field defaults 1 and 10 still apply here.
     */
    public RoomBean() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, which is not declaration order:
     * keyWord is declared before popTime but read after it. Any new field must be added at the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected RoomBean(Parcel in) {
        roomId = in.readLong();
        roomNum = in.readString();
        matchId = in.readLong();
        matchType = in.readInt();
        userId = in.readLong();
        title = in.readString();
        notice = in.readString();
        totalNum = in.readInt();
        finalShowNum = in.readString();
        cover = in.readString();
        nickName = in.readString();
        pullUrl = in.readString();
        navId = in.readInt();
        navName = in.readString();
        attentionNum = in.readInt();
        headImg = in.readString();
        isAttention = in.readInt();
        leagueName = in.readString();
        userForbidState = in.readInt();
        state = in.readInt();
        currentState = in.readInt();
        // Both are read from the parcel, so the field defaults of 1 and 10 are overwritten by the
        // sender's values.
        is_pop_login = in.readInt();
        popTime = in.readInt();
        keyWord = in.readString();
        reserveDesc = in.readString();
        // createTypedArrayList returns null when a null list was written, so a room with no
        // tjRoomList stays null after the round trip rather than becoming empty.
        tjRoomList = in.createTypedArrayList(CREATOR);
    }

    /**
     * flags is ignored; nested rooms in tjRoomList are written through their own writeToParcel by
     * writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(roomId);
        dest.writeString(roomNum);
        dest.writeLong(matchId);
        dest.writeInt(matchType);
        dest.writeLong(userId);
        dest.writeString(title);
        dest.writeString(notice);
        dest.writeInt(totalNum);
        dest.writeString(finalShowNum);
        dest.writeString(cover);
        dest.writeString(nickName);
        dest.writeString(pullUrl);
        dest.writeInt(navId);
        dest.writeString(navName);
        dest.writeInt(attentionNum);
        dest.writeString(headImg);
        dest.writeInt(isAttention);
        dest.writeString(leagueName);
        dest.writeInt(userForbidState);
        dest.writeInt(state);
        dest.writeInt(currentState);
        dest.writeInt(is_pop_login);
        dest.writeInt(popTime);
        dest.writeString(keyWord);
        dest.writeString(reserveDesc);
        // Must stay last to match the constructor, which reads the typed list after reserveDesc.
        dest.writeTypedList(tjRoomList);
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR to rebuild rooms, and the Parcel constructor also
     * passes it to unparcel tjRoomList.
     */
    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel in) {
            return new RoomBean(in);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };

    /**
     * Prints only title and nickName, e.g. title "Final" with no nickName gives
     * RoomBean{title='Final', nickName='null'}, because StringBuilder.append writes null as the
     * text null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RoomBean{title='").append(title)
                .append("', nickName='").append(nickName).append("'}");
        return stringBuilder.toString();
    }
}
