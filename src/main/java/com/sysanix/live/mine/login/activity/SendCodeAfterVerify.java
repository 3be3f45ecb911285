/*
 * Runnable posted one second after the verify dialog reaches progress 100. It dismisses that
 * dialog, then asks the activity to send the SMS code using the verification token.
 */
package com.sysanix.live.mine.login.activity;

import com.sysanix.live.commom.dialog.CustomVerifyDialog;

/**
 * Closes the verify dialog and requests the SMS code with the verification token.
 */
class SendCodeAfterVerify implements Runnable {
    private final LoginPhoneActivity loginPhoneActivity;
    private final CustomVerifyDialog verifyDialog;
    private final String token;

    SendCodeAfterVerify(LoginPhoneActivity loginPhoneActivity, CustomVerifyDialog verifyDialog, String token) {

        this.loginPhoneActivity = loginPhoneActivity;
        this.verifyDialog = verifyDialog;
        this.token = token;
    }

    @Override
    public void run() {
        verifyDialog.dismiss();
        loginPhoneActivity.sendCode(token);
    }
}
