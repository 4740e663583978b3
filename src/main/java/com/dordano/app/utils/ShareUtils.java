/*
 * Static helpers that share an image, from a Bitmap or an image URL, or a web link with title,
 * description and thumbnail to a chosen platform through the UMeng share SDK. Each call builds a
 * ShareAction for the given Activity, attaches the media, and sets the platform and a fresh
 * MyShrarListener before starting the share. Results are reported only as long toasts.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享图片或文字或网页链接的工具类
 */
public class ShareUtils {
    public static void shareImage(Activity activity, SHARE_MEDIA type, Bitmap bitmap) {
        UMImage image = new UMImage(activity, bitmap);
        ShareAction shareAction = new ShareAction(activity);
        // 图片分享
        shareAction.withMedia(image);
        // 平台分享
        shareAction.setPlatform(type);
        // A new listener per call ties each share's toasts to the Activity that started it.
        shareAction.setCallback(new MyShrarListener(activity));
        // 分享
        shareAction.share();
    }

    public static void shareImage(Activity activity, SHARE_MEDIA type, String imgUrl) {
        // Same flow as the Bitmap overload. Only the source of the UMImage differs.
        UMImage image = new UMImage(activity, imgUrl);
        ShareAction shareAction = new ShareAction(activity);
        // 图片分享
        shareAction.withMedia(image);
        // 平台分享
        shareAction.setPlatform(type);
        shareAction.setCallback(new MyShrarListener(activity));
        // 分享
        shareAction.share();

    }

    /**
     * 分享URL网页
     *
     * @param activity
     * @param shareType
     * @param targetUrl
     * @param title
     * @param content
     * @param imgUrl
     */
    public static void shareUrl(Activity activity, SHARE_MEDIA shareType, String targetUrl, String title, String content, String imgUrl) {
        // The thumbnail is built from imgUrl, while targetUrl is the page the shared link card
        // points to.
        UMImage thumb = new UMImage(activity, imgUrl);
        // 网页链接
        UMWeb web = new UMWeb(targetUrl);
        // 标题
        web.setTitle(title);
        // 图片
        web.setThumb(thumb);
        // 描述
        web.setDescription(content);
        ShareAction shareAction = new ShareAction(activity);
        // 选择平台
        shareAction.setPlatform(shareType);
        // 分享内容
        shareAction.withMedia(web);
        shareAction.setCallback(new MyShrarListener(activity));
        //启动分享
        shareAction.share();

    }


    /**
     * Maps success, failure and cancel to long toasts on the stored context, while onStart shows
     * nothing.
     */
    static class MyShrarListener implements UMShareListener {
        private Context context;

        public MyShrarListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showLongToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showLongToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showLongToast(context, "取消分享");
        }
    }
}
