/*
 * Runs a nine-step questionnaire that builds a protection-plan record, submits it, and opens the
 * returned plan report. It starts by storing an empty GuiHuaCommitBean under "guihua_plan" and
 * fires a request whose reply is not read; when that request finishes, the first step is shown.
 * Each step is a fragment inside one frame. The init*_1_Fragment methods switch between steps, set
 * currentStrTip to that step's key string, and set the progress image. widgetClick uses
 * currentStrTip to decide where the up and next buttons lead. After the name step,
 * commitServerData reads the stored bean back, adds the user id, posts it, and opens the report in
 * a web view.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.ChenHuFragment;
import com.dordano.app.fragment.ChenYuanAgeFragment;
import com.dordano.app.fragment.HaiZiSumFragment;
import com.dordano.app.fragment.JiaTingJieGouFragment;
import com.dordano.app.fragment.SelectJobFragment;
import com.dordano.app.fragment.SexSelectFragment;
import com.dordano.app.fragment.ShanYangFuMuFragment;
import com.dordano.app.fragment.SheBaoFragment;
import com.dordano.app.fragment.ShouRuFragment;
import com.dordano.app.res.CreateUserFamilyInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;

/*预约生成报告*/

public class YuYueContentActivity extends BaseActivity{

	//标题
	@BindView(id = R.id.yuyue_content_title_img_back, click = true)
	private ImageView yuyue_content_title_img_back;
	@BindView(id = R.id.yuyue_content_title_text_title)
	private TextView yuyue_content_title_text_title;
	@BindView(id = R.id.yuyuecontent_jindu_img)
	private ImageView yuyuecontent_jindu_img;
	//上一步,下一步
	@BindView(id = R.id.yuyuecontent_up_text, click = true)
	private TextView yuyuecontent_up_text;//上一步
	@BindView(id = R.id.yuyuecontent_next_text, click = true)
	private TextView yuyuecontent_next_text;//下一步
	
	
	
	/**
	 * Each of the nine fragment fields is created on the first visit to its step and reused
	 * afterwards, so a revisited step shows the same instance. The String beside each fragment is
	 * the key that marks that step in currentStrTip.
	 */
	private SexSelectFragment sexSelectFragment;//男女
	private String sexSelectFragmentStr = "男女有别,保障不一样的哦";
	private JiaTingJieGouFragment jiaTingJieGouFragment;
	private String jiaTingJieGouFragmentStr = "家庭结构不一样,保障不一样";
	private HaiZiSumFragment haiZiSumFragment;
	private String haiZiSumFragmentStr = "请问您有几个孩子";
	private ChenYuanAgeFragment chenYuanAgeFragment;//家庭成员年龄
	private String chenYuanFragmentStr = "知道家庭成员年龄,保费计算更精确";
	private ShanYangFuMuFragment shanYangFuMuFragment;//赡养父母
	private String shanYangFumuFragmentStr = "是否需要赡养父母?";
	private SelectJobFragment selectJobFragment;//职业选择
	private String zhiYeFragmentStr = "职业不同,保障范围也不同";
	private ShouRuFragment shouRuFragment;// 收入
	private String shouRuFragmentStr = "量入为出,减轻负担";
	private SheBaoFragment sheBaoFragment;// 社保情况
	private String sheBaoFragmentStr = "有无社保,保费不同";
	private ChenHuFragment chenHuFragment;// 称呼
	private String chenHuFragmentStr = "请问怎么称呼您好呢?";
	
	/**
	 * Holds the key of the step on screen and starts at the first step. widgetClick compares it
	 * with equals against the nine keys, so the keys must stay distinct or two steps would fall
	 * into the same branch.
	 */
	private String currentStrTip = sexSelectFragmentStr;
	
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_yuyue_content);
	}
	
	@Override
	protected void initView() {
		super.initView();
		yuyue_content_title_text_title.setText("保障规划");
		// Overwrites any earlier record under "guihua_plan" with an empty bean, so each visit
		// starts from a blank plan that later steps read through the same key.
		ObjectFileStore.saveObject(this, new GuiHuaCommitBean(), "guihua_plan");
		getDataServer();
	}
	private void getDataServer(){
		waitDialog.show();
		// The reply is ignored. The first step is shown from dataFinish, so the wizard appears
		// only once the request ends, with the wait dialog covering the gap.
		MyAPI.queryUpdateVersionByAndroidType(new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
			}
			
			@Override
			public void dataFinish() {
				showEnterFragment();//展示内容
				waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int failueCode, String message) {
				
			}
		});
	}
	/*显示起始fragment*/
	private void showEnterFragment(){
		initSexSelect_1_Fragment();
	}
	
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.yuyue_content_title_img_back:
			finish();
			break;
		//上一步
		case R.id.yuyuecontent_up_text:
			// Going back walks the keys in reverse step order. On the first step it only shows a
			// toast, and the up button is hidden there in any case.
			if (currentStrTip.equals(sexSelectFragmentStr)){
				//第一步上一步不用点
				ToastUtils.showLongToast(this, "已经是第一步了");
			} else if (currentStrTip.equals(jiaTingJieGouFragmentStr)){
				initSexSelect_1_Fragment();
			}else if (currentStrTip.equals(haiZiSumFragmentStr)){
				initJiaTingJieGou_1_Fragment();
			} else if (currentStrTip.equals(chenYuanFragmentStr)){
				//判断是不是独居或者离婚
				String familyStructure = ((GuiHuaCommitBean)ObjectFileStore.readObject(this, "guihua_plan")).getFamilyStructure();
				if (familyStructure.equals("0") || familyStructure.equals("4")){//独居,离婚
					initJiaTingJieGou_1_Fragment();
				}else{
					initHaiZiSum_1_Fragment();
				}
			}else if (currentStrTip.equals(shanYangFumuFragmentStr)){
				initChenYuanAge_1_Fragment();
			}else if (currentStrTip.equals(zhiYeFragmentStr)){
				initShanYangFuMu_1_Fragment();
			}else if (currentStrTip.equals(shouRuFragmentStr)){
				initZhiYeSelect_1_Fragment();
			}else if (currentStrTip.equals(sheBaoFragmentStr)){
				initShouRu_1_Fragment();
			}else if (currentStrTip.equals(chenHuFragmentStr)){
				initSheBao_1_Fragment();
			}
			break;
		//下一步
		case R.id.yuyuecontent_next_text:
			// Every forward branch moves on only when the current fragment's saveData returns
			// true. A false result leaves the user on the same step.
			if (currentStrTip.equals(sexSelectFragmentStr)){
				if (sexSelectFragment.saveData()){
					initJiaTingJieGou_1_Fragment();
				}
			}else if (currentStrTip.equals(jiaTingJieGouFragmentStr)){
				if (jiaTingJieGouFragment.saveData()){
					//判断是不是独居或者离婚
					String familyStructure = ((GuiHuaCommitBean)ObjectFileStore.readObject(this, "guihua_plan")).getFamilyStructure();
					if (familyStructure.equals("0") || familyStructure.equals("4")){//独居,离婚
						initChenYuanAge_1_Fragment();
					}else{
						initHaiZiSum_1_Fragment();
					}
				}
			}else if (currentStrTip.equals(haiZiSumFragmentStr)){
				if (haiZiSumFragment.saveData()){
					initChenYuanAge_1_Fragment();
				}
			}else if (currentStrTip.equals(chenYuanFragmentStr)){
				if (chenYuanAgeFragment.saveData()){
					initShanYangFuMu_1_Fragment();
				}
			}else if (currentStrTip.equals(shanYangFumuFragmentStr)){
				if (shanYangFuMuFragment.saveData()){
					initZhiYeSelect_1_Fragment();
				}
			}else if (currentStrTip.equals(zhiYeFragmentStr)){
				if (selectJobFragment.saveData()){
					initShouRu_1_Fragment();
				}
			}else if (currentStrTip.equals(shouRuFragmentStr)){
				if (shouRuFragment.saveData()){
					initSheBao_1_Fragment();
				}
			}else if (currentStrTip.equals(sheBaoFragmentStr)){
				if (sheBaoFragment.saveData()){
					initChenHu_1_Fragment();
				}
			}else{
			 	// This last branch covers the name step. It also requires the button label that
			 	// only initChenHu_1_Fragment sets before it saves and submits.
			 	if (yuyuecontent_next_text.getText().toString().equals("查看保障方案")){//提交服务器
			 		if (chenHuFragment.saveData()){
					 	commitServerData();
			 		}
				}
			}
			break;
			default:
				break;
		}
	}
	/*提交服务器获取保障方案*/
	private void commitServerData(){
		// Loads the record the steps have filled in and stamps the logged-in user's id on it
		// before posting.
		GuiHuaCommitBean contactDetail = (GuiHuaCommitBean) ObjectFileStore.readObject(this, "guihua_plan");
		final User user = UserManageUtil.getLoginUser(this);
		contactDetail.setUserId(user.getUserId());
		//提交服务器 返回规划Id
		waitDialog.show();
		MyAPI.createUserFamilyInfo(contactDetail, new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				CreateUserFamilyInfoRes res = ServerDataDeal.decryptDataAndDeal(YuYueContentActivity.this,
						result, CreateUserFamilyInfoRes.class);
				// The report opens only when the decrypted reply carries result data. Its URL
				// joins the user id with the returned plan id as clientId, and the wizard then
				// closes. Otherwise the screen stays open with its answers.
				if (res != null && res.getResultData() != null){
					//获取到规划Id 展示规划报告
					String url = "https://planner.example/aylcs/project/report2.html?userId=" + user.getUserId()+"&clientId=" + res.getResultData().getPlanId();
					UIHelper.showWebViewBaoZhangGuiHuaActivity(YuYueContentActivity.this, "保障规划", url);
					finish();
				}
			}
			
			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int failueCode, String message) {
				// Failures are only logged. The wait dialog is closed by dataFinish.
				LogUtil.log(LogUtil.TAG, ""+YuYueContentActivity.class+" createUserFamilyInfo  "+failueCode+message);
			}
		});
	}
	
	/**
	 * Every step method follows one pattern. It sets the step key and progress image, adds the
	 * fragment to the frame on first use inside a new transaction, then lets initFragment hide the
	 * others and show it. Only this step hides the up button.
	 */
	private void initSexSelect_1_Fragment(){
		yuyuecontent_up_text.setVisibility(View.GONE);
		currentStrTip = sexSelectFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu1);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (sexSelectFragment == null){
			sexSelectFragment = SexSelectFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, sexSelectFragment);
		}
		initFragment(sexSelectFragment, fragmentTransaction);
	}
	private void initJiaTingJieGou_1_Fragment(){
		// From step 2 onward the up button is visible. Later steps leave it alone, so only a
		// return to step 1 hides it again.
		yuyuecontent_up_text.setVisibility(View.VISIBLE);
		currentStrTip = jiaTingJieGouFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_2);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (jiaTingJieGouFragment == null){
			jiaTingJieGouFragment = JiaTingJieGouFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, jiaTingJieGouFragment);
		}
		initFragment(jiaTingJieGouFragment, fragmentTransaction);
	}
	
	private void initHaiZiSum_1_Fragment(){
		currentStrTip = haiZiSumFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_3);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (haiZiSumFragment == null){
			haiZiSumFragment = HaiZiSumFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, haiZiSumFragment);
		}
		initFragment(haiZiSumFragment, fragmentTransaction);
		
	}
	private void initChenYuanAge_1_Fragment(){
		currentStrTip = chenYuanFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_4);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (chenYuanAgeFragment == null){
			chenYuanAgeFragment = ChenYuanAgeFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, chenYuanAgeFragment);
		}
		initFragment(chenYuanAgeFragment, fragmentTransaction);
	}
	private void initShanYangFuMu_1_Fragment(){
		currentStrTip = shanYangFumuFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_5);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (shanYangFuMuFragment == null){
			shanYangFuMuFragment = ShanYangFuMuFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, shanYangFuMuFragment);
		}
		initFragment(shanYangFuMuFragment, fragmentTransaction);
	}
	private void initZhiYeSelect_1_Fragment(){
		currentStrTip = zhiYeFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_6);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (selectJobFragment == null){
			selectJobFragment = SelectJobFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, selectJobFragment);
		}
		initFragment(selectJobFragment, fragmentTransaction);
	}
	private void initShouRu_1_Fragment(){
		currentStrTip = shouRuFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_7);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (shouRuFragment == null){
			shouRuFragment = ShouRuFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, shouRuFragment);
		}
		initFragment(shouRuFragment, fragmentTransaction);
	}
	private void initSheBao_1_Fragment(){
		// Puts the normal label back in case the user came back from the name step, where the
		// button reads "查看保障方案".
		yuyuecontent_next_text.setText("下一步");
		currentStrTip = sheBaoFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_8);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (sheBaoFragment == null){
			sheBaoFragment = SheBaoFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, sheBaoFragment);
		}
		initFragment(sheBaoFragment, fragmentTransaction);
	}
	private void initChenHu_1_Fragment(){
		// This label is the condition the final forward branch checks before submitting.
		yuyuecontent_next_text.setText("查看保障方案");
		currentStrTip = chenHuFragmentStr;
		yuyuecontent_jindu_img.setImageResource(R.drawable.jindu_9);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (chenHuFragment == null){
			chenHuFragment = ChenHuFragment.newInstance("");
			fragmentTransaction.add(R.id.yuyuecontent_frame, chenHuFragment);
		}
		initFragment(chenHuFragment, fragmentTransaction);
	}
	/*隐藏并展示fragment*/
	private void initFragment(Fragment currentFragment, FragmentTransaction fragmentTransaction){
		// Hides every fragment created so far, the current one included, then shows the current
		// one in the same transaction, so after the commit exactly one step is visible.
		hideFragment(fragmentTransaction);
		fragmentTransaction.show(currentFragment);
		// The first step comes from a request that can end after the screen is put away.
		fragmentTransaction.commitAllowingStateLoss();
	}
	private void hideFragment(FragmentTransaction fragmentTransaction){
		if (sexSelectFragment != null){
			fragmentTransaction.hide(sexSelectFragment);
		}
		if (jiaTingJieGouFragment != null){
			fragmentTransaction.hide(jiaTingJieGouFragment);
		}
		if (haiZiSumFragment != null){
			fragmentTransaction.hide(haiZiSumFragment);
		}
		if (chenYuanAgeFragment != null){
			fragmentTransaction.hide(chenYuanAgeFragment);
		}
		if (shanYangFuMuFragment != null){
			fragmentTransaction.hide(shanYangFuMuFragment);
		}
		if (selectJobFragment != null){
			fragmentTransaction.hide(selectJobFragment);
		}
		if (shouRuFragment != null){
			fragmentTransaction.hide(shouRuFragment);
		}
		if (sheBaoFragment != null){
			fragmentTransaction.hide(sheBaoFragment);
		}
		if (chenHuFragment != null){
			fragmentTransaction.hide(chenHuFragment);
		}
	}
	
	public static final String YUYUE_DEX = "yuyue_dex";
}
