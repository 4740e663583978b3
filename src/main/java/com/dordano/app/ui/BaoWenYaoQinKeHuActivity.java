/*
 * Invite-new-customer screen for a logged-in user: the invite button opens a share dialog whose
 * link carries the user's id, and the customer-management button opens the user management screen.
 * Without a login, initView sends the user to login and closes this screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ToastUtils;

public class BaoWenYaoQinKeHuActivity extends BaseActivity {
    /**
     * 自己标题
     */
    @BindView(id = R.id.activity_baowenyaoqin_titlebar)
    private TitleBarView activity_baowenyaoqin_titlebar;
    /**
     * 客户管理
     */
    @BindView(id = R.id.activity_baowenyaoqin_kehuguanli, click = true)
    private TextView activity_baowenyaoqin_kehuguanli;
    /**
     * 邀请用户
     */
    @BindView(id = R.id.activity_baowenyaoqin_yaoqinyonghu, click = true)
    private TextView activity_baowenyaoqin_yaoqinyonghu;
    /**
     * 分享的弹窗
     */
    public ShareDialog mDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_baowenyaoqinkehu);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_baowenyaoqin_titlebar.setTitleStr("邀请新客户");
        activity_baowenyaoqin_titlebar.setTitleBackFinshActivity(BaoWenYaoQinKeHuActivity.this);
        //判断用户是否登录
        User user = UserManageUtil.getLoginUser(this);
        //判断用户是否为空
        if (user == null) {
            // Finishing right after starting login removes this screen, so going back from login
            // does not return here.
            UIHelper.showLogin(this);
            ToastUtils.showLongToast(this, "请先登录");
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            //邀请用户
            case R.id.activity_baowenyaoqin_yaoqinyonghu:
                //分享
                mDialog = new ShareDialog(this, BaoWenYaoQinKeHuActivity.this);
                // A new dialog is built on each tap, and the link appends the current login user's
                // id as the userId query value.
                String url = "http://app.example/news/invite.html?userId=" + UserManageUtil.getLoginUser(BaoWenYaoQinKeHuActivity.this).getUserId();
                mDialog.setShareInfo("3分钟，为你的子女教育做一个全面的规划！", "限时免费200名，先到先得！", url, "http://files.example/fenxiang.png");
                // Back or a tap outside the dialog closes it without sharing.
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                //显示分享
                mDialog.show();
                break;
            //客户管理
            case R.id.activity_baowenyaoqin_kehuguanli:
                UIHelper.showUserMeanageActivity(this);
                break;
        }
    }
}
