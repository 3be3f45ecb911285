/*
 * Holds a vertical column of child views that callers build up block by block. Text blocks are
 * GifTextViews filled from HTML, and image blocks are ImageViews loaded from a URL. Both add
 * methods clamp the index to the current child count, and every block not inserted at index 0 gets
 * a 6 dp top gap. getLastIndex gives the append position, and clearAllLayout empties the column.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.branezo.keyborad.GifTextView;
import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

/**
 * Read-only rich text: a column of text blocks (HTML, with the app's emoji drawn as images) and
 * picture blocks, appended in order.
 */
public class RichGifTextView extends LinearLayout {

    public RichGifTextView(Context context) {
        this(context, null);
    }

    public RichGifTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichGifTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Index after the last block, where the next block goes.
     */
    public int getLastIndex() {
        return getChildCount();
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        GifTextView textView = new GifTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        textView.setLineSpacing(ResourceUtils.dp2px(3), 1f);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Null text becomes an empty block. Other text is parsed as HTML, and the
        // LinkMovementMethod set above makes its links clickable.
        CharSequence content = text == null ? "" : Html.fromHtml(text.toString());
        textView.setSpanText(null, content, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = index == 0 ? 0 : ResourceUtils.dp2px(6);
        // An index past the end is clamped, so the block is appended instead of causing an
        // exception.
        addView(textView, Math.min(index, getChildCount()), params);
    }

    public void addImageViewAtIndex(int index, String imageUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // With full width, wrap-content height and adjustViewBounds, the picture scales to the
        // column width, keeps its aspect ratio and is pinned to the top left.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = index == 0 ? 0 : ResourceUtils.dp2px(6);
        addView(imageView, Math.min(index, getChildCount()), params);
        // Loading starts only after the view is in the column, and the placeholder drawable is
        // passed along with the URL.
        ImageUtils.loadImage(imageView, imageUrl, R.drawable.picture_image_placeholder);
    }
}
