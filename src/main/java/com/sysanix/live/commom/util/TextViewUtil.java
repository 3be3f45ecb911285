package com.sysanix.live.commom.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView helpers.
 */
public class TextViewUtil {

    /**
     * Shows content in at most maxLines lines, ending with "…" when it is longer.
     */
    public static void setMaxEcplise(TextView textView, int maxLines, String content) {
        // END ellipsizing needs this line limit to take effect. The full content is still set; it
        // is only cut at layout.
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(content);
    }
}
