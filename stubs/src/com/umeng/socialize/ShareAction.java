// Stand-in for the Umeng share SDK (com.umeng.socialize, 6.x), which no registry serves. share()
// hands the item (text, web link or image) to the platform's app on this device with an explicit
// ACTION_SEND intent, no network. The listener then gets, on the main thread and after share()
// has returned: onStart, then onResult once the item was handed over, or onError when there is
// nothing to share, no activity, or the platform's app (WeChat) is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        report(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
            }
        });
        final Throwable error = handOver();
        // This stub never calls onCancel, even when the user backs out inside WeChat; the Umeng
        // SDK calls onCancel when the user cancels a share in the platform's app.
        report(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, error);
                }
            }
        });
    }

    /** Sends the item to the platform's app; returns why it could not, or null when it did. */
    private Throwable handOver() {
        if (activity == null) {
            return new IllegalStateException("分享失败：没有Activity");
        }
        if (platform == null) {
            return new IllegalStateException("分享失败：没有选择平台");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(platform.getPackageName(), platform.getShareActivity()));
        if (web != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, join(web.getTitle(), web.getDescription(), web.toUrl()));
        } else if (image != null) {
            Bitmap bitmap = image.asBitmap();
            if (bitmap != null) {
                File file = new File(activity.getCacheDir(), "umeng_share_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    return e;
                }
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                if (text != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                }
            } else if (image.asUrlImage() != null) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, join(text, image.asUrlImage()));
            } else {
                return new IllegalArgumentException("分享失败：图片为空");
            }
        } else if (text != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            return new IllegalArgumentException("分享失败：没有分享内容");
        }
        try {
            activity.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new IllegalStateException("没有安装应用");
        }
        activity.startActivity(intent);
        return null;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private void report(Runnable callback) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
