/*
 * Lets the user split one plan's total education expense among its children and saves the split.
 * initView reads the plan id from the intent and fetches the expense data. When the fetch
 * succeeds, the response bean is kept in a field and fillUI shows the total, the child names and
 * as many extra rows as the child count needs. The Next button runs commitSer. It copies each
 * typed amount into the matching child, checks every amount and the sum against the total, and
 * only then sends the edited list. The bean field is the shared state: commitSer does nothing
 * until a fetch has filled it.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.res.GetEducationExpendRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * 教育支出分配
 *
 */
public class EducationChildDistributeActivity extends BaseActivity{
    @BindView(id= R.id.activity_education_distribute_titlebar)
    private TitleBarView activity_education_distribute_titlebar;
    @BindView(id=R.id.education_distrbute_child_allmoney)
    private TextView education_distrbute_child_allmoney;
    @BindView(id=R.id.education_distrbute_child_name0)
    private TextView education_distrbute_child_name0;
    @BindView(id=R.id.education_distrbute_child_name1)
    private TextView education_distrbute_child_name1;
    @BindView(id=R.id.education_distrbute_child_name2)
    private TextView education_distrbute_child_name2;
    @BindView(id=R.id.education_distrbute_child_name3)
    private TextView education_distrbute_child_name3;
    @BindView(id=R.id.education_distrbute_child_name4)
    private TextView education_distrbute_child_name4;
    @BindView(id=R.id.education_distrbute_child_money0)
    private EditText education_distrbute_child_money0;
    @BindView(id=R.id.education_distrbute_child_money1)
    private EditText education_distrbute_child_money1;
    @BindView(id=R.id.education_distrbute_child_money2)
    private EditText education_distrbute_child_money2;
    @BindView(id=R.id.education_distrbute_child_money3)
    private EditText education_distrbute_child_money3;
    @BindView(id=R.id.education_distrbute_child_money4)
    private EditText education_distrbute_child_money4;

    /**
     * Intent extra key for the plan id; initView reads it through getExtras(), so callers must
     * start this screen with an extras bundle.
     */
    public static final String PLAN_ID="plan_id";
    /**
     * Sent with both the fetch and the edit request, and passed on to the planning screen after a
     * successful save.
     */
    private String plan_id="";
    /**
     * Null until a successful fetch stores it; fillUI reads it, and commitSer writes the typed
     * amounts into its child list and then sends that same list.
     */
    private GetEducationExpendRes.GetEducationExpendResBean getEducationExpendResBean;

    /**
     * Rows for the third to fifth child; fillUI makes a row visible only when the child list
     * reaches that index.
     */
    @BindView(id=R.id.education_distrbute_child_rel_2)
    private RelativeLayout education_distrbute_child_rel_2;
    @BindView(id=R.id.education_distrbute_child_rel_3)
    private RelativeLayout education_distrbute_child_rel_3;
    @BindView(id=R.id.education_distrbute_child_rel_4)
    private RelativeLayout education_distrbute_child_rel_4;

    /**
     * Each of these is made visible together with the row of the same number above.
     */
    @BindView(id=R.id.education_distrbute_child_rel_2_fen)
    private View education_distrbute_child_rel_2_fen;
    @BindView(id=R.id.education_distrbute_child_rel_3_fen)
    private View education_distrbute_child_rel_3_fen;
    @BindView(id=R.id.education_distrbute_child_rel_4_fen)
    private View education_distrbute_child_rel_4_fen;


    @BindView(id=R.id.education_distrbute_child_next,click = true)
    private Button education_distrbute_child_next;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_education_distribute);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_education_distribute_titlebar.setTitleStr("教育支出分配");
        activity_education_distribute_titlebar.setTitleBackFinshActivity(EducationChildDistributeActivity.this);
        plan_id=getIntent().getExtras().getString(PLAN_ID);
        // Called after plan_id is set because the request sends it.
        getServerData();
    }

    /**
     * 获取服务器数据
     */
    private void getServerData(){
        // The request carries the logged-in user's id and the plan id.
        MyAPI.getEducationExpend(getUserBase(EducationChildDistributeActivity.this).getUserId(), plan_id, new ApiCallback() {
            @Override
            public void dataSuccess(String resultModel) {
                GetEducationExpendRes getEducationExpendRes= ServerDataDeal.decryptDataAndDeal(EducationChildDistributeActivity.this,resultModel,GetEducationExpendRes.class);
                // A null decoded response or null result data leaves the bean unset, so nothing is
                // shown and Next does nothing.
                if(getEducationExpendRes==null||getEducationExpendRes.getResultData()==null){
                    return;
                }
                getEducationExpendResBean= getEducationExpendRes.getResultData();
                // fillUI runs only on success. On failure the server message is shown and the bean
                // stays null.
                fillUI();
            }

            @Override
            public void dataFailuer(int resultCode, String resultMessage) {
                // The bean is not set here, so commitSer will return early.
                ToastUtils.showLongToast(EducationChildDistributeActivity.this,resultMessage);
            }

            @Override
            public void dataFinish() {

            }
        });
    }

    /**
     * 填装UI
     */
    private void fillUI(){
        education_distrbute_child_allmoney.setText(getEducationExpendResBean.getTotalExpend());
        // Indexes 0 and 1 are read unconditionally, so the list must hold at least two children.
        GetEducationExpendRes.GetEducationExpendResBean.Child child0= getEducationExpendResBean.getChildList().get(0);
        GetEducationExpendRes.GetEducationExpendResBean.Child child1= getEducationExpendResBean.getChildList().get(1);
        education_distrbute_child_name0.setText(child0.getChildName());
        education_distrbute_child_name1.setText(child1.getChildName());
        // The child count picks which extra rows are filled: 3 shows row 2, 4 shows rows 2 and 3,
        // 5 shows rows 2 to 4. For example, a size of 4 puts child2 and child3 into name2 and
        // name3. A count of 2, or above 5, reveals no extra row, so only the first two names
        // appear.
        if(getEducationExpendResBean.getChildList().size()==3){
            education_distrbute_child_rel_2.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_2_fen.setVisibility(View.VISIBLE);
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            education_distrbute_child_name2.setText(child2.getChildName());
        }else if(getEducationExpendResBean.getChildList().size()==4){
            education_distrbute_child_rel_2.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_3.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_2_fen.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_3_fen.setVisibility(View.VISIBLE);
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            GetEducationExpendRes.GetEducationExpendResBean.Child child3= getEducationExpendResBean.getChildList().get(3);
            education_distrbute_child_name2.setText(child2.getChildName());
            education_distrbute_child_name3.setText(child3.getChildName());
        }else if(getEducationExpendResBean.getChildList().size()==5){
            education_distrbute_child_rel_2.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_3.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_4.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_2_fen.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_3_fen.setVisibility(View.VISIBLE);
            education_distrbute_child_rel_4_fen.setVisibility(View.VISIBLE);
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            GetEducationExpendRes.GetEducationExpendResBean.Child child3= getEducationExpendResBean.getChildList().get(3);
            GetEducationExpendRes.GetEducationExpendResBean.Child child4= getEducationExpendResBean.getChildList().get(4);
            education_distrbute_child_name2.setText(child2.getChildName());
            education_distrbute_child_name3.setText(child3.getChildName());
            education_distrbute_child_name4.setText(child4.getChildName());
        }

        // All five inputs get the money style, including rows that stay hidden.
        TextStyleUtils.setMoneyInputStyle(education_distrbute_child_money0);
        TextStyleUtils.setMoneyInputStyle(education_distrbute_child_money1);
        TextStyleUtils.setMoneyInputStyle(education_distrbute_child_money2);
        TextStyleUtils.setMoneyInputStyle(education_distrbute_child_money3);
        TextStyleUtils.setMoneyInputStyle(education_distrbute_child_money4);


    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            // This is the only view bound with click = true, so it is the only case handled.
            case R.id.education_distrbute_child_next:
                commitSer();
                break;
        }
    }

    /**
     * 提交给服务器
     */
    private void commitSer(){
        boolean isTypeRight =true;  //当数字填错了，就会变为false
        // Nothing can be validated or sent before a fetch has stored the data.
        if(getEducationExpendResBean==null){
            return;
        }
        GetEducationExpendRes.GetEducationExpendResBean.Child child0= getEducationExpendResBean.getChildList().get(0);
        GetEducationExpendRes.GetEducationExpendResBean.Child child1= getEducationExpendResBean.getChildList().get(1);
        // Uses the same size branches as fillUI to copy inputs into children 2 to 4, while
        // children 0 and 1 are copied below in every case. With more than five children, entries
        // from index 2 onward keep whatever expend they already held.
        if(getEducationExpendResBean.getChildList().size()==3){
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            child2.setExpend(education_distrbute_child_money2.getText().toString());
        }else if(getEducationExpendResBean.getChildList().size()==4){
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            GetEducationExpendRes.GetEducationExpendResBean.Child child3= getEducationExpendResBean.getChildList().get(3);
            child2.setExpend(education_distrbute_child_money2.getText().toString());
            child3.setExpend(education_distrbute_child_money3.getText().toString());
        }else if(getEducationExpendResBean.getChildList().size()==5){
            GetEducationExpendRes.GetEducationExpendResBean.Child child2= getEducationExpendResBean.getChildList().get(2);
            GetEducationExpendRes.GetEducationExpendResBean.Child child3= getEducationExpendResBean.getChildList().get(3);
            GetEducationExpendRes.GetEducationExpendResBean.Child child4= getEducationExpendResBean.getChildList().get(4);
            child2.setExpend(education_distrbute_child_money2.getText().toString());
            child3.setExpend(education_distrbute_child_money3.getText().toString());
            child4.setExpend(education_distrbute_child_money4.getText().toString());
        }
        child0.setExpend(education_distrbute_child_money0.getText().toString());
        child1.setExpend(education_distrbute_child_money1.getText().toString());

        float allnumber=0;
        // A child whose expend makes Uitl.stringEques00 return true shows a toast and clears the
        // flag. The loop does not stop, so that value is still added to the sum and a later child
        // can show the toast again.
        for(GetEducationExpendRes.GetEducationExpendResBean.Child child : getEducationExpendResBean.getChildList()){
            if(Uitl.stringEques00(child.getExpend())){
                ToastUtils.showLongToast(EducationChildDistributeActivity.this,"请输入正确的金额");
                isTypeRight=false;
            }
            allnumber+=StringUtils.toFloat(child.getExpend());
        }
        // An equal sum passes. For example, with a total of 1000, amounts 600 and 500 sum to 1100,
        // which clears the flag and shows this toast, so nothing is sent; 600 and 400 sum to 1000
        // and pass.
        if(allnumber>StringUtils.toFloat(getEducationExpendResBean.getTotalExpend())){
            isTypeRight=false;
            ToastUtils.showLongToast(EducationChildDistributeActivity.this," 输入金额不得超过总教育金额");
        }

        if(isTypeRight){
            // Shown before the request and dismissed in dataFinish.
            waitDialog.show();
            // Sends the whole child list, carrying the expends just copied from the inputs.
            MyAPI.editEducationExpend(getUserBase(EducationChildDistributeActivity.this).getUserId(), plan_id, getEducationExpendResBean.getChildList(), new ApiCallback() {
                @Override
                public void dataSuccess(String resultModel) {
                    MySerEncyiBean mySerEncyiBean=ServerDataDeal.decryptDataRes(EducationChildDistributeActivity.this,resultModel);
                    // A result code containing "0000" counts as success: the planning screen opens
                    // for the same plan and this screen finishes, so back does not return here.
                    // Any other code shows the server message and keeps the user on this screen to
                    // edit.
                    if(mySerEncyiBean.getData().getResultCode().contains("0000")){
                        UIHelper.showBaoXianGuiHuaActivity(EducationChildDistributeActivity.this, plan_id);
                        finish();
                    }else{
                        ToastUtils.showLongToast(EducationChildDistributeActivity.this,mySerEncyiBean.getData().getResultMessage());
                    }
                }

                @Override
                public void dataFailuer(int resultCode, String resultMessage) {

                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }
            });
        }
    }


}
