/*
 * Runs a risk-assessment questionnaire one question at a time and submits the chosen marks.
 * getQuestion loads all questions into fenXianRes, and fillUI then shows the entry at a given
 * index with its answers in a list. Each answer click stores the answer's mark in income, amount,
 * experience or risk, chosen by the answer's type, and calls fillUI with the next index. When the
 * index reaches the number of questions, commit sends the four marks with plan_id and, on a usable
 * reply, opens the result page and finishes. fillUI and commit's callbacks share isCommit, and the
 * title back arrow and the back key both go through showExitDialog.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.FenCeAwsAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.FenCeAnswer;
import com.dordano.app.bean.responbean.FenXianXianBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.AddRiskInfoRes;
import com.dordano.app.res.FenXianRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.listener.OnItemClickListener;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * 风险测评第一步页面，答题解析布局
 */

public class FengXianCePing1 extends BaseActivity{

    @BindView(id = R.id.fenxian2_01_question)
    private TextView fenxian2_01_question;//问题描述
    @BindView(id = R.id.fenxian2_01_recyclerview)
    private RecyclerView fenxian2_01_recyclerview;//所有答案
    @BindView(id = R.id.fengxian1_title)
    private TitleBarView fengxian1_title;

    /**
     * Sent as the request parameter of queryRiskAssessment. fillUI's own questTag parameter
     * shadows it, so stepping through questions never changes this field.
     */
    private int questTag=0;//用来标记当前答题的标签
    /**
     * The four marks start at "1". A mark is submitted with that value when the user never picked
     * an answer of its type (2 to 5).
     */
    private  String income="1";//收入原标记
    private  String amount="1";//投资金额原标记
    private  String experience="1";//投资年限原标记
    private  String risk="1";//风险偏好原标记

    /**
     * Intent extra key for the plan id. The id read with it is forwarded to addRiskInfo and to the
     * result page.
     */
    public static final String PLAN_ID="plan_id";
    private String plan_id="";

    private Dialog deleteOneDialog;
    private FenXianRes fenXianRes;
    private Dialog watDialog;

    /**
     * Set just before commit and cleared again if the submit fails. While set, fillUI ignores every
     * further answer click, so the answers are not submitted twice from this page.
     */
    private boolean isCommit=false;//是否已提交

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_fengxian1);

        // The starting intent must carry extras. getExtras() returns null when there are none, and
        // this call would then throw.
        plan_id=getIntent().getExtras().getString(PLAN_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        fengxian1_title.setTitleStr("风险测评");
        fengxian1_title.setTitleBackFinshActivity(this);
        // The back arrow in the title asks for confirmation through showExitDialog.
        fengxian1_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showExitDialog();
            }
        });
        getQuestion();
    }

    /**
     * With no questions loaded yet (still loading, or the reply decoded to null), the page closes
     * at once. Otherwise a confirm dialog is shown unless the displayed text equals the last
     * entry's getQuestions() value. In that equal case nothing happens.
     */
    private void showExitDialog(){
        if(fenXianRes!=null){
            if(!fenxian2_01_question.getText().toString().equals(fenXianRes.getResultData().get(fenXianRes.getResultData().size()-1).getQuestions())){
                deleteOneDialog= ConfigDialogManager.showTwoButtonDialog(FengXianCePing1.this, "提示", "风险测评尚未完成,确认退出吗？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            // Confirm dismisses the dialog and closes the page; cancel only
                            // dismisses it.
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteOneDialog.dismiss();
                                finish();
                                break;
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteOneDialog.dismiss();
                                break;
                        }
                    }
                }).build();
                deleteOneDialog.show();
            }
        }else{
            finish();
        }
    }

    //加载问题
    private void getQuestion(){
        // The loading dialog is built only for a logged-in user. For a guest, watDialog stays null
        // on first load, which is why show and dismiss are null-checked.
        User user1=UserManageUtil.getLoginUser(FengXianCePing1.this);
        if(user1!=null){

            watDialog = ConfigDialogManager.showLoadingDialog(FengXianCePing1.this, "加载中...");
        }
        if(watDialog!=null){
            watDialog.show();
        }
        MyAPI.queryRiskAssessment(questTag+"", new ApiCallback() {
            @Override
            public void dataSuccess(String response) {

                fenXianRes= ServerDataDeal.decryptDataAndDeal(FengXianCePing1.this, response, FenXianRes.class);
                // Null means the reply could not be decoded into a FenXianRes. The page then shows
                // a toast and closes, because fillUI needs the list.
                if(fenXianRes==null){
                    ToastUtils.showLongToast(FengXianCePing1.this,"数据出错");
                    finish();
                }
                else{
                    fillUI(fenXianRes,0);
                }
            }

            @Override
            public void dataFinish() {
                if(watDialog!=null){
                    watDialog.dismiss();
                }
            }

            @Override
            public void dataFailuer(int error, String message) {
                // A failed request is only logged. dataFinish still closes the loading dialog, and
                // the question area stays empty.
                LogUtil.d(LogUtil.TAG,FengXianCePing1.class+"接口出错了"+error+message);
            }
        });

    }

    //UI填充
    private void fillUI(final FenXianRes fenXianRes, final int questTag) {

        // An index equal to size means every question has been answered. For example, with 5
        // questions indices 0 to 4 are shown, and a click on index 4 calls fillUI(…, 5), which
        // submits. An empty list submits at once with the default marks. While isCommit is set, a
        // click matches neither branch and does nothing.
        if(questTag==fenXianRes.getResultData().size()&&!isCommit){//当前所有问题问完之后提交访问
            isCommit=true;
            commit();
        }else if(!isCommit){
            final FenXianXianBean bean=fenXianRes.getResultData().get(questTag);
            fenxian2_01_question.setText(bean.getQuestions().getContext());//问题描述
            // A new adapter and layout manager are attached for every question, replacing the
            // previous answer list.
            FenCeAwsAdapter adapter=new FenCeAwsAdapter(this,bean.getAnswer());
            MyLinearLayoutManager manager=new MyLinearLayoutManager(this);

            fenxian2_01_recyclerview.setLayoutManager(manager);
            fenxian2_01_recyclerview.setAdapter(adapter);

            // The listener captures this call's final questTag, so each click advances exactly one
            // question from the one it was shown for.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object bean1, int position) {
                    FenCeAnswer answer= (FenCeAnswer) bean1;
                    LogUtil.d(LogUtil.TAG,FengXianCePing1.class+"  点击的type  ，"+answer.getType()+"当前第几个 + "+questTag);
                    // The answer type selects which mark to overwrite. Types other than 2 to 5
                    // store nothing but still move on to the next question.
                    switch (answer.getType()){
                        case 2:
                            income=answer.getMark();
                            break;
                        case 3:
                            amount=answer.getMark();
                            break;
                        case 4:
                            experience=answer.getMark();
                            break;
                        case 5:
                            risk=answer.getMark();
                            break;
                    }
                    fillUI(fenXianRes,questTag+1);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object bean, int position) {
                    return false;
                }

            });
        }
    }

    //所有选项选择完成提交服务器
    private void commit(){
        // Without a logged-in user the login page opens and isCommit stays set, so further answer
        // clicks on this page are ignored.
        User user=UserManageUtil.getLoginUser(FengXianCePing1.this);
        if(user==null){
            UIHelper.showLogin(FengXianCePing1.this);
        }else{
            watDialog = ConfigDialogManager.showLoadingDialog(FengXianCePing1.this, "提交中...");
            watDialog.show();
            MyAPI.addRiskInfo(user.getUserId(), income, amount, experience, risk, plan_id, new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    LogUtil.d(LogUtil.TAG,FengXianCePing1.class+" 提交  结果 ，返回 ，"+response);
                    AddRiskInfoRes addRiskInfoRes=ServerDataDeal.decryptDataAndDeal(FengXianCePing1.this,response, AddRiskInfoRes.class);
                    // Only a decoded reply with result data leads to the result page. Otherwise
                    // isCommit is cleared, so clicking an answer of the last question submits
                    // again.
                    if(addRiskInfoRes!=null&&addRiskInfoRes.getResultData()!=null){
                        UIHelper.showFenXianCePingResult(FengXianCePing1.this,addRiskInfoRes.getResultData(),plan_id);
                        finish();
                    }else{
                        isCommit=false;
                    }
                }

                @Override
                public void dataFinish() {
                    watDialog.dismiss();
                }

                @Override
                public void dataFailuer(int error, String message) {

                    LogUtil.d(LogUtil.TAG,FengXianCePing1.class+"接口出错了 addRiskInfo "+error+message);
                    // Clearing isCommit lets the user retry by picking an answer of the last
                    // question again.
                    isCommit=false;
                }
            });
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
        }
    }
    /**
     * 设置左侧图标的Drawable
     */
    private void showLeftDrawable(TextView tv,int resid){
        Drawable drawable=getResources().getDrawable(resid);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key routes to the same confirmation as the title arrow. super.onKeyDown is
        // skipped for it, so closing happens only through showExitDialog.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            showExitDialog();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
