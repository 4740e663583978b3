/*
 * Lists the logged-in member's payment records in pages through BaseListActivity. requestData asks
 * for the page in mCurrentPage, parseList turns the decrypted reply into the record list, and
 * getmAdapter supplies PayRecordAdapter. The title comes from the TITLE intent extra.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import com.dordano.app.R;
import com.dordano.app.adapter.PayRecordAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.PayRecordRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;


import java.util.List;

// 会员缴费记录
public class PayRecordActivity extends BaseListActivity {


    public static final String TITLE = "TITLE";

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pay_record);
    }

    @Override
    public void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        // A missing TITLE extra gives null here, which is passed to setTitleStr as it is.
        String title = getIntent().getStringExtra(TITLE);
        view_title.setTitleStr(title);

        mListView.setBackgroundResource(R.color.color_f0f0f0);

    }

    @Override
    protected List parseList(String decryptData) {
        PayRecordRes res = ServerDataDeal.decryptDataAndDeal(this, decryptData, PayRecordRes.class);
        // Assumes the reply parses and carries resultData; a null at either step throws here.
        return res.getResultData().getMemberBuyRecords();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new PayRecordAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        User user = UserManageUtil.getLoginUser(this);
        // With no logged-in user, an empty id is sent and the request still goes out.
        String userId = user != null ? user.getUserId() : "";
        MyAPI.queryUserMemberBuyRecordsListNew(
                userId,
                mCurrentPage + "",
                responseHandler);
    }
}
