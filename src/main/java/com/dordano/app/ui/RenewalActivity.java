/*
 * Hosts the renewal list for the logged-in planner inside a RenewalParentFragment. onCreate sends
 * a logged-out user to login; otherwise the optional STATE extra picks the starting tab by
 * matching it against the renewal-state string array. The search icon opens renewal search, and
 * onDestroy lets ActivityUtils decide whether to show the main screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.RenewalParentFragment;
import com.dordano.app.utils.ActivityUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;

public class RenewalActivity extends BaseActivity {

	@BindView(id = R.id.ll_activity)
	private LinearLayout ll_activity;
	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	@BindView(id = R.id.iv_search, click = true)
	private ImageView iv_search;

	/**
	 * Intent extra key; its value must equal one entry of the renewal-state string array to choose
	 * a tab.
	 */
	public static final String STATE = "STATE";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_renewal);
	}

	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleStr("续期");
		view_title.setTitleBackFinshActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		User user = UserManageUtil.getLoginUser(this);
		// A logged-out user gets the login screen and no fragment; this activity is not finished
		// here.
		if (user == null) {
			UIHelper.showLogin(this);
		} else {
			// Index stays 0 when the extra is missing, empty or matches no entry; e.g. a value
			// equal to the third array entry gives index 2.
			int index = 0;

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				String stateStr = bundle.getString(STATE);
				String[] state = getResources().getStringArray(R.array.strings_renewal_states);
				for (int j = 0; j < state.length; j++) {
					if (!StringUtils.isEmpty(stateStr) && stateStr.equals(state[j])) {
						index = j;
						break;
					}
				}
			}

			// The planner id, not the user id, is passed to the fragment as clientId.
			String clientId = user.getFpId();

			FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
			fT.replace(R.id.ll_activity, RenewalParentFragment.newInstance(clientId, index));
			fT.commit();
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.iv_search:
			UIHelper.showSearchRenawalActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		ActivityUtils.showMainOrNot(this);
	}

}
