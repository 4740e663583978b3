/*
 * Fills the same list view as TestViewPageFragmentDetialBMenu, but from a
 * QueryCourseVideoDetailsResBean's course list through a KeTangMenuWanAdapter. initView always
 * runs initDataFragment, which attaches the adapter and click listener whether or not the bean is
 * set; only the rows depend on the bean. A tap posts a KeTangDetialMenuClickEvent with the row
 * stored through setCourseListBean rather than setCourseSubjectsListBean.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangMenuWanAdapter;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.event.KeTangDetialMenuClickEvent;
import com.dordano.app.res.QueryCourseVideoDetailsRes;
import com.cp.mylibrary.base.BaseFragment;
import com.cp.mylibrary.custom.ListViewForScrollView;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class TestViewPageFragmentDetialBMenuWan extends BaseFragment implements View.OnClickListener {
    public QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean;
    private KeTangMenuWanAdapter keTangMenuAdapter;
    private ListViewForScrollView kecheng_detial_video_video_gongkaike_recyclerview;

    /**
     * Stores the bean in the public field; unlike the sibling class it does not chain to the
     * no-arg constructor, whose body is empty, so no setup is skipped.
     */
    public TestViewPageFragmentDetialBMenuWan(QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean) {
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    /**
     * This leaves the bean null, and initDataFragment then shows an empty list. The public field must be
     * set before the view is created.
     */
    public TestViewPageFragmentDetialBMenuWan() {

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_test2_video, container, false);
        return root;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        kecheng_detial_video_video_gongkaike_recyclerview = (ListViewForScrollView) view.findViewById(R.id.kecheng_detial_video_video_gongkaike_recyclerview);
        // Called unconditionally: the adapter is attached even for a null bean, which gives an
        // empty list rather than a list view with no adapter at all.
        initDataFragment();
    }

    private void initDataFragment() {
        keTangMenuAdapter = new KeTangMenuWanAdapter(getActivity());

        // Logs the bean itself, so a null bean shows up here; the list is then left empty.
        LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBMenuWan.class + " 空了，  " + myQueryCourseSubjectsDetailsBean);
        // getCourseList() must be non-null whenever the bean exists, because its size is logged
        // before the rows are added.
        if (myQueryCourseSubjectsDetailsBean != null) {
            LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBMenuWan.class + "多少条数据 " + myQueryCourseSubjectsDetailsBean.getCourseList().size());
            keTangMenuAdapter.addData(myQueryCourseSubjectsDetailsBean.getCourseList());
        }
        // notifyDataSetChanged runs before setAdapter; attaching the adapter makes the list read
        // its rows in any case.
        keTangMenuAdapter.notifyDataSetChanged();
        kecheng_detial_video_video_gongkaike_recyclerview.setAdapter(keTangMenuAdapter);
        kecheng_detial_video_video_gongkaike_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the index into the adapter's data.
                CourseSubjectsListBean courseSubjectsListBean = keTangMenuAdapter.getData().get(position);
                KeTangDetialMenuClickEvent keTangDetialMenuClickEvent = new KeTangDetialMenuClickEvent();
                keTangDetialMenuClickEvent.setCourseListBean(courseSubjectsListBean);
                EventBus.getDefault().post(keTangDetialMenuClickEvent);
            }
        });

    }


}
