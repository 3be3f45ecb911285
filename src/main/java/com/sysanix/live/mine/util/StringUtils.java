/*
 * Input checks for the login and profile forms, working on plain strings or EditText contents. The
 * EditText variants mostly trim the text first. Phone and password rules are delegated to
 * RegexUtils.
 */
package com.sysanix.live.mine.util;

import android.widget.EditText;

import com.sysanix.live.commom.util.RegexUtils;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isNotNull(String s) {
        // Null and "" give false; "  " gives true because no trim is done here.
        return s != null && s.length() != 0;
    }

    public static boolean isNotNull(EditText edit) {
        // Trims first, so a field holding only spaces counts as empty.
        return edit.getText().toString().trim().length() != 0;
    }

    /**
     * 空格检测
     */
    public static boolean containsBlank(EditText edit) {
        String s = edit.getText().toString();
        // Non-empty all-whitespace text, such as a single tab, is true, as is any text with a
        // space character; "" is false.
        if (s.length() != 0 && s.trim().length() == 0) {
            return true;
        } else {
            return s.contains(" ");
        }
    }

    public static boolean checkPassword(EditText edit) {
        return RegexUtils.checkPassword(edit.getText().toString().trim());
    }

    public static boolean equalsPassword(EditText edit1, EditText edit2) {
        return edit1.getText().toString().trim().equals(edit2.getText().toString().trim());
    }

    public static boolean isPhone(EditText edit) {
        return StringUtils.isPhone(edit.getText().toString().trim());
    }

    public static boolean isPhone(String phone) {
        return RegexUtils.checkMobile(phone);
    }

    public static boolean isVerifyCode(EditText edit) {
        String s = edit.getText().toString().trim();
        // Requires exactly six characters after trimming that pass isNumber, for example "123456".
        return isNotNull(s) && isNumber(s) && s.length() == 6;
    }

    public static boolean isNumber(String s) {
        // An optional sign followed by any number of digits, so "", "+" and "-12" all match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(s).matches();
    }

    /**
     * 去掉字符串之间多余的空格,保留一个空格
     */
    public static String trim(String str) {
        if (StringUtils.isNotNull(str)) {
            // Only the space character splits tokens, so "a   b " becomes "a b" while tabs stay;
            // null and "" are returned as given.
            StringTokenizer tokens = new StringTokenizer(str, " ");
            String result = "";
            while (tokens.hasMoreTokens()) {
                result += tokens.nextToken() + " ";
            }
            //去掉结尾的空格
            str = result.trim();
        }
        return str;
    }
}
