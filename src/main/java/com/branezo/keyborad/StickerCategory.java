package com.branezo.keyborad;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of stickers, shown as one page of the emotion pager after the emoji page.
 */
public class StickerCategory {

    private String name;
    /**
     * Callers fill this list directly. It is returned live, not copied, and starts empty.
     */
    private List<StickerItem> stickers = new ArrayList<>();

    public StickerCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }
}
