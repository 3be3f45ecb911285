/*
 * Holds the two strings StickerManager.getStickerBitmapPath takes, the category folder and the
 * file name; both are set once in the constructor.
 */
package com.branezo.keyborad;

/**
 * One sticker: its file name inside its category's folder.
 */
public class StickerItem {

    private String category;
    private String name;

    public StickerItem(String category, String name) {
        this.category = category;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "StickerItem{" +
                "category='" + category + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
