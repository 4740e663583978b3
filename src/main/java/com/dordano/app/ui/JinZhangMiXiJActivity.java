/*
 * Shows the logged-in user's commission entries as a paged list on top of BaseListActivity, with
 * JinZhangMiXiAdapter rendering each row. requestData sends mCurrentPage to
 * MyAPI.queryUserInviterCommissionList with the base class's responseHandler, and parseList
 * decrypts each reply and returns its commission list as the rows for that page.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.JinZhangMiXiAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.JinZhangMiXiRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class JinZhangMiXiJActivity extends BaseListActivity {

    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;

    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);

        // Read once here; requestData uses its user id without a null check, so this screen
        // expects a logged-in user.
        user = UserManageUtil.getLoginUser(this);
    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(JinZhangMiXiJActivity.this);
        listview_refresh_title.setTitleStr("进账明细");
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有进账哦");
        // The listener body is empty, so tapping a row does nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new JinZhangMiXiAdapter(JinZhangMiXiJActivity.this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page number is sent as text, e.g. page 2 becomes "2".
        MyAPI.queryUserInviterCommissionList(user.getUserId(), mCurrentPage + "",responseHandler);
    }

    @Override
    protected List parseList(String jsonStr) {

        JinZhangMiXiRes jinZhangMiXiRes = ServerDataDeal.decryptDataAndDeal(JinZhangMiXiJActivity.this, jsonStr, JinZhangMiXiRes.class);
        // Assumes the decrypted reply, its result data and its commission list are all present.
        LogUtil.i(LogUtil.TAG, JinZhangMiXiJActivity.class + "  分页返回  条数    " + jinZhangMiXiRes.getResultData().getCommissionList().size());

        return jinZhangMiXiRes.getResultData().getCommissionList();
    }
}
