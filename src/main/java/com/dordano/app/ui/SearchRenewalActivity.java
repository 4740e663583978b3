/*
 * Searches renewal orders by a typed keyword and shows the results in the list that
 * BaseListActivity provides. A search can start in two ways: the keyboard's done action, or a tap
 * on the side button while the box has text. Either way the query is stored in search_content,
 * paging is reset to page 0 in refresh state, the loading layout is shown and requestData is
 * called. requestData sends the query with the logged-in user's id and the current page. parseList
 * decrypts a response body into the renewal order list that RenewalAdapter displays. A text
 * watcher keeps the side button's label in step with whether the box is empty.
 */
package com.dordano.app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cp.mylibrary.custom.EmptyLayout;
import com.dordano.app.R;
import com.dordano.app.adapter.RenewalAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.RenewalResponse;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class SearchRenewalActivity extends BaseListActivity{
	public static final String SEARCH_NAMES = "search_names";
	@BindView(id = R.id.activity_title, click = true)
	TitleBarView title_view;
	@BindView(id = R.id.et_activity)
	EditText et_activity;
	@BindView(id = R.id.tv_cancle, click = true)
	TextView tv_cancle;
	private String search_content = "";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_search_renewal);
	}

	@Override
	public void initView() {
		super.initView();
		title_view.setTitleBackFinshActivity(this);
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));

		et_activity.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et_activity.requestFocus();
		et_activity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An empty box is consumed without searching, so the previous query and list stay
				// as they are.
				if (v.getText().toString().equals("")) { return true; }
				search_content = v.getText().toString();
				MyViewUtils.setEditTextClose(SearchRenewalActivity.this, et_activity);

				// Page 0 with STATE_REFRESH restarts paging from the first page for the new query
				// rather than continuing the old one.
				mCurrentPage = 0;
				mState = STATE_REFRESH;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				findViewById(R.id.view_refresh).setVisibility(
						View.VISIBLE);
				requestData();
				return true;
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label doubles as state. The text watcher sets the cancel text only when the
				// box is empty, so then the button closes the screen; otherwise it runs the same
				// search steps as the editor action.
				if (tv_cancle.getText().toString().equals("取消")){
					finish();
				}else {
					search_content = et_activity.getText().toString();
					MyViewUtils.setEditTextClose(SearchRenewalActivity.this, et_activity);
					mCurrentPage = 0;
					mState = STATE_REFRESH;
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
					findViewById(R.id.view_refresh).setVisibility(
							View.VISIBLE);
					requestData();
				}

			}
		});
		et_activity.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, so clearing the box turns the button back into a close
				// button.
				if (s != null && s.length() > 0) {//若内容不为空
					tv_cancle.setText("搜索");
				} else {
					tv_cancle.setText("取消");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected List parseList(String str) {
		// The renewal list is read from the resultData of the decrypted RenewalResponse.
		RenewalResponse payForBalBean = ServerDataDeal.decryptDataAndDeal(this, str, RenewalResponse.class);
		return payForBalBean.getResultData().getOrderRenewalList();
	}

	@Override
	protected void requestData() {
		// Without a logged-in user the login screen is opened instead of sending a request.
		User user = UserManageUtil.getLoginUser(this);
		if (user == null) {
			UIHelper.showLogin(this);
		} else {
			String userId = user.getFpId();
			// Until a search stores a query, search_content is empty and no request is sent; the
			// page number goes to the API as a string.
			if (!search_content.equals("")) {
				MyAPI.getOrderRenewalSeleList(userId, mCurrentPage + "", search_content, responseHandler);
			}
		}
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new RenewalAdapter(this);
	}
}
