/*
 * Step 3 of the planner certification: a form that submits the user's name and ID number, and the
 * screen that shows the result. On start it queries the certification status and reshapes the
 * view. Status 0 shows the form, status 2 turns the screen into a result view with a new button
 * label, and status 3 calls getFillUI. widgetClick decides by the button's current label whether
 * to submit or to close. A submission with result code "0000" hides the form and the button, shows
 * the hint, and finishes the step 2 activity through ActivityStack.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.QueryFinancialPlannerCertificationBean;
import com.dordano.app.res.QueryUserFinancialPlannerStatusRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * description  认证理财规划人
 */

public class LiCaiShiRenZhengActivity3 extends BaseActivity {



    @BindView(id = R.id.activity_licaishirenzheng_titlebar)
    private TitleBarView activity_licaishirenzheng_titlebar;        //标头
    @BindView(id = R.id.renzhen_2_all)
    private  LinearLayout renzhen_2_all;        //个人信息视图
    @BindView(id = R.id.licaishirenzheng_commit_alter)
    private LinearLayout licaishirenzheng_commit_alter; //底部按钮的提示UI
    @BindView(id = R.id.licaishirenzheng_commit , click = true)
    private TextView licaishirenzheng_commit;
    @BindView(id = R.id.renzhen_2_name_edittext)
    private EditText renzhen_2_name_edittext;   //姓名编辑输入框
    @BindView(id = R.id.renzhen_2_id_edittext)
    private EditText renzhen_2_id_edittext;     //身份证输入框
    @BindView(id = R.id.renzhen_2_all_text)
    private TextView renzhen_2_all_text;        //个人信息文字提示
    @BindView(id= R.id.vMasker)
    private View vMasker;

    /**
     * The last status received, as an int; only the values 0 to 3 have a case, and any other value
     * leaves the layout as inflated.
     */
    private int getAuthFinancialPlanner;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_licaishirenzheng3);

    }

    @Override
    protected void initView() {
        super.initView();
        activity_licaishirenzheng_titlebar.setTitleStr("申请认证");
        activity_licaishirenzheng_titlebar.setTitleBackFinshActivity(this);
        getServerData();
    }

    private void getServerData() {
        if(getUserBase(this) != null){
                MyAPI.queryUserFinancialPlannerStatus(getUserBase(this).getUserId(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        QueryUserFinancialPlannerStatusRes res = ServerDataDeal.decryptDataAndDeal(LiCaiShiRenZhengActivity3.this,data,QueryUserFinancialPlannerStatusRes.class);
                        if(res != null){
                            getAuthFinancialPlanner = StringUtils.toInt(res.getResultData().getAuthFinancialPlanner());
                            switch (getAuthFinancialPlanner){
                                case 0:
                                    renzhen_2_all.setVisibility(View.VISIBLE);
                                    break;
                                case 1:

                                    break;
                                case 2 :
                                    // Status 2 hides the form and its text and shows the hint. It
                                    // then relabels the button, so the next tap closes the screen
                                    // instead of submitting.
                                    activity_licaishirenzheng_titlebar.setTitleStr("认证结果");
                                    licaishirenzheng_commit_alter.setVisibility(View.VISIBLE);
                                    renzhen_2_all.setVisibility(View.GONE);
                                    renzhen_2_all_text.setVisibility(View.GONE);
                                    licaishirenzheng_commit.setText("我知道了");
                                    break;
                                case 3:
                                    getFillUI();

                                    break;
                            }
                        }

                    }

                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int i, String s) {
                        // A failure is only logged, so the layout stays exactly as inflated.
                        LogUtil.error(LogUtil.TAG, String.valueOf(RenZhenJieGuoActivity.class)+" queryUserFinancialPlannerStatus  接口出错，， "+  i + s);

                    }
                });
        }
    }

    private void getFillUI() {

    }

    private void fillUI(QueryFinancialPlannerCertificationBean bean) {

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.licaishirenzheng_commit:

                // The decision rests on the button's current label. It must equal this literal for
                // a submission to happen, and any other label, such as the one set for status 2,
                // closes the screen.
                if(licaishirenzheng_commit.getText().equals("提交认证")) {

                    commitServerData();

                }else{
                    finish();
                }

                break;
        }
    }

    /**
     *  提交资料
     */
    private void commitServerData() {
        // A submission needs a user id on the stored user; without one the tap does nothing.
        if(getUserBase(this).getUserId() != null){
            String name = renzhen_2_name_edittext.getText().toString();
            String idNum = renzhen_2_id_edittext.getText().toString();
            // Name is checked before the ID number, so only the first missing field is reported,
            // and nothing is sent until both are non-empty.
            if(StringUtils.isEmpty(name)){
                ToastUtils.showLongToast(this,"请输入姓名");
            }else if(StringUtils.isEmpty(idNum)){
                ToastUtils.showLongToast(this,"请输入身份证号");
            }else {
                // The request carries the planner id and phone from the stored user plus the two
                // typed values.
                PageNowEncryData data = new PageNowEncryData();
                data.setFpId(getUserBase(this).getFpId());
                data.setName(name);
                data.setIdNumber(idNum);
                data.setPhone(getUserBase(this).getUserPhone());

                // Shown before the request and closed in dataFinish.
                waitDialog.show();

                    MyAPI.financialPlannerCertification3(data, new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            // Only result code "0000" changes the UI. Any other code leaves the
                            // form filled in, so the user can correct it and tap again.
                            if(ServerDataDeal.decryptDataRes(LiCaiShiRenZhengActivity3.this,data).getData().getResultCode().equals("0000")){
                                licaishirenzheng_commit.setVisibility(View.GONE);
                                licaishirenzheng_commit_alter.setVisibility(View.VISIBLE);
                                renzhen_2_all.setVisibility(View.GONE);

                                // Closing step 2 here means that going back from this screen skips
                                // the introduction.
                                ActivityStack.getInstance().finishActivity(LiCaiShiRenZhengActivity2.class);

                            }
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int i, String s) {
                            // A failure is only logged; the form stays visible and can be
                            // resubmitted.
                            LogUtil.error(LogUtil.TAG,String.valueOf(LiCaiShiRenZhengActivity3.class)+" financialPlannerCertification  接口出错，， "+i + s);

                        }
                    });

            }

        }

    }
}
