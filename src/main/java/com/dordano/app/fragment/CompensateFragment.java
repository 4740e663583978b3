/*
 * Lists insurance claims page by page for one client id and status, and keeps the host activity's
 * tab labels in step with each reply. newInstance puts the id and status into the arguments, and
 * onCreateView reads them back before the base class builds the view, so requestData can send
 * them. parseList keeps each parsed page in orderManagerResponse and posts message 1 to the
 * handler. The handler then passes that response to CompensateActivity.upTabText, but only when
 * the host is that activity.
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
import com.dordano.app.adapter.CompensateAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.ui.CompensateActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

public class CompensateFragment extends BaseListFragment {
    private String clientId;
    private String status;
    private OrderManagerResponse orderManagerResponse;

    public static CompensateFragment newInstance(String id, String status) {
        CompensateFragment compensatefragment = new CompensateFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("status", status);
        compensatefragment.setArguments(args);
        return compensatefragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Precondition: the fragment must be created through newInstance, because both fields come
        // from its arguments and they are read before the first request.
        clientId = bundle.getString("id");
        status = bundle.getString("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Message 1 means a new response has been parsed. The null check and the host-type check let
     * this fragment run under other activities without touching any tabs.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (orderManagerResponse != null) {
                        if (getActivity() instanceof CompensateActivity) {
                            ((CompensateActivity) getActivity()).upTabText(orderManagerResponse);
                        }
                    }
                }
                break;
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        //数据请求
        MyAPI.getInsuranceClaims(mCurrentPage + "", status, clientId, responseHandler);
    }

    @Override
    protected List parseList(String t) {
        // The response is kept in a field so the handler can read it after this method returns.
        // Because the message is posted rather than calling the activity directly, the tab update
        // runs later on the handler's looper.
        orderManagerResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), t, OrderManagerResponse.class);
        handler.sendEmptyMessage(1);
        return orderManagerResponse.getResultData().getInsuranceClaims();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new CompensateAdapter(getActivity());
    }

}
