/*
 * Paged list of activity messages for the logged-in user, built on BaseListActivity, which
 * supplies mListView, mAdapter, mErrorLayout, mCurrentPage and responseHandler. setRootView reads
 * the user once, and requestData sends the page request only when that user exists. parseList
 * turns each decrypted response into that page's QueryActivityMessageListBean items. Tapping an
 * item opens its URL in one of two web views, chosen by the item's title.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.HuoDongMessageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.QueryActivityMessageListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryActivityMessageListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

public class HuoDongMessageActivity extends BaseListActivity {
    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;

    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);
        // With no logged-in user the login screen is opened, but this activity stays open and
        // requestData sends nothing.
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
        listview_refresh_title.setTitleStr("活动消息");
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有消息哦");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                QueryActivityMessageListBean queryActivityMessageListBean = (QueryActivityMessageListBean) mAdapter.getItem(position);
                if (queryActivityMessageListBean != null) {
                    // Appending "" turns a null title into the text "null", so the equals checks
                    // below cannot throw.
                    String title = queryActivityMessageListBean.getTitle()+"";
                    // These two titles open the RIFA web view with the fixed title RIFA; any other
                    // title opens the message web view under its own title.
                    if (title.equals("理财师千人计划") || title.equals("RIFA")){
                        UIHelper.showWebViewRIFAActivity(HuoDongMessageActivity.this,"RIFA",queryActivityMessageListBean.getUrl());
                    }else{
                        UIHelper.showWebViewMessageActivity(HuoDongMessageActivity.this, title, queryActivityMessageListBean.getUrl());
                    }
                }
            }
        });
    }


    @Override
    protected ListBaseAdapter getmAdapter() {
        return new HuoDongMessageAdapter(this);
    }

    @Override
    protected void requestData() {
        if (user != null) {
            super.requestData();
            // The page number is sent as a string, e.g. mCurrentPage 2 becomes "2";
            // super.requestData runs first, and only when a user is logged in.
            MyAPI.queryActivityMessageList(user.getUserId(),"" + mCurrentPage, responseHandler);
        }
    }

    @Override
    protected List parseList(String data) {
        QueryActivityMessageListRes res = ServerDataDeal.decryptDataAndDeal(this, data, QueryActivityMessageListRes.class);

        // Logs how many messages this page returned before the list is handed back to the base
        // class.
        LogUtil.e(LogUtil.TAG, ChongZhiJiLvActivity.class+"  分页返回  条数    "+res.getResultData().getMessageList().size());

        return res.getResultData().getMessageList();
    }

}
