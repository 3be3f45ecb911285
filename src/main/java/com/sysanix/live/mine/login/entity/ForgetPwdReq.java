/*
 * Carries a password-reset request as plain get/set pairs: the mobile number, its verification
 * code, the new password and its confirmation, and the iv string sent with them.
 */
package com.sysanix.live.mine.login.entity;

/**
 * 找回密码请求; both passwords AES-encrypted with a key and iv; only the iv is sent along
 */
public class ForgetPwdReq {
    private String mobile;
    private String verifyCode;
    private String password;
    private String confirmPassword;
    /**
     * Must be the iv the two password fields were encrypted with; neither the key nor any check
     * that the two passwords match is held here.
     */
    private String iv;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
