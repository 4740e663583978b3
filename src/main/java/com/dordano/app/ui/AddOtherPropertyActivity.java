/*
 * Single-field form for a plan's other fixed assets: it loads the current amount from the server
 * when opened, and on commit validates and saves the new amount. After a save with result code
 * "0000" it posts a DeleteZhaiWuEvent and closes; any other code shows the server's message and
 * the screen stays open. The plan id comes from the intent extras in setRootView, and initView
 * uses it for the load.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetOtherAssestRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 其他固定资产
 */
public class AddOtherPropertyActivity extends BaseActivity {

    public static final String PLAN_ID = "plan_id";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.add_other_property);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is used without a null check, so callers must always pass PLAN_ID.
        plan_id = bundle.getString(PLAN_ID);
    }

    @BindView(id = R.id.activity_add_other_propert_titlebar)
    private TitleBarView activity_add_other_propert_titlebar;
    @BindView(id = R.id.add_other_propert_fang_now_money_edittext)
    private EditText add_other_propert_fang_now_money_edittext;

    @BindView(id = R.id.add_other_propert_commit, click = true)
    private TextView add_other_propert_commit;
    private String plan_id = "";


    @Override
    protected void initView() {
        super.initView();
        activity_add_other_propert_titlebar.setTitleStr(getResources().getString(R.string.licaiguihua_title));
        activity_add_other_propert_titlebar.setTitleBackFinshActivity(this);
        //get其他固定资产
        getOtherAssest();
    }

    /**
     * Loads the amount only for a logged-in user. The decrypted result and its payload are
     * dereferenced directly, and a failed request leaves the field empty.
     */
    private void getOtherAssest() {

        final User loginUser = UserManageUtil.getLoginUser(this);
        if (loginUser != null) {
            waitDialog.show();
            MyAPI.getOtherAssest(loginUser.getUserId(),
                    plan_id,
                    new ApiCallback() {
                        @Override
                        public void dataSuccess(String resultStr) {
                            GetOtherAssestRes getOtherAssestRes = ServerDataDeal.decryptDataAndDeal(AddOtherPropertyActivity.this, resultStr, GetOtherAssestRes.class);
                            add_other_propert_fang_now_money_edittext.setText(getOtherAssestRes.getResultData().getOtherAssest());
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int errorCode, String messaage) {

                        }
                    }
            );
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.add_other_propert_commit://完成
                commitServer();
                break;

        }
    }

    /**
     * Rejects the value with a toast when Uitl.stringEques00 returns true. Otherwise it saves the
     * amount for the logged-in user, and does nothing if no one is logged in.
     */
    private void commitServer() {

        final String nowMoney = add_other_propert_fang_now_money_edittext.getText().toString();
        if (Uitl.stringEques00(nowMoney)){
            ToastUtils.showLongToast(this,"请输入正确的数值");
        }else{
            User loginUser = UserManageUtil.getLoginUser(this);
            if (loginUser != null) {
                waitDialog.show();
                MyAPI.editOtherAssest(loginUser.getUserId(),
                        plan_id,
                        nowMoney,
                        new ApiCallback() {
                    @Override
                    public void dataSuccess(String resultStr) {
                        MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(AddOtherPropertyActivity.this, resultStr);

                        // On "0000" it posts the event and closes. Any other code shows the
                        // server's message and keeps the screen open so the value can be
                        // corrected.
                        if (mySerEncyiBean.getData().getResultCode().equals("0000")){

                            DeleteZhaiWuEvent deleteZhaiWuEvent=new DeleteZhaiWuEvent();
                            EventBus.getDefault().post(deleteZhaiWuEvent);

                            finish();

                        }else{
                            ToastUtils.showLongToast(AddOtherPropertyActivity.this,mySerEncyiBean.getData().getResultMessage());
                        }

                    }

                    @Override
                    public void dataFinish() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int errorCode, String messaage) {

                    }
                });
            }
        }
    }
}
