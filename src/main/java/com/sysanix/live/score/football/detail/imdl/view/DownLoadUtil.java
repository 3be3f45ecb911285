/*
 * Renders an HTML string into a TextView, with each img source loaded asynchronously through
 * Glide. The image getter hands Html.fromHtml an empty LevelListDrawable sized to the placeholder;
 * when the bitmap arrives it is scaled to the text view's content width, added as level 1, and the
 * text is set again so the layout picks up the new size.
 */
package com.sysanix.live.score.football.detail.imdl.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 HTML 正文显示到 TextView 上，其中的图片异步下载后再刷新
 */
public class DownLoadUtil {

    /**
     * @param html   正文 HTML
     * @param width  图片未下载完时占位的宽（px）
     * @param height 图片未下载完时占位的高（px）
     */
    public static void setHtmlText(TextView textView, String html, int width, int height) {
        // A null body clears the view instead of being passed to Html.fromHtml.
        if (html == null) {
            textView.setText("");
            return;
        }
        Html.ImageGetter imageGetter = source -> {
            LevelListDrawable drawable = new LevelListDrawable();
            drawable.setBounds(0, 0, width, height);
            // Loading with the application context ties the request to the application's lifecycle
            // rather than the calling screen's.
            Glide.with(textView.getContext().getApplicationContext()).asBitmap().load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // 按 TextView 的可用宽度等比缩放
                            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            if (maxWidth > 0 && w > 0) {
                                // Scales height by the same factor as width: a 400x300 bitmap in a
                                // 200px-wide content area becomes 200x150. Before layout the view
                                // width is 0, so maxWidth is not positive and the bitmap keeps its
                                // own size.
                                h = h * maxWidth / w;
                                w = maxWidth;
                            }
                            Drawable d = new BitmapDrawable(textView.getResources(), bitmap);
                            d.setBounds(0, 0, w, h);
                            // Level 1 holds the bitmap; the outer drawable's bounds are updated
                            // too, because that is the drawable the text span was given and
                            // measures.
                            drawable.addLevel(1, 1, d);
                            drawable.setBounds(0, 0, w, h);
                            drawable.setLevel(1);
                            // Setting the same text again forces a relayout so the new bounds take
                            // effect.
                            textView.setText(textView.getText());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            return drawable;
        };
        textView.setText(Html.fromHtml(html, imageGetter, null));
        // Makes links in the HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
