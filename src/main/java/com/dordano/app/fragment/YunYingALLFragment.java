/*
 * Shows a paged list of announcements for the logged-in user on top of BaseListFragment.
 * requestData sends one page request, and its reply goes to the inherited responseHandler.
 * parseList decrypts that reply into GetMessageListByTypeRes and returns its item list, which
 * GongGaoAdapter renders. When the list is empty, the error layout shows the no-data image and
 * text set in initView.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.GongGaoAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetMessageListByTypeRes;
import com.dordano.app.ui.ChongZhiJiLvActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class YunYingALLFragment extends BaseListFragment {
    /**
     * Nothing here ever changes it, so every request carries an empty search term.
     */
    private String searchStr ="";
    private User user;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baoxian_list, container, false);
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        mErrorLayout.setNoDataImg(R.drawable.wubaogao);
        mErrorLayout.setNoDataContent("还没有公告哦");
    }
    @Override
    protected void requestData() {
        // The login user is looked up on the first request only and then reused for later pages.
        if(user==null) user = UserManageUtil.getLoginUser(getActivity());
        // The page number comes from the inherited mCurrentPage and is sent as a string together
        // with a fixed "5" argument.
        MyAPI.getMessageListByType( user.getFpId(), mCurrentPage+"", "5", searchStr, responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new GongGaoAdapter(getActivity());
    }

    @Override
    protected List parseList(String response) {
        // The raw reply is decrypted and mapped to the response type, and its result data list is
        // what the adapter receives.
        GetMessageListByTypeRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), response, GetMessageListByTypeRes.class);
        LogUtil.d(LogUtil.TAG , ChongZhiJiLvActivity.class+"  分页返回  条数    "+res.getResultData().size());
        return res.getResultData();
    }


}
