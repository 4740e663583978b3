/*
 * Shows the signed-in user's card collection: a rolling text line, a prize banner with title and
 * subtitle, a three-column grid of cards, and a prize button. One request fills `getMyCardsRes`,
 * and `fillUI()` builds every view from it. Clicks are ignored until that response has arrived,
 * and the prize button's action depends on the award flag in the response.
 */
package com.dordano.app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CityCardAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.GetMyCardsResS;
import com.dordano.app.res.ToGiveCardRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.AutoVerticalScrollTextViewWhite;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.EmptyLayout;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class MyCardCityActivity extends BaseActivity {

	@BindView(id = R.id.activity_card_city_titlebar )
	private TitleBarView activity_card_city_titlebar;
	@BindView(id = R.id.activity_card_city_scrollview )
	private AutoVerticalScrollTextViewWhite activity_card_city_scrollview;
	@BindView(id = R.id.activity_card_city_img, click = true)
	private ImageView activity_card_city_img;
	@BindView(id = R.id.activity_card_city_theme )
	private TextView activity_card_city_theme;
	@BindView(id = R.id.activity_card_city_content )
	private TextView activity_card_city_content;
	@BindView(id = R.id.recyclerView )
	private RecyclerView recyclerView;
	@BindView(id = R.id.recyclerview_loading )
	private EmptyLayout recyclerview_loading;
	@BindView(id = R.id.activity_card_city_change , click =true)
	private TextView activity_card_city_change;
	/**
	 * Set only by a successful request; it stays null until then, which `widgetClick` uses to
	 * ignore early taps.
	 */
	private GetMyCardsResS getMyCardsRes;
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_my_card_city);
	}
	@Override
	protected void initView() {
		super.initView();
		activity_card_city_titlebar.setTitleStr("我的集卡");
		activity_card_city_titlebar.setTitleBackFinshActivity(this);
		getServerData();
	}
	private void getServerData(){
		// The dialog is shown before the request and dismissed in `dataFinish`; on failure nothing
		// is shown and the list stays in its loading state.
		waitDialog.show();
		MyAPI.getMyCards(UserManageUtil.getUserId(this),new ApiCallback() {
			
			@Override
			public void dataSuccess(String res) {
				getMyCardsRes = ServerDataDeal.decryptDataAndDeal(
						MyCardCityActivity.this, res, GetMyCardsResS.class);
				if (getMyCardsRes != null) {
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
		List<String> rollString = getMyCardsRes.getResultData().getRollListS();
		// The rolling text is started only when there is at least one entry; with an empty list
		// the scroll view is left untouched.
		if(rollString.size()>0){
			Uitl.getInstance().showRoolWhite(activity_card_city_scrollview, rollString);
		}
		// The banner keeps the width from its layout, and only its height is replaced by the value
		// the helper computes from these two arguments.
		int height = Uitl.getTuiJianBannerHeight(750, 200);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity_card_city_img.getLayoutParams();
		lp.height = height;
		activity_card_city_img.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(getMyCardsRes.getResultData().getPrize().getUrl(), activity_card_city_img);
		activity_card_city_theme.setText(getMyCardsRes.getResultData().getPrize().getTitle());
		activity_card_city_content.setText(getMyCardsRes.getResultData().getPrize().getSubtitle());
		final CityCardAdapter adapter = new CityCardAdapter(this, 2);
		adapter.addAll(getMyCardsRes.getResultData().getCardList());
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		recyclerView.setHasFixedSize(true);
		// Nested scrolling is turned off so the grid moves with the surrounding scroll container
		// instead of scrolling on its own.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
		// The loading layout is hidden only here, so it stays visible if the request fails or the
		// response is null.
		recyclerview_loading.setVisibility(View.GONE);
		adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(int position, long itemId) {
				ToGiveCardRes.ToGiveCardResBean bean = adapter.getItem(position);
				// Only cards whose `ifGet` is "1" open the detail screen; tapping any other card
				// does nothing.
				if(bean.getIfGet().equals("1")){					
					UIHelper.showMyCardCityDetial(MyCardCityActivity.this,bean.getCardId());
				}
			}
		});
		// For award flag "0" the button keeps the label from the layout. "1" shows the exchange
		// label, and any other value shows the already-exchanged label.
		if(!getMyCardsRes.getResultData().getIfAward().equals("0")){
			if(getMyCardsRes.getResultData().getIfAward().equals("1")){
				activity_card_city_change.setText("兑换奖品");
			}else{				
				activity_card_city_change.setText("已兑奖");
			}
		}
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		if (getMyCardsRes == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.activity_card_city_img:
			UIHelper.showWebView(mContext, getMyCardsRes.getResultData().getPrize().getTitle(),"" , "",
					"", "", "", "", getMyCardsRes.getResultData().getPrize().getDetail(), "");
			break;
		case R.id.activity_card_city_change:
			// The branches match the labels in `fillUI()`: "0" shows a not-yet message, "1" opens
			// exchange for this prize's id, and any other value opens the page shown after
			// exchange.
			if(getMyCardsRes.getResultData().getIfAward().equals("0")){
				ToastUtils.showLongToast(this, "暂时不能领奖");
			}else if(getMyCardsRes.getResultData().getIfAward().equals("1")){
				UIHelper.showPrizeExchange(MyCardCityActivity.this, getMyCardsRes.getResultData().getPrize().getId());
			}else{
				UIHelper.showPrizeExchangeAfter(MyCardCityActivity.this);
			}
			break;
		}
	}

}
