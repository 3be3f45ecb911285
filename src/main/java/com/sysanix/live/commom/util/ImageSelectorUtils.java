/*
 * Opens PictureSelector either on the camera or on the image gallery. Both are set up by config
 * with the Glide engine, compression and, when crop is true, a fixed 1:1 crop. ResultListener
 * turns the picker's answer into one call on PhotoCallback: onSuccess with the first item's best
 * local path, or onCancel when the picker is cancelled, returns nothing or yields no path.
 */
package com.sysanix.live.commom.util;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 拍照 / 相册选图 through PictureSelector: one image, compressed, and with crop enabled cut to a
 * square (the avatar). The callback gets the local file path of the result.
 */
public class ImageSelectorUtils {

    /**
     * 是否裁剪
     */
    private final boolean crop;

    /**
     * Defaults to no cropping.
     */
    public ImageSelectorUtils() {
        this(false);
    }

    public ImageSelectorUtils(boolean crop) {
        this.crop = crop;
    }

    public interface PhotoCallback {
        void onSuccess(String photo);

        void onCancel();
    }

    /**
     * 拍照
     */
    public void takePhoto(Activity activity, PhotoCallback callback) {
        // Camera capture skips the gallery-only settings; its result still passes through
        // ResultListener, which keeps only the first item.
        config(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()))
                .forResult(new ResultListener(callback));
    }

    /**
     * 相册选择
     */
    public void selectPhoto(Activity activity, PhotoCallback callback) {
        // Single mode with direct return hands back the first tapped image without a confirm step,
        // and the camera tile is left out of the grid.
        config(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()))
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .forResult(new ResultListener(callback));
    }

    private PictureSelectionModel config(PictureSelectionModel model) {
        model.imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .isEnableCrop(crop);
        // With crop on, the frame is locked to a square that cannot be resized, and no grid lines
        // are drawn.
        if (crop) {
            model.withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .showCropGrid(false);
        }
        return model;
    }

    /**
     * The path of the picked image: cropped, else compressed, else the copy made on Android Q,
     * else the original.
     */
    private static String getPath(LocalMedia media) {
        // Each source also needs a non-empty path, so a flag that is set with an empty path falls
        // through to the next source. The last fallback may still be empty.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    private static class ResultListener implements OnResultCallbackListener<LocalMedia> {
        private final PhotoCallback callback;

        ResultListener(PhotoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Without a callback the result is dropped.
            if (callback == null) {
                return;
            }
            if (result == null || result.isEmpty()) {
                callback.onCancel();
                return;
            }
            // Only the first item is used, and an empty path is reported as a cancel rather than a
            // success.
            String path = getPath(result.get(0));
            if (TextUtils.isEmpty(path)) {
                callback.onCancel();
            } else {
                callback.onSuccess(path);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
