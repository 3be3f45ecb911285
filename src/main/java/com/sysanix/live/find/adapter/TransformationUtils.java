/*
 * Glide target that displays a loaded bitmap and then sets the ImageView's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.sysanix.live.find.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationUtils(ImageView view) {
        super(view);
        this.target = view;
    }


    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // view is the ImageViewTarget's own reference, the same ImageView as target.
        view.setImageBitmap(resource);
        if (resource == null) {
            return;
        }

        int originalWidth = resource.getWidth();// 原图的宽
        int originalHeight = resource.getHeight();// 原图的高

        // A view not yet laid out reports width 0, which yields height 0.
        int maxWidth = target.getWidth();// 将要显示的目标宽度

        double new_layout_width = maxWidth * 0.1;// 减少计算误差，乘以0.1倍后再计算
        double new_img_width = originalWidth * 0.1;// 原理同上

        // 按目标宽度等比缩放得到的高度
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // The 0.1 factors cancel in the ratio. For example, a 400x300 bitmap in a 1080-wide view
        // gives 108/40 = 2.7, so the height becomes 810.
        int new_img_height = (int) (originalHeight * ((float) new_layout_width / (float) new_img_width));
        layoutParams.height = new_img_height;
        target.setLayoutParams(layoutParams);

    }
}
