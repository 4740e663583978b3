/*
 * Lists policy renewals for one client and renewal type in a paged list driven by the base list
 * fragment. requestData sends the current page, client id and type. parseList keeps each parsed
 * page's result data. It then posts a message that hands that data to the parent fragment's
 * updateData, so this fragment must be hosted as a child of RenewalParentFragment.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.RenewalAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.RenewalResponseBean;
import com.dordano.app.res.RenewalResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

/**
 * 续期
 */

public class RenewalFragment extends BaseListFragment {

    private static final String MESSAGE_NOTICE = "message_notice";
    private RenewalResponseBean renewalResponseBean;
    /**
     * Held per RenewalFragment instance; set from the arguments in onCreateView.
     */
    private String clientId;
    /**
     * Defaults to "0", but onCreateView overwrites it with the "type" argument, which is null if
     * that argument was not set.
     */
    private String type = "0";

    /**
     * The first argument is stored under "userId" and read back as clientId, which is sent with
     * every request.
     */
    public static RenewalFragment newInstance(String orderId, String type) {
        RenewalFragment claimFragment = new RenewalFragment();
        Bundle args = new Bundle();
        args.putString("userId", orderId);
        args.putString("type", type);
        claimFragment.setArguments(args);
        return claimFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        clientId = args.getString("userId");
        type = args.getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compensate, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        mErrorLayout.setNoDataImg(R.drawable.no_data);
        mErrorLayout.setNoDataContent("暂时没有数据");
    }


    @Override
    protected void requestData() {
        // Sends the page, client id and type; the last two query values are always sent empty.
        MyAPI.getOrderRenewalList(mCurrentPage + "", clientId, type, "", "", responseHandler);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // getParentFragment is cast to RenewalParentFragment, so any other host makes
                    // this throw a ClassCastException when a page arrives.
                    if (renewalResponseBean != null) {
                        ((RenewalParentFragment) getParentFragment()).updateData(renewalResponseBean);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected List parseList(String recentData) {
        RenewalResponse orderManagerResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), recentData, RenewalResponse.class);
        // The whole result data is kept for the parent, while only its renewal list is returned to
        // the base class.
        renewalResponseBean = orderManagerResponse.getResultData();
        // Queued so that the parent's update runs as a separate message on the handler's Looper.
        handler.sendEmptyMessage(1);
        return orderManagerResponse.getResultData().getOrderRenewalList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new RenewalAdapter(getActivity());
    }
}
