/*
 * Shows a single-line text in which one substring gets a different text appearance from the rest.
 * setTextStyle puts one TextAppearanceSpan over the whole string and a second one over the first
 * match of the substring. It reports with a boolean whether the text was set.
 */
package com.sysanix.live.commom.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使文本分段变色
 */

public class MutiColorTextView extends AppCompatTextView {


    public MutiColorTextView(Context context) {
        super(context);
    }

    public MutiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置文本
     * @param allStr
     *            整个文本
     * @param subStr
     *            变色的文本
     * @param allColorId
     *            整个文本的样式
     * @param colorId
     *            文本的变色
     * @return 是否设置成功
     */
    public boolean setTextStyle(Context mContext, String allStr,
                                String subStr, int allColorId, int colorId) {
        try {
            if (!TextUtils.isEmpty(allStr) && !TextUtils.isEmpty(subStr)) {
                // indexOf finds only the first match. If subStr is absent it returns -1, setSpan
                // below then throws, and the catch makes the method return false. For allStr
                // "abcde" and subStr "cd", index is 2 and the span covers 2 to 4.
                int index = allStr.indexOf(subStr);
                int subLen = subStr.length();
                SpannableString spannableString = new SpannableString(allStr);
                TextAppearanceSpan colorSpan = new TextAppearanceSpan(mContext, allColorId);
                spannableString.setSpan(colorSpan, 0,
                        allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan colorSpan1 = new TextAppearanceSpan(mContext, colorId);
                spannableString.setSpan(colorSpan1, index,
                        index + subLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Every successful call forces single-line mode, so a multi-line layout set
                // earlier is overridden.
                setSingleLine(true);
                setText(spannableString);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when either string is null or empty, or when setting a span threw; the view's
        // text stays unchanged in both cases.
        return false;
    }

}
