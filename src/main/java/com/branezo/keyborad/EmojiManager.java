/*
 * Maps numbered emoji tags to bundled images in both directions. getEmojiEntries builds the
 * picker's list from the resource table, getSpannble turns one picked entry into its tag covered
 * by the image, and addEmojiSpans scans finished text for tags and covers each one with its image.
 * Both paths rely on the table's order, where position i holds the image of tag i + 1, and on the
 * private getDrawable, which loads and sizes each image.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The keyboard's emoji: tag "[em_N]" stands for image fN (N from 1 to 75), the same tags the chat
 * rooms and the community send. Typed emoji are tags with an image span over them, so the text
 * sent to the server holds only the tags.
 */
public class EmojiManager {

    private static final String TAG_PREFIX = "[em_";
    private static final String TAG_SUFFIX = "]";

    /**
     * Matches "[em_", one or more digits and a closing bracket, and group 1 holds the digits, e.g.
     * "[em_12]" gives "12"; other bracketed words are not matched.
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("\\[em_(\\d+)]");

    /**
     * Order matters: the entry at index i is tag number i + 1, so an image added at the end gets
     * the next tag number without renumbering the others.
     */
    private static final int[] EMOJI_RES = {
            R.mipmap.f1, R.mipmap.f2, R.mipmap.f3, R.mipmap.f4, R.mipmap.f5, R.mipmap.f6, R.mipmap.f7, R.mipmap.f8, R.mipmap.f9, R.mipmap.f10,
            R.mipmap.f11, R.mipmap.f12, R.mipmap.f13, R.mipmap.f14, R.mipmap.f15, R.mipmap.f16, R.mipmap.f17, R.mipmap.f18, R.mipmap.f19, R.mipmap.f20,
            R.mipmap.f21, R.mipmap.f22, R.mipmap.f23, R.mipmap.f24, R.mipmap.f25, R.mipmap.f26, R.mipmap.f27, R.mipmap.f28, R.mipmap.f29, R.mipmap.f30,
            R.mipmap.f31, R.mipmap.f32, R.mipmap.f33, R.mipmap.f34, R.mipmap.f35, R.mipmap.f36, R.mipmap.f37, R.mipmap.f38, R.mipmap.f39, R.mipmap.f40,
            R.mipmap.f41, R.mipmap.f42, R.mipmap.f43, R.mipmap.f44, R.mipmap.f45, R.mipmap.f46, R.mipmap.f47, R.mipmap.f48, R.mipmap.f49, R.mipmap.f50,
            R.mipmap.f51, R.mipmap.f52, R.mipmap.f53, R.mipmap.f54, R.mipmap.f55, R.mipmap.f56, R.mipmap.f57, R.mipmap.f58, R.mipmap.f59, R.mipmap.f60,
            R.mipmap.f61, R.mipmap.f62, R.mipmap.f63, R.mipmap.f64, R.mipmap.f65, R.mipmap.f66, R.mipmap.f67, R.mipmap.f68, R.mipmap.f69, R.mipmap.f70,
            R.mipmap.f71, R.mipmap.f72, R.mipmap.f73, R.mipmap.f74, R.mipmap.f75
    };

    private static List<EmojiEntry> emojiEntries;

    public static List<EmojiEntry> getEmojiEntries() {
        if (emojiEntries == null) {
            List<EmojiEntry> list = new ArrayList<>();
            for (int i = 0; i < EMOJI_RES.length; i++) {
                // i = 0 gives "[em_1]" with f1, and i = 74 gives "[em_75]" with f75.
                list.add(new EmojiEntry(TAG_PREFIX + (i + 1) + TAG_SUFFIX, EMOJI_RES[i]));
            }
            // Built once and then cached; wrapped read-only so the callers sharing it can't change
            // it.
            emojiEntries = Collections.unmodifiableList(list);
        }
        return emojiEntries;
    }

    /**
     * The entry's tag with its image over it, sized for an input line (22dp).
     */
    public static SpannableString getSpannble(EmojiEntry entry) {
        Context context = MyApp.getContext();
        SpannableString spannable = new SpannableString(entry.getText());
        // 22dp becomes 66 px at density 3, used for both width and height.
        Drawable drawable = getDrawable(context, entry.getResId(), Utils.dp2px(context, 22));
        if (drawable != null) {
            // Exclusive on both ends, so text typed right before or after the tag stays out of the
            // span; without a drawable the plain tag text is returned.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, entry.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Puts an image span of the given size over every known tag in the text; other spans stay.
     */
    static void addEmojiSpans(Context context, Spannable spannable, int size) {
        // Matching runs over the characters only, so spans already on the text don't change which
        // tags are found.
        Matcher matcher = TAG_PATTERN.matcher(spannable);
        while (matcher.find()) {
            int index;
            try {
                // Too many digits for an int, such as "[em_99999999999]", throws here, and that
                // tag stays plain text.
                index = Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                continue;
            }
            // Numbers outside 1..75, such as "[em_0]" or "[em_76]", stay plain text; leading zeros
            // pass, so "[em_03]" shows f3.
            if (index < 1 || index > EMOJI_RES.length) {
                continue;
            }
            // Tag number N uses slot N - 1: "[em_3]" takes EMOJI_RES[2], which is f3.
            Drawable drawable = getDrawable(context, EMOJI_RES[index - 1], size);
            if (drawable != null) {
                // Setting a span leaves the characters unchanged, so the matcher's later offsets
                // stay valid.
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Drawable getDrawable(Context context, int resId, int size) {
        // A null result is passed on, and both callers then leave the tag without an image.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // A drawable starts with empty bounds, so without this the span would draw at zero
            // size.
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
