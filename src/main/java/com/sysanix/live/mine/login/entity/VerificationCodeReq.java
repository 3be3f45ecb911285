/*
 * Carries the SMS code request: the slider check result, the phone number and a type that picks
 * registration, password recovery or login.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 发送短信验证码 (/inform/send/appSmsCode): chet from the slider check, type 1 注册, 2 找回密码, 3 登录
 */
public class VerificationCodeReq {
    private String chet;
    private String mobile;
    /**
     * Primitive int, so an unset type reads 0, which matches none of 1, 2 or 3.
     */
    private int type;

    public String getChet() {
        return chet;
    }

    public void setChet(String chet) {
        this.chet = chet;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
