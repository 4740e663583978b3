/*
 * Lists the logged-in user's team members on a BaseListActivity screen. The base class drives
 * loading through requestData, passes each raw reply to parseList, and fills the list through the
 * adapter from getmAdapter. An empty result falls back to the no-data image and text set in
 * initView.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.graphics.Color;

import com.dordano.app.R;
import com.dordano.app.adapter.MyTeamAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.MyTeamResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.List;

public class MyTeamActivity extends BaseListActivity {

    @BindView(id = R.id.myteam_title)
    TitleBarView titleView;//标题

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_team);
    }

    @Override
    public void initView() {
        super.initView();
        titleView.setTitleBackFinshActivity(this);
        titleView.setTitleStr("团队");
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        mErrorLayout.setNoDataImg(R.drawable.no_data);
        mErrorLayout.setNoDataContent("您还没有团队成员");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        // With no logged-in user, no request is sent and the login screen opens instead. The team
        // list is keyed by the user's fpId.
        User user = UserManageUtil.getLoginUser(this);
        if (user != null) {
            MyAPI.getMyTeamLists(user.getFpId(), responseHandler);
        } else {
            UIHelper.showLogin(this);
        }
    }

    @Override
    protected List parseList(String response) {
        // The reply is decrypted into a MyTeamResponse. Only the member list inside its result
        // data is handed back to the base class.
        MyTeamResponse reponse = ServerDataDeal.decryptDataAndDeal(this, response, MyTeamResponse.class);
        return reponse.getResultData().getMyTeamList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new MyTeamAdapter(this);
    }

}
