/*
 * Shows the courses a user has collected, as a paged list built on BaseListFragment. requestData
 * asks selectCourseCollectionList for page mCurrentPage, parseList decrypts the response into
 * items, and getmAdapter supplies the adapter that renders them. Separately, initView fetches the
 * logged-in user's collected free courses and shows them in a three-column grid inside a header
 * view above the list. The header is hidden when that list is empty. An empty main list shows a
 * custom no-data view instead.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.CollectionClassAdapter;
import com.dordano.app.adapter.CollectionFreeCourseAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.res.SelectCourseCollectionListRes;
import com.dordano.app.res.SelectFreeCollectionListRes;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.NoCollectListViewBg;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.RecyclerBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

public class CollectionClassFragment extends BaseListFragment {

    /**
     * A separate header layout inflated without being attached. It joins the list only through
     * addHeaderView in fillUITop.
     */
    private View collection_recyclerView_lin;
    private RecyclerView collection_recyclerView;
    private TextView collection_top_daka_title;
    private NoCollectListViewBg noCouponListViewBg;

    /**
     * param1 is unused. The fragment is pushed to FragmentMangagerUitl on creation.
     */
    public static CollectionClassFragment newInstance(String param1) {
        CollectionClassFragment fragment = new CollectionClassFragment();
        FragmentMangagerUitl.getInstance().pushFragment(fragment);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_class, container, false);
        collection_recyclerView_lin = inflater.inflate(R.layout.collection_class_top, container, false);
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        // mListView and mErrorLayout come from BaseListFragment. The no-data view replaces the
        // default empty state with a message and image.
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#f7f7f9"));
        noCouponListViewBg = new NoCollectListViewBg(getActivity());
        noCouponListViewBg.getTextView().setText("还没有收藏课程");
        noCouponListViewBg.getImageView().setImageResource(R.drawable.fack_sad);
        mErrorLayout.setNodataView(noCouponListViewBg);
        // These views are looked up in the header layout, not in the fragment's own view.
        collection_recyclerView = (RecyclerView) collection_recyclerView_lin.findViewById(R.id.collection_recyclerView);
        collection_top_daka_title= (TextView) collection_recyclerView_lin.findViewById(R.id.collection_top_daka_title);
        // The free-course fetch runs once per initView, separately from the paged list requests.
        getFreeCousrse();
    }

    private void getFreeCousrse() {
        User user = UserManageUtil.getLoginUser(getActivity());
        // With no logged-in user no request is made, so the header is never added.
        if (user != null) {
            // Failure and finish are ignored, so on error the list simply has no header.
            MyAPI.selectFreeCollectionList(user.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String responseData) {
                    final SelectFreeCollectionListRes selectFreeCollectionListRes =
                            ServerDataDeal.decryptDataAndDealNoSecret(getActivity(),responseData, SelectFreeCollectionListRes.class);
                    fillUITop(selectFreeCollectionListRes);
                }

                @Override
                public void dataFailuer(int errorCode, String errorMsg) {

                }

                @Override
                public void dataFinish() {

                }
            });
        }
    }

    private void fillUITop(final SelectFreeCollectionListRes selectFreeCollectionListRes) {
        // The header is added before checking the list size, so an empty result still adds it and
        // then hides it with GONE.
        mListView.addHeaderView(collection_recyclerView_lin);
        if (selectFreeCollectionListRes.getResultData().getList().size()>0) {
            collection_recyclerView_lin.setVisibility(View.VISIBLE);
            // The grid has three columns. The adapter is given the items from the response.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
            CollectionFreeCourseAdapter adapter = new CollectionFreeCourseAdapter(getActivity(),
                    5);
            adapter.addAll(selectFreeCollectionListRes.getResultData().getList());
            collection_recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so the grid inside the list header does not scroll by
            // itself.
            collection_recyclerView.setNestedScrollingEnabled(false);
            collection_recyclerView.setLayoutManager(layoutManager);
            collection_recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    // The position indexes the same list passed to addAll, so it selects the
                    // tapped course, whose coursesId opens the free-listen screen.
                    VoiceViewPagerBean bean = selectFreeCollectionListRes.getResultData().getList().get(position);
                    UIHelper.showFreeListenListActivity(getActivity(),bean.getCoursesId());
                }
            });
        } else {
            collection_recyclerView_lin.setVisibility(View.GONE);
        }

    }

    @Override
    protected void requestData() {
        super.requestData();
        User user = UserManageUtil.getLoginUser(getActivity());
        // A user who is not logged in sends an empty user id. The page number is sent as a string
        // built from mCurrentPage.
        MyAPI.selectCourseCollectionList(user!=null?user.getUserId():"", mCurrentPage + "", responseHandler);
    }

    @Override
    protected List parseList(String responseData) {
        SelectCourseCollectionListRes selectCourseCollectionListRes =
                ServerDataDeal.decryptDataAndDealNoSecret(getActivity(),responseData, SelectCourseCollectionListRes.class);
        // Returns this page's items for BaseListFragment to hand to the adapter.
        return selectCourseCollectionListRes.getResultData().getList();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new CollectionClassAdapter(getActivity());
    }


}
