/*
 * Asks the user for a real name before a plan report is shown. The plan id must arrive as an
 * intent extra; without it the page toasts and closes during setRootView. "Later" opens the report
 * animation screen at once. Submit sends the name for the logged-in user. On success it opens the
 * same screen, saves the name into the stored user, closes BaoXianGuiHuaActivity and finishes. Any
 * other server result code toasts and closes, and a failed request only toasts.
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
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class InputNameActivity extends BaseActivity {

    public static final String PLAN_ID = "plan_id";

    /**
     * Starts empty and is replaced by the PLAN_ID extra; both buttons pass it on.
     */
    private String plan_id = "";

    @BindView(id = R.id.input_name_shaohou, click = true)
    private TextView input_name_shaohou;
    @BindView(id = R.id.input_name_commit, click = true)
    private TextView input_name_commit;
    @BindView(id = R.id.input_name_edittext)
    private EditText input_name_edittext;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_inputname);
        Bundle bundle = getIntent().getExtras();
        // Both a missing bundle and a missing PLAN_ID value take the error branch.
        if (bundle != null && bundle.getString(PLAN_ID) != null) {
            plan_id = bundle.getString(PLAN_ID);
        } else {
            ToastUtils.showLongToast(this, "数据有误");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off status bar tinting through tintManager for this page, after super.onCreate has
        // run.
        tintManager.setStatusBarTintEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.input_name_shaohou:
                // Skipping the name still opens the report screen with the same plan id.
                UIHelper.showLiCaiBaoGaoShuShengCheDongHuaActivity(this,plan_id);
                break;
            case R.id.input_name_commit:
                // The request is only sent here. The page closes once the result arrives. With an
                // empty name the toast shows and the page stays open.
                commitServerData();
                break;
        }
    }

    private void commitServerData() {
        final User user = UserManageUtil.getLoginUser(this);
        // With no logged-in user, tapping submit does nothing.
        if (user != null) {
            final String realName = input_name_edittext.getText().toString();
            if (StringUtils.isEmpty(realName)) {
                ToastUtils.showLongToast(this, "请输入真实姓名");
            } else {
                MyAPI.updatePersonalDataRealName(user.getUserId(), realName, new ApiCallback() {
                    @Override
                    public void dataSuccess(String s) {
                        // The reply is decrypted and its result code read; this chain expects the
                        // data to be present.
                        String resultCode = ServerDataDeal.decryptDataRes(InputNameActivity.this, s).getData().getResultCode();
                        if (resultCode.equals("0000")) {
                            UIHelper.showLiCaiBaoGaoShuShengCheDongHuaActivity(InputNameActivity.this, plan_id);
                            // The name goes into the stored user only after the server has
                            // accepted it.
                            user.setRealName(realName);
                            UserManageUtil.saveLoginUser(InputNameActivity.this, user);
                            // Removes the earlier planning page from the activity stack, so going
                            // back does not lead to it.
                            ActivityStack.getInstance().finishActivity(BaoXianGuiHuaActivity.class);
                            InputNameActivity.this.finish();
                        } else {
                            ToastUtils.showLongToast(InputNameActivity.this, "数据出错");
                            InputNameActivity.this.finish();
                        }
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int i, String s) {
                        // The page stays open after a failed request, so the user can submit
                        // again.
                        ToastUtils.showLongToast(InputNameActivity.this, "数据出错");
                    }
                });
            }
        }
    }
}
