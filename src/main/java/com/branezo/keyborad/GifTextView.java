package com.branezo.keyborad;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows the emoji tags ("[em_N]") of chat and comment text as images, one line
 * high; the other spans of the text (colours, clickable names) are kept.
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text with its emoji tags drawn as images. The emoji images are still pictures, so
     * nothing is animated: the handler (which would receive redraw messages for animated frames)
     * and isGif change nothing here.
     */
    public void setSpanText(Handler handler, CharSequence text, boolean isGif) {
        // A null text clears the view instead of being passed to SpannableStringBuilder.
        if (text == null) {
            setText(null);
            return;
        }
        // Works on a copy, so the caller's spans are kept and the emoji spans go only onto the
        // copy.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Emoji are 1.3 times the text size in pixels. For example, 42px text gives 54px images.
        EmojiManager.addEmojiSpans(getContext(), builder, (int) (getTextSize() * 1.3f));
        setText(builder);
    }
}
