/*
 * Entry page for child education planning with three image buttons. Each button first checks for a
 * logged-in user; if there is none, it shows a toast and opens login. The first button opens a
 * share dialog with a link that carries the user id. The second opens the step-by-step planning
 * wizard, and the third opens the full-information planning screen.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

//子女教育首页
public class ChildEducationHomeActivity extends BaseActivity {

	@BindView(id = R.id.activity_child_education_plan_home_titlebar)
	private TitleBarView activity_child_education_plan_home_titlebar;//标题导航栏
	
	@BindView(id = R.id.activity_child_education_plan_home_1,click=true)
	private ImageView activity_child_education_plan_home_1;//发送给朋友制作子女教育规划
	
	@BindView(id = R.id.activity_child_education_plan_home_2,click=true)
	private ImageView activity_child_education_plan_home_2;//选填信息制作规划

	@BindView(id = R.id.activity_child_education_plan_home_3,click=true)
	private ImageView activity_child_education_plan_home_3;//完善信息制作子女教育规划
	
	
	
	/**
	 * Static, so it is shared across instances; onDestroy dismisses it and sets it to null.
	 */
	public static ShareDialog mDialog;
	
	public static final String mainBean = "mainBean";
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_child_education_plan_home);

	}

	@Override
	protected void initView() {
		super.initView();
		
		activity_child_education_plan_home_titlebar.setTitleStr("子女教育规划");
		activity_child_education_plan_home_titlebar.setTitleBackFinshActivity(ChildEducationHomeActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Closing and clearing the dialog before super.onDestroy keeps the static field from
		// holding this activity's dialog after the activity is gone.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.activity_child_education_plan_home_1:
			// With no user, no dialog is created; the user is sent to login.
			User user=UserManageUtil.getLoginUser(ChildEducationHomeActivity.this);
			
			if(user==null){
				ToastUtils.showLongToast(ChildEducationHomeActivity.this, "请先登录");
				UIHelper.showLogin(ChildEducationHomeActivity.this);
			}else{
				// A new dialog is built on each tap and stored in the static field; the share link
				// adds the user id and a share flag to a fixed address.
				mDialog = new ShareDialog(ChildEducationHomeActivity.this,ChildEducationHomeActivity.this);
				String shareUrl="http://app.example/education/preIndex.html?userId="+user.getUserId()+"&isShare=1";
				mDialog.setShareInfo("1分钟，为您的子女制作教育规划报告", "简单3步，即可免费领取您的专属子女教育规划报告", shareUrl, "http://static.example/fenxiang.png");
				// Either back or a tap outside the dialog closes it.
				mDialog.setCancelable(true);
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.setTitle(R.string.share_to);
				mDialog.show();
				
			}
			break;

		case R.id.activity_child_education_plan_home_2:
		
			User user2=UserManageUtil.getLoginUser(ChildEducationHomeActivity.this);
			
			if(user2==null){
				UIHelper.showLogin(ChildEducationHomeActivity.this);
				ToastUtils.showLongToast(ChildEducationHomeActivity.this, "请先登录");
			}else{
				// The wizard is opened only for a logged-in user, since it later reads the user
				// id.
				UIHelper.showChildEducationContentActivity(ChildEducationHomeActivity.this);//跳转
			}
			break;
			
		case R.id.activity_child_education_plan_home_3:
			
			User user3=UserManageUtil.getLoginUser(ChildEducationHomeActivity.this);
			
			if(user3==null){
				UIHelper.showLogin(ChildEducationHomeActivity.this);
				ToastUtils.showLongToast(ChildEducationHomeActivity.this, "请先登录");
			}else{
				// Same login check as the other buttons; only the screen that opens differs.
				UIHelper.showCompleteChildrenPlanActivity(this);
			}
			break;

		}
	}

}
