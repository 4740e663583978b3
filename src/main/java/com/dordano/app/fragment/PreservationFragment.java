/*
 * Lists preservation records for one client and status in a paged list driven by the base list
 * fragment. requestData sends the current page, the status and the client id. parseList decrypts
 * each page and keeps the whole response. It then posts a message so the hosting
 * PreservationActivity can refresh its tab text from that response.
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
import com.dordano.app.adapter.PreservationAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.ui.PreservationActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

/**
 * 保全：
 */

public class PreservationFragment extends BaseListFragment {
    /**
     * Holds the latest parsed response; the handler reads it when its message arrives.
     */
    private OrderManagerResponse orderManagerResponse;

    /**
     * Held per instance and read from the arguments in onCreateView.
     */
    private String clientId;
    private String status;

    /**
     * The second argument is stored under "status" and becomes the status sent with every request.
     */
    public static PreservationFragment newInstance(String clientId, String ststus) {
        PreservationFragment preservationFragment = new PreservationFragment();
        Bundle args = new Bundle();
        args.putString("clientId", clientId);
        args.putString("status", ststus);
        preservationFragment.setArguments(args);
        return preservationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        clientId = args.getString("clientId");
        status = args.getString("status");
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
        // Removes dividers and sets a light grey background; the empty state shows the no_data
        // image with its text.
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        mErrorLayout.setNoDataImg(R.drawable.no_data);
        mErrorLayout.setNoDataContent("暂时没有数据");
    }


    @Override
    protected void requestData() {
        MyAPI.getInsuranceClaimsBao(mCurrentPage + "", status,  clientId, responseHandler);
    }

    /**
     * The Handler is bound to the Looper of the thread that constructs the fragment, so upTabText
     * runs there as a later message instead of inside parseList.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The tab text is updated only when a response was parsed and the host is a
                    // PreservationActivity.
                    if (orderManagerResponse != null && getActivity() instanceof PreservationActivity) {
                        ((PreservationActivity) getActivity()).upTabText(orderManagerResponse);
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
        orderManagerResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), recentData, OrderManagerResponse.class);
        // The tab update is queued here rather than called directly, and it reads whatever
        // response is stored when the message is handled.
        handler.sendEmptyMessage(1);
        return orderManagerResponse.getResultData().getInsuranceClaimsBao();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new PreservationAdapter(getActivity());
    }
}
