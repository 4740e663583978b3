/*
 * Lists notice messages for the logged-in user's getFpId value, page by page, with a search string
 * that stays empty. It uses the base list fragment's request-and-parse cycle. The user is looked
 * up on the first request and kept in the field for later pages. Each reply is parsed into a
 * message-list response, and its result data is itself the list of rows.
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

public class GongYinShangALLFragment extends BaseListFragment {
    private User user;
    private String searchStr = "";


    @SuppressWarnings("rawtypes")
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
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
        // Precondition: a user must be logged in before the first request, since getFpId is called
        // on the cached result.
        if (user == null) {
            user = UserManageUtil.getLoginUser(getActivity());
        }
        // Unlike the supplier list, this calls getMessageListByType1, which takes no type
        // argument.
        MyAPI.getMessageListByType1(user.getFpId(), mCurrentPage + "", searchStr, responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new GongGaoAdapter(getActivity());
    }

    @Override
    protected List parseList(String t) {
        GetMessageListByTypeRes res = ServerDataDeal.decryptDataAndDeal(
                getActivity(), t, GetMessageListByTypeRes.class);
        // Logs the row count of each page under ChongZhiJiLvActivity's class name.
        LogUtil.debug(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + res.getResultData().size());
        return res.getResultData();
    }

}
