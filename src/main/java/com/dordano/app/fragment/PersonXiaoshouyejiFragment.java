/*
 * Lists a person's sales records in a paged pull-to-refresh list built on BaseListFragment. The id
 * comes from the "uid" argument, read in onCreateView before the base class builds the view. For
 * each page the base class calls requestData, which sends the current page number to the server
 * with its responseHandler, then passes the reply to parseList, whose decoded list is shown
 * through PersonXiaoshouyejiAdapter.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.PersonXiaoshouyejiAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.PersonXiaoshouyejiResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

/**
 * 个人销售业绩
 */

public class PersonXiaoshouyejiFragment extends BaseListFragment {

    private String uid = "";

    public static PersonXiaoshouyejiFragment newInstance(String uid) {
        PersonXiaoshouyejiFragment fragment = new PersonXiaoshouyejiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uid = getArguments().getString("uid");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pull_refresh_listview, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Rows get no divider and the list a light grey background.
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#f7f7f8"));
    }

    @Override
    protected void requestData() {
        // The page number is sent as a string, e.g. page 2 becomes "2".
        MyAPI.getMyTeamBaoTouList(uid, "" + mCurrentPage, responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new PersonXiaoshouyejiAdapter(getActivity());
    }

    @Override
    protected List parseList(String html) {
        LogUtil.d(LogUtil.TAG, ServerDataDeal.class + "  111生成的 json  " + html.toString());
        PersonXiaoshouyejiResponse response = ServerDataDeal.decryptDataAndDeal(getActivity(), html, PersonXiaoshouyejiResponse.class);
        // Returns the list inside the decoded response's result data.
        return response.getResultData().getPerInformBaoTouList();
    }
}
