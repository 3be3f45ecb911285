/*
 * Carries the registration request body: mobile, the encrypted password with its iv, the SMS code,
 * a nickname and three numeric fields for platform and channels. It only stores values; the caller
 * decides which ones to fill.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 注册请求 (/user/register); password AES-encrypted with the dynamic key, iv sent along
 */
public class RegReq {
    private String mobile;
    private String password;
    private String verifyCode;
    private String nickName;
    private String iv;
    /**
     * The three int fields read 0 when never set, so a missing value looks the same as an explicit
     * 0.
     */
    private int platform;
    /**
     * An int here but a String in LoginReq.
     */
    private int channelId;
    private int registerChannel;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(int registerChannel) {
        this.registerChannel = registerChannel;
    }
}
