/*
 * Shows a bottom dialog that shares a web link to WEIXIN or WEIXIN_CIRCLE through the share SDK,
 * and displays a red coupon line built from the amount. Callers construct it with an amount, then
 * call setShareInfo with a title, description, link and thumbnail URL before the user taps a row.
 * Each share method reads those fields at tap time and builds a UMWeb from them. Both report
 * outcomes through umShareListener, which shows toasts with context. mActivity comes from the
 * three-argument constructor or, failing that, from a context that is an Activity.
 */
package com.dordano.app.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.cp.mylibrary.dialog.CommonDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialogTitle extends CommonDialog implements View.OnClickListener {
	private Context context;
	private TextView ly_share_weichat_content, ly_share_weichat_cancle;
	/**
	 * Null until setShareInfo is called; the values are read only when a share row is tapped.
	 */
	private String title,content,link,share_img_url;
	/**
	 * Receives the thumbnail UMImage and the ShareAction, and stays null unless the context is an
	 * Activity or one is passed in.
	 */
	private Activity mActivity;
	private LinearLayout ly_share_weichat_circle;
	/**
	 * This constructor sets mActivity explicitly, which both share methods pass to UMImage and
	 * ShareAction. The two-argument constructor takes it from context when that is an Activity.
	 * Toasts use context instead.
	 */
	public ShareDialogTitle(Context context , Activity activity ,String amount) {
		this(context,amount);
		this.context = context;
		this.mActivity = activity;
	}
	@SuppressLint("InflateParams")
	private ShareDialogTitle(Context context, int dialog , String amount) {
		super(context, dialog);
		this.context = context;
		View contentView = getLayoutInflater().inflate(R.layout.dialog_cotent_share_title, null);
		contentView.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
		contentView.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
		contentView.findViewById(R.id.ly_share_weichat_cancle).setOnClickListener(this);
		ly_share_weichat_content = (TextView) contentView.findViewById(R.id.ly_share_weichat_content);
		// Html.fromHtml renders the font tag as a red span with the amount inserted verbatim; for
		// example, "10" shows "10元" in red. The line stays visible.
		ly_share_weichat_content.setText(Html.fromHtml("推荐课程给新用户,好友可得<font size='15' color='#FF0000' >"+amount+"元</font>优惠券"));
		ly_share_weichat_circle = (LinearLayout) contentView.findViewById(R.id.ly_share_weichat_circle);
		setContent(contentView, 0);
	}
	public ShareDialogTitle(Context context, String amount) {
		this(context, R.style.dialog_bottom, amount);
		// The three-argument constructor may replace this value right after.
		if (context instanceof Activity) {
			this.mActivity = (Activity) context;
		}
	}
	private ShareDialogTitle(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		getWindow().setAttributes(lp);
	}
	/**
	 * Values are kept exactly as passed, with no validation.
	 */
	public void setShareInfo(String title , String content ,String link, String share_img_url){
		this.title = title ;
		this.content = content ; 
		this.link = link ;
		this.share_img_url = share_img_url ;
	}
	/**
	 * Passes any visibility constant to the circle row, so it can show the row again as well as
	 * hide it.
	 */
	public void setWeichatCircleGone(int visibility){
		ly_share_weichat_circle.setVisibility(visibility);
	}
	/**
	 * The ifs are independent, and the trailing dismiss closes the dialog after every click, with
	 * any share already started.
	 */
	@Override
	public void onClick(View v) {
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
	private void shareToWeiChatCircle() {
		LogUtil.print(LogUtil.TAG, ShareDialogTitle.class+" 来分享到weChat 朋友圈"+title+" ：内容 ："+content+" ：链接 ："+link+" ：图片 ："+share_img_url);
		// The SDK fetches the thumbnail from share_img_url. The UMWeb holds the link with title,
		// thumbnail and description, and withText adds content as text.
		UMImage thumb = new UMImage(mActivity, share_img_url);
		UMWeb weixinContent = new UMWeb(link);
		weixinContent.setTitle(title);
		weixinContent.setThumb(thumb);
		weixinContent.setDescription(content);
		new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.withText(content)
				.withMedia(weixinContent)
				.setCallback(umShareListener).share(); 
	}
	private void shareToWeiChat() {
		LogUtil.print(LogUtil.TAG, ShareDialogTitle.class+" 来分享到weChat  "+title+" ：内容 ："+content+" ：链接 ："+link+" ：图片 ："+share_img_url);
		UMImage thumb = new UMImage(mActivity, share_img_url);
		UMWeb weixinContent = new UMWeb(link);
		weixinContent.setTitle(title);
		weixinContent.setThumb(thumb);
		weixinContent.setDescription(content);
		new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
				.withText(content)
				.withMedia(weixinContent)
				.setCallback(umShareListener).share(); 
	}
	/**
	 * Uses share_img_url when it is non-empty and the launcher icon otherwise.
	 */
	private UMImage getShareImg() { 
		UMImage image = null;
		LogUtil.print(LogUtil.TAG, ShareDialogTitle.class+" 分享的图片：  "+share_img_url);
		if (!StringUtils.isEmpty(share_img_url)) {
			image = new UMImage(context, share_img_url);
		}else{
			image = new UMImage(context, R.drawable.ic_launcher); 
		}
		return image;
	}
	private void getSinaImg(){
	}
	
	/** 
	 * 检验是否可以进行分享
	 * @return
	 */
	private boolean checkCanShare() {
		// Requires title, content and link to be non-empty according to StringUtils.isEmpty.
		return !StringUtils.isEmpty(title)&& !StringUtils.isEmpty(content)&& !StringUtils.isEmpty(link);
	}
	
	/** 分享回调 **/
	private UMShareListener umShareListener = new UMShareListener() {

		public void onStart(SHARE_MEDIA platform) {
		} 
		
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			// t may be null, so its message is read only after this check.
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

}
