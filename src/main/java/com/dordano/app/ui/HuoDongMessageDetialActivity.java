/*
 * Shows one activity message. On start it reads the message id from the launching intent and asks
 * the server for that message while a wait dialog is up. It then fills the title, time, details
 * and picture from the decrypted reply. Setup runs in the order setRootView, then initView, which
 * starts the request. The dialog is closed in the finish callback, and a failed request is only
 * logged.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryActivityMessageBean;
import com.dordano.app.res.QueryActivityMessageRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;

public class HuoDongMessageDetialActivity extends BaseActivity {

    public static final String MSG_ID = "msg_id";

    @BindView(id = R.id.activity_huodong_detial_titlebar)
    private TitleBarView activity_huodong_detial_titlebar;

    @BindView(id = R.id.activity_huodong_detial_top)
    private TextView activity_huodong_detial_top;

    @BindView(id = R.id.activity_huodong_detial_time)
    private TextView activity_huodong_detial_time;

    @BindView(id = R.id.activity_huodong_detial_content)
    private TextView activity_huodong_detial_content;

    @BindView(id = R.id.activity_huodong_detial_img)
    private ImageView activity_huodong_detial_img;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_huodongmessage_detial);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_huodong_detial_titlebar.setTitleStr("活动消息");
        activity_huodong_detial_titlebar.setTitleBackFinshActivity(this);
        getServerData();
    }

    private void getServerData(){
        // When no user is logged in, nothing is requested and the views keep their layout
        // defaults.
        if (getUserBase(this) != null) {
            // getExtras() must be non-null here, so callers have to start this screen with the
            // message id extra.
            String msg_id = getIntent().getExtras().getString("msg_id");
            waitDialog.show();
            MyAPI.queryActivityMessage(getUserBase(this).getUserId(), msg_id, new ApiCallback() {
                @Override
                public void dataSuccess(String s) {
                    // The reply is decrypted and parsed into QueryActivityMessageRes, and the
                    // lines below need its result data to be present.
                    QueryActivityMessageRes res = ServerDataDeal.decryptDataAndDeal(HuoDongMessageDetialActivity.this, s, QueryActivityMessageRes.class);
                    QueryActivityMessageBean bean = res.getResultData();
                    activity_huodong_detial_top.setText(bean.getTitle());
                    activity_huodong_detial_time.setText(bean.getCreateDate());
                    activity_huodong_detial_content.setText(bean.getDetails());
                    // wode_top_bg is passed to the loader as the default image.
                    ImageLoaderHelper.displayImageWithDefault(bean.getTitleImg(), activity_huodong_detial_img, R.drawable.wode_top_bg);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int i, String s) {
                    // Failures are only logged, so the views stay as laid out; the wait dialog is
                    // closed by dataFinish.
                    LogUtil.e(LogUtil.TAG, HuoDongMessageDetialActivity.class + "   queryActivityMessage   接口出问题了，" + i + s);
                }
            });
        }
    }
}
