/*
 * Lists a course's audio lessons and opens the player when one is tapped, subject to the course
 * type and purchase state. initView finds the list and calls initDataFragment. That method fills
 * PlayAudioListPlayAdapter from the bean's course list, wires item clicks to showPlayingFragment,
 * and posts a ShowFloatViewEvent on each scroll-state change. The fragment is registered with
 * EventBus between onCreate and onDestroy, and each AudioPlayChangeEEvent redraws the rows in that
 * time. The no-argument constructor leaves the bean null, which gives an empty list.
 */
package com.dordano.app.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.PlayAudioListPlayAdapter;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.ShowFloatViewEvent;
import com.dordano.app.music.Music;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.base.MyBaseFragment;
import com.cp.mylibrary.custom.ListViewForScrollView;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表 播放列表 详情
 */
public class TestViewPageFragment2 extends MyBaseFragment implements View.OnClickListener {

    private ListViewForScrollView kecheng_detial_gongkaike_recyclerview;


    public TestViewPageFragment2(QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean) {
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    public TestViewPageFragment2() {
    }

    /**
     * Holds the most recently tapped item; it is read again only for its audition flag in the
     * click handler.
     */
    private Music music;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test2, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        kecheng_detial_gongkaike_recyclerview = (ListViewForScrollView) view.findViewById(R.id.kecheng_detial_gongkaike_recyclerview);
        initDataFragment();
    }

    private QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean;
    private PlayAudioListPlayAdapter keTangMenuAdapter;

    @TargetApi(Build.VERSION_CODES.M)
    private void initDataFragment() {
        keTangMenuAdapter = new PlayAudioListPlayAdapter(getActivity());
        List<Music> musicList = new ArrayList<Music>();
        // Without a bean the adapter gets no course rows.
        if (myQueryCourseSubjectsDetailsBean != null) {
            keTangMenuAdapter.addData(myQueryCourseSubjectsDetailsBean.getCourseList());
        }
        keTangMenuAdapter.addData(musicList);
        keTangMenuAdapter.notifyDataSetChanged();
        kecheng_detial_gongkaike_recyclerview.setAdapter(keTangMenuAdapter);

        kecheng_detial_gongkaike_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View myView, int position, long id) {
                // The position indexes the adapter data, while showPlayingFragment uses the same
                // position in the bean's course list. Both must therefore be in the same order,
                // which holds because only that list fills the adapter.
                music = keTangMenuAdapter.getData().get(position);
                // Type "0" plays any item, and any type plays an item whose isAudition is "Y". For
                // other items, type "2" plays only when isBuy is "Y" and otherwise shows a toast,
                // while type "1" and any other type do nothing. For example, type "2" with
                // isAudition "N" and isBuy "N" gives the toast.
                if (myQueryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("0")) {
                    showPlayingFragment(position, "Y");
                } else {
                    if (music.getIsAudition().equals("Y")) {
                        showPlayingFragment(position, "Y");
                    } else {
                        if (!myQueryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("1")) {
                            if (myQueryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2")) {
                                // 未购买时提示购买后才能播放
                                if (myQueryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {
                                    showPlayingFragment(position, "Y");
                                } else {
                                    ToastUtils.showLongToast(getActivity(), R.string.buy_after_play_video);
                                }
                            }
                        }
                    }
                }
            }
        });
        kecheng_detial_gongkaike_recyclerview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Each state change builds a new event that says show, and it is switched to hide
                // only when scrolling has stopped with the last row visible. For example, with 10
                // rows and last visible position 9 while idle, the float view is hidden; starting
                // a drag shows it again.
                LogUtil.log(LogUtil.TAG, TestViewPageFragment2.class + "到底了 + 111");
                ShowFloatViewEvent showFloatViewEvent = new ShowFloatViewEvent();

                showFloatViewEvent.setShow(true);

                // 停止滚动且已到列表底部时隐藏浮动视图
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {
                    LogUtil.log(LogUtil.TAG, TestViewPageFragment2.class + "到底了");
                    showFloatViewEvent.setShow(false);
                }
                EventBus.getDefault().post(showFloatViewEvent);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
    }

    private void showPlayingFragment(int position, String isAudition) {
        // Passes the course id, the tapped lesson's subject id, its position and the audition
        // flag; every caller passes "Y".
        UIHelper.showPlayFragment(getActivity(), myQueryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(), myQueryCourseSubjectsDetailsBean.getCourseList().get(position).getCourseSubjectsId(), position, isAudition);// 点击item 显示播放界面
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus stops calling onEvent once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Under greenrobot EventBus 2, a public method named onEvent receives posted events of its
     * parameter type. This one only redraws the rows, and the adapter decides how each row
     * reflects the change.
     */
    public void onEvent(AudioPlayChangeEEvent event) {
        LogUtil.log(LogUtil.TAG, TestViewPageFragment2.class + "   收到状态 改变 ：   " + event.getCourseId() + " cousid :" + event.getCourseSubjectsId());
        keTangMenuAdapter.notifyDataSetChanged();
    }
}
