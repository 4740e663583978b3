/*
 * Supplies the first tab page of the order list hosted by TouZiListFragment by overriding
 * BaseListFragment's hooks. requestData asks MyAPI.getWorkBenchOrderList for the page numbered
 * mCurrentPage for the logged-in user, passing an empty string as the fourth argument where the
 * other order tabs pass "1" to "4". parseList decrypts the reply into a GetWorkBenchOrderListRes
 * and returns its result data as the rows for BaoXianListAdapter.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.BaoXianListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetWorkBenchOrderListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

/**
 * 任务指责: 我的订单中的单一fragment
 */

public class TouZiALLFragment extends BaseListFragment {

    /**
     * Fetched on the first requestData and reused for every later page.
     */
    private User user;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_baoxian_list, container,
                false);
        return root;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Applies Uitl's order-list setup to the base class's mErrorLayout after the base view
        // setup has run.
        Uitl.getInstance().noOrderShowListView(mErrorLayout, getActivity());
    }

    @Override
    protected void requestData() {
        if (user == null) {
            user = UserManageUtil.getLoginUser(getActivity());
        }
        // mCurrentPage goes as a string; every argument except the fourth matches the sibling
        // order tabs.
        MyAPI.getWorkBenchOrderList(user.getFpId(), mCurrentPage + "", "20", "", "1", responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new BaoXianListAdapter(getActivity());
    }

    @Override
    protected List parseList(String json) {
        GetWorkBenchOrderListRes getMyOrdersRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, GetWorkBenchOrderListRes.class);
        List picBean = getMyOrdersRes.getResultData();
        return picBean;
    }

}
