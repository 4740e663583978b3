/*
 * Lists the logged-in user's unused coupons for one course so one can be chosen. requestData reads
 * the course id from the COURSE_ID intent extra and requests the coupons. parseList decrypts the
 * response and keeps only items whose status is "success", and CouponSelectListAdapter displays
 * them. The title-bar back button and the hardware back key both post an empty SelectCouponEEvent
 * on the default EventBus before finishing, so subscribers learn the screen has closed.
 */
package com.dordano.app.ui;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.adapter.CouponSelectListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.ListCouponsManageResBean.ListCouponsManageResBeanBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.res.ListCouponsUserUnusedByCoursesIdRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :选择优惠券
 */
public class SelectCouponActivity extends BaseListActivity{
	/**
	 * Intent extra key under which the launching screen passes the course id.
	 */
	public  static  final String COURSE_ID ="course_id";
	@BindView(id = R.id.activity_select_coupon_titlebar)
	private TitleBarView activity_select_coupon_titlebar;//标题栏

	private String course_id = "";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_select_coupon);
	}

	@Override
	public void initView() {
		super.initView();
		activity_select_coupon_titlebar.setTitleStr("选择优惠券");
		activity_select_coupon_titlebar.setTitleBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectCouponEEvent event = new SelectCouponEEvent();
				EventBus.getDefault().post(event);
				finish();
			}
		});
		mListView.setDividerHeight(0);//去掉listview的分割线
		mListView.setBackgroundColor(Color.parseColor("#f7f8f8"));//listview的背景色
		mErrorLayout.setNoDataImg(R.drawable.no_data);//数据为空时显示的图片
		mErrorLayout.setNoDataContent("暂时还没有优惠券");
	}

	@Override
	protected void requestData() {
		// Re-read on every request. The launching intent must carry extras, since getExtras() is
		// dereferenced directly.
		course_id = getIntent().getExtras().getString(COURSE_ID);
		LogUtil.log(LogUtil.TAG,String.valueOf(SelectCouponActivity.class)+"  course_id :"+course_id);
		User user = UserManageUtil.getLoginUser(this);
		// Without a logged-in user the login screen is opened instead of loading coupons.
		if (user!=null){
			MyAPI.listCouponsUserUnusedByCoursesId(user.getUserId(),course_id,responseHandler);
		}else{
			UIHelper.showLogin(this);
		}
	}

	@Override
	protected List parseList(String str) {
		ListCouponsUserUnusedByCoursesIdRes listCouponsUserUnusedByCoursesIdRes = ServerDataDeal.decryptDataAndDeal(this,str, ListCouponsUserUnusedByCoursesIdRes.class);

		List<ListCouponsManageResBeanBean> listsTem = new ArrayList<ListCouponsManageResBeanBean>();

		// Filters the decrypted coupons by status. For example, a response with three coupons of
		// which two have status "success" yields a two-item list; an empty server list yields an
		// empty list.
		for (ListCouponsManageResBeanBean item : listCouponsUserUnusedByCoursesIdRes.getResultData().getListCoupons()){
			if (item.getCouponsStatus().equals("success")){
				listsTem.add(item);
			}
		}
		return listsTem;

	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new CouponSelectListAdapter(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Posts the same event as the title-bar back button, then still passes the key on to the
		// base method.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SelectCouponEEvent event2 = new SelectCouponEEvent();
			EventBus.getDefault().post(event2);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
