/*
 * An off-screen invitation card that, as soon as it is constructed with a URL, encodes that URL as
 * a QR code, renders the card layout to a bitmap and opens ShareDialogTitle1 with it. The card
 * layout is inflated without a parent and never attached to this view, so it is only ever drawn
 * into the bitmap. The context must be an Activity, because it is cast and used both for inflation
 * and for the dialog.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.qrcode.QRCodeEncoder;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 自定义分享view
 * 
 * 
 */
public class ShareInvitaFriendView extends View {

	// 二维码
	private ImageView two_code_sahre;
	private Activity mContext;

	private View view;
    private	String share_url;

	public ShareInvitaFriendView(Context context,String share_url) {
		super(context);
		// Must be assigned before initView, because initTitleView checks share_url; the XML
		// constructors leave it null, so they never generate or show anything.
		this.share_url=share_url;
		initView(context);
	}

	public ShareInvitaFriendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ShareInvitaFriendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = (Activity) context;
		view = mContext.getLayoutInflater().inflate(R.layout.view_invitation_card_share, null);
		initTitleView(view);

	}

	/**
	 * 查找View，生成二维码并弹出分享对话框
	 * 
	 * @param view
	 */
	private void initTitleView(View view) {
		two_code_sahre = (ImageView) view.findViewById(R.id.two_code_sahre);
		int twoCodeImage1 = (int) (0.4 * (ScreenUtils.getScreenWidth(mContext)));
		User loginedUser = UserManageUtil.getLoginUser(mContext);
		// With no logged-in user or no share URL, nothing is generated or shown.
		if (loginedUser != null && share_url != null) {
			loginedUser.getUserId();
			LogUtil.log(LogUtil.TAG, ShareInvitaFriendView.class+"生成二给码的url " + "： "+share_url);
			QRCodeEncoder qrGenerator = new QRCodeEncoder();
			BitmapUtil2.readBitmap(mContext, R.drawable.ic_launcher);
			// The QR code is generated at a fixed 330 by 330 pixels, whatever the screen width.
			Bitmap  bitmap = qrGenerator.createQRCode(share_url,330,330);
			if (bitmap != null) {
				two_code_sahre.setImageBitmap(bitmap);
			}
			Bitmap Bit=null;
			// Taken after the QR image is set, so the snapshot includes it.
			Bit=this.convertViewToBitmap();
			LogUtil.log(LogUtil.TAG,ShareInvitaFriendView.class+" Bit map url"+" url ： " + Bit);
			// When getDrawingCache cannot build a cache it returns null, and a toast is shown
			// instead of the dialog.
			if(Bit != null){
				new ShareDialogTitle1(mContext,Bit).show();
			}else{
				ToastUtils.showLongToast(mContext, "空间不足");
			}

		}
	}


	/**
	 * 将View转换成Bitmap
	 * 
	 * @return
	 */
	public Bitmap convertViewToBitmap() {
		view.setDrawingCacheEnabled(true);
		// UNSPECIFIED specs let the detached layout take its natural size, and layout() at that
		// size must run before the drawing cache has anything to draw.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		return view.getDrawingCache();
	}


	

}
