package com.branezo.keyborad;

/**
 * Page count of the emotion keyboard and the binder source of sticker pages: page 0 is the emoji
 * grid, each sticker category adds one page.
 */
public class EmotionKit {

    private static IStickerLoader stickerLoader;

    /**
     * One emoji page plus one page per sticker category, so with no categories this is 1.
     */
    public static int getCount() {
        return 1 + StickerManager.getInstance().getStickerCategories().size();
    }

    public static IStickerLoader getStickerLoader() {
        return stickerLoader;
    }
}
