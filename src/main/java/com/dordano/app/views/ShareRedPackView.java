/*
 * Builds an off-screen red-packet share card. The constructors inflate the card layout and look up
 * its avatar, text, amount and QR views, and setShareData fills them and starts the share. The QR
 * code encodes str_url, which the XML constructors leave as an empty string. The share dialog
 * opens only after the user's avatar finishes loading, because the card is rendered to a bitmap
 * inside that callback so the rounded avatar is part of the image. The context must be an
 * Activity, and a logged-in user must exist when setShareData runs.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.User;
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

import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 自定义分享view
 * 
 * 
 */
public class ShareRedPackView extends View {

	// 二维码
	private ImageView share_income_twocode;
	private RoundImageView share_income_userimg;
	private TextView share_income_text;
	private TextView share_income_money;
	private Activity mContext;
	private	String str_url="";

	private View view;

	public ShareRedPackView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}
	public ShareRedPackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ShareRedPackView(Context context,String str_url) {
		super (context);
		this.str_url=str_url;
		initView(context);
	}

	private void initView(Context context) {
		mContext = (Activity) context;
		// Inflated without a parent and never attached to this view, so it is only seen through
		// convertViewToBitmap.
		view = mContext.getLayoutInflater().inflate(R.layout.view_redpack_share, null);

		initTitleView(view);
	}

	/**
	 * 查找View
	 * 
	 * @param view
	 */
	private void initTitleView(View view) {
		share_income_userimg = (RoundImageView) view.findViewById(R.id.share_income_userimg);
		share_income_text = (TextView) view.findViewById(R.id.share_income_text);
		share_income_money = (TextView) view.findViewById(R.id.share_income_money);
		share_income_twocode = (ImageView) view.findViewById(R.id.share_income_twocode);
	}

	/**
	 * Called after construction to trigger the share: it fills the texts, sets the QR image and
	 * then loads the avatar, and the load's completion shows the share dialog.
	 */
	public void setShareData(String money){
		share_income_money.setText(money+"元");
		share_income_text.setText("我在星帆课堂app学习\n已经获得"+money+"元奖励红包,一起加入学习赚钱吧");

		// The QR side is 60% of the screen width; for example, a 1080 px wide screen gives
		// (int)(0.6*1080) = 648 px square.
		int twoCodeImage1 = (int) (0.6 * (ScreenUtils.getScreenWidth(mContext)));
		int sideLength = twoCodeImage1;
		Bitmap  bitmap = QRCodeUtils.generateBitmap(str_url,sideLength,sideLength);
		if (bitmap != null) {
			share_income_twocode.setImageBitmap(bitmap);
		}

		getHeadAndShare();
	}

	/**
	 * 将View转换成Bitmap
	 *
	 * @return
	 */
	public Bitmap convertViewToBitmap() {
		view.setDrawingCacheEnabled(true);
		// Measuring with UNSPECIFIED sizes the detached layout to its content, and layout() must
		// follow before the drawing cache can be filled.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		return view.getDrawingCache();
	}

	private void getHeadAndShare() {
		Uitl mUitl = Uitl.getInstance();
		int screenHight = ScreenUtils.getScreenHeight(mContext);
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int imageHight = mUitl.getHeadImageHeight(screenHight, screenWidth);
		// The cast requires the avatar's parent in the layout to be a LinearLayout; width and
		// height both take the computed head height so the avatar stays square.
		LinearLayout.LayoutParams headImage1 = (LinearLayout.LayoutParams) share_income_userimg.getLayoutParams();
		headImage1.width = imageHight;
		headImage1.height = imageHight;
		share_income_userimg.setLayoutParams(headImage1);
		// user is dereferenced below with no null check, so a logged-in user is required.
		User user = UserManageUtil.getLoginUser(mContext);
		// 下载用户头像
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
		// With an empty head image URL no load starts, so no snapshot is taken and no dialog
		// appears; a failed or cancelled load shows nothing either.
		if (!StringUtils.isEmpty(user.getHeadImage())) {
			ImageLoader.getInstance().displayImage(user.getHeadImage(), share_income_userimg, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// Rounds the loaded avatar with corner radius 100 before it is drawn
							// into the card.
							Bitmap circleBitmap = BitmapUtil2.toRoundCorner(loadedImage, 100f);
							share_income_userimg.setImageBitmap(circleBitmap);
							// The snapshot is taken only here, after the avatar is set, so it
							// holds the texts, the QR code and the rounded avatar together.
							Bitmap map = convertViewToBitmap();
							LogUtil.log(LogUtil.TAG, MyStudyPathShareView.class + "分享的图片  " + loadedImage);
							new ShareDialogCard(mContext, map,"1").show();
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		}
	}
}
