/*
 * Serves as the home screen for financial planning, with four image tiles. Tile 1 requires a
 * logged-in user, calls addPlan with that user's id, and opens the plan screen with the plan id
 * the server returns. Tile 2 opens the invite screen directly. Tile 3 requires login and opens the
 * customer archive. Tile 4 opens the handbook PDF URL from the main-info bean passed in the
 * intent.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryMainInfoResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.main.HomeFragment;
import com.dordano.app.res.AddPlanRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

/*** 智能理财规划 */

public class ZhiNengLiCaiGuihuaHomeActivity extends BaseActivity {
	@BindView(id = R.id.activity_zhinenghome_titlebar)
	private TitleBarView activity_zhinenghome_titlebar;
	@BindView(id = R.id.activity_zhinenghome_1, click = true)
	private ImageView activity_zhinenghome_1;
	@BindView(id = R.id.activity_zhinenghome_2, click = true)
	private ImageView activity_zhinenghome_2;
	@BindView(id = R.id.activity_zhinenghome_3, click = true)
	private ImageView activity_zhinenghome_3;
	@BindView(id = R.id.activity_zhinenghome_4, click = true)
	private ImageView activity_zhinenghome_4;

	public static final String mainBean = "mainBean";
	private QueryMainInfoResBean queryMainInfoResBean;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_zhinenglicaiguihua_home);
	}
	
	@Override
	protected void initView() {
		super.initView();
		activity_zhinenghome_titlebar.setTitleStr("综合理财规划");
		activity_zhinenghome_titlebar.setTitleBackFinshActivity(this);
		Bundle b = getIntent().getExtras();
		// The main-info bean arrives in the intent extras under the mainBean key. Only tile 4 uses
		// it, and that tile checks it for null first.
		queryMainInfoResBean = (QueryMainInfoResBean) b.getSerializable(mainBean);
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.activity_zhinenghome_1://我的理财规划
			// When no user is logged in, tiles 1 and 3 send the user to the login screen with a
			// toast. Tile 2 has no such check.
			final User user = UserManageUtil.getLoginUser(this);
			if(user == null){
				UIHelper.showLogin(this);
				ToastUtils.showLongToast(this, "请先登录");
				return;
			}
			// Each click stores a new loading dialog in the shared waitDialog field, so dataFinish
			// dismisses the dialog shown for this request.
			waitDialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
			waitDialog.show();
			MyAPI.addPlan(user.getUserId(), new ApiCallback() {
				
				@Override
				public void dataSuccess(String result) {
					AddPlanRes res = ServerDataDeal.decryptDataAndDeal(ZhiNengLiCaiGuihuaHomeActivity.this,
							result, AddPlanRes.class);
					// The plan screen opens only when the decrypted reply carries result data, and
					// it receives the server's plan id. This screen is not finished and stays
					// underneath.
					if (res != null && res.getResultData() != null){
						//跳转到理财规划页面
						UIHelper.showLiCaiGuiHuaHomeActivity(ZhiNengLiCaiGuihuaHomeActivity.this, res.getResultData().getPlanId());
					}
				}
				
				@Override
				public void dataFinish() {
					waitDialog.dismiss();
				}
				
				@Override
				public void dataFailuer(int failueCode, String message) {
					LogUtil.log(LogUtil.TAG, ""+HomeFragment.class +" addPlan 接口出错  "+failueCode+message);
				}
			});
			break;
		case R.id.activity_zhinenghome_2://邀请客户给你报价
			UIHelper.showBaoWenYaoQinKeHuActivity(this);
			break;
		case R.id.activity_zhinenghome_3://客户档案
			if(UserManageUtil.getLoginUser(this) == null){
				UIHelper.showLogin(this);
				ToastUtils.showLongToast(this, "请先登录");
				return;
			}
			UIHelper.showKeHuDangAnActivity(this);
			break;
		case R.id.activity_zhinenghome_4:
			//查看理财规划的手册
			if (queryMainInfoResBean != null){
				UIHelper.showWebView(this, "理财规划手册", queryMainInfoResBean.getPdfUrl(), "", "", "", "", "", "", "");
			}
			break;
		default:
			break;
		}
	}
}
