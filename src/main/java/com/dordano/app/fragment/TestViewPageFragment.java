/*
 * Shows a course's detail page in a WebView. The URL comes from the bean passed to the
 * constructor. It is saved in onSaveInstanceState and read back in inflaterView, so a fragment the
 * system re-creates through the no-argument constructor, without a bean, can still load the last
 * URL. initView finds the WebView and calls initDataFragment, which applies the viewport settings
 * and loads the page.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.cp.mylibrary.base.MyBaseFragment;
import com.cp.mylibrary.dialog.WaitDialog;

/**
 * 课程详情 音频 详情
 */

public class TestViewPageFragment extends MyBaseFragment implements View.OnClickListener {

    private WebView kecheng_detial_audio_gongkaike_web;


    /**
     * The bean is held only in a field, so it is gone after re-creation; detailsUrl is what
     * carries over.
     */
    public TestViewPageFragment(QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean) {
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    public TestViewPageFragment() {
    }

    private String detailsUrl;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailsUrl", detailsUrl);
    }

    private WaitDialog waitDialog;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the URL before initView runs, so initDataFragment still has it when the bean is
        // null.
        if (savedInstanceState != null) {
            detailsUrl = savedInstanceState.getString("detailsUrl");
        }
        return inflater.inflate(R.layout.fragment_test1, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        kecheng_detial_audio_gongkaike_web = (WebView) view.findViewById(R.id.kecheng_detial_audio_gongkaike_web);
        initDataFragment();
    }

    private QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean;

    private void initDataFragment() {

        WebSettings settings = kecheng_detial_audio_gongkaike_web.getSettings();
        // Together these lay the page out at its own declared width and then zoom out so it fits
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // A bean, when present, overrides any restored URL.
        if (myQueryCourseSubjectsDetailsBean != null) {
            detailsUrl = myQueryCourseSubjectsDetailsBean.getCourseInfo().getDetailsUrl();
        }
        kecheng_detial_audio_gongkaike_web.loadUrl(detailsUrl);
    }


}
