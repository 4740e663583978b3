/*
 * Builds the page views for a looping voice-product carousel and sets its cycling, auto-play
 * interval and centered indicator.
 */
package com.dordano.app.utils;

import android.content.Context;

import com.dordano.app.bean.responbean.VoiceViewPagerListBean;
import com.dordano.app.views.VoiceCycleViewPager;
import com.dordano.app.views.VoiceShowTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 创建语音视图的工具类
 */
public class VoiceInitUtil {

    /**
     * 语音产品列表的轮播图
     * @param wheel
     * @param time
     * @param infoList
     */
    public void initVoiceShowViewPager(Context context, boolean wheel, int time, List<VoiceViewPagerListBean> infoList, VoiceCycleViewPager mVpVoice, VoiceCycleViewPager.ImageCycleViewListener mAdCycleView) {
        // Pads the pages with a copy of the last page in front and a copy of the first at the end,
        // so three pages A, B, C become five views C, A, B, C, A. infoList must be non-empty,
        // since get(size - 1) throws otherwise.
        List<VoiceShowTopView> viewsList = new ArrayList<VoiceShowTopView>();
        // 把最后一个添加到首位
        viewsList.add(new VoiceShowTopView(context, infoList.get(infoList.size() - 1).getBeanList()));
        for (int i = 0; i < infoList.size(); i++) {
            viewsList.add(new VoiceShowTopView(context, infoList.get(i).getBeanList()));
        }
        viewsList.add(new VoiceShowTopView(context, infoList.get(0).getBeanList()));
        mVpVoice.setCycle(true);
        mVpVoice.setData(viewsList, infoList, mAdCycleView);
        mVpVoice.setWheel(wheel);
        mVpVoice.setTime(time);
        mVpVoice.setIndicatorCenter();

    }

}
