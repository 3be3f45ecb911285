package com.sysanix.live.mine.entity;

/**
 * 设置 / 修改密码请求; the passwords are AES-encrypted with the dynamic key, iv sent along. oldPassword is sent only by UpdatePwdActivity.
 */
public class UpdatePwdReq {
    /**
     * Left null when setting a first password, because only the change screen fills it.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    /**
     * Must be the iv used to encrypt the three passwords above, or they cannot be decrypted.
     */
    private String iv;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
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
