/*
 * Lists, page by page, the news items the logged-in user has shared, under a header that shows a
 * count fetched by a second request. The list base class drives paging: requestData sends the
 * current page and also calls getTopData, and parseList turns each reply into that page's items.
 * isFirst suppresses the reload on the first onResume. It is cleared only when the count request
 * finishes, so later resumes refresh both the list and the count.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyShareNewsListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryUserNewSharePVCountRes;
import com.dordano.app.res.UserNewsShareListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * description:我的分享  Activity
 */
public class MyShareBaoWenActivity extends BaseListActivity {


    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;
    /**
     * Count view in the list header, found in getHeadView; getTopData's callback writes to it, so
     * the header must be inflated before that reply arrives.
     */
    private TextView share_baowen_dingzhi_sum;

    /**
     * Cleared in the count callback's dataFinish. With no logged-in user that request is never
     * made, so the flag stays true and onResume never reloads.
     */
    private boolean isFirst = true;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test);
    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("我的分享");

        mErrorLayout.setNoDataImg(R.drawable.wuwenzhang);
        mErrorLayout.setNoDataContent("暂无文章");
        // The empty-state button closes this screen.
        mErrorLayout.setNoDataButton("马上定制", "#ffffff", getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            requestData();
        }
    }

    @Override
    public View getHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.share_baowen_top, null);
        //初始化
        share_baowen_dingzhi_sum = (TextView) headView.findViewById(R.id.share_baowen_dingzhi_sum);
        TextView dingzhi = (TextView) headView.findViewById(R.id.share_baowen_dingzhi_text);

        dingzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header text opens the user info screen.
                UIHelper.showUserInfoActivity(MyShareBaoWenActivity.this, "");
            }
        });

        return headView;
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new MyShareNewsListAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        //访问网络数据请求
        User login = UserManageUtil.getLoginUser(this);
        // Without a logged-in user, the list is requested with an empty id.
        String userId = "";

        if (login != null) {
            userId = login.getUserId();
        }
        // mCurrentPage comes from the base class and is sent as text, e.g. page 2 becomes "2".
        MyAPI.queryUserNewsCustomShareList(userId, mCurrentPage + "", responseHandler);

        // Every list load, including later pages, also refreshes the header count.
        getTopData();
    }


    @Override
    protected List parseList(String result) {

        // Decrypts the reply and returns the page's news list to the base class for its adapter.
        UserNewsShareListRes userNewsShareListRes = ServerDataDeal.decryptDataAndDeal(this, result, UserNewsShareListRes.class);
        return userNewsShareListRes.getResultData().getNewList();
    }

    private void getTopData() {
        User login = UserManageUtil.getLoginUser(this);
        if (login != null) {
            // The count request is sent only for a logged-in user.
            MyAPI.queryUserNewSharePVCount(login.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String result) {
                    QueryUserNewSharePVCountRes getData = ServerDataDeal.decryptDataAndDeal(MyShareBaoWenActivity.this, result, QueryUserNewSharePVCountRes.class);
                    if (getData != null && getData.getResultData() != null) {
                        share_baowen_dingzhi_sum.setText(getData.getResultData().getPvNumber());
                    }
                }

                @Override
                public void dataFailuer(int statuCode, String message) {

                }

                @Override
                public void dataFinish() {
                    isFirst = false;
                }
            });
        }


    }
}
