package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片的读取、缩放、圆角处理。
 */
public class BitmapUtil2 {

    /**
     * 读取图片文件；文件不存在或不是图片时为 null。
     */
    public static Bitmap decodeFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap decodeBitmap(File file) {
        return decodeFile(file);
    }

    public static Bitmap getBitmap(File file) {
        return decodeFile(file);
    }

    public static Bitmap loadBitmap(File file) {
        return decodeFile(file);
    }

    /**
     * 读取图片资源 resId；不是位图资源时为 null。
     */
    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 按目标尺寸缩小读取（宽高都不小于 reqWidth / reqHeight 的最大 2 的幂次缩小），省内存。
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * file:// 地址的本地路径；其他地址为 null。
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 通过 ContentResolver 查出 content:// 地址对应的本地路径；file:// 地址直接取路径；查不到时为 null。
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        String path = getPathFromUri(uri);
        if (path != null || uri == null || activity == null) {
            return path;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, BitmapUtil2.class + " 查不到图片路径 " + uri + " " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 圆角图片，圆角半径 radius 像素（半径不小于边长一半时为圆形）。返回新图，原图不变；bitmap 为 null 时为 null。
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        return toRoundCorner(bitmap, radius);
    }

    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        return toRoundCorner(bitmap, radius);
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
        return toRoundCorner(bitmap, radius);
    }
}
