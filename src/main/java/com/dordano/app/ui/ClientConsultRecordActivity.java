package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import com.dordano.app.R;
import com.dordano.app.adapter.ClientConsultRecordAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetlinkToUserRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class ClientConsultRecordActivity extends BaseListActivity {

    public static final String TYPE = "type";
    private User user;
    @BindView(id = R.id.client_consult_record_title)
    private TitleBarView client_consult_record_title;
    private String type="1";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_client_consult_record);
        // The user is read once here. requestData uses its id for every page, including later
        // pages.
        user = UserManageUtil.getLoginUser(this);
        // The caller's extra replaces the "1" default, and that value goes as the type argument of
        // every page request.
        type = getIntent().getExtras().getString(TYPE);
    }

    @Override
    public void initView() {
        super.initView();
        client_consult_record_title.setTitleStr("客户咨询记录");
        client_consult_record_title.setTitleBackFinshActivity(this);
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有客户咨询哦");
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new ClientConsultRecordAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page number is sent as a string built from the base class's current page counter.
        MyAPI.getlinkToUser(user.getUserId(),type,mCurrentPage+"",responseHandler);
    }

    @Override
    protected List parseList(String content) {
        // The returned list is handed to the base list, which adds it to the adapter as one page.
        GetlinkToUserRes getlinkToUserRes = ServerDataDeal.decryptDataAndDeal(this, content, GetlinkToUserRes.class);
        LogUtil.d(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + getlinkToUserRes.getResultData().getList().size());
        return getlinkToUserRes.getResultData().getList();
    }
}
