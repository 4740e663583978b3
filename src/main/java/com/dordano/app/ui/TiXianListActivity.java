/*
 * Loads the logged-in user's wallet expense records in one request and shows them in a
 * single-column RecyclerView, or shows an empty-state panel when there are none. initView sets the
 * title and calls getServerDataA. That method shows the wait dialog and calls the server; on
 * success it decrypts the reply into ListCourseContentsStudyMoneyConversionRes, and dataFinish
 * closes the dialog. The empty panel's button opens the main screen with the argument "2".
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.TiXianListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ListCourseContentsStudyMoneyConversionRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

/**
 * 提现明细
 */
public class TiXianListActivity extends BaseActivity {
    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;
    @BindView(id = R.id.tixian_red_lin)
    private LinearLayout tixian_red_lin;
    @BindView(id = R.id.tixian_red_to_study, click = true)
    private TextView tixian_red_to_study;
    @BindView(id = R.id.tixian_recyclerView)
    private RecyclerView recyclerView;
    @BindView(id = R.id.tixianminxi_tip)
    private TextView tixianminxi_tip;

    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_tixian_mingxi);
    }

    @Override
    public void initView() {
        super.initView();
        //标题
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("提现明细");

        getServerDataA();
    }

    private void getServerDataA() {
        // The user is looked up on each load. With no logged-in user nothing is requested, the
        // dialog is not shown, and all three views keep their visibility from the layout.
        user = UserManageUtil.getLoginUser(this);
        if (user != null){
            waitDialog.show();
            MyAPI.listUserWalletExpendRecord(user.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String responseString) {
                    ListCourseContentsStudyMoneyConversionRes res = ServerDataDeal.decryptDataAndDeal(TiXianListActivity.this, responseString, ListCourseContentsStudyMoneyConversionRes.class);
                    // If the reply, its result data or its list is missing, the method returns
                    // without changing the visibility of any view.
                    if (res == null || res.getResultData() == null || res.getResultData().getListConversion() == null) {
                        return;
                    }
                    LogUtil.debug(LogUtil.TAG,TiXianListActivity.class+"  分页返回  条数    "+res.getResultData().getListConversion().size());
                    // Only one of the two display states is visible at a time. With zero items,
                    // the list and the tip are hidden and tixian_red_lin is shown; otherwise the
                    // reverse.
                    if (res.getResultData().getListConversion().size() == 0){
                        tixianminxi_tip.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tixian_red_lin.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tixianminxi_tip.setVisibility(View.VISIBLE);
                        tixian_red_lin.setVisibility(View.GONE);
                        // Each successful load builds a new adapter filled with the whole returned
                        // list, rather than appending to an existing adapter.
                        TiXianListAdapter tiXianListAdapterA = new TiXianListAdapter(TiXianListActivity.this,0);
                        tiXianListAdapterA.addAll(res.getResultData().getListConversion());
                        // A span count of 1 makes the grid a single column, so each row holds one
                        // record.
                        GridLayoutManager layoutManagerA = new GridLayoutManager(TiXianListActivity.this, 1);
                        recyclerView.setHasFixedSize(true);
                        // With nested scrolling disabled, the RecyclerView does not join in nested
                        // scrolling, and a scrolling parent, if there is one, handles the
                        // gestures.
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(layoutManagerA);
                        recyclerView.setAdapter(tiXianListAdapterA);
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorCode, String errorLin) {

                }
            });
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            // Only tixian_red_to_study is registered for clicks, through @BindView(click = true),
            // so it is the only case handled here.
            case R.id.tixian_red_to_study:
                UIHelper.showMainActivity(this,"2");
                break;
        }
    }
}
