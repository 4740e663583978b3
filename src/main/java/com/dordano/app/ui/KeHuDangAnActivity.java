/*
 * Shows the logged-in user's plan reports as a paged list on top of BaseListActivity, rendered by
 * KeHuDangAnAdapter. requestData sends mCurrentPage to MyAPI.getUserPlanList with the base class's
 * responseHandler, parseList decrypts the reply and returns its result data as the page rows, and
 * tapping a row opens that plan through UIHelper.showLiCaiBaoGaoShuForeshow.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeHuDangAnAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.GetuserPlanListResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetUserPlanListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class KeHuDangAnActivity extends BaseListActivity {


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
        listview_refresh_title.setTitleBackFinshActivity(KeHuDangAnActivity.this);
        listview_refresh_title.setTitleStr("客户报告书");
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有报告书哦");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进去到详情
                GetuserPlanListResBean getuserPlanListResBean = (GetuserPlanListResBean) mAdapter.getItem(position);
                // Each adapter item is a GetuserPlanListResBean, and its plan id is all the next
                // screen receives.
                if (getuserPlanListResBean != null) {
                    UIHelper.showLiCaiBaoGaoShuForeshow(KeHuDangAnActivity.this, getuserPlanListResBean.getPlanId());
                }
            }
        });
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new KeHuDangAnAdapter(KeHuDangAnActivity.this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page number is sent as text, e.g. page 3 becomes "3".
        MyAPI.getUserPlanList(user.getUserId(), mCurrentPage + "", responseHandler);
    }

    @Override
    protected List parseList(String jsonStr) {

        GetUserPlanListRes getUserPlanListRes = ServerDataDeal.decryptDataAndDeal(KeHuDangAnActivity.this, jsonStr, GetUserPlanListRes.class);
        LogUtil.i(LogUtil.TAG, KeHuDangAnActivity.class + "  分页返回  条数    " + getUserPlanListRes.getResultData());

        // The result data is itself the row list for this page, unlike the commission screen,
        // which unwraps a nested list.
        return getUserPlanListRes.getResultData();
    }
}
