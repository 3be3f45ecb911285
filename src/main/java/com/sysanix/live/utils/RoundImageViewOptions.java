/*
 * Glide transformation that centre-crops an image to the target size and then paints it as a
 * rounded-corner rectangle. transform crops first so the corners are cut from the final-size
 * bitmap. roundCrop then draws the cropped bitmap through a BitmapShader onto a bitmap taken from
 * Glide's pool, or a new one when the pool has none.
 */
package com.sysanix.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundImageViewOptions extends BitmapTransformation {

    /**
     * Corner radius in pixels for this instance.
     */
    private float radius;

    //默认圆角半径为4dp
    public RoundImageViewOptions(Context context) {
        // Passes 4, so the default radius is 4 dp.
        this(context, 4);
    }

    public RoundImageViewOptions(Context context, int roundH) {
        // Converts dp to px with the system display density, not the passed context; for example
        // roundH 4 at density 3 gives 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * roundH;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Takes a same-size ARGB bitmap from Glide's pool when one is available, to avoid
        // allocating a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader bitmap and the rectangle are the same size, so CLAMP never stretches edge
        // pixels. Only the area inside the rounded rectangle gets painted.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Combines the class name with the radius rounded to whole pixels; a radius of 12.0 gives the
     * class name followed by 12, so instances with different radii get different ids.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
