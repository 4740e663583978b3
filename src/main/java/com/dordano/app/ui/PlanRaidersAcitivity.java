/*
 * Shows a paged list of plan guides for the plan kind passed in the "type" extra, built on
 * BaseListActivity, which calls requestData for each page and parseList on each response.
 * requestData picks a server method name from the type, and parseList decrypts the reply as a
 * PlanHomeRes and returns its article list for PlanRaidersAdapter.
 */
package com.dordano.app.ui;

import com.dordano.app.R;
import com.dordano.app.adapter.PlanRaidersAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.PlanHomeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

/**
 * 规划攻略
 */
public class PlanRaidersAcitivity extends BaseListActivity {

    public static final String TYPE = "type";
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    private int type;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_plan_raiders);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra(TYPE, 0);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("规划攻略");
    }

    @Override
    protected List parseList(String content) {
        // The base class takes each page's items from here; the chain assumes the decrypted
        // response and its result data are both present.
        return ServerDataDeal.decryptDataAndDeal(this, content, PlanHomeRes.class).getResultData().getNewList();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // getUserId is called with no null check, so this screen expects a logged-in user.
        User user = UserManageUtil.getLoginUser(this);
        // Type picks the query name out of numeric order: 0 uses queryNewList3, 1 uses
        // queryNewList5, 2 uses queryNewList4 and 3 uses queryNewList6, while mCurrentPage from
        // the base class selects the page.
        switch (type) {

            case 0:
                MyAPI.queryPlanRaidersList(user.getUserId(), mCurrentPage + "", "queryNewList3", responseHandler);
                break;
            case 1:
                MyAPI.queryPlanRaidersList(user.getUserId(), mCurrentPage + "", "queryNewList5", responseHandler);
                break;
            case 2:
                MyAPI.queryPlanRaidersList(user.getUserId(), mCurrentPage + "", "queryNewList4", responseHandler);
                break;
            case 3:
                MyAPI.queryPlanRaidersList(user.getUserId(), mCurrentPage + "", "queryNewList6", responseHandler);
                break;
        }

    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new PlanRaidersAdapter(this);
    }


}
