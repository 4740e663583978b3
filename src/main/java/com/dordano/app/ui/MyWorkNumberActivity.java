/*
 * Lists the logged-in user's job numbers on a BaseListActivity screen and lets the user add one
 * through WorkNumberSettingDialog. The screen subscribes to EventBus for as long as it exists.
 * When an AddWorkNumberEvent arrives, it closes the open dialogs and reloads the list.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.WorkNumberListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.AddWorkNumberEvent;
import com.dordano.app.res.GetMyJobnumListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.WorkNumberSettingDialog;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyWorkNumberActivity extends BaseListActivity {

    @BindView(id = R.id.my_work_back, click = true)
    private TextView my_work_back;

    @BindView(id = R.id.my_work_add, click = true)
    private TextView my_work_add;

    private WorkNumberSettingDialog appStartDialog;
    private WorkNumberListAdapter adapter;

    public static final String TITLE = "TITLE";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_work_number);
    }

    @Override
    public void initView() {
        super.initView();
        mErrorLayout.setNoDataImg(R.drawable.work_number_no);
        mErrorLayout.setNoDataContent("暂无工号信息");
        mListView.setBackgroundResource(R.color.color_f0f0f0);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.my_work_back:
                finish();
                break;
            case R.id.my_work_add:
                // A new dialog is built on each tap and replaces the field, so onEvent dismisses
                // only the latest one.
                appStartDialog = new WorkNumberSettingDialog(this, null);
                appStartDialog.show();
                break;
        }
    }

    @Override
    protected List parseList(String response) {
        GetMyJobnumListRes listResponse = ServerDataDeal.decryptDataAndDeal(this, response, GetMyJobnumListRes.class);
        return listResponse.getResultData().getList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        adapter = new WorkNumberListAdapter(this);
        return adapter;
    }

    @Override
    protected void requestData() {
        super.requestData();
        User user = UserManageUtil.getLoginUser(this);
        // Without a logged-in user, the request is still sent, with an empty string as the id.
        MyAPI.getMyJobnumList(user != null ? user.getFpId() : "", responseHandler);
    }


    // 工号添加后关闭弹窗并刷新列表
    public void onEvent(AddWorkNumberEvent event) {
        // adapter is assigned only in getmAdapter and is used here without a check, so the list
        // adapter must be built before any event arrives. onRefresh then reloads the data from the
        // server.
        if (appStartDialog != null) {
            appStartDialog.dismiss();
        }
        adapter.closeDialog();
        onRefresh();
    }


}
