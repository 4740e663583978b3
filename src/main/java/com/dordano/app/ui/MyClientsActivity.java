/*
 * Lists the signed-in advisor's clients grouped by first letter, using the base list activity's
 * hooks. `requestData` starts the fetch, `parseList` decodes the response and keeps a full copy in
 * `data`, and `getmAdapter` supplies the adapter. Typing in the search box filters that copy
 * locally by client name and swaps the filtered groups into the adapter without a new request.
 */
package com.dordano.app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyClientAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.MyCustomerResponseBean;
import com.dordano.app.bean.responbean.MyCustomerResponseBean.ListBean;
import com.dordano.app.bean.responbean.MyCustomerResponseBean.ListBean.ClinetBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.MyCustomerResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

public class MyClientsActivity extends BaseListActivity {
	@BindView(id = R.id.myclient_title)
	private TitleBarView myclient_title;
	@BindView(id = R.id.myclient_search_img)
	private TextView myclient_search_img;
	@BindView(id = R.id.myclent_fund_edittext)
	private EditText myclent_fund_edittext;
	private String searchTag = "";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_myclient);
	}
	
	@Override
	public void initView() {
		super.initView();
		myclient_title.setTitleBackFinshActivity(this);
		myclient_title.setTitleStr("客户");
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#f7f8f8"));
		mErrorLayout.setNoDataImg(R.drawable.no_data);
		mErrorLayout.setNoDataContent("您还没有客户");
		myclent_fund_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// On each edit, every group is rebuilt to hold only the clients whose name contains the
		// typed text, and groups left empty are dropped. For example, with A=[Anna, Alan] and
		// B=[Bob], the text "An" leaves only A=[Anna], since the match is case-sensitive. Clearing
		// the text matches every name and restores all groups that have clients.
		myclent_fund_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				searchTag = s.toString();
				List<ListBean> searchData = new ArrayList<ListBean>();
				if(searchTag != null && data != null){
					for(int i =0;i<data.size();i++){
						List<ClinetBean> clientsData = new ArrayList<ClinetBean>();
						List<ClinetBean> datAll = data.get(i).getClinet();
						String str =  data.get(i).getFirstLetter();
						for(int j =0;j<datAll.size();j++){
							ClinetBean single = datAll.get(j);
							if(single.getCltUserName().contains(searchTag)){
								clientsData.add(single);
							}
						}
						if(clientsData !=null && clientsData.size()>0){							
							ListBean cli = new ListBean();
							cli.setFirstLetter(str);
							cli.setClinet(clientsData);
							searchData.add(cli);
						}
					}
					// The adapter's own list is replaced in place, so `data` keeps the unfiltered
					// copy that later searches start from.
					mAdapter.getData().clear();
					mAdapter.getData().addAll(searchData);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
/**
 * Full grouped client list from the last parse; the search filter reads it but never changes it.
 */
private List<ListBean> data = new ArrayList<MyCustomerResponseBean.ListBean>();

	@Override
	protected void requestData() {
		User user = UserManageUtil.getLoginUser(this);
		// With no logged-in user, no request is made and the login screen opens instead.
		if(user != null){
			MyAPI.getMyCustomerList(user.getFpId(), responseHandler);
		}else{
			UIHelper.showLogin(this);
		}
	}

	@Override
	protected List parseList(String res) {
		LogUtil.d(LogUtil.TAG, MyClientsActivity.class + " 我的客户，" + res);
		MyCustomerResponse response = ServerDataDeal.decryptDataAndDeal(this,
				res, MyCustomerResponse.class);
		// The same list is stored for searching and returned to the base class for display, so
		// both start with the same full data.
		data = response.getResultData().getList();
		return response.getResultData().getList();
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new MyClientAdapter(this);
	}
	
}
