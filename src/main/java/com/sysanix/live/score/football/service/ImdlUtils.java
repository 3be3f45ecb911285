/*
 * Text helpers for match rows. formatLeftName styles a ranking prefix and a team name in one
 * Spannable, getViewWidth reports a view's width once layout has run, and getTextSize and
 * autoSetTextSize shrink a TextView's sp size until its text fits a given width.
 */
package com.sysanix.live.score.football.service;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

public class ImdlUtils {
    public static Spannable formatLeftName(String ranking, String name) {
        Spannable span = new SpannableString(ranking + name);
        // Example: ranking "[3]" and name "Team" give a 12sp normal prefix in the primary text
        // color over 0 to 3 and a 14sp bold name in the dark color over 3 to 7. An empty ranking
        // skips the prefix spans.
        if (ranking.length() != 0) {
            //设置字号
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, ranking.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置常规字体
            span.setSpan(new StyleSpan(Typeface.NORMAL), 0, ranking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            span.setSpan(new ForegroundColorSpan(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText)), 0, ranking.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置颜色
        span.setSpan(new ForegroundColorSpan(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark)), ranking.length(), (ranking + name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置粗体
        span.setSpan(new StyleSpan(Typeface.BOLD), ranking.length(), (ranking + name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字号
        span.setSpan(new AbsoluteSizeSpan(14, true), ranking.length(), (ranking + name).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    public interface ViewWidthCallback {
        void onWidth(int width);
    }

    public static void getViewWidth(View view, ViewWidthCallback callback) {
        //获取ViewTreeObserver
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        //addOnGlobalLayoutListener监听视图树中全局布局发生改变或视图树中的某个视图的可视状态发生改变
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除视图树监听器
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //此时获取的宽度为视图真实的宽度
                int width = view.getWidth();
                callback.onWidth(width);
            }
        });
    }


    /**
     * 获取tv字体像素宽度
     */
    public static float getTextSize(TextView textView) {
        // The Paint copies only the text size, so the measured width uses the default typeface
        // rather than the view's own.
        Paint p = new Paint();
        p.setTextSize(textView.getTextSize());
        return p.measureText(textView.getText().toString());
    }

    /**
     * @param tv        绑定的view
     * @param paddingPx tv的左右内边距和
     */
    public static void autoSetTextSize(TextView tv, float extra, int tvWidth, float paddingPx) {
        // The size is lowered before each try, so the first size tried is 13sp; unit 2 is
        // TypedValue.COMPLEX_UNIT_SP. The loop stops once text plus padding is narrower than
        // tvWidth or the size falls below 10, so if nothing fits, the last size set is 9.
        int textSize = 14;
        do {
            textSize--;
            tv.setTextSize(2, textSize);
        } while (!(getTextSize(tv) + paddingPx < tvWidth) && textSize >= 10);
    }
}
