/*
 * Lists one month's investment income for the logged-in user and opens a detail screen for a
 * tapped row. newInstance stores year and month strings in the arguments, inflaterView copies them
 * into yearStr and monthStr, and requestData sends them with the current page to
 * MyAPI.getUserIncomeList1. parseList decrypts the reply and returns the order list inside its
 * result data, which ShouRuListAdapter shows; a row tap hands that row's order id and areID to
 * UIHelper.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.ShouRuListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.GetUserIncomeListResBeanBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetUserIncomeListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

/**
 * 任务指责: 按年月显示投资收入列表
 */

public class TouZiShouruFragment extends BaseListFragment {

    private User user;
    /**
     * These defaults are replaced in inflaterView by the values taken from the arguments.
     */
    private String yearStr = "2017";
    private String monthStr = "09";

    public TouZiShouruFragment() {
    }

    /**
     * Arguments are kept when the system re-creates the fragment, unlike constructor parameters,
     * so this factory is how the year and month reach it.
     */
    public static TouZiShouruFragment newInstance(String year, String month) {
        TouZiShouruFragment fragment = new TouZiShouruFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_baoxian_list, container,
                false);
        // getArguments() must be non-null here, so the fragment has to come from newInstance or
        // have arguments set; a missing key makes that field null.
        Bundle bingdleBundle = getArguments();
        yearStr = bingdleBundle.getString("year");
        monthStr = bingdleBundle.getString("month");
        return root;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Uses Uitl's income variant of the empty-list setup, where the order tabs use the
        // order-list one.
        Uitl.getInstance().noShouRuShowListView(mErrorLayout, getActivity());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showShouRuMingXi(position);
            }
        });
    }

    @Override
    protected void requestData() {
        if (user == null) {
            user = UserManageUtil.getLoginUser(getActivity());
        }
        MyAPI.getUserIncomeList1(user.getFpId(), mCurrentPage + "", "1", yearStr, monthStr, responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new ShouRuListAdapter(getActivity());
    }

    @Override
    protected List parseList(String json) {
        GetUserIncomeListRes getMyOrdersRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, GetUserIncomeListRes.class);
        // The rows are nested one level deeper than in the order tabs: result data, then its order
        // list.
        List<GetUserIncomeListResBeanBean> picBean = getMyOrdersRes.getResultData().getOrderList();
        return picBean;
    }

    private void showShouRuMingXi(int whitchClick) {
        // whitchClick is the clicked list position, used directly as the index into the adapter's
        // data; a null entry is skipped.
        GetUserIncomeListResBeanBean incomeBean = (GetUserIncomeListResBeanBean) mAdapter.getData().get(whitchClick);
        if (incomeBean != null) {
            LogUtil.log(LogUtil.TAG, TouZiShouruFragment.class + " mainFocus " + incomeBean.getOrderId() + ",," + incomeBean.getAreID());
            UIHelper.showShouRuMingXiTouZiActivity(getActivity(), incomeBean.getOrderId(), incomeBean.getAreID());
        }
    }

}
