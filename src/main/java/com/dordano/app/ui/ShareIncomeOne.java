/*
 * Shows a share page for a red-packet amount passed in the RED_PACK extra: the user's avatar, the
 * amount, a message and a QR code of the app download URL. initView fills in the fixed parts, then
 * requests the download config. On success the config is stored in getAPPDownloadConfig and its
 * URL is encoded as the QR bitmap. The title-bar menu icon and the share button both build a
 * ShareRedPackView from that URL and the amount, and do nothing until the config has arrived.
 * GetAPPDownloadConfig is the shape the decrypted response is mapped to.
 */
package com.dordano.app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.QRCodeUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.ShareRedPackView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * @Description :分享赢红包
 */
public class ShareIncomeOne extends BaseActivity {
	/**
	 * Intent extra key for the amount. The string is shown as-is with the currency suffix
	 * appended.
	 */
	public  static final String RED_PACK = "red_pack";
	@BindView(id = R.id.activity_share_income_titlebar)
	private TitleBarView activity_share_income_titlebar;
	@BindView(id = R.id.share_income_userimg)
	private RoundImageView share_income_userimg;
	@BindView(id = R.id.share_income_one_money)
	private TextView share_income_one_money;
	@BindView(id = R.id.share_income_one_code)
	private ImageView share_income_one_code;
	@BindView(id = R.id.share_income_one_text)
	private TextView share_income_one_text;
	@BindView(id = R.id.share_income_one_share, click = true)
	private TextView share_income_one_share;
	private ShareDialog mDialog;
	private String redPackStr = "";

	/**
	 * Null until the config request succeeds; every share action checks it first.
	 */
	private GetAPPDownloadConfig getAPPDownloadConfig;//下载地址
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_share_income_one);
	}
	@Override
	protected void initView() {
		super.initView();
		activity_share_income_titlebar.setTitleStr("晒收入");
		activity_share_income_titlebar.setTitleBackFinshActivity(this);
		activity_share_income_titlebar.setTitleBarMenuImg(R.drawable.img_share_black);
		activity_share_income_titlebar.setTitlebarMenuImgOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getAPPDownloadConfig!=null){
					ShareRedPackView shareRedPackView = new ShareRedPackView(ShareIncomeOne.this,getAPPDownloadConfig.getResultData().getDownloadUrl());
					shareRedPackView.setShareData(redPackStr);
				}

			}
		});
		// Requires the launching intent to carry extras, since getExtras() is dereferenced
		// directly.
		redPackStr = getIntent().getExtras().getString(RED_PACK);

		//设置头像
		Uitl.getInstance();
		// The avatar is sized as a square from the screen height and width. The cast requires the
		// image view's parent to be a LinearLayout.
		int mUserImageWidth = Uitl.getHeadImageHeight(ScreenUtils.getScreenHeight(this),ScreenUtils.getScreenWidth(this));
		LinearLayout.LayoutParams layoutParaimage = (LinearLayout.LayoutParams) share_income_userimg.getLayoutParams();
		layoutParaimage.width = mUserImageWidth;
		layoutParaimage.height = mUserImageWidth;
		share_income_userimg.setLayoutParams(layoutParaimage);
		// Assumes a logged-in user, since the returned user is dereferenced directly; an empty
		// head image URL keeps the layout's default image.
		User user = UserManageUtil.getLoginUser(this);
		if (!StringUtils.isEmpty(user.getHeadImage())) {
			ImageLoader.getInstance().displayImage(user.getHeadImage(), share_income_userimg);
		}
		share_income_one_money.setText(redPackStr+"元");
		share_income_one_text.setText("我在示例理财师app学习\n" +
				"已经获得"+redPackStr+"元奖励红包,一起加入学习赚钱吧");

		// Shown for the config request and dismissed in dataFinish.
		waitDialog.show();

		MyAPI.getAPPDownloadConfig( new ApiCallback() {
			@Override
			public void dataSuccess(String str) {
				getAPPDownloadConfig = ServerDataDeal.decryptDataAndDeal(ShareIncomeOne.this,str, GetAPPDownloadConfig.class);
				if (getAPPDownloadConfig!=null){
					// The QR side is 40% of the screen width; for example, a 1080 px wide screen
					// gives a 432 by 432 bitmap.
					int QRHeith = (int)(ScreenUtils.getScreenWidth(ShareIncomeOne.this)*0.4);
					Bitmap bitmap = QRCodeUtils.generateBitmap(getAPPDownloadConfig.getResultData().getDownloadUrl(), QRHeith, QRHeith);
					// A null bitmap leaves the image view unchanged.
					if (bitmap!=null){
						share_income_one_code.setImageBitmap(bitmap);
					}
				}
			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}

			// On failure the config stays null, so both share actions do nothing.
			@Override
			public void dataFailuer(int errorNo, String strMsg) {

			}
		});
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()){
			case R.id.share_income_one_share:
				// Same action as the title-bar menu icon, guarded the same way.
				if (getAPPDownloadConfig!=null){
					ShareRedPackView shareRedPackView = new ShareRedPackView(ShareIncomeOne.this,getAPPDownloadConfig.getResultData().getDownloadUrl());
					shareRedPackView.setShareData(redPackStr);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Passed to decryptDataAndDeal as the target type; only downloadUrl under resultData is read
	 * here.
	 */
	class   GetAPPDownloadConfig{
		private GetAPPDownloadConfigBean resultData;

		public GetAPPDownloadConfigBean getResultData() {
			return resultData;
		}

		public void setResultData(GetAPPDownloadConfigBean resultData) {
			this.resultData = resultData;
		}

		class  GetAPPDownloadConfigBean{
			 private  String downloadUrl;

			public String getDownloadUrl() {
				return downloadUrl;
			}

			public void setDownloadUrl(String downloadUrl) {
				this.downloadUrl = downloadUrl;
			}
		}
	}
}
