// Stand-in for the Umeng share SDK (com.umeng.socialize, 6.x), which no registry serves: an
// image to share, given as a Bitmap, a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Context context;
    private Bitmap bitmap;
    private String url;
    private int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** The image as a Bitmap, decoding a resource image; null for an image given by URL. */
    public Bitmap asBitmap() {
        if (bitmap == null && resId != 0 && context != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /** The URL of an image given by URL, else null. */
    public String asUrlImage() {
        return url;
    }
}
