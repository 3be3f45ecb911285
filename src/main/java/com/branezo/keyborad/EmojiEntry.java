package com.branezo.keyborad;

/**
 * One emoji of the keyboard: the tag written into the text (e.g. "[em_1]") and its image.
 */
public class EmojiEntry {

    private String text;
    private int resId;

    /**
     * text is the tag that stays in the text; resId is only the picture drawn over it.
     */
    public EmojiEntry(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public String toString() {
        return "EmojiEntry{" +
                "text='" + text + '\'' +
                ", resId=" + resId +
                '}';
    }
}
