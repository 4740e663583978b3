/*
 * Runs a multi-step retirement-plan questionnaire, showing one fragment per step in a single
 * container and sending the collected plan to the server at the end. The current step is tracked
 * by currentStrTip, which holds one of the prompt strings; the same strings are also the fragment
 * tags. Each init*_1_Fragment method sets the step and progress image, adds its fragment on first
 * use, and calls initFragment, which hides every created fragment and shows the target in one
 * transaction. The plan is a YangLaoCommitBean kept with ObjectFileStore under "yanglao_plan". Its
 * isSocialSecurity value decides whether the two contribution steps are shown or skipped.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.fragment.RetireAgeSelectFragment;
import com.dordano.app.fragment.RetireCitySelectFragment;
import com.dordano.app.fragment.RetireNameFragment;
import com.dordano.app.fragment.RetireSexSelectFragment;
import com.dordano.app.fragment.RetireSocialSecurityFragment;
import com.dordano.app.fragment.YangLaoSheBaoJiShuSelectFragment;
import com.dordano.app.fragment.YangLaoSheBaoNianXianSelectFragment;
import com.dordano.app.fragment.YangLaoTuiXiuAgeSelectFragment;
import com.dordano.app.fragment.YangLaoTuiXiuMoneySelectFragment;
import com.dordano.app.res.CreateUserFamilyInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;

public class YangLaoContentActivity extends BaseActivity {
    @BindView(id = R.id.yanglao_content_title_img_back, click = true)
    private ImageView yanglao_content_title_img_back;
    @BindView(id = R.id.yanglao_content_title_text_title)
    private TextView yanglao_content_title_text_title;

    @BindView(id = R.id.yanglaocontent_jindu_img)
    private ImageView yanglaocontent_jindu_img;
    @BindView(id = R.id.yanglaocontent_up_text, click = true)
    private TextView yanglaocontent_up_text;
    @BindView(id = R.id.yanglaocontent_next_text, click = true)
    private TextView yanglaocontent_next_text;

    /**
     * One field per step, each null until its init method first adds the fragment or
     * findRestoredFragments recovers it; hideFragment hides only the non-null ones.
     */
    private RetireSexSelectFragment sexSelectFragment;
    private RetireCitySelectFragment yangLaoCitySelectFragment; //城市选择
    private RetireAgeSelectFragment yangLaoAgeSelectFragment;
    private YangLaoTuiXiuAgeSelectFragment yangLaoTuiXiuAgeSelectFragment;
    private YangLaoTuiXiuMoneySelectFragment yangLaoTuiXiuMoneySelectFragment;

    //社保
    private RetireSocialSecurityFragment yangLaoSheBaoFragment;
    private YangLaoSheBaoJiShuSelectFragment yangLaoSheBaoJiSHuFragment; //社保缴纳基数
    private YangLaoSheBaoNianXianSelectFragment yangLaoSheBaoNianXianSelectFragment; //已缴纳年限
    private RetireNameFragment yangLaoChenHuFragment;

    /**
     * These prompt strings are used as step identifiers in widgetClick and as fragment tags, so
     * each must stay distinct from the others.
     */
    private String sexSelectFragmentStr = "男女有别,结果不一样的哦";
    private String citySelectFragmentStr = "不同城市,养老压力不一样哦";
    private String ageSelectFragmentStr = "请问您现在多少岁呢?";
    private String tuiXiuAgeSelectFragmentStr = "您打算多少岁退休?";
    private String yangLaoTuiXiuMoneySelectFragmentStr = "期望年生活费(现值)";
    private String yangLaoSheBaoStr = "有无社保,养老计划不一样";
    private String yangLaoSheBaoJiSHuStr = "社保缴纳基数";
    private String yangLaoSheBaoYiJiaoNaStr = "已缴纳年限";
    private String yangLaoChenHuStr = "请问怎么称呼您好呢?";

    /**
     * Holds the prompt string of the step on screen and drives both the back and next branches in
     * widgetClick; each init method overwrites it before touching fragments.
     */
    private String currentStrTip = sexSelectFragmentStr; //当前

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_yanglao_content);
    }

    @Override
    protected void initView() {
        super.initView();
        yanglao_content_title_text_title.setText("养老规划");
        // Overwrites any stored plan with an empty bean each time the activity initializes, so
        // every run starts from blank answers, including one recreated by the system.
        ObjectFileStore.saveObject(this, new YangLaoCommitBean(), "yanglao_plan");

        // The first step is shown only from dataFinish of this request, with the wait dialog
        // covering the gap. Until then no new step is added; fragments restored by the system are
        // picked up by their tags.
        findRestoredFragments();
        getDataServer();
    }

    /**
     * After recreation the fields are null while the FragmentManager may still hold the old
     * fragments; without this lookup an init method would add a second fragment under the same
     * tag, and hideFragment could not hide the restored one, leaving it drawn under the new one.
     */
    private void findRestoredFragments() {
        FragmentManager fm = getSupportFragmentManager();
        sexSelectFragment = (RetireSexSelectFragment) fm.findFragmentByTag(sexSelectFragmentStr);
        yangLaoCitySelectFragment = (RetireCitySelectFragment) fm.findFragmentByTag(citySelectFragmentStr);
        yangLaoAgeSelectFragment = (RetireAgeSelectFragment) fm.findFragmentByTag(ageSelectFragmentStr);
        yangLaoTuiXiuAgeSelectFragment = (YangLaoTuiXiuAgeSelectFragment) fm.findFragmentByTag(tuiXiuAgeSelectFragmentStr);
        yangLaoTuiXiuMoneySelectFragment = (YangLaoTuiXiuMoneySelectFragment) fm.findFragmentByTag(yangLaoTuiXiuMoneySelectFragmentStr);
        yangLaoSheBaoFragment = (RetireSocialSecurityFragment) fm.findFragmentByTag(yangLaoSheBaoStr);
        yangLaoSheBaoJiSHuFragment = (YangLaoSheBaoJiShuSelectFragment) fm.findFragmentByTag(yangLaoSheBaoJiSHuStr);
        yangLaoSheBaoNianXianSelectFragment = (YangLaoSheBaoNianXianSelectFragment) fm.findFragmentByTag(yangLaoSheBaoYiJiaoNaStr);
        yangLaoChenHuFragment = (RetireNameFragment) fm.findFragmentByTag(yangLaoChenHuStr);
    }

    /**
     * The wait dialog stays up until dataFinish; dataSuccess and dataFailuer do nothing, so the
     * response body is ignored.
     */
    private void getDataServer() {
        waitDialog.show();
        MyAPI.queryUpdateVersionByAndroidType(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {

            }

            @Override
            public void dataFinish() {
                // dataFinish runs whether the request succeeded or failed, so the first step
                // appears in both cases.
                showEnterFragment();
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int code, String message) {

            }
        });
    }

    /**
     * Entry point for the first step; it always starts at the sex selection step, not at a
     * restored step.
     */
    private void showEnterFragment() {
        initSexSelect_1_Fragment();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.yanglao_content_title_img_back:
                finish();
                break;
            // Each branch goes back one step by calling the previous step's init method; nothing
            // is saved when going back.
            case R.id.yanglaocontent_up_text:
                if(currentStrTip.equals(sexSelectFragmentStr)){
                    ToastUtils.showLongToast(this,"已经是第一步了");
                }else if(currentStrTip.equals(citySelectFragmentStr)){
                    initSexSelect_1_Fragment();
                }else if(currentStrTip.equals(ageSelectFragmentStr)){
                    initCitySelect_1_Fragment();
                }else if(currentStrTip.equals(tuiXiuAgeSelectFragmentStr)){
                    initAgeSelect_1_Fragment();
                }else if(currentStrTip.equals(yangLaoTuiXiuMoneySelectFragmentStr)){
                    initTuiXiuAgeSelect_1_Fragment();
                }else if(currentStrTip.equals(yangLaoSheBaoStr)){
                    initTuiXiuMoneySelect_1_Fragment();
                }else if(currentStrTip.equals(yangLaoSheBaoJiSHuStr)){
                    initYangLaoSheBao_1_Fragment();
                }else if(currentStrTip.equals(yangLaoSheBaoYiJiaoNaStr)){
                    initYangLaoSheBaoJiShu_1_Fragment();
                }else if(currentStrTip.equals(yangLaoChenHuStr)){
                    // Leaving the last step must restore the next button's label, because the
                    // final next branch is chosen by that label rather than by currentStrTip.
                    yanglaocontent_next_text.setText("下一步");
                    YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.readObject(this,"yanglao_plan");
                    // Goes back to years paid when social security is "1", and otherwise to the
                    // social-security step, matching the skip taken going forward.
                    if(yangLaoCommitBean.getIsSocialSecurity().equals("1")){
                        initYangLaoSheBaoYiJiao_1_Fragment();
                    }else{
                        initYangLaoSheBao_1_Fragment();
                    }
                }
                break;
            // Each branch moves forward only when the current fragment's saveData returns true; on
            // false the step and progress image stay as they are.
            case R.id.yanglaocontent_next_text:
                if(currentStrTip.equals(sexSelectFragmentStr)){
                    if( sexSelectFragment.saveData()){
                        initCitySelect_1_Fragment();
                    }
                }else if(currentStrTip.equals(citySelectFragmentStr)){
                    if(yangLaoCitySelectFragment.saveData()){
                        initAgeSelect_1_Fragment();
                    }
                }else if(currentStrTip.equals(ageSelectFragmentStr)){
                    if(yangLaoAgeSelectFragment.saveData()){
                        initTuiXiuAgeSelect_1_Fragment();
                    }
                }else if(currentStrTip.equals(tuiXiuAgeSelectFragmentStr)){
                    if(yangLaoTuiXiuAgeSelectFragment.saveData()){
                        initTuiXiuMoneySelect_1_Fragment();
                    }
                }else if(currentStrTip.equals(yangLaoTuiXiuMoneySelectFragmentStr)){
                    if(yangLaoTuiXiuMoneySelectFragment.saveData()){
                        initYangLaoSheBao_1_Fragment();
                    }
                }else if(currentStrTip.equals(yangLaoSheBaoStr)){
                    if(yangLaoSheBaoFragment.saveData()){
                        // The bean is read again after saveData so the branch uses the
                        // social-security answer just saved. Example: "1" leads to the
                        // contribution base step; any other value jumps straight to the name step,
                        // skipping two steps.
                        YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.readObject(this,"yanglao_plan");
                        if(yangLaoCommitBean.getIsSocialSecurity().equals("1")){
                            initYangLaoSheBaoJiShu_1_Fragment();
                        }else{
                            initYangLaoSheBaoChenHu_1_Fragment();
                        }
                    }
                }else if(currentStrTip.equals(yangLaoSheBaoJiSHuStr)){
                    if(yangLaoSheBaoJiSHuFragment.saveData()){
                        initYangLaoSheBaoYiJiao_1_Fragment();
                    }
                }else if(currentStrTip.equals(yangLaoSheBaoYiJiaoNaStr)){
                    if(yangLaoSheBaoNianXianSelectFragment.saveData()){
                        initYangLaoSheBaoChenHu_1_Fragment();
                    }
                }else if(yanglaocontent_next_text.getText().toString().equals("查看养老规划报告")){
                    if(yangLaoChenHuFragment.saveData()){
                        commitServerData();
                    }
                }
                break;
        }
    }


    //上传服务器
    private void commitServerData(){
        // Reads the plan written across the steps and adds the logged-in user's id before sending,
        // so a login user must exist when the final step is submitted.
        YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.readObject(this, "yanglao_plan");
        final User user = UserManageUtil.getLoginUser(this);
        yangLaoCommitBean.setUserId(user.getUserId());
        waitDialog.show();
        MyAPI.createFamilyRetirePlan(yangLaoCommitBean, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                // The response is decrypted into CreateUserFamilyInfoRes; a null result or null
                // resultData leaves the user on the last step with no message.
                CreateUserFamilyInfoRes createUserFamilyInfoRes = ServerDataDeal.decryptDataAndDeal(YangLaoContentActivity.this, data, CreateUserFamilyInfoRes.class);
                if(createUserFamilyInfoRes != null && createUserFamilyInfoRes.getResultData() != null){ //正常接受数据
                    // The report address is built from the user id and the plan id returned by the
                    // server, as query parameters userId and plan_retireId.
                    String temp = "http://report.example/provide/report2.html";
                    temp += "?userId=";
                    temp += user.getUserId();
                    temp += "&plan_retireId=";
                    temp += createUserFamilyInfoRes.getResultData().getPlanId();
                    UIHelper.showWebViewBaoZhangGuiHuaActivity(YangLaoContentActivity.this,"养老规划报告",temp);
                    // The questionnaire closes only after the report screen is launched, so Back
                    // from the report does not return here.
                    finish();
                }
            }

            @Override
            public void dataFinish() {
                // Dismissed here rather than in dataSuccess or dataFailuer so the dialog closes on
                // every outcome.
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int code, String message) {
                // On failure only a log line is written; the dialog closes through dataFinish and
                // the user stays on the last step.
                LogUtil.e(LogUtil.TAG, YangLaoContentActivity.class + " createUserFamilyInfo  "+ code + message);
            }
        });
    }

    /**
     * 性别选择
     */
    private void initSexSelect_1_Fragment(){
        // The back button is hidden on the first step and shown again by the city step; the later
        // steps leave its visibility unchanged.
        yanglaocontent_up_text.setVisibility(View.GONE);
        currentStrTip = sexSelectFragmentStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu1);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added only once, under its prompt tag; later visits reuse the same
        // instance, so answers entered earlier stay in its views.
        if(sexSelectFragment == null){
            sexSelectFragment = RetireSexSelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, sexSelectFragment, sexSelectFragmentStr);
        }
        initFragment(sexSelectFragment, mFragTransaction);
    }

    /**
     *  居住城市选择
     */
    private void initCitySelect_1_Fragment(){
        // Makes the back button visible again after the first step had hidden it.
        yanglaocontent_up_text.setVisibility(View.VISIBLE);
        currentStrTip = citySelectFragmentStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_2);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoCitySelectFragment == null){
            yangLaoCitySelectFragment = RetireCitySelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoCitySelectFragment, citySelectFragmentStr);
        }
        initFragment(yangLaoCitySelectFragment, mFragTransaction);
    }

    /**
     * 养老资料 年龄选择
     */
    private void initAgeSelect_1_Fragment(){
        // From here on each step follows the same pattern: set currentStrTip, set the progress
        // image, add the fragment if missing, then hide all and show it.
        currentStrTip = ageSelectFragmentStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_3);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoAgeSelectFragment == null){
            yangLaoAgeSelectFragment = RetireAgeSelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoAgeSelectFragment, ageSelectFragmentStr);
        }
        initFragment(yangLaoAgeSelectFragment, mFragTransaction);
    }

    //退休年龄选择
    private void initTuiXiuAgeSelect_1_Fragment(){
        currentStrTip = tuiXiuAgeSelectFragmentStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_4);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoTuiXiuAgeSelectFragment == null){
            yangLaoTuiXiuAgeSelectFragment = YangLaoTuiXiuAgeSelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoTuiXiuAgeSelectFragment, tuiXiuAgeSelectFragmentStr);
        }
        initFragment(yangLaoTuiXiuAgeSelectFragment, mFragTransaction);
    }

    //退休年生活费选择
    private void initTuiXiuMoneySelect_1_Fragment(){
        currentStrTip = yangLaoTuiXiuMoneySelectFragmentStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_5);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoTuiXiuMoneySelectFragment == null){
            yangLaoTuiXiuMoneySelectFragment = YangLaoTuiXiuMoneySelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoTuiXiuMoneySelectFragment, yangLaoTuiXiuMoneySelectFragmentStr);
        }
        initFragment(yangLaoTuiXiuMoneySelectFragment, mFragTransaction);
    }

    //社保 1
    private void initYangLaoSheBao_1_Fragment(){
        // Reached forward from the retirement-money step, and backward from both the
        // contribution-base step and the name step when the answer is not "1".
        currentStrTip = yangLaoSheBaoStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_6);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoSheBaoFragment == null){
            yangLaoSheBaoFragment = RetireSocialSecurityFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoSheBaoFragment, yangLaoSheBaoStr);
        }

        initFragment(yangLaoSheBaoFragment, mFragTransaction);
    }

    //社保缴纳基数 2
    private void initYangLaoSheBaoJiShu_1_Fragment(){
        currentStrTip = yangLaoSheBaoJiSHuStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_7);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoSheBaoJiSHuFragment == null){
            yangLaoSheBaoJiSHuFragment = YangLaoSheBaoJiShuSelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoSheBaoJiSHuFragment, yangLaoSheBaoJiSHuStr);
        }

        initFragment(yangLaoSheBaoJiSHuFragment, mFragTransaction);
    }

    //已经缴纳年限 3
    private void initYangLaoSheBaoYiJiao_1_Fragment(){
        // The years-paid step is reached only when the social-security answer is "1"; the name
        // step goes back to it under the same condition.
        currentStrTip = yangLaoSheBaoYiJiaoNaStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_8);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoSheBaoNianXianSelectFragment == null){
            yangLaoSheBaoNianXianSelectFragment = YangLaoSheBaoNianXianSelectFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoSheBaoNianXianSelectFragment, yangLaoSheBaoYiJiaoNaStr);
        }

        initFragment(yangLaoSheBaoNianXianSelectFragment, mFragTransaction);
    }

    //称呼 4
    private void initYangLaoSheBaoChenHu_1_Fragment(){
        // Changes the next button into the report button; widgetClick recognizes the final submit
        // by this exact text.
        yanglaocontent_next_text.setText("查看养老规划报告");
        currentStrTip =  yangLaoChenHuStr;
        yanglaocontent_jindu_img.setImageResource(R.drawable.jindu_9);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if(yangLaoChenHuFragment == null){
            yangLaoChenHuFragment = RetireNameFragment.newInstance("");
            mFragTransaction.add(R.id.yanglaocontent_frame, yangLaoChenHuFragment, yangLaoChenHuStr);
        }

        initFragment(yangLaoChenHuFragment, mFragTransaction);
    }


    /**
     * 隐藏其他Fragment,显示目标Fragment并提交。
     *
     * @param targetFragment  当前要显示的fragment
     * @param fragmentManager fragment事务
     */
    private void initFragment(Fragment targetFragment, FragmentTransaction fragmentManager) {
        // Hides every created fragment, including the target, and then shows the target; the
        // operations run in order within the transaction, so the later show wins. Example: moving
        // from the age step to the retirement-age step hides the sex, city and age fragments plus
        // the new one, then shows the new one.
        hideFragment(fragmentManager);
        fragmentManager.show(targetFragment);
        // The first step comes from a request that can end after the screen is put away.
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有已创建的fragment
     *
     * @param fragmentManager fragment事务
     */
    private void hideFragment(FragmentTransaction fragmentManager) {
        // Hides each fragment that exists so that only the step shown afterward stays visible in
        // the shared container; null fields are skipped because their steps have not been added
        // yet.
        if (sexSelectFragment != null) {
            fragmentManager.hide(sexSelectFragment);
        }
        if (yangLaoCitySelectFragment != null) {
            fragmentManager.hide(yangLaoCitySelectFragment);
        }
        if (yangLaoAgeSelectFragment != null) {
            fragmentManager.hide(yangLaoAgeSelectFragment);
        }
        if (yangLaoTuiXiuAgeSelectFragment != null) {
            fragmentManager.hide(yangLaoTuiXiuAgeSelectFragment);
        }
        if (yangLaoTuiXiuMoneySelectFragment != null) {
            fragmentManager.hide(yangLaoTuiXiuMoneySelectFragment);
        }
        if (yangLaoSheBaoFragment != null) {
            fragmentManager.hide(yangLaoSheBaoFragment);
        }
        if (yangLaoSheBaoJiSHuFragment != null) {
            fragmentManager.hide(yangLaoSheBaoJiSHuFragment);
        }
        if (yangLaoSheBaoNianXianSelectFragment != null) {
            fragmentManager.hide(yangLaoSheBaoNianXianSelectFragment);
        }
        if (yangLaoChenHuFragment != null) {
            fragmentManager.hide(yangLaoChenHuFragment);
        }
    }
}
