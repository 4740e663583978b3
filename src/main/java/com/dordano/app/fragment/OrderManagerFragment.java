/*
 * Shows a client's orders as a paged list: type "0" selects the insurance list and adapter, and
 * any other type selects the investment ones. newInstance stores client id, status and type, and
 * onCreateView reads them before the base list setup. requestData asks for mCurrentPage with those
 * filters. parseList decrypts the reply, posts the whole response to the handler, and returns the
 * list that matches the type. The handler passes the response to the parent fragment, cast by
 * type, so the parent can update its tab text.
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
import com.dordano.app.adapter.OrderManagerInsuranceAdapter;
import com.dordano.app.adapter.OrderManagerInvesmentAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class OrderManagerFragment extends BaseListFragment {

    private String clientId;
    private String type, status;
    /**
     * Built on the creating thread's looper, so a message sent from parseList is handled later on
     * that looper, after parseList has returned; returning false leaves the message to the
     * Handler's own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderManagerResponse response = (OrderManagerResponse) msg.obj;
                    // Type "1" goes to an investment parent and "0" to an insurance parent, so the
                    // parent fragment must be of the matching class; a null response or any other
                    // type updates nothing.
                    if (response != null && type.equals("1")) {
                        OrderManagerInvestmentFragment parent = (OrderManagerInvestmentFragment) getParentFragment();
                        parent.upTabText(response);
                    } else if (response != null && type.equals("0")) {
                        OrderManagerInsuranceFragment parent = (OrderManagerInsuranceFragment) getParentFragment();
                        parent.upTabText(response);
                    }
                    break;
            }
            return false;
        }
    });

    public static OrderManagerFragment newInstance(String clientId, String status, String type) {
        OrderManagerFragment orderManagerFragment = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("type", type);
        bundle.putString("status", status);
        orderManagerFragment.setArguments(bundle);
        return orderManagerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        clientId = bundle.getString("clientId");
        type = bundle.getString("type");
        status = bundle.getString("status");
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pull_refresh_listview, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        // No-data image and text for an empty list.
        mErrorLayout.setNoDataImg(R.drawable.no_data);
        mErrorLayout.setNoDataContent("暂时没有数据");
        // Hides the separator view inside the shared pull-to-refresh layout.
        view.findViewById(R.id.swiperefreshlayout_fenge).setVisibility(View.GONE);

    }

    @Override
    protected void requestData() {
        // The page number is sent as a string, and the fifth argument is always empty.
        MyAPI.getOrderManagerList(clientId, mCurrentPage + "", status, type, "", responseHandler);
    }


    @Override
    protected List parseList(String object) {
        LogUtil.log(LogUtil.TAG, OrderManagerFragment.class + " 返回的json，" + object);
        OrderManagerResponse orderManagerResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), object, OrderManagerResponse.class);
        // The response is posted before the list is read from it, so the parent gets the response
        // even if the lines below fail.
        Message msg = new Message();
        msg.obj = orderManagerResponse;
        msg.what = 1;
        handler.sendMessage(msg);
        // Splits on the same "0" test as getmAdapter, so the returned items always match the
        // adapter's type; a type such as "2" returns the investment list, but the handler updates
        // no tab for it.
        if (type.equals("0")) {
            return orderManagerResponse.getResultData().getOrderManagerList();
        } else {
            return orderManagerResponse.getResultData().getTouZiList();
        }
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        if (type.equals("0")) {
            return new OrderManagerInsuranceAdapter(getActivity());
        } else {
            return new OrderManagerInvesmentAdapter(getActivity());
        }
    }
}
