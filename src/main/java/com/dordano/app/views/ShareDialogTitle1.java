/*
 * A dialog anchored to the bottom of the screen that offers to share a given bitmap to WeChat chat
 * or WeChat Moments through the Umeng share SDK. The public constructor chains into the private
 * one, which inflates the layout, wires the three buttons to onClick and fills the promo text. The
 * bitmap is stored only after that, but still before any click can read it. onCreate stretches the
 * window to the full display width. A click picks the platform, hands the context and bitmap to
 * share, and then dismisses the dialog, while the outcome is reported later by toasts from the
 * share callback.
 */
package com.dordano.app.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.cp.mylibrary.dialog.CommonDialog;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialogTitle1 extends CommonDialog implements OnClickListener{
	private TextView ly_share_weichat_content;
	private Context context;
	private Bitmap mView;
	private LinearLayout ly_share_weichat_circle;
	 /** 
     * 构造方法 
     * @param context 应用程序上下文 
     * @param mView 要分享的图片 
     */  
	public ShareDialogTitle1(Context context,Bitmap mView) {
		// Delegates through the one-argument constructor so the dialog_bottom theme is applied;
		// mView is still null while the layout is being built.
		this(context);
		this.context=context;
		this.mView=mView;
	}
	private ShareDialogTitle1(Context context, int themeResId) {  
        super(context, themeResId);  
        this.context=context;
        // Inflated with no parent because the view is handed to setContent below as the dialog
        // body.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(  R.layout.dialog_cotent_share_title, null);  
       
        
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_cancle).setOnClickListener(this);
        
        ly_share_weichat_content = (TextView) view.findViewById(R.id.ly_share_weichat_content);
        // Html.fromHtml interprets the font tag so the amount is rendered in red inside the plain
        // text.
        ly_share_weichat_content.setText(Html.fromHtml("邀请好友注册,双方都能最高<font size='15' color='#FF0000' >999元</font>现金红包"));
    
        ly_share_weichat_circle = (LinearLayout) view.findViewById(R.id.ly_share_weichat_circle);
        
        setContent(view, 0);  
        
        
    }  
  
	
	public ShareDialogTitle1(Context context) {
        this(context, R.style.dialog_bottom);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getWindow().setGravity(Gravity.BOTTOM);//底部显示；
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Matching the display width makes the dialog span the screen edge to edge; the other
        // window attributes keep their current values.
        p.width = display.getWidth(); // 宽度设置适屏;
        getWindow().setAttributes(p);     //设置生效
	}
	@Override
	public void onClick(View v) {
		// The ids are tested independently and none of the branches returns, so every click,
		// including one on an unlisted id, reaches the final dismiss.
		if(v.getId()==R.id.ly_share_weichat_circle){
			this.shareToWeiChatCircle();

		}
		if(v.getId()==R.id.ly_share_weichat){
			this.shareToWeiChat();

		}
		if(v.getId()==R.id.ly_share_weichat_cancle){

			this.dismiss();
		}
		// Runs after the share call has been issued, so the dialog closes as soon as a platform is
		// chosen.
		this.dismiss();

	}
	
	
	
	 private void shareToWeiChat(){
		 share(context, SHARE_MEDIA.WEIXIN, mView);
	 }
	private void shareToWeiChatCircle(){
		 share(context, SHARE_MEDIA.WEIXIN_CIRCLE, mView);
	
	 }


	 /**
	  * 
	  * @param context 上下文，需为Activity
	  * @param share_media:要分享到的平台
	  * @param mView：要分享的图片
	  */
	 public void share(final Context context, SHARE_MEDIA share_media, Bitmap mView) {
		    // The context is cast to Activity for ShareAction, so passing any non-Activity context
		    // throws ClassCastException.
		    UMImage shareImage = new UMImage(context, mView);
	        new ShareAction((Activity) context)
	                .withMedia(shareImage)
	                .setPlatform(share_media)
	                .setCallback(new UMShareListener() {
	                    // onStart does nothing; only success, failure and cancellation each show a
	                    // long toast.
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
	                }).share();
	    }

}
