/*
 * Shows a paged list of speed-up records for one user, using BaseListFragment's paging.
 * newInstance puts the user id into the arguments Bundle, onCreateView copies it into userId
 * before handing off to the base class, and requestData sends that id with the current page.
 * parseList decrypts each reply and returns its records list for IncreaseRecordAdapter.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.IncreaseRecordAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.GetSpeedRecordListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

/**
 * 描述  加速记录
 */
public class IncreaseRecordFragment extends BaseListFragment{
    /**
     * Filled only from the "userId" argument, so the fragment must be created through newInstance
     * for onCreateView to find the Bundle.
     */
    private String userId;

    public static IncreaseRecordFragment newInstance(String userId) {
        IncreaseRecordFragment view = new IncreaseRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read before super.onCreateView so userId is already set when the base class builds the
        // view.
        userId = bundle.getString("userId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_increase_speed, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A divider height of 0 removes the gaps between record rows.
        mListView.setDividerHeight(0);
    }

    @Override
    protected void requestData() {
        // The page number comes from the base class's mCurrentPage and is sent as a string, e.g.
        // page 2 becomes "2".
        MyAPI.querySpeedRecordsList(userId,"" + mCurrentPage, responseHandler);

    }

    @Override
    protected List parseList(String data) {
        GetSpeedRecordListRes data1 = ServerDataDeal.decryptDataAndDeal(getActivity(), data, GetSpeedRecordListRes.class);

        // The list returned here is the page of rows the base class hands to the adapter.
        return data1.getResultData().getInviterRecordsList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new IncreaseRecordAdapter(getActivity());
    }

}
