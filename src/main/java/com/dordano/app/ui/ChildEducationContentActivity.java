/*
 * Runs a four-step child education planning wizard in one fragment container, then submits the
 * answers and opens a report page. At start it stores an empty ChildEducationCommitBean under a
 * file key, and it shows the first step only when a version query finishes. The field
 * currentStrTip holds the current step as one of four prompt strings. Next and back move between
 * steps by comparing against those strings, and next moves on only when the current fragment's
 * saveData returns true. On the last step, next reads the stored bean back, adds the user id,
 * sends it, and opens the report in a web view using the returned plan id.
 */
package com.dordano.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.ChildEducationCommitBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.ChildEducationAgeInputFragment;
import com.dordano.app.fragment.ChildEducationNameFragment;
import com.dordano.app.fragment.ChildPlanCountryEducationFragment;
import com.dordano.app.fragment.ChildTopEducationTargetFragment;
import com.dordano.app.res.CreateUserFamilyInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

//子女教育  内容
public class ChildEducationContentActivity extends BaseActivity {

	@BindView(id = R.id.child_education_content_title_img_back, click = true)
	private ImageView child_education_content_title_img_back;
	@BindView(id = R.id.child_education_content_title_text_title)
	private TextView child_education_content_title_text_title;

	@BindView(id = R.id.child_education_content_progress_img)
	private ImageView child_education_content_progress_img;

	
	@BindView(id = R.id.yanglaocontent_up_text, click = true)
	private TextView yanglaocontent_up_text;

	@BindView(id = R.id.yanglaocontent_next_text, click = true)
	private TextView yanglaocontent_next_text;

	/**
	 * These four prompts serve as step markers; currentStrTip always holds one of them, and
	 * widgetClick compares with equals.
	 */
	private String childEducationAge="请问您的孩子几岁了?";
	private String childTopEducationTarget="孩子的最高教育目标";
	private String planWhereCountry="计划到哪个国家就学?";
	private String childEducationNameStr="请问怎么称呼您好呢?";
	
	/**
	 * Starts at the age step, which initChildEducationAge_1_Fragment sets again when it runs.
	 */
	private String currentStrTip=childEducationAge;
	
	/**
	 * Each fragment stays null until its step is first shown, and is then kept and reused, so
	 * going back shows the same instance.
	 */
	private ChildEducationAgeInputFragment childEducationAgeInputFragment;
	private ChildTopEducationTargetFragment childTopEducationTargetFragment;
	private ChildPlanCountryEducationFragment childPlanCountryEducationFragment;
	private ChildEducationNameFragment childEducationNameFragment;
	
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_child_education_content);

	}

	@Override
	protected void initView() {
		super.initView();
		
		child_education_content_title_text_title.setText("子女教育规划");

		//用于保存报告所需要的参数
		ObjectFileStore.saveObject(this, new ChildEducationCommitBean(), "child_education_plan");


		getDataServer();
	}
	
	
	private void getDataServer() {

		waitDialog.show();
		// The response is ignored; the wizard's first step is shown only from dataFinish, so
		// nothing appears in the container until that call ends.
		MyAPI.queryUpdateVersionByAndroidType(new ApiCallback() {
			@Override
			public void dataSuccess(String s) {

				
			}

			@Override
			public void dataFinish() {

				showEnterFragment();
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String message) {
				
			}
		});
	}
	
	private void showEnterFragment(){
		initChildEducationAge_1_Fragment();
	}
	
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.child_education_content_title_img_back:
			finish();
			break;
		case R.id.yanglao_content_title_img_back:
			finish();
			break;
		case R.id.yanglaocontent_next_text:
			// Each step moves forward only when its fragment's saveData returns true; otherwise
			// the step is unchanged.
			if(currentStrTip.equals(childEducationAge)){
				if(childEducationAgeInputFragment.saveData()){
					initChildTopEducationTarget_1_Fragment();
				}
			}else if(currentStrTip.equals(childTopEducationTarget)){
				if(childTopEducationTargetFragment.saveData()){
					initPlanCountryTarget_1_Fragment();
				}
			}else if(currentStrTip.equals(planWhereCountry)){
				if(childPlanCountryEducationFragment.saveData()){
					initChildEducationName_1_Fragment();
				}
			}else if(currentStrTip.equals(childEducationNameStr)){
				// Submitting also needs the next label to be the text set by
				// initChildEducationName_1_Fragment; going back to step three resets it, so
				// re-entering step four sets it again.
				if(yanglaocontent_next_text.getText().toString().equals("查看子女教育规划报告")){
					if(childEducationNameFragment.saveData()){
						commitServerData();
					}
				}
				
			}
			break;
		case R.id.yanglaocontent_up_text:
			// Back on the first step only shows a toast; every other step opens the step before
			// it.
			if(currentStrTip.equals(childEducationAge)){
				ToastUtils.showLongToast(this, "已经是第一步了");
			}else if(currentStrTip.equals(childTopEducationTarget)){
				initChildEducationAge_1_Fragment();
			}else if(currentStrTip.equals(planWhereCountry)){
				initChildTopEducationTarget_1_Fragment();
			}else if(currentStrTip.equals(childEducationNameStr)){
				initPlanCountryTarget_1_Fragment();
			}
			break;

		default:
			break;
		}

	}
	
	private void commitServerData() {
		// The bean saved in initView is read back here; the user id comes from the logged-in user,
		// so a logged-in user is required.
		ChildEducationCommitBean childEducationCommitBean = (ChildEducationCommitBean) ObjectFileStore.readObject(this, "child_education_plan");
		
		final User user=UserManageUtil.getLoginUser(ChildEducationContentActivity.this);
		childEducationCommitBean.setUserId(user.getUserId());

		waitDialog.show();
		MyAPI.createEducationInfo(childEducationCommitBean, new ApiCallback() {
			@Override
			public void dataSuccess(String s) {

				CreateUserFamilyInfoRes bean = ServerDataDeal.decryptDataAndDeal(ChildEducationContentActivity.this, s, CreateUserFamilyInfoRes.class);

				// A null response or null result data ends the callback with no navigation and the
				// wizard stays open.
				if (bean == null || bean.getResultData()==null) {
					return;
				}
				
				//去报告网页
				String url="https://app.example/education/report2.html?userId="+user.getUserId()+"&plan_educationId="+bean.getResultData().getPlanId();
				UIHelper.showWebViewBaoZhangGuiHuaActivity(ChildEducationContentActivity.this,"子女教育规划报告",url);
				
				ChildEducationContentActivity.this.finish();

			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String message) {
				LogUtil.log(LogUtil.TAG, ChildEducationContentActivity.class + " createUserFamilyInfo  " + errorCode + message);
			}
		});

	}

	private void initChildEducationAge_1_Fragment() {
		// Only step two sets the back button visible again; steps three and four keep whatever
		// step two set, since they are reached through it.
		yanglaocontent_up_text.setVisibility(View.GONE);
		currentStrTip=childEducationAge;
		child_education_content_progress_img.setImageResource(R.drawable.child_education_pragress_1);
		
		// A new transaction is used on each step change; a fragment is added only when first
		// created, so each is added once.
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		if (childEducationAgeInputFragment == null) {
			childEducationAgeInputFragment = ChildEducationAgeInputFragment.newInstance("");
			transaction.add(R.id.child_education_content_frame, childEducationAgeInputFragment);
		}
		
		initFragment(childEducationAgeInputFragment, transaction);
	}
	

	private void initChildTopEducationTarget_1_Fragment() {
		yanglaocontent_up_text.setVisibility(View.VISIBLE);
		currentStrTip=childTopEducationTarget;
		child_education_content_progress_img.setImageResource(R.drawable.child_education_pragress_2);
		
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		if (childTopEducationTargetFragment == null) {
			childTopEducationTargetFragment = ChildTopEducationTargetFragment.newInstance("");
			transaction.add(R.id.child_education_content_frame, childTopEducationTargetFragment);
		}
		
		initFragment(childTopEducationTargetFragment, transaction);
	}
	
	private void initPlanCountryTarget_1_Fragment() {
		// Resets the label, so returning here from step four turns off the submit branch in
		// widgetClick.
		yanglaocontent_next_text.setText("下一步");
		currentStrTip=planWhereCountry;
		child_education_content_progress_img.setImageResource(R.drawable.child_education_pragress_3);
		
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		if (childPlanCountryEducationFragment == null) {
			childPlanCountryEducationFragment = ChildPlanCountryEducationFragment.newInstance("");
			transaction.add(R.id.child_education_content_frame, childPlanCountryEducationFragment);
		}
		
		initFragment(childPlanCountryEducationFragment, transaction);
	}
	
	private void initChildEducationName_1_Fragment() {
		// This exact label is what widgetClick checks before submitting.
		yanglaocontent_next_text.setText("查看子女教育规划报告");
		currentStrTip=childEducationNameStr;
		child_education_content_progress_img.setImageResource(R.drawable.child_education_pragress_4);
		
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		if (childEducationNameFragment == null) {
			childEducationNameFragment = ChildEducationNameFragment.newInstance("");
			transaction.add(R.id.child_education_content_frame, childEducationNameFragment);
		}
		
		initFragment(childEducationNameFragment, transaction);
	}
	

	/**
	 * Hides every created fragment and then shows the target in the same transaction, so exactly
	 * one step is visible after the commit.
	 */
	private void initFragment(Fragment fragment, FragmentTransaction fragmentTransaction) {
		this.hideFragment(fragmentTransaction);
		fragmentTransaction.show(fragment);
		// The first step comes from a request that can end after the screen is put away.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * The null checks are needed because fragments are created only when their step is first
	 * shown.
	 */
	private void hideFragment(FragmentTransaction transaction) {

		if (childEducationAgeInputFragment != null) {
			transaction.hide(childEducationAgeInputFragment);
		}
		
		if (childTopEducationTargetFragment != null) {
			transaction.hide(childTopEducationTargetFragment);
		}
		
		if (childPlanCountryEducationFragment != null) {
			transaction.hide(childPlanCountryEducationFragment);
		}
		
		if (childEducationNameFragment != null) {
			transaction.hide(childEducationNameFragment);
		}

	}
}
