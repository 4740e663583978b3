package com.dordano.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * 投诉建议：填写内容和联系方式，提交给 submitUserFeedBack，成功后提示并关闭。
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(id = R.id.feedback_title)
    private TitleBarView feedback_title;
    @BindView(id = R.id.feedback_content)
    private EditText feedback_content;
    @BindView(id = R.id.feedback_contact)
    private EditText feedback_contact;
    @BindView(id = R.id.feedback_commit, click = true)
    private TextView feedback_commit;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        super.initView();
        feedback_title.setTitleBackFinshActivity(this);
        feedback_title.setTitleStr("投诉建议");
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.feedback_commit:
                KeyboardUtil.hideSoftInput(feedback_content, this);
                if (NetworkUtil.hasInternet(this)) {
                    commitServer();
                } else {
                    ToastUtils.showLongToast(this, R.string.tip_network_error);
                }
                break;
        }
    }

    private void commitServer() {
        String content = feedback_content.getText().toString().trim();
        // 内容为空不提交
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showLongToast(this, "请输入您的意见或建议");
            return;
        }
        User user = getUserBase(this);
        if (user == null) {
            return;
        }
        String contact = feedback_contact.getText().toString().trim();

        waitDialog.show();
        MyAPI.submitUserFeedBack(user.getUserId(), content, contact, new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                LogUtil.log(LogUtil.TAG, FeedBackActivity.class + " submitUserFeedBack 返回 " + s);
                // 失败时 decryptDataRes 自己提示服务端的信息，页面留着让用户再试
                MySerEncyiBean bean = ServerDataDeal.decryptDataRes(FeedBackActivity.this, s);
                if (bean != null && "0000".equals(bean.getData().getResultCode())) {
                    ToastUtils.showLongToast(FeedBackActivity.this, "提交成功，感谢您的反馈");
                    FeedBackActivity.this.finish();
                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorCode, String message) {
                LogUtil.log(LogUtil.TAG, FeedBackActivity.class + " submitUserFeedBack 报错 " + errorCode + message);
            }
        });
    }
}
