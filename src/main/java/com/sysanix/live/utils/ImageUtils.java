/*
 * Static helpers that start Glide loads into ImageViews, or into a TextView's compound drawables,
 * from URLs, drawable resource ids or local file paths. Many helpers use MyApp.getContext(), so
 * the request follows the application lifecycle rather than an Activity's; others take a caller
 * Context. Shape comes from Glide transformations: CenterCrop with RoundedCornersTransformation,
 * CircleCrop, CropTransformation, or RoundImageViewOptions. Resource ids become fallback,
 * placeholder and error drawables. Local paths become a FileProvider content Uri on Android N and
 * later, or a file Uri before that, and isGif picks animated decoding. downOnly waits on the
 * calling thread for a download.
 */
package com.sysanix.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片
 */
public class ImageUtils {

    /**
     * Passed to Callback.result when a displayOnListener load fails; RESULT_SUCCESS marks a
     * finished load.
     */
    public static final int RESULT_FAIL = 201;
    public static final int RESULT_SUCCESS = 200;

    /**
     * Decodes the resource as a bitmap, center-crops it to the view, then rounds all four corners
     * with radius pixels and zero margin. Crop runs before rounding, so the corners sit on the
     * visible edges.
     */
    public static void loadResImage(ImageView imageView, int resId, int radius) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(MyApp.getContext()).asBitmap()
                .load(resId)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imageView);
    }

    /**
     * Passes resource to Glide as the model, so anything Glide can load works here. No placeholder
     * or error drawable is set, so a failed load leaves the view without a Glide drawable.
     */
    public static void display(Context context, Object resource, ImageView view) {
        Glide.with(context).load(resource).into(view);
    }

    /**
     * Receives one RESULT_* code for each listener event reported by displayOnListener.
     */
    public interface Callback {
        void result(int result);
    }

    /**
     * Instance method, so callers need an ImageUtils object. callback must be non-null, or the
     * listener throws when the load finishes or fails.
     */
    public void displayOnListener(Context context, Object resource, ImageView view, Callback callback) {
        Glide.with(context).load(resource)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.result(RESULT_FAIL);
                        // Returning false lets Glide go on with its own failure handling, so the
                        // target still receives the failure as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.result(RESULT_SUCCESS);
                        // False again lets Glide set the drawable on the view itself; the callback
                        // only reports.
                        return false;
                    }
                })
                .into(view);

    }



    /**
     * One drawable serves as fallback for a null url, as placeholder while loading and as error
     * drawable. The image is transformed by RoundImageViewOptions with 4 as its argument.
     */
    public static void displayCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .fallback(R.drawable.home_banner_unloaded_picture)
                .placeholder(R.drawable.home_banner_unloaded_picture)
                .error(R.drawable.home_banner_unloaded_picture)
                .transform(new RoundImageViewOptions(context, 4))
                .into(imageView);
    }

    public static void load(String url, ImageView imageView) {
        // Shortcut that uses R.drawable.icon_team_default for every missing-image state.
        load(url,R.drawable.icon_team_default, imageView);
    }

    /**
     * fallback shows when url is null, placeholder while the request runs, error when it fails;
     * all three use resId here.
     */
    public static void load(String url, int resId, ImageView imageView) {
        Glide.with(MyApp.getContext()).load(url)
                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .into(imageView);
    }

    /**
     * Same as the two-argument-context-free variant, but tied to the given context's lifecycle.
     */
    public static void load(Context context,String url, int resId, ImageView imageView) {
        Glide.with(context).load(url)
                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .into(imageView);
    }



    /**
     * Shows the loaded image as the view's background instead of its src, so the background scales
     * to the view's bounds and ignores scaleType.
     */
    public static void load2(Context context,String url, int resId, final ImageView imageView) {

        Glide.with(context).load(url)

                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        // ImageViewTarget shows placeholder and error drawables as the src, and
                        // calls setResource(null) when a load starts or is cleared. Clearing the
                        // src here removes any placeholder left in front of the new background; a
                        // null resource also removes the old background.
                        imageView.setImageDrawable(null);
                        imageView.setBackground(resource);
                    }
                });
    }

    /**
     * Crops the result to a circle; placeholder and error drawables are not passed through
     * CircleCrop.
     */
    public static void loadCircle(Context context,String url, int resId, ImageView imageView) {


        Glide.with(context).load(url)
                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Same circle load as the Context overload, bound to the application context.
     */
    public static void loadCircle(String url, int resId, ImageView imageView) {

        Glide.with(MyApp.getContext()).load(url)
                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Same states as load(context, url, resId, view), plus RoundImageViewOptions built with
     * radius.
     */
    public static void load(Context context,String url, int resId, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .fallback(resId)
                .placeholder(resId)
                .error(resId)
                .transform(new RoundImageViewOptions(context, radius))
                .into(imageView);
    }

    /**
     * noTransformation stops Glide from adding the crop or fit it would otherwise derive from the
     * ImageView's scaleType, so the image is drawn as decoded and the view's own scaleType
     * applies.
     */
    public static void loadImage(ImageView imgview, String imgUrl, int drawableId) {
        Glide.with(MyApp.getContext())
               .load(imgUrl)
               .placeholder(drawableId)
               .error(drawableId)
                .apply(RequestOptions.noTransformation())
                .into(imgview);
    }

    public static void loadImageWithCorner(ImageView imgview, String imgUrl, int drawableId, int corner) {
        // Uses one drawable for both the placeholder and the error state.
        loadImageWithCorner(imgview, imgUrl, drawableId, drawableId, corner);
    }

    /**
     * The thumbnail requests load the local drawables with the same CenterCrop and corner radius,
     * so the view shows a rounded preview instead of the square image placeholder() would show.
     * These thumbnails use imgview's context; the main request uses the application context.
     */
    public static void loadImageWithCorner(ImageView imgview, String imgUrl, int placeHolder, int error, int corner) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(MyApp.getContext())
                .load(imgUrl)
                .thumbnail(loadTransform(imgview.getContext(), placeHolder, corner))
                .thumbnail(loadTransform(imgview.getContext(), error, corner))
                .apply(RequestOptions.bitmapTransform(multi))
                .placeholder(placeHolder)
                .error(error)
                .into(imgview);
    }

    /**
     * Returns an unstarted request for a drawable resource, center-cropped with all corners
     * rounded by corner pixels. It only runs when attached as a thumbnail.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int drawableRes, int corner) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));


        RequestOptions options = new RequestOptions().centerCrop();

        return Glide.with(context).load(drawableRes).apply(options.transform(multi));
    }



    /**
     * Writes the view's current, layout-param and measured sizes to the warning log before
     * loading. Before layout these are often 0, which helps trace why Glide waits for a size.
     */
    public static void loadImage(ImageView imgview, String imgUrl, int placeHolder, int error) {
        // The view may have no layout params, for example before it is attached
        // to a parent.
        Log.w("ImageDebug","loadImage" + imgview.getWidth()+":"+imgview.getHeight()+";"+(imgview.getLayoutParams() == null ? "null" : imgview.getLayoutParams().width+":"+imgview.getLayoutParams().height)+";"+imgview.getMeasuredWidth()+":"+imgview.getMeasuredHeight());


        // No transformation or fallback is set, so Glide applies its default handling for the
        // view's scaleType.
        Glide.with(MyApp.getContext()).load(imgUrl).placeholder(placeHolder).error(error)
                .into(imgview);

    }

    /**
     * Passes drawableId as both placeholder and error; a position outside 0 to 3 sets no drawable.
     */
    public static void loadDrawableForTextView(String imgUrl, final TextView textView, int drawableId, int size, int position) {
        //position--->  0左 1上  2右  3下，
        loadDrawableForTextView(imgUrl, textView, drawableId, drawableId, size, position);
    }

    /**
     * Decodes a size by size center crop in pixels and hands it to a TextView side. submit() gives
     * Glide no view, so placeholder and error options draw nothing. The listener sets the compound
     * drawables instead, and the returned future is ignored.
     */
    public static void loadDrawableForTextView(String imgUrl, final TextView textView, int placeHolder, int error, int size, int position) {
        MultiTransformation multi = new MultiTransformation(new CropTransformation(size, size, CropTransformation.CropType.CENTER));

        Glide
                .with(MyApp.getContext())
                .asBitmap()
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(multi))
                .placeholder(placeHolder)
                .error(error)
            .addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Log.w("loadDrawableForTextView","onLoadFailed");
                    // Posting queues the change on the TextView's message queue, so the drawable
                    // is set on its UI thread.
                    textView.post(() -> {
                        Drawable drawable = ResourceUtils.getDrawableById(error);
                        // setCompoundDrawables draws nothing for a drawable without bounds.
                        // Setting 0,0,size,size gives the error drawable the same box as the
                        // loaded image; for size 40 and position 2 a 40 by 40 icon appears on the
                        // right.
                        drawable.setBounds(0, 0, size, size);
                        switch (position) {
                            case 0:
                                textView.setCompoundDrawables(drawable, null, null, null);
                                break;
                            case 1:
                                textView.setCompoundDrawables(null, drawable, null, null);
                                break;
                            case 2:
                                textView.setCompoundDrawables(null, null, drawable, null);
                                break;
                            case 3:
                                textView.setCompoundDrawables(null, null, null, drawable);
                                break;
                        }
                    });

                    // False leaves Glide's failure handling in place; the future completes with
                    // the error.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    Log.w("loadDrawableForTextView","onResourceReady");
                    textView.post(() -> {
                        // Wraps the cropped bitmap with the app's Resources, so the drawable's
                        // intrinsic size follows the screen density.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(MyApp.getContext().getResources(),resource);

                        switch (position) {
                            case 0:
                                // The intrinsic-bounds setter sizes the drawable from the bitmap,
                                // so no manual setBounds is needed on this path.
                                textView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable,null,null,null);
                                break;
                            case 1:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null,bitmapDrawable,null,null);
                                break;
                            case 2:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,bitmapDrawable,null);
                                break;
                            case 3:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,bitmapDrawable);
                                break;
                        }
                    });

                    return false;
                }
            })
            .submit();




    }

    /**
     * Works like loadDrawableForTextView but also rounds all corners by corner pixels after the
     * size by size center crop. placeHolder is used for the error state too.
     */
    public static void loadDrawableForTextViewWithCorner(String imgUrl, final TextView textView, int placeHolder, int size, int position,int corner) {
        //position--->  0左 1上  2右  3下，
        MultiTransformation multi = new MultiTransformation(new CropTransformation(size, size, CropTransformation.CropType.CENTER),
                new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));

        Glide
                .with(MyApp.getContext())
                .asBitmap()
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(multi))
                .placeholder(placeHolder)
                .error(placeHolder)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.w("loadDrawableForTextView","onLoadFailed");
                        textView.post(() -> {
                            Drawable drawable = ResourceUtils.getDrawableById(placeHolder);
                            // Without explicit bounds setCompoundDrawables would show nothing for
                            // the placeholder drawable.
                            drawable.setBounds(0, 0, size, size);
                            switch (position) {
                                case 0:
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                    break;
                                case 1:
                                    textView.setCompoundDrawables(null, drawable, null, null);
                                    break;
                                case 2:
                                    textView.setCompoundDrawables(null, null, drawable, null);
                                    break;
                                case 3:
                                    textView.setCompoundDrawables(null, null, null, drawable);
                                    break;
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.w("loadDrawableForTextView","onResourceReady");
                        // Posted so the compound drawable changes on the TextView's UI thread.
                        textView.post(() -> {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(MyApp.getContext().getResources(),resource);

                            switch (position) {
                                case 0:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable,null,null,null);
                                    break;
                                case 1:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(null,bitmapDrawable,null,null);
                                    break;
                                case 2:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(null,null,bitmapDrawable,null);
                                    break;
                                case 3:
                                    textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,bitmapDrawable);
                                    break;
                            }
                        });

                        return false;
                    }
                })
                .submit();




    }

    /**
     * Square variant: size is used for both width and height.
     */
    public static void loadImageForSize(ImageView imgview, String imgUrl, int drawableId, int size) {
        loadImageForSize(imgview, imgUrl, drawableId, size, size);
    }

    /**
     * override makes Glide decode at width by height pixels instead of waiting for the view's
     * measured size.
     */
    public static void loadImageForSize(ImageView imgview, String imgUrl, int drawableId, int width, int height) {
        Glide.with(MyApp.getContext())
                .load(imgUrl)
                .override(width,height)
                .into(imgview);
    }

    /**
     * Square variant of the file loader.
     */
    public static void loadFileImageWithSize(ImageView imgview, String filePath, int size) {
        loadFileImageWithSize(imgview, filePath, size, size);
    }
    /**
     * Square variant: the resource is decoded at size by size pixels.
     */
    public static void loadResourceImageForSize(ImageView imgview, int resId, int size) {
        loadResourceImageForSize(imgview, resId, size, size);
    }
    /**
     * Loads a drawable resource at a fixed pixel size, again without waiting for the view to be
     * measured.
     */
    private static void loadResourceImageForSize(ImageView imgview, int resId, int width, int height) {
        Glide.with(MyApp.getContext())
                .load(resId)
                .override(width,height)
                .into(imgview);
    }

    /**
     * Turns filePath into a Uri and loads it at width by height, keeping the whole image inside
     * those bounds with centerInside.
     */
    private static void loadFileImageWithSize(ImageView imgview, String filePath, int width, int height) {

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later file Uris are restricted, so a content Uri from the FileProvider is
            // used. The authority is the package name plus ".fileProvider" and must match the
            // provider declared for the app. getUriForFile throws IllegalArgumentException for a
            // path outside that provider's roots.
            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileProvider", new File(filePath));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }


        // Decided by the path's extension only, not the file's contents.
        if (isGif(filePath)) {
            Glide.with(MyApp.getContext())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(width,height)
                    .load(imageUri)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Both listener methods return false, so Glide's default handling
                            // proceeds unchanged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(RequestOptions.centerInsideTransform())
                    .into(imgview);
        }else{
            // Non-GIF files are decoded as a single bitmap.
            Glide.with(MyApp.getContext())
                    .asBitmap()
                    .load(imageUri)
                    .override(width,height)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(imgview);
        }
    }

    /**
     * padding is the corner radius in pixels; override(size) decodes a size by size square before
     * CenterCrop and rounding.
     */
    public static void loadImageForSizeWithCorner(ImageView imgview, String imgUrl, int size, int padding) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(padding, 0, RoundedCornersTransformation.CornerType.ALL));


        Glide.with(MyApp.getContext())
                .load(imgUrl)
                .override(size)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgview);
    }

    /**
     * Same Uri choice as the other file loaders, then center-crops and rounds every corner by
     * padding pixels. There is no override, so the view's size drives decoding.
     */
    public static void loadFileImageWithCorner(ImageView imgview, String filePath, int padding) {

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileProvider", new File(filePath));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }

        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(padding, 0, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(MyApp.getContext())
                .asBitmap()
                .load(imageUri)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgview);
    }

    /**
     * Loads a local file center-cropped to the view, animating it when isGif matches the path.
     */
    public static void loadFileImage(ImageView imgview, String filePath) {

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileProvider", new File(filePath));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }

        if (isGif(filePath)) {
            Glide.with(MyApp.getContext())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(imageUri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imgview);
        }else{
            Glide.with(MyApp.getContext())
                    .asBitmap()
                    .load(imageUri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imgview);
        }

    }

    /**
     * Compares the last four characters to ".gif" ignoring case. "a.GIF" gives true, while
     * "x.gif?v=1", ".gif" (length not above 4), an empty string and null give false.
     */
    public static boolean isGif(String url) {
        if (!TextUtils.isEmpty(url) && url.length() > 4) {
            String end = url.substring(url.length() - 4);
            return ".gif".equalsIgnoreCase(end);
        }
        return false;
    }

    /**
     * Blocks the calling thread until Glide has stored the full-size source in its cache, then
     * returns that cached File. Glide's future does not allow the wait on the main thread, so call
     * this from a background thread.
     */
    public static File downOnly(String uri) {
        File mfile = null;
        try {
            //下载
            mfile = Glide
                    .with(MyApp.getContext())
                    .load(uri)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)//仅仅是下载
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            // A failed download or an interrupted wait is only printed; the method then returns
            // null, so callers must check for it.
            e.printStackTrace();
        }
        return mfile;
    }

}
