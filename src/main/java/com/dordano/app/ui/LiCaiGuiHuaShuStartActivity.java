/*
 * Shows report content fetched from the server for the signed-in user, and lets a button ask the
 * server whether a report is available. setRootView sets the layout, and initView sets up the
 * title bar and starts the fetch. The fetched response is decrypted into QueryReportsContextRes by
 * ServerDataDeal, and its result data feeds a RecyclerView through LiCaiGuiHuaStartAdapter. The
 * button handler checks the network and the login first, then shows the server's message in a
 * toast when the returned status is not "0". Neither request is sent when getUserBase returns
 * null.
 */
package com.dordano.app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dordano.app.R;
import com.dordano.app.adapter.LiCaiGuiHuaStartAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.QueryIsReportByUserIdRes;
import com.dordano.app.res.QueryReportsContextRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

/**
 * description 理财规划方案首页
 */

public class LiCaiGuiHuaShuStartActivity extends BaseActivity {


    @BindView(id = R.id.activity_licaiguihuastart_titlebar)
    private TitleBarView activity_licaiguihuastart_titlebar;
    @BindView(id = R.id.activity_licaiguihuastart_recyclerview)
    private RecyclerView activity_licaiguihuastart_recyclerview;
    /**
     * click = true routes taps on this button to widgetClick, which is where the
     * report-availability check runs.
     */
    @BindView(id = R.id.licaiguihuastart_button , click = true)
    private Button licaiguihuastart_button;

    @Override
    public void setRootView() {
        super.setRootView();
        // The BindView fields refer to ids in this layout, so this layout must be the one set
        // here.
        setContentView(R.layout.activity_licaiguihuastart);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_licaiguihuastart_titlebar.setTitleStr("理财规划报告书");
        activity_licaiguihuastart_titlebar.setTitleBackFinshActivity(this);

        // The fetch is started from initView only, so the list is loaded once per creation and not
        // refreshed when the user comes back to this screen.
        getServerData();
    }

    private void getServerData() {
        // With no logged-in user nothing is requested and the wait dialog is never shown, so there
        // is nothing to dismiss.
        if(getUserBase(this) != null){
            // Shown before the request and dismissed in dataFinish, which closes it after either
            // outcome.
            waitDialog.show();
            MyAPI.queryReportsContext(getUserBase(this).getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    QueryReportsContextRes res = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaShuStartActivity.this,data,QueryReportsContextRes.class);
                    // A null decrypted result leaves the RecyclerView without an adapter, so the
                    // screen stays empty.
                    if(res != null){
                        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(LiCaiGuiHuaShuStartActivity.this);

                        LiCaiGuiHuaStartAdapter adapter = new LiCaiGuiHuaStartAdapter(LiCaiGuiHuaShuStartActivity.this,res.getResultData());
                        activity_licaiguihuastart_recyclerview.setAdapter(adapter);
                        activity_licaiguihuastart_recyclerview.setLayoutManager(linearLayoutManager);

                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int i, String s) {
                    // A failure is only logged; the user sees no message, just an empty list once
                    // the dialog closes.
                    LogUtil.error(LogUtil.TAG,String.valueOf(LiCaiGuiHuaShuStartActivity.class)+"   queryMainNewList 出问题了，    " + i + s);


                }
            });
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.licaiguihuastart_button:
                // When offline, or when no user is logged in, the tap does nothing and shows no
                // message.
                if(NetworkUtil.isNetworkAvailable(this)) {
                    if(getUserBase(this) != null){
                        MyAPI.queryIsReportByUserId(getUserBase(this).getUserId(), new ApiCallback() {
                            @Override
                            public void dataSuccess(String data) {
                                QueryIsReportByUserIdRes res = ServerDataDeal.decryptDataAndDeal(LiCaiGuiHuaShuStartActivity.this, data, QueryIsReportByUserIdRes.class);
                                if (res != null) {
                                    // Status "0" shows nothing. Any other status shows the
                                    // server-supplied context text as a long toast. This request
                                    // shows no wait dialog.
                                    if (!res.getResultData().getStatus().equals("0")) {
                                        ToastUtils.showLongToast(LiCaiGuiHuaShuStartActivity.this, res.getResultData().getContext());
                                    }
                                }
                            }

                            @Override
                            public void dataFinish() {

                            }

                            @Override
                            public void dataFailuer(int i, String s) {

                            }
                        });
                    }
                }
                break;
        }
    }
}
