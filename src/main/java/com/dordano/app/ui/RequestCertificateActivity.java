/*
 * Chooses which certificate screen to show from the is_apply extra: "0" the request form, "1" the
 * in-progress view, "2" the requested view. Each view is a fragment created once, added to
 * fl_activity and shown in a transaction that first hides every fragment created so far.
 * setRequestingFragment is public, so other code can switch this activity to the in-progress view.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.RequestCertificateFragment;
import com.dordano.app.fragment.RequestingCertificateFragment;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 申请证书、正在申请证书、已申请证书
 * 
 *
 */
public class RequestCertificateActivity extends BaseActivity {

	public final static String IS_APPLY = "is_apply";

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_request_certificate);
	}

	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleStr("申请证书");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Appending "" turns a missing extra into the string "null", which matches no case, so no
		// fragment is shown.
		String isApply = getIntent().getStringExtra(IS_APPLY) + "";

		String clientId;

		User user = UserManageUtil.getLoginUser(this);
		if (user == null) {
			UIHelper.showLogin(this);
			ToastUtils.showLongToast(this, "请先登录");
			// A logged-out user is sent to login and this activity closes.
			finish();
		} else {
			// Fragments receive the user id as clientId.
			clientId = user.getUserId();

			if (isApply.equals("0")) {
				initRequestFragment(clientId);
			} else if (isApply.equals("1")) {
				initRequestingFragment(clientId);
			} else if (isApply.equals("2")) {
				initRequestedFragment(clientId);
			}
		}

	}

	/**
	 * Each fragment is created on its first display and then reused; a non-null reference tells
	 * hideFragment it must be hidden.
	 */
	private RequestCertificateFragment fragment_request;

	private RequestingCertificateFragment fragment_requesting;

	private RequestingCertificateFragment fragment_requested;

	private void initRequestFragment(String clientId) {

		// 开启一个Fragment事务
		final FragmentTransaction fT = getSupportFragmentManager().beginTransaction();

		// Only the first call adds the fragment; later calls just show it again.
		if (fragment_request == null) {
			fragment_request = RequestCertificateFragment.newInstance(clientId);
			fT.add(R.id.fl_activity, fragment_request);
		}

		// Hiding runs before show in the same transaction, so the chosen fragment ends up visible
		// even though hideFragment hides it too.
		hideFragment(fT);
		fT.show(fragment_request);

		fT.commit();

	}

	private void initRequestingFragment(String clientId) {
		// 开启一个Fragment事务
		final FragmentTransaction fT = getSupportFragmentManager().beginTransaction();

		if (fragment_requesting == null) {
			fragment_requesting = RequestingCertificateFragment.newInstance(clientId);
			fT.add(R.id.fl_activity, fragment_requesting);
		}

		hideFragment(fT);
		fT.show(fragment_requesting);

		fT.commit();
	}

	private void initRequestedFragment(String clientId) {
		// 开启一个Fragment事务
		final FragmentTransaction fT = getSupportFragmentManager().beginTransaction();

		if (fragment_requested == null) {
			// The requested view uses the same fragment class as the in-progress one but is a
			// separate instance.
			fragment_requested = RequestingCertificateFragment.newInstance(clientId);
			fT.add(R.id.fl_activity, fragment_requested);
		}

		hideFragment(fT);
		fT.show(fragment_requested);

		fT.commit();
	}

	/**
	 * 隐藏整个Fragment组
	 * 
	 * @param fT
	 */
	private void hideFragment(FragmentTransaction fT) {
		// Null checks skip fragments not yet created.
		if (fragment_request != null) {
			fT.hide(fragment_request);
		}
		if (fragment_requesting != null) {
			fT.hide(fragment_requesting);
		}
		if (fragment_requested != null) {
			fT.hide(fragment_requested);
		}
	}

	/**
	 * 显示正在申请
	 * 
	 */
	public void setRequestingFragment() {
		// Unlike onCreate, a logged-out user only gets the login screen and a toast; this activity
		// stays open and no fragment changes.
		User user = UserManageUtil.getLoginUser(this);
		if (user == null) {
			UIHelper.showLogin(this);
			ToastUtils.showLongToast(this, "请先登录");
		} else {
			initRequestingFragment(user.getUserId());
		}
	}

}
