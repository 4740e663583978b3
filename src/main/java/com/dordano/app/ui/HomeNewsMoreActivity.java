/*
 * News list screen with a back-to-top button and a badge showing how many new shares the user has.
 * The base list class drives paging through requestData and parseList. requestData sends an empty
 * user id when no one is logged in, so the list still loads. A scroll listener shows the button
 * after scrolling down and hides it on returning to the top. onResume refreshes the share count
 * badge each time the screen comes to the front.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.HomeNewsListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryMainNewListRes;
import com.dordano.app.res.QueryNewShareByUserIdRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

/**
 * 类描述：资讯更多
 */
public class HomeNewsMoreActivity extends BaseListActivity {

    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;
    @BindView(id = R.id.tv_number)
    private TextView tv_number;
    @BindView(id = R.id.rl_look_customer, click = true)
    private RelativeLayout rl_look_customer;
    /**
     * Hidden in initView and toggled only by the scroll listener; tapping it jumps the list to the
     * top.
     */
    @BindView(id = R.id.activity_listview_refresh_totop_img, click = true)
    private ImageView activity_listview_refresh_totop_img;//返回顶部按钮
    /**
     * Declared but not read or written in the code here.
     */
    private boolean scrollFlag = false;
    /**
     * The firstVisibleItem at which the back-to-top button last changed visibility. Scroll events
     * that change nothing return without updating it.
     */
    private int lastVisibleItemPosition = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_test_back_top);
    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("资讯定制");
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有资讯哦");
        activity_listview_refresh_totop_img.setVisibility(View.GONE);

        //设置点击返回顶部按钮的监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Forwards scroll state changes to BaseListActivity's own onScrollStateChanged, so
                // its handling still runs while this listener is installed.
                HomeNewsMoreActivity.super.onScrollStateChanged(view, scrollState);
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem为第一个显示图标的index
                if (mListView.getLastVisiblePosition() == mListView.getCount() - 1 || mListView.getLastVisiblePosition() == mListView.getCount() - 2) {
                } else {
                    // Example: last position 0, scrolling until the first visible item is 3 shows
                    // the button and records 3. Scrolling back until item 0 is first (0 < 3) hides
                    // it and records 0. Nothing changes while the last or second-to-last row is
                    // visible.
                    if (firstVisibleItem > lastVisibleItemPosition && activity_listview_refresh_totop_img.getVisibility() == View.GONE) {
                        activity_listview_refresh_totop_img.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem < lastVisibleItemPosition && firstVisibleItem == 0
                            && activity_listview_refresh_totop_img.getVisibility() == View.VISIBLE) {
                        activity_listview_refresh_totop_img.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.rl_look_customer:
                 // Without a login the tap shows a toast and opens login; otherwise it opens the
                 // user's shared items.
                 User user = UserManageUtil.getLoginUser(this);
                if (user == null) {
                    ToastUtils.showLongToast(this, "请先登录");
                    UIHelper.showLogin(this);
                } else {
                    UIHelper.showMyShareBaoWenActivity(this);
                }
                break;
            case R.id.activity_listview_refresh_totop_img://点击返回顶部图标(监听在activity中)
                // setSelection(0) jumps to the first row, setSelectionAfterHeaderView moves past
                // any header views, and smoothScrollToPosition(0) animates toward the top.
                mListView.setSelection(0);
                mListView.setSelectionAfterHeaderView();
                mListView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the share count every time the screen comes to the front, so the badge
        // reflects changes made on other screens.
        getRedDiang();
    }

    //查询用户新的分享报文
    private void getRedDiang() {
        User user = UserManageUtil.getLoginUser(this);
        // With no logged-in user, no request is sent and the badge keeps its current state.
        if (user != null) {
            MyAPI.queryNewShareByUserId(user.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String res) {
                    QueryNewShareByUserIdRes queryNewShareByUserIdRes = ServerDataDeal.decryptDataAndDeal(HomeNewsMoreActivity.this, res, QueryNewShareByUserIdRes.class);
                    if (queryNewShareByUserIdRes != null && queryNewShareByUserIdRes.getResultData() != null) {
                        // Concatenating with "" turns the count into text. A count of 0 gives "0"
                        // and hides the badge; a count of 5 shows "5".
                        String num = "" + queryNewShareByUserIdRes.getResultData().getShareNumber();
                        if (num.equals("") || num.equals("0")) {
                            tv_number.setVisibility(View.GONE);
                        } else {
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText(num);
                        }
                    }
                }

                @Override
                public void dataFinish() {

                }

                @Override
                public void dataFailuer(int code, String msg) {
                    // Failures are only logged, with the code and message; the badge is left as it
                    // was.
                    LogUtil.print(LogUtil.TAG, HomeNewsMoreActivity.class + "    接口报错  queryNewShareByUserId " + code + msg);
                }
            });
        }
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new HomeNewsListAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        User user = UserManageUtil.getLoginUser(this);
        // Falls back to an empty user id when logged out, so the news list is still requested.
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        // The current page is sent as a string, e.g. page 0 becomes "0".
        MyAPI.queryNewList(userId, mCurrentPage + "", responseHandler);
    }

    @Override
    protected List parseList(String res) {
        // Decrypts the response into QueryMainNewListRes; the rows live under resultData's
        // newList, not directly in resultData.
        QueryMainNewListRes queryMainNewListRes = ServerDataDeal.decryptDataAndDeal(this, res, QueryMainNewListRes.class);
        LogUtil.print(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + queryMainNewListRes.getResultData().getNewList().size());
        return queryMainNewListRes.getResultData().getNewList();
    }
}
