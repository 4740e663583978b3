/*
 * Shows a paged list of announcements filtered by the type extra, using BaseListActivity for
 * paging, the adapter and the empty state. The base class calls requestData for each page and
 * hands the server reply to parseList, which decrypts it into the rows for GongGaoAdapter.
 */
package com.dordano.app.ui;

import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.dordano.app.R;
import com.dordano.app.adapter.GongGaoAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetMessageListByTypeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

/**
 * 工作台的公告列表，按类型："2" 平台公告，"3" 奖励公告，"4" 资料库
 */
public class GongGaoActivity extends BaseListActivity {
    public static final String TYPE = "type";

    @BindView(id = R.id.gonggao_title)
    private TitleBarView gonggao_title;

    private String type;
    private User user;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_gong_gao);
        // A missing extra leaves type null, which gets the platform-announcement title below and
        // is sent as the type in every request.
        type = getIntent().getStringExtra(TYPE);
        // The user is read once here, and requestData reads user.getFpId() on every page, so this
        // screen expects a logged-in user.
        user = UserManageUtil.getLoginUser(this);
    }

    @Override
    public void initView() {
        super.initView();
        gonggao_title.setTitleBackFinshActivity(this);
        // Only "3" and "4" get their own titles; any other value, null included, shows the
        // platform-announcement title.
        gonggao_title.setTitleStr("3".equals(type) ? "奖励公告" : "4".equals(type) ? "资料库" : "平台公告");
        mErrorLayout.setNoDataContent("还没有公告哦");
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new GongGaoAdapter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page number is sent as text (page 2 becomes "2"), and the reply goes to the base
        // class's responseHandler.
        MyAPI.getMessageListByType(user.getFpId(), mCurrentPage + "", type, "", responseHandler);
    }

    @Override
    protected List parseList(String res) {
        GetMessageListByTypeRes r = ServerDataDeal.decryptDataAndDeal(this, res, GetMessageListByTypeRes.class);
        // If decryption fails, the result is null rather than an empty list.
        return r == null ? null : r.getResultData();
    }
}
