/*
 * Shows the logged-in user's withdrawal records as a paged list, built on the shared
 * BaseListActivity list screen. setRootView loads the layout and caches the login user.
 * requestData asks the server for the base class's current page using that user's id. parseList
 * decrypts each reply into TiXianJiLRes and returns its enchashment list for the base class to
 * show.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.TiXianJiLvAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.TiXianJiLRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

/**
 * 支出  提现明细
 */

public class TiXianJiLvActivity extends BaseListActivity{
    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;
    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);
        // requestData reads user.getUserId() with no null check, so this lookup must yield a user
        // before any page is requested.
        user =  UserManageUtil.getLoginUser(this);
    }

    @Override
    public void initView() {
        super.initView();
        //标题
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("提现明细");

        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有提现哦");

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new TiXianJiLvAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // mCurrentPage comes from the base class and is sent as text, so page 2 goes out as "2".
        // The reply is handled by the base class's responseHandler.
        MyAPI.queryUserEnchashmentList(user.getUserId(),mCurrentPage+"",responseHandler);
    }

    @Override
    protected List parseList(String response) {
        // The decrypted object and its result data must both be non-null here, because the log
        // line and the return value both read through them.
        TiXianJiLRes tiXianJiLRes =  ServerDataDeal.decryptDataAndDeal(this,response,TiXianJiLRes.class);
        LogUtil.debug(LogUtil.TAG,TiXianJiLvActivity.class+"  分页返回  条数    "+tiXianJiLRes.getResultData().getEnchashmentList().size());
        return tiXianJiLRes.getResultData().getEnchashmentList();
    }
}
