/*
 * Shows the outcome of the logged-in user's financial-planner certification request. On start it
 * queries the certification status; status 2 and status 3 each set their own image and click
 * action on the commit view. After any parsed status it also fetches the certification record by
 * the user's planner id and loads the first ID image into that same view. The wait dialog covers
 * only the first request.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryFinancialPlannerCertificationRes;
import com.dordano.app.res.QueryUserFinancialPlannerStatusRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class RenZhenJieGuoActivity extends BaseActivity {
	
	@BindView(id = R.id.activity_renzhengjieguo_titlebar)
	private TitleBarView activity_renzhengjieguo_titlebar;
	
	@BindView(id = R.id.activity_renzhengjieguo_commit, click = true)
	private ImageView activity_renzhengjieguo_commit;
	
	
	@BindView(id = R.id.renzhengjieguo_text1)
	private TextView renzhengjieguo_text1;
	

	
	@BindView(id = R.id.renzhengjieguo_text2)
	private TextView renzhengjieguo_text2;
	

	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_renzhengjieguo);
	}
	
	@Override
	protected void initView() {
		super.initView();
		activity_renzhengjieguo_titlebar.setTitleStr("申请认证");
		activity_renzhengjieguo_titlebar.setTitleBackFinshActivity(this);
		getServerData();
	}
	
	private void getServerData(){
		// Returns without any request when getUserBase gives null, leaving the view as laid out.
		if(getUserBase(this)==null){
			return;
		}
		waitDialog.show();
		MyAPI.queryUserFinancialPlannerStatus(getUserBase(this).getUserId(), new ApiCallback() {
			
			@Override
			public void dataSuccess(String response) {
				QueryUserFinancialPlannerStatusRes bean=ServerDataDeal.decryptDataAndDeal(
						RenZhenJieGuoActivity.this,response, QueryUserFinancialPlannerStatusRes.class);
				if(bean!=null&&bean.getResultData()!=null){
					
					// parseStatusCode turns the server's string into a number; any status other
					// than 2 or 3 keeps the default image and the existing click handling.
					switch (StringUtils.parseStatusCode(bean.getResultData().getAuthFinancialPlanner())) {
					case 2://2 未审核
						activity_renzhengjieguo_commit.setImageResource(R.drawable.shenhe_zhong);
						// At status 2 a tap only closes this screen.
						activity_renzhengjieguo_commit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						});
						break;
					case 3://3 未通过
						activity_renzhengjieguo_commit.setImageResource(R.drawable.no_pass);
						activity_renzhengjieguo_commit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// At status 3 the certification form reopens and this screen
								// closes only for a logged-in user; otherwise a toast asks for
								// login, the login screen opens and this screen stays.
								if(UserManageUtil.getLoginUser(RenZhenJieGuoActivity.this)!=null){
									UIHelper.showLiCaiShiRenZhengActivity2(RenZhenJieGuoActivity.this);
									
									finish();
								}else{
									ToastUtils.showLongToast(RenZhenJieGuoActivity.this, "请先登录");
									UIHelper.showLogin(RenZhenJieGuoActivity.this);
								}
							}
						});
						break;
					}
					
					// The second request runs after any parsed status, including ones the switch
					// does not handle, as long as a user is logged in.
					User user=UserManageUtil.getLoginUser(RenZhenJieGuoActivity.this);
					if(user!=null){
						MyAPI.queryFinancialPlannerCertification(user.getFpId(), new ApiCallback() {
							
							@Override
							public void dataSuccess(String response) {
								QueryFinancialPlannerCertificationRes responsBean=ServerDataDeal.decryptDataAndDeal(
										RenZhenJieGuoActivity.this, response, QueryFinancialPlannerCertificationRes.class);
								if(responsBean!=null&&responsBean.getResultData()!=null){
									// The first ID image loads into the same view that shows the
									// status image, so a successful response replaces it; a
									// default drawable is supplied.
									ImageLoaderHelper.displayImageWithDefault(
											responsBean.getResultData().getIdImageUrl_1(), activity_renzhengjieguo_commit,
											R.drawable.id_zhengmian);
								}
							}
							
							@Override
							public void dataFinish() {
								
							}
							
							@Override
							public void dataFailuer(int errorNo, String strMsg) {
								
							}
						});
						
						
					}
					
				}
			}
			
			@Override
			public void dataFinish() {
				// Ends only the first request's wait dialog; the nested request runs without one.
				waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int errorNo, String strMsg) {
				LogUtil.e(LogUtil.TAG, RenZhenJieGuoActivity.class+" queryUserFinancialPlannerStatus  "
						+ "接口出错，， "+errorNo+strMsg);
			}
		});
	}
	

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.activity_renzhengjieguo_commit:
			finish();
			break;


		default:
			break;
		}
	}
	
}
