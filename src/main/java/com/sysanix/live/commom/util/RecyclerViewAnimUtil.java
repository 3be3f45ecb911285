/*
 * Stateless singleton that tunes a RecyclerView's item animator. One method sets every duration to
 * 100 ms and the other to a given value, and both turn off change animations. Null views are
 * ignored.
 */
package com.sysanix.live.commom.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * recyclerview动画类
 */

public class RecyclerViewAnimUtil {

    private static final RecyclerViewAnimUtil ourInstance = new RecyclerViewAnimUtil();

    public static RecyclerViewAnimUtil getInstance() {
        return ourInstance;
    }

    private RecyclerViewAnimUtil() {
    }


    /**
     * 关闭默认效果
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Assumes the view still has an item animator and that it is a SimpleItemAnimator, as the
        // default one is; otherwise these calls throw.
        recyclerView.getItemAnimator().setAddDuration(100);
        recyclerView.getItemAnimator().setChangeDuration(100);
        recyclerView.getItemAnimator().setMoveDuration(100);
        recyclerView.getItemAnimator().setRemoveDuration(100);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 设置动画
     *
     * @param recyclerView
     * @param animationDuration
     */
    public void setAnimator(RecyclerView recyclerView, int animationDuration) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(animationDuration);
        recyclerView.getItemAnimator().setChangeDuration(animationDuration);
        recyclerView.getItemAnimator().setMoveDuration(animationDuration);
        // With change animations off, an item-changed update rebinds the row in place with no
        // cross-fade.
        recyclerView.getItemAnimator().setRemoveDuration(animationDuration);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
