package com.sysanix.live.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: empty checks, safe number parsing, view visibility, file
 * copy and text highlighting.
 */
public class Utils {

    /**
     * The app's own emoji codes, "[em_1]" to "[em_100]", as the keyboard inserts them.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[em_([1-9][0-9]?|100)]");

    /**
     * Level icons by tier: levels 1-5, 6-10, 11-15, 16-20 and above.
     */
    private static final int[] LEVEL_ICONS = {
            R.drawable.icon_level_1,
            R.drawable.icon_level_2,
            R.drawable.icon_level_3,
            R.drawable.icon_level_4,
            R.drawable.icon_level_5
    };

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEditTextEmpty(EditText editText) {
        // A null view or whitespace-only text counts as empty.
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 0 for an empty or malformed number.
     */
    public static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        try {
            // Spaces around the number are allowed; decimals such as "1.5" and values past the int
            // range give 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0 for an empty or malformed number.
     */
    public static double parseDouble(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        try {
            // Java also accepts "NaN" and "Infinity" here.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Share of part in total as a whole percentage, e.g. 10 of 40 gives 25; 0 when total is 0.
     */
    public static int getPercentage(int part, int total) {
        if (total <= 0) return 0;
        // Float division, then rounding half up: 1 of 3 gives 33, 2 of 3 gives 67; a negative
        // total also gives 0.
        return Math.round(part * 100f / total);
    }

    public static String getResourceString(int resId) {
        return MyApp.getContext().getResources().getString(resId);
    }

    public static void showView(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hideView(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void invisibleView(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        // A null array and null entries are skipped.
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewAlpha(float alpha, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public static void removeViewFormParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Sets a field of the object or of one of its superclasses by reflection; errors are only
     * printed.
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        if (object == null) return;
        Class<?> cls = object.getClass();
        // Walks up to Object, so the nearest declaration wins; a name found nowhere is ignored
        // without notice.
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Colours every occurrence of the search word in the text with the main colour.
     */
    public static CharSequence searchLight(String word, String text) {
        if (TextUtils.isEmpty(text)) return "";
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(word)) return spannable;
        int color = MyApp.getContext().getResources().getColor(R.color.colorPrimary);
        // Pattern.quote matches the word literally, so "." or "(" are not regex syntax; case is
        // ignored.
        Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            // Each match gets its own span, because setting one span object again moves it instead
            // of adding it.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Number of matches of the regular expression in the content.
     */
    public static int countNum(String regex, String content) {
        if (TextUtils.isEmpty(content)) return 0;
        // regex is compiled as given; matches do not overlap, e.g. "aa" counts once in "aaa".
        Matcher matcher = Pattern.compile(regex).matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Whether the text holds one of the app's emoji codes.
     */
    public static boolean hasEmoji(CharSequence content) {
        return !TextUtils.isEmpty(content) && EMOJI.matcher(content).find();
    }

    public static int getLevelIconId(int level) {
        // Levels 1-5 give index 0 and 6-10 give 1; 0 or negative levels give the first icon, and
        // 21 and above give the last.
        int index = Math.max(0, (level - 1) / 5);
        return LEVEL_ICONS[Math.min(index, LEVEL_ICONS.length - 1)];
    }

    /**
     * Contents of the asset file name + ".json", or "" when it cannot be read.
     */
    public static String getJson(String name) {
        StringBuilder builder = new StringBuilder();
        try (InputStream in = MyApp.getContext().getAssets().open(name + ".json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined without them.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * Copies the source file over the destination; a missing source or an IO error leaves the
     * destination as it is, and the error is only printed.
     */
    public static void copy(File source, File dest) {
        if (source == null || dest == null || !source.exists()) return;
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
