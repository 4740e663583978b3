/*
 * Full-screen dialog that shares a web link, with title, description and thumbnail image URL, to
 * WeChat friends or WeChat Moments through the UMeng share SDK. The constructor stores the share
 * fields and builds the layout. Each share button builds a UMWeb from those fields, starts the
 * share and dismisses the dialog, while the close button only dismisses. Share outcomes arrive
 * later on umShareListener, which shows toasts on the stored context.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.cp.mylibrary.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 弹出分享给别人  对话框
 */
public class ShareClassDialog extends Dialog {
    /**
     * Kept apart from getContext because it is cast to Activity for ShareAction and used for
     * toasts after the dialog is dismissed, so callers must pass an Activity.
     */
    private Context mContext;

    //分享标题
    private String title;
    //分享内容
    private String content;
    //分享链接
    private String link;
    //分享图片url
    private String share_img_url;
    private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean mCoursesShareCouponsInfoBean;
    private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean mCoursesShareCouponsInfoBean2;

    public ShareClassDialog(Context context, String title, String content, String link, String share_img_url, QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean bargainCouponsInfoBean, QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean nobargainCouponsInfoBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.title = title;
        this.content = content;
        this.link = link;
        this.share_img_url = share_img_url;
        this.mCoursesShareCouponsInfoBean = bargainCouponsInfoBean;
        this.mCoursesShareCouponsInfoBean2 = nobargainCouponsInfoBean;
        // Layout and click handlers are built in the constructor, so the dialog is ready to show
        // right after creation.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_share_dialog_class, null);
        final Window window = getWindow();
        // The window fills the screen in both directions, and the soft keyboard stays hidden when
        // the dialog opens.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(layoutParams);
        TextView momont = (TextView) mView.findViewById(R.id.popdiaolg_share_momont);

        TextView friendsOld = (TextView) mView.findViewById(R.id.popdiaolg_share_friends);
        ImageView close = (ImageView) mView.findViewById(R.id.popdiaolg_share_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        momont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeiChatCircle();
            }
        });
        friendsOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeiChat();
            }
        });

        // Set after all three click handlers are attached. The inflated view becomes the dialog's
        // whole content.
        super.setContentView(mView);
    }



    private void shareToWeiChatCircle() {
        LogUtil.log(LogUtil.TAG, ShareClassDialog.class + " 来分享到weChat 朋友圈" + title + " ：内容 ：" + content + " ：链接 ：" + link + " ：图片 ：" + share_img_url);
        // The thumbnail is loaded from share_img_url, and the link card carries title and content.
        // Content is also passed as plain text alongside the web media.
        UMImage thumb = new UMImage(mContext, share_img_url);
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);


        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText( content )
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
        // The dialog closes right after share() starts, before the outcome is known, which arrives
        // only through umShareListener.
        dismiss();

    }

    /**
     * 分享到WeChat
     */
    private void shareToWeiChat() {
        LogUtil.log(LogUtil.TAG, ShareClassDialog.class + " 来分享到weChat  " + title + " ：内容 ：" + content + " ：链接 ：" + link + " ：图片 ：" + share_img_url);
        UMImage thumb = new UMImage(mContext, share_img_url);
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);

        // Differs from shareToWeiChatCircle only in the target platform: WEIXIN instead of
        // WEIXIN_CIRCLE.
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText( content )
                .withMedia(web)
                .setCallback(umShareListener)
                .share();

        dismiss();
    }

    /**
     * 分享回调接口
     */

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Success, failure and cancel each show a short toast on mContext, while onStart does
            // nothing.
            Log.d("plat", "platform" + share_media);
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when present.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
