/*
 * Builds an offscreen card image of the user's earned card and hands it to ShareDialogCard for
 * sharing. initView inflates the card layout without attaching it to this View, so the layout is
 * only ever measured and drawn by convertViewToBitmap. setShareData fills the name, card text,
 * study days, a 500x500 QR code of the share URL and the background, then starts an asynchronous
 * head-image load. Only when that load completes is the avatar rounded, the layout snapshotted and
 * the dialog shown. The constructor context must be an Activity.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.ToGiveCardRes;
import com.dordano.app.utils.QRCodeUtils;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ShareCityCardView extends View{

	private ImageView view_city_card_share_city_img;
	private TextView citycard_name_share;
	private TextView citycard_company_share;
	private TextView city_card_day_share;
	private ImageView citycard_head_share;
	private ImageView city_card_share_tuocode;
	/**
	 * Kept as an Activity because its layout inflater builds the card and ShareDialogCard's share
	 * step casts it to Activity.
	 */
	private Activity mContext;
	/**
	 * Root of the inflated card; no code here adds it to this View's hierarchy, so
	 * convertViewToBitmap measures and lays it out itself.
	 */
	private View view;
	private LinearLayout citycard_head_share_all;
	public ShareCityCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context); 
	}
	public ShareCityCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context); 
	}
	public ShareCityCardView(Context context) {
		super(context);
		initView(context); 
	}
	private void initView(Context context){
		// The cast throws ClassCastException for a non-Activity context, such as an application
		// context.
		mContext = (Activity) context; 
		// A null parent means the root's own layout_ attributes are ignored by the inflater.
		view = mContext.getLayoutInflater().inflate(R.layout.view_city_card_share, null); 
		initTitleView(view); 
	}
	private void initTitleView(View view){
		citycard_name_share = (TextView) view.findViewById(R.id.citycard_name_share);
		citycard_company_share = (TextView) view.findViewById(R.id.citycard_company_share);
		city_card_day_share = (TextView) view.findViewById(R.id.city_card_day_share);
		citycard_head_share = (ImageView) view.findViewById(R.id.citycard_head_share);
		view_city_card_share_city_img = (ImageView) view.findViewById(R.id.view_city_card_share_city_img);
		city_card_share_tuocode = (ImageView) view.findViewById(R.id.city_card_share_tuocode);
		citycard_head_share_all = (LinearLayout) view.findViewById(R.id.citycard_head_share_all);
		// The cast assumes this container's parent in the layout is a RelativeLayout; any other
		// parent throws ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) citycard_head_share_all.getLayoutParams();
		// Screen width plus 80 pixels, truncated to int; for example, 1080 gives 1160, wider than
		// the screen, which is possible because the card is never shown on screen.
		params.width = (int) (ScreenUtils.getScreenWidth()+80.0F);
		params.setMargins(0, 0, 0, 40);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		citycard_head_share_all.setLayoutParams(params); 
	}
	public Bitmap convertViewToBitmap(){
		view.setDrawingCacheEnabled(true);
		// UNSPECIFIED with size 0 places no bound, so the card measures to its natural content
		// size in both directions.
		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(width, height);
		// Layout must follow measure so every child has a position before the drawing cache is
		// built.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The bitmap is the view's own drawing cache rather than a separate copy.
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;		
	}
	public void setShareData(ToGiveCardRes.ToGiveCardResBean cardBean) {
		citycard_name_share.setText(cardBean.getNickName());
		citycard_company_share.setText("刚刚在星辰学堂上获得 "+cardBean.getCardName());
		city_card_day_share.setText(cardBean.getStudyDays());
		// The QR content is the share URL after Uitl adds the logged-in user's id. If
		// generateBitmap returns null, the QR view keeps whatever image the layout gave it.
		Bitmap bitmap= QRCodeUtils.generateBitmap(Uitl.getInstance().addUserIdForUrl(mContext, UserManageUtil.getLoginUser(mContext),cardBean.getShareUrl()), 500, 500);
		if (null!=bitmap) {
			city_card_share_tuocode.setImageBitmap(bitmap);
		} 
		//设置城市卡片的背景
		Uitl.getInstance().setCityViewBg(view_city_card_share_city_img, cardBean);
		// Text, QR code and background are set first because the head-image callback snapshots the
		// card as soon as the avatar arrives.
		getHeadAndShare(cardBean);
	}
	private void getHeadAndShare(final ToGiveCardRes.ToGiveCardResBean bean){
			// With an empty head-image URL nothing further runs, so no dialog appears.
			if (!StringUtils.isEmpty(bean.getHeadImage())) { 
				// The default_head drawable shows while loading, for an empty URI and on failure;
				// results are cached in memory and on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder() 
				.showImageOnLoading(R.drawable.default_head) 
				.showImageForEmptyUri(R.drawable.default_head) 
				.showImageOnFail(R.drawable.default_head) 
				.cacheInMemory(true) 
				.cacheOnDisk(true) 
				.build(); 
				Uitl uitl = Uitl.getInstance();
				// A single side length computed by Uitl from the screen size is used for both
				// width and height, giving a square avatar.
				int cityCardHeadHeightWidth = uitl.getHeadImageHeightCardCity(ScreenUtils.getScreenHeight(mContext), ScreenUtils.getScreenWidth(mContext));
				LogUtil.print(LogUtil.TAG, ShareCityCardView.class+"  返回的头像高度 "+cityCardHeadHeightWidth);
				// Assumes the avatar's parent is a LinearLayout, or the cast fails.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) citycard_head_share.getLayoutParams();
				params.width = cityCardHeadHeightWidth; 
				params.height= cityCardHeadHeightWidth;  
				citycard_head_share.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(bean.getHeadImage(), citycard_head_share, options, new ImageLoadingListener() {
					 @Override
					public void onLoadingStarted(String imageUri, View loadingView) {
						
					} 
					@Override
					public void onLoadingFailed(String imageUri, View loadingView,
							FailReason failReason) {
						
					}
					@Override
					public void onLoadingComplete(String imageUri, View loadingView,
							Bitmap bitmap) {
						// The rounded bitmap replaces the placeholder before the snapshot, so the
						// shared image shows the real avatar.
						citycard_head_share.setImageBitmap(BitmapUtil2.roundBitmap(bitmap, 100.0F)); 
						// Capturing inside onLoadingComplete is what makes the dialog depend on a
						// successful load; the failed and cancelled callbacks do nothing.
						Bitmap share_city_card= convertViewToBitmap();
						LogUtil.print(LogUtil.TAG, MyStudyPathShareView.class+"分享的图片  "+bitmap);
						// Type "1" is sent to the server by ShareDialogCard after a successful
						// share.
						ShareDialogCard dialog = new ShareDialogCard(mContext , share_city_card,"1");
						dialog.show();
					}
					@Override
					public void onLoadingCancelled(String imageUri, View loadingView) {
						
					}
				  }); 
			}
		}
}
