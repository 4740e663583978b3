/*
 * Lists the signed-in user's clients page by page on top of the shared list screen. requestData
 * asks the server for the current page, and parseList decrypts the reply into rows for
 * UserManagerListAdapter. Without a logged-in user, the login screen is opened and no page is
 * requested.
 */
package com.dordano.app.ui;

import android.view.View;

import com.dordano.app.R;
import com.dordano.app.adapter.UserManagerListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryUserClientListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

/**
 * 客户管理列表界面
 */
public class UserMeanageActivity extends BaseListActivity {


    private User user;

    @org.kymjs.kjframe.ui.BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;


    @Override
    public void setRootView() {
        super.setRootView();
        this.setContentView(R.layout.activity_listview_test);
        // Read once here. If it is null, the login screen is started but this activity stays, and
        // requestData then asks for nothing.
        user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            ToastUtils.showLongToast(this, "请先登录");
            UIHelper.showLogin(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("客户管理");
        // Sets up the empty state shown when the list has no rows, with a button that opens the
        // invite screen.
        mErrorLayout.setNoDataImg(R.drawable.wukehu);
        mErrorLayout.setNoDataContent("暂无客户资料");
        mErrorLayout.setNoDataButton("去邀请新客户",
                "#333333",
                getResources().getDrawable(R.drawable.round_corners_orange_nei_yuan),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showBaoWenYaoQinKeHuActivity(UserMeanageActivity.this);
                    }
                });

    }


    @Override
    protected ListBaseAdapter getmAdapter() {     //你的适配器对象
        return new UserManagerListAdapter(this);
    }

    @Override
    protected void requestData() {
        if (user != null) {
            // super.requestData runs only when a user exists, and the page number is sent as text
            // built from mCurrentPage.
            super.requestData();
            MyAPI.queryUserClientList(user.getUserId(), "" + mCurrentPage, responseHandler);
        }

    }


    /*******************************************************
     * 请求数据回掉的解析方法
     ******************************************************/
    @Override
    protected List parseList(String res) {

        // Decrypts the reply and returns its client list as the page's rows, logging the count
        // first.
        QueryUserClientListRes userClientList = ServerDataDeal.decryptDataAndDeal(this, res, QueryUserClientListRes.class);
        LogUtil.info(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + userClientList.getResultData().getListUserClient().size());

        return userClientList.getResultData().getListUserClient();
    }


}
