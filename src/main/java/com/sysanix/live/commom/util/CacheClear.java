/*
 * Sums and deletes the files under the app's internal cache directory and, only while external
 * storage reports MEDIA_MOUNTED, under its external cache directory as well. Both public methods
 * walk the folder trees recursively. Sizing scales the byte total into a kB, MB or GB string, and
 * clearing empties each folder while keeping the two root folders in place.
 */
package com.sysanix.live.commom.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理: measures and clears the app's cache folders (internal cache and, when mounted, the
 * external cache), where image and web caches live. Stored logins and settings are not touched.
 */
public class CacheClear {

    /**
     * 缓存大小, e.g. "0kB", "512.00kB", "12.35MB".
     */
    public static String getDataSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir can return null, and getFolderSize then adds 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void cleanApplicationData(Context context) {
        deleteFolderContent(context.getCacheDir());
        if (isExternalMounted()) {
            deleteFolderContent(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles gives null for a plain file or an unreadable folder, and in that case the
        // entry's own length is counted.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    private static void deleteFolderContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first because File.delete fails on a folder that still has content.
                // Failed deletes are ignored, so files that cannot be removed stay behind and are
                // counted by the next getDataSize.
                deleteFolderContent(f);
            }
            f.delete();
        }
    }

    /**
     * Each unit is tried in turn. For example, 12,950,000 bytes is 12,646.48 kB, which is 12.35
     * MB, and that is below 1024, so the result is "12.35MB". Anything under 1,024 bytes reads
     * "0kB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0kB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the decimal text half up to two places, so
            // 1,536 bytes gives 1.5 kB and "1.50kB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "kB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
