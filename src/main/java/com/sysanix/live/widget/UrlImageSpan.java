/*
 * Shows a placeholder image in text until Glide loads the picture at url. It then swaps the loaded
 * drawable into the span by reflection and sets the TextView's text again so the line is laid out
 * anew. getDrawable starts a load whenever picShowed is false, and a successful callback sets it,
 * so later calls just return the loaded drawable. GIFs are decoded within a square limit of 80% of
 * screen width and started. Other images are scaled by zoom so their width is 80% of the display
 * width.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import java.lang.reflect.Field;

public class UrlImageSpan extends ImageSpan {
    private TextView tv;
    private String url;
    /**
     * False until a loaded drawable is put in place; until then every getDrawable call starts
     * another Glide request.
     */
    private boolean picShowed;

    public UrlImageSpan(Context context, String url, TextView tv) {
        super(context, R.drawable.picture_image_placeholder);
        this.url = url;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable() {
        // TextView asks for the drawable during layout and drawing, so several requests may be
        // running before the first one finishes.
        if (!picShowed) {
            if (ImageUtils.isGif(url)) {
                // Decode size is limited to a square of 80% of screen width on each side.
                final int maxWidth=(int)(ResourceUtils.getScreenWidth()*0.8f);
                Glide.with(tv.getContext()).asGif().load(url)
                        .override(maxWidth,maxWidth)
                        .into(new CustomTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                // ImageSpan sizes the span and its line from these bounds, so they
                                // must be set before the swap.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                resource.start();
                                try {
                                    // super.getDrawable returns mDrawable when it is set, and
                                    // DynamicDrawableSpan caches the last drawable in
                                    // mDrawableRef. Clearing that cache makes the span read the
                                    // new one. If either field is missing, the catch only logs and
                                    // picShowed stays false, so the next getDrawable loads again.
                                    Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                    mDrawable.setAccessible(true);
                                    mDrawable.set(UrlImageSpan.this, resource);
                                    Field mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                    mDrawableRef.setAccessible(true);
                                    mDrawableRef.set(UrlImageSpan.this, null);
                                    picShowed = true;
                                    // Setting the same text makes the TextView lay out again and
                                    // query its spans, so the new size takes effect.
                                    tv.setText(tv.getText());
                                } catch (IllegalAccessException | NoSuchFieldException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                Glide.with(tv.getContext()).asBitmap().load(url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Resources resources = tv.getContext().getResources();
                                // Small images are scaled up too: on a 1080 px wide display the
                                // target is 864, so a 432 px wide bitmap is doubled.
                                Bitmap bitmap = zoom(resource, (int) (resources.getDisplayMetrics().widthPixels * 0.8));
                                Drawable drawable = new BitmapDrawable(resources, bitmap);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                try {
                                    Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                    mDrawable.setAccessible(true);
                                    mDrawable.set(UrlImageSpan.this, drawable);
                                    Field mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                    mDrawableRef.setAccessible(true);
                                    mDrawableRef.set(UrlImageSpan.this, null);
                                    picShowed = true;
                                    tv.setText(tv.getText());
                                } catch (IllegalAccessException | NoSuchFieldException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }

        // Returns the placeholder until a callback has replaced mDrawable, and the loaded drawable
        // after that.
        return super.getDrawable();
    }


    /**
     * Scales both axes by target / width so the width hits the target and the aspect ratio is
     * kept: 200x100 to 864 gives a scale of 4.32 and 864x432; filtering smooths the result.
     */
    public static Bitmap zoom(Bitmap bitmap, int screenWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float zoomScale = ((float) screenWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(zoomScale, zoomScale);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bmp;
    }
}
