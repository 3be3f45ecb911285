/*
 * Runs after the verification dialog's delay. It closes that dialog, then has RegisterActivity
 * request a verification code using the token the dialog produced.
 */
package com.sysanix.live.mine.login.activity;

import com.sysanix.live.commom.dialog.CustomVerifyDialog;

class VerifySuccessRunnable implements Runnable{
    final RegisterActivity activity;
    final CustomVerifyDialog verifyDialog;
    final String token;

    VerifySuccessRunnable(RegisterActivity activity, CustomVerifyDialog verifyDialog, String token) {
        this.activity=activity;
        this.verifyDialog = verifyDialog;
        this.token = token;
    }

    @Override
    public void run() {
        verifyDialog.dismiss();
        activity.sendCode(token);
    }
}
