/*
 * Shows one sticker as a square cell whose side is the screen width divided by the column count.
 * It loads the sticker image from the path the sticker manager gives for the sticker's category
 * and name.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.branezo.keyborad.StickerItem;
import com.branezo.keyborad.StickerManager;

import me.drakeet.multitype.ItemViewBinder;

/**
 * descript 表情的Binder
 */

public class StickerViewBinder extends ItemViewBinder<StickerItem, StickerViewBinder.Holder> {
    /**
     * Number of columns across the screen; it must not be zero, because it divides the width.
     */
    private int sticker_cloumns;

    public StickerViewBinder(int sticker_cloumns) {
        this.sticker_cloumns = sticker_cloumns;
    }


    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull StickerItem item) {
        // Integer division drops the remainder: a 1080 px screen with 7 columns gives 154 px
        // cells.
        int size = ResourceUtils.getScreenWidth() / sticker_cloumns;
        ViewGroup.LayoutParams layoutParams = holder.ivSticker.getLayoutParams();
        // Both lines change the same params object, which makes the cell square.
        holder.ivSticker.getLayoutParams().width = size;
        layoutParams.height = size;
        Log.w("表情","item.getCategory()"+item.getCategory()+";item.getName()"+item.getName());
        // The image is requested at 60% of the cell, truncated: a 154 px cell gives 92.
        ImageUtils.loadFileImageWithSize(holder.ivSticker, StickerManager.getInstance().getStickerBitmapPath(item.getCategory(), item.getName()), (int) (size * 0.6f));

    }


    static class Holder extends RecyclerView.ViewHolder {
        private ImageView ivSticker;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
