package com.branezo.keyborad;

import com.sysanix.live.activity.main.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the sticker categories and tells where a sticker's image file lies:
 * {files dir}/sticker/{category}/{name}. The app ships no sticker sets, so the category list is
 * empty and the keyboard shows the emoji page only.
 */
public class StickerManager {

    private static final String STICKER_DIR = "sticker";

    private static StickerManager instance;

    /**
     * Returned live by getStickerCategories. Nothing in this class adds to it.
     */
    private final List<StickerCategory> stickerCategories = new ArrayList<>();

    private StickerManager() {
    }

    /**
     * Created on first use and kept for the life of the process.
     */
    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    public List<StickerCategory> getStickerCategories() {
        return stickerCategories;
    }

    /**
     * Only builds the path; the file need not exist. Category "a" with name "b.png" gives a path
     * ending in sticker/a/b.png.
     */
    public String getStickerBitmapPath(String categoryName, String stickerName) {
        File dir = new File(MyApp.getContext().getFilesDir(), STICKER_DIR);
        return new File(new File(dir, categoryName), stickerName).getAbsolutePath();
    }
}
