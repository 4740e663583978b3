/*
 * Message center screen for the logged-in user. After setting up the title bar, it requests a
 * summary of activity and system messages, writes their dates into the layout and toggles an
 * indicator from the message status. Tapping either row hands off to UIHelper to open the matching
 * message list. All server handling goes through a single ApiCallback whose dataFinish closes the
 * wait dialog.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryTheMessageCenterBean;
import com.dordano.app.res.QueryTheMessageCenterRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseActivity {
    @BindView(id = R.id.activity_messagecenter_titlebar)
    private TitleBarView activity_messagecenter_titlebar;
    @BindView(id = R.id.activity_messagecenter_huodong_lin, click = true)
    private LinearLayout activity_messagecenter_huodong_lin;

    @BindView(id = R.id.activity_messagecenter_xitong_lin, click = true)
    private LinearLayout activity_messagecenter_xitong_lin;
    @BindView(id = R.id.activity_messagecenter_huodongimgtip)
    private ImageView activity_messagecenter_huodongimgtip;

    @BindView(id = R.id.activity_messagecenter_center)
    private TextView activity_messagecenter_center;
    @BindView(id = R.id.activity_messagecenter_huodongtime)
    private TextView activity_messagecenter_huodongtime;
    @BindView(id = R.id.activity_messagecenter_time)
    private TextView activity_messagecenter_time;
    @BindView(id = R.id.activity_messagecenter_huodongcontent)
    private TextView activity_messagecenter_huodongcontent;
    @BindView(id = R.id.activity_messagecenter_imgtip)
    private ImageView activity_messagecenter_imgtip;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_messagecenter);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_messagecenter_titlebar.setTitleStr("消息中心");
        activity_messagecenter_titlebar.setTitleBackFinshActivity(this);
        getServerData();
    }

    private void getServerData() {
        // Without a user the screen stays at its layout defaults and no request is sent; the id
        // itself is then taken from getUserBase.
        if (getUserBaseNoCloseActivity(this) == null) {
            return;
        }
        waitDialog.show();
        MyAPI.queryTheMessageCenter(getUserBase(this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String response) {
                QueryTheMessageCenterRes res = ServerDataDeal.decryptDataAndDeal(MessageCenterActivity.this, response, QueryTheMessageCenterRes.class);
                // A response that cannot be decrypted or converted yields null, leaving the dates
                // and indicator untouched.
                if (res == null) {
                    return;
                }
                QueryTheMessageCenterBean resultData = res.getResultData();
                activity_messagecenter_huodongtime.setText(resultData.getActivityMsgDate());
                activity_messagecenter_time.setText(resultData.getSysMsgDate());
                // Only a status of exactly "1" shows the indicator; every other value, including
                // an empty string, hides it with GONE so it takes no space.
                if (resultData.getMessageStatus().equals("1")) {
                    activity_messagecenter_imgtip.setVisibility(View.VISIBLE);
                } else {
                    activity_messagecenter_imgtip.setVisibility(View.GONE);
                }
            }

            @Override
            public void dataFailuer(int i, String s) {
                // Failures are only logged, so the user sees the layout's default text with no
                // error message.
                LogUtil.log(LogUtil.TAG, MessageCenterActivity.class + " 接口出错了" + i + s);
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Both rows are registered through click = true, and each one only starts another screen
     * without passing data.
     */
    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.activity_messagecenter_huodong_lin:
                UIHelper.showHuoDongMessageActivity(this);
                break;
            case R.id.activity_messagecenter_xitong_lin:
                UIHelper.showXiTongMessageActivity(this);
                break;
        }
    }
}
