/*
 * Shows a course's subject list from a bean passed into the constructor and turns each row tap
 * into an EventBus event. initView finds the list view and, only when the bean is present,
 * initDataFragment builds a KeTangMenuAdapter from the bean's subject list, attaches it and
 * installs the click listener. A tap looks up the row's CourseSubjectsListBean by its position in
 * the adapter data and posts a KeTangDetialMenuClickEvent carrying it.
 */
package com.dordano.app.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangMenuAdapter;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.event.KeTangDetialMenuClickEvent;
import com.cp.mylibrary.base.BaseFragment;
import com.cp.mylibrary.custom.ListViewForScrollView;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class TestViewPageFragmentDetialBMenu extends BaseFragment implements View.OnClickListener {
    public QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean;
    private KeTangMenuAdapter keTangMenuAdapter;
    private ListViewForScrollView kecheng_detial_video_video_gongkaike_recyclerview;

    /**
     * Chains to the no-arg constructor, then stores the bean; the bean is kept only in this field
     * and never put into the fragment's arguments, so an instance re-created by the system comes
     * back without it.
     */
    public TestViewPageFragmentDetialBMenu(QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean) {
        this();
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    /**
     * Used by the system when it re-creates the fragment; no bean is available then.
     */
    public TestViewPageFragmentDetialBMenu() {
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
        // Without a bean the list gets no adapter and no click listener, so nothing is shown and
        // no event can be posted.
        if (myQueryCourseSubjectsDetailsBean != null) {
            initDataFragment();
        }
    }

    @TargetApi(23)
    private void initDataFragment() {
        keTangMenuAdapter = new KeTangMenuAdapter(getActivity());
        // The subject list must be non-null here, since its size is read for the log before the
        // adapter receives the rows.
        LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBMenu.class + "多少条数据 " + myQueryCourseSubjectsDetailsBean.getCourseSubjectsList().size());
        keTangMenuAdapter.addData(myQueryCourseSubjectsDetailsBean.getCourseSubjectsList());
        keTangMenuAdapter.notifyDataSetChanged();
        kecheng_detial_video_video_gongkaike_recyclerview.setAdapter(keTangMenuAdapter);
        kecheng_detial_video_video_gongkaike_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the index into the adapter's data, so a
                // tap on row n sends the bean at index n.
                CourseSubjectsListBean courseSubjectsListBean = keTangMenuAdapter.getData().get(position);
                KeTangDetialMenuClickEvent keTangDetialMenuClickEvent = new KeTangDetialMenuClickEvent();
                keTangDetialMenuClickEvent.setCourseSubjectsListBean(courseSubjectsListBean);
                EventBus.getDefault().post(keTangDetialMenuClickEvent);
            }
        });
    }
}
