/*
 * Two static helpers show or hide the soft keyboard through InputMethodManager; both do nothing
 * when the service is unavailable.
 */
package com.sysanix.live.score.basketball.chat.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 打开或关闭软键盘
 */
public class KeyBoardUtils {

    /**
     * 打开软键盘
     */
    public static void showKeyBoard(Context context, EditText editText) {
        // Focus comes first because the input method shows only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软键盘
     */
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, so any attached view of the window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
