/*
 * Shows a paged list of the WeChat users recorded for one news item a user shared, using
 * BaseListFragment's paging. getInstance stores the user id and news id as arguments, onCreateView
 * copies them into fields, and requestData sends both with the current page. The isFirst flag is
 * cleared by the first parseList, and from then on each onResume requests the data again so the
 * list is refreshed when the user returns.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.UserNewsShareWxRecordAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.UserNewsShareWxRecordRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

/**
* 说明:查看客户
*
*/
public class LookCustomersFragment extends BaseListFragment {
    /**
     * True until the first reply is parsed; it keeps onResume from sending a second request
     * alongside the base class's first load.
     */
    private boolean isFirst = true;
    private String userId;//当前用户Id
    private String newsId;//当前资讯Id

    public static LookCustomersFragment getInstance(String userId,String newId){
        LookCustomersFragment lookCustomersFragment = new LookCustomersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        bundle.putString("newsId",newId);
        lookCustomersFragment.setArguments(bundle);
        return lookCustomersFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // 空数据
        mErrorLayout.setNoDataImg(R.drawable.img_no_data_browse_record);
        mErrorLayout.setNoDataContent("暂无客户查看...");
        // The empty-state text is drawn in light grey.
        mErrorLayout.setNoDataContentColor("#d3d3d3");
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_increase_speed, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both ids come only from the arguments, so the fragment must be built with getInstance.
        userId = bundle.getString("userId");
        newsId = bundle.getString("newsId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected List parseList(String data) {
        // Cleared before decrypting, so it is already false when the first reply arrives, even if
        // parsing that reply then fails.
        isFirst = false;
        UserNewsShareWxRecordRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), data, UserNewsShareWxRecordRes.class);
        return res.getResultData().getUserWxInfo();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new UserNewsShareWxRecordAdapter(getActivity());
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Sends the user id, news id and mCurrentPage as a string, e.g. page 1 becomes "1".
        MyAPI.listUserNewsCustomShareWxRecord(userId,newsId,"" + mCurrentPage, responseHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume isFirst is true and nothing extra is sent; after a page has
        // loaded, leaving and returning calls requestData with the current page.
        if (!isFirst) {
            requestData();
        }
    }
}
