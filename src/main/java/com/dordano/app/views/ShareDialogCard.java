/*
 * Shows a bottom dialog that shares a ready-made bitmap to WEIXIN or WEIXIN_CIRCLE through the
 * share SDK. The public constructor stores the bitmap and a type string, and ShareCityCardView
 * passes its card snapshot here. Tapping either share row calls share, and every click ends by
 * dismissing the dialog. When the SDK reports success, the dialog shows a toast and sends the type
 * to the server through MyAPI.updateCourseCardShare, then ignores the reply.
 */
package com.dordano.app.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.CommonDialog;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialogCard extends CommonDialog implements View.OnClickListener {
	private Context context;
	private String mType;
	private Bitmap mView;
	/**
	 * Delegates layout and click wiring to the one-argument constructor, then stores the bitmap
	 * and type that share and the success report read.
	 */
	public ShareDialogCard(Context context, Bitmap view,String type) {
		this(context);
		this.mView = view;
		this.context = context;
		mType = type;
	}
	@SuppressLint("InflateParams")
	private ShareDialogCard(Context context, int dialog) {
		super(context, dialog);
		this.context = context;
		View contentView = getLayoutInflater().inflate(R.layout.dialog_cotent_share_title, null);
		contentView.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
		contentView.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
		contentView.findViewById(R.id.ly_share_weichat_cancle).setOnClickListener(this);
		setContent(contentView, 0);
	}
	public ShareDialogCard(Context context) {
		// Uses the dialog_bottom style for the window.
		this(context, R.style.dialog_bottom);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pins the window to the bottom and stretches it to the full display width in pixels.
		getWindow().setGravity(Gravity.BOTTOM);

		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		getWindow().setAttributes(lp);
	}
	@Override
	public void onClick(View v) {
		// Separate ifs, not else-if. The share call starts before the closing dismiss, which runs
		// for every click.
		if (v.getId() == R.id.ly_share_weichat_circle) {
			shareToWeiChatCircle();
		}
		if (v.getId() == R.id.ly_share_weichat) {
			shareToWeiChat();
		}
		if (v.getId() == R.id.ly_share_weichat_cancle) {
			dismiss();
		}
		dismiss();
	}
	private void shareToWeiChat() {
		share(context, SHARE_MEDIA.WEIXIN, mView);
	}
	private void shareToWeiChatCircle() {
		share(context, SHARE_MEDIA.WEIXIN_CIRCLE, mView);
	}
	/**
	 * Wraps the given bitmap in a UMImage. The context cast to Activity throws ClassCastException
	 * for any other context.
	 */
	public void share(final Context context, final SHARE_MEDIA type, Bitmap mView) {
		UMImage image = new UMImage(context, mView);
		ShareAction action = new ShareAction((Activity) context);
		action.withMedia(image);
		action.setPlatform(type);
		action.setCallback(new UMShareListener() {

			@Override
			public void onStart(SHARE_MEDIA media) {

			}

			@Override
			public void onResult(SHARE_MEDIA media) {
				ToastUtils.showLongToast(context, "分享成功");
				// Reports the share with mType. All three callbacks are empty, so the user sees
				// nothing from a failed report.
				MyAPI.updateCourseCardShare(mType, new ApiCallback() {
					
					@Override
					public void dataSuccess(String json) {
					}
					
					@Override
					public void dataFinish() {
						
					}
					
					@Override
					public void dataFailuer(int statusCode, String msg) {
						
					}
				});
			}

			@Override
			public void onError(SHARE_MEDIA media, Throwable arg1) {
				ToastUtils.showLongToast(context, "分享失败");
			}

			@Override
			public void onCancel(SHARE_MEDIA media) {
				ToastUtils.showLongToast(context, "取消分享");

			}
		});
		action.share();
	}
}
