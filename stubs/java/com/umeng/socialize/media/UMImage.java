// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served by any registry): an
// image to share, from a url or path or from a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Only url and bitmap constructors here; the real class also takes a File, resource id or byte
 * array.
 */
public class UMImage {

    private final String imageUrl;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
    }
}
