/*
 * Shows one collected card: it reads the card id from the launching intent, fetches that card's
 * detail for the current user, and fills in the pop image, a round avatar, the nickname, a line
 * naming the card, and the study days. The share button builds a share view from the same
 * response, and only once it has loaded.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.GetCardDetailRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.ShareCityCardView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;

public class MyCardCityDetial extends BaseActivity{
	@BindView(id = R.id.activity_card_detial_titlebar )
	private TitleBarView activity_card_detial_titlebar;
	@BindView(id = R.id.card_popupwindows_img )
	private ImageView card_popupwindows_img;
	@BindView(id = R.id.citycard_head )
	private ImageView citycard_head;
	@BindView(id = R.id.citycard_name )
	private TextView citycard_name;
	@BindView(id = R.id.citycard_company )
	private TextView citycard_company;
	@BindView(id = R.id.city_card_share,click = true )
	private TextView city_card_share;
	@BindView(id = R.id.city_card_day  )
	private TextView city_card_day;
	/**
	 * Null until a request succeeds; `fillUI()` runs only after it is set, and the share click
	 * checks it.
	 */
	private GetCardDetailRes getCardDetailRes;
	public static final String CARD_ID = "card_id";
	private String card_id ="";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_my_card_city_detial);
	}
	@Override
	protected void initView() {
		super.initView();
		activity_card_detial_titlebar.setTitleStr("我的集卡");
		activity_card_detial_titlebar.setTitleBackFinshActivity(this);
		// The id is read from the intent extras with no default, so callers must pass it under
		// `CARD_ID`.
		card_id = getIntent().getExtras().getString(CARD_ID);
		getServerData();
	}
	private void getServerData(){
		waitDialog.show();
		MyAPI.getCardDetail(UserManageUtil.getUserId(this), card_id, new ApiCallback() {
			
			@Override
			public void dataSuccess(String res) {
				getCardDetailRes = ServerDataDeal.decryptDataAndDeal(
						MyCardCityDetial.this, res, GetCardDetailRes.class);
				if (getCardDetailRes != null) {
					fillUI();
				}
			}
			
			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int errorNo, String strMsg) {
				}
		});
	}
	private void fillUI(){
		// The avatar is made square: the helper derives one size from the screen height and width,
		// and it is used for both width and height before the image loads.
		int rex = Uitl.getInstance().getHeadImageHeight(ScreenUtils.getScreenHeight(mContext), ScreenUtils.getScreenWidth(mContext));
		LogUtil.d(LogUtil.TAG, ShareCityCardView.class + "  返回的头像高度 " + rex);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) citycard_head.getLayoutParams();
		lp.width = rex;
		lp.height = rex;
		citycard_head.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(getCardDetailRes.getResultData().getPopImgUrl(), card_popupwindows_img);
		// The default head drawable is given as the fallback for the avatar URL; 100 is passed to
		// the helper's rounding parameter.
		Uitl.getInstance().loadImageByUrlRound(R.drawable.default_head,getCardDetailRes.getResultData().getHeadImage(),citycard_head, 100);
		citycard_name.setText(getCardDetailRes.getResultData().getNickName());
		citycard_company.setText("刚刚在安盈理财师上获得"+getCardDetailRes.getResultData().getCardName());
		city_card_day.setText(getCardDetailRes.getResultData().getStudyDays());
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.city_card_share:			
		// Taps before the detail has loaded are ignored, so the share view always gets a non-null
		// result bean.
		if (getCardDetailRes != null) {
			new ShareCityCardView(this).setShareData(getCardDetailRes.getResultData());
		}
			break;
		}
	}
	
}
