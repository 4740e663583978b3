/*
 * Glide transformation that redraws each bitmap at its own size with rounded corners, painting the
 * source through a shader onto a rounded rectangle. The radius is given in dp and converted to
 * pixels with the system display density at construction.
 */
package com.cp.mylibrary.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * ClassName: RoundedCornerTransformation<br/>
 * Function: 圆角图片 <br/>
 */
public class RoundedCornerTransformation extends BitmapTransformation {


    /**
     * Per instance, so every instance draws with the radius it was constructed with.
     */
    private float cornerRadius = 10.0f;

    public RoundedCornerTransformation() {
        // The default radius is 4 dp.
        this(4);
    }

    /**
     * @param radius 圆角大小 dp
     */
    public RoundedCornerTransformation(int radius) {
        // Converts dp to pixels, so 4 dp at density 3.0 gives 12 px; this replaces the field's
        // initial value of 10.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * radius;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source's dimensions.
        Bitmap roundedBitmap = createRoundedBitmap(pool, toTransform);

        return roundedBitmap;
    }

    private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null)
            return null;

        Bitmap result;
        // Reuses a pooled ARGB_8888 bitmap of the same size when one is available, so the corners
        // can stay transparent; otherwise it allocates a new one.
        result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling never repeats, because the rectangle matches the bitmap exactly;
        // antialiasing smooths the curved edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());

        LogUtil.d(LogUtil.TAG, RoundedCornerTransformation.class + " \u5706\u89d2\u7684\u5927\u5c0f\uff1a" + cornerRadius);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
