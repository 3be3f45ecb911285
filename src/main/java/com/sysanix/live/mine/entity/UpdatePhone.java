/*
 * Request body for changing the bound phone number. The old number, the new number and the
 * verification code travel together in one request. All three are strings, so leading zeros or a
 * plus sign are kept unchanged.
 */
package com.sysanix.live.mine.entity;

/**
 * 修改手机号请求 (/user/center/phone-num)
 */
public class UpdatePhone {
    private String oldPhoneNum;
    private String newPhoneNum;
    private String verifyCode;

    public String getOldPhoneNum() {
        return oldPhoneNum;
    }

    public void setOldPhoneNum(String oldPhoneNum) {
        this.oldPhoneNum = oldPhoneNum;
    }

    public String getNewPhoneNum() {
        return newPhoneNum;
    }

    public void setNewPhoneNum(String newPhoneNum) {
        this.newPhoneNum = newPhoneNum;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
