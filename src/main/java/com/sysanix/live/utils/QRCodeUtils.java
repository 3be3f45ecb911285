/*
 * Turns text into a QR code bitmap with ZXing and can lay a logo over its centre. createQRCode
 * encodes with UTF-8 and error-correction level H, copies the bit matrix into opaque black and
 * white pixels, and hands the result to addLogo when a logo is given. Null or empty content, or a
 * WriterException, gives null.
 */
package com.sysanix.live.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建QRCode
 */

public class QRCodeUtils {

    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets a reader recover about 30% of damaged modules, which leaves room for a
            // logo covering the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // Pixels are stored row by row: pixel (x, y) is at y * width + x, which matches the
            // stride width passed to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap sourceBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            sourceBitMap.setPixels(pixels, 0, width, 0, 0, width, height);

            return logo != null ? addLogo(sourceBitMap, logo) : sourceBitMap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap bitmap, Bitmap bitmapLogo) {
        if (bitmap == null) return null;
        if (bitmapLogo == null) return bitmap;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = bitmapLogo.getWidth();
        int logoHeight = bitmapLogo.getHeight();

        if(bitmapWidth ==0 || bitmap.getHeight() ==0) return null;
        if(logoWidth ==0 || logoHeight ==0) return bitmap;

        // Scales the logo to one fifth of the code's width. Example: a 500 px code and a 200 px
        // logo give 0.5. The logo is drawn at 150 and scaled about 250, so it spans 200 to 300,
        // which is 100 px and still centred.
        float scaleFactor = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0 ,null);
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(bitmapLogo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // If drawing fails, the caller gets null instead of the plain code.
            result = null;
            e.getStackTrace();
        }
        return result;
    }
}
