/*
 * Renders a string as a black-and-white QR code Bitmap using ZXing. It returns null for empty
 * content, for sizes that are not positive, and when encoding fails.
 */
package com.dordano.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.cp.mylibrary.utils.LogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QRCodeUtils {

    /**
     * 把字符串生成 width x height 的黑白二维码图片（UTF-8，纠错等级 M，白边 1 格）。
     * 内容为空或生成失败时返回 null。
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        // Rejecting non-positive sizes up front keeps both the pixel array and createBitmap from
        // receiving invalid dimensions.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Only the first width × height cells of the matrix are read below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row. For example, with width 200, the cell at x 3, y 2 goes
            // to index 2 × 200 + 3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 holds the opaque black and white ints exactly as they were written into
            // the array.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtil.log(LogUtil.TAG, QRCodeUtils.class + " 二维码生成失败 " + e.getMessage());
            return null;
        }
    }
}
