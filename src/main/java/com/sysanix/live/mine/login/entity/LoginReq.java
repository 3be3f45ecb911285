/*
 * Carries the login request body. mode picks password login, where password holds the encrypted
 * text and iv its vector, or code login, where verifyCode is used. Nothing here checks which
 * fields are filled, so the caller must set the ones that match the mode.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 登录请求: mode 0 密码登录 (password AES-encrypted with the dynamic key, iv sent along), 1 验证码登录
 */
public class LoginReq {
    private String mobile;
    private String password;
    private String verifyCode;
    /**
     * Primitive int, so an unset mode reads 0, which is password login.
     */
    private int mode;
    private String iv;
    private int auto;
    private int platform;
    /**
     * A String here but an int in RegReq, so one value cannot feed both requests without
     * conversion.
     */
    private String channelId;
    private String deviceToken;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
