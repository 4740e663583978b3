/*
 * Builds an article page in code and fills it from a serialized bean. newInstance puts the bean in
 * the arguments, and onCreateView reads it back before calling the base onCreateView, so data is
 * set before the base class builds and fills the views. inflaterView places a title, a
 * reader-count line and a web view in a vertical column inside a ScrollView. initView copies the
 * course info into these views, and onDestroy tears down the web view.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cp.mylibrary.utils.StringUtils;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.ArticleResponseBean;
import com.dordano.app.bean.responbean.CourseInfoBean;

/**
 * Course article page: the article's title, its reader count and its body (HTML) in a web view.
 * The bean travels in the arguments under "data", as in VideoFragment.
 */
public class ArticleFragment extends BaseFragment {

    private ArticleResponseBean data;
    private TextView tv_title;
    private TextView tv_number;
    private WebView wv_content;

    public static ArticleFragment newInstance(ArticleResponseBean data) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        data = (ArticleResponseBean) getArguments().getSerializable("data");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // 15 dp is converted to pixels for the screen's density; pad / 3 then gives the count line
        // a third of that space above and below it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);

        tv_title = new TextView(getActivity());
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(Color.parseColor("#333333"));
        content.addView(tv_title);

        tv_number = new TextView(getActivity());
        tv_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_number.setTextColor(Color.parseColor("#999999"));
        tv_number.setPadding(0, pad / 3, 0, pad / 3);
        content.addView(tv_number);

        wv_content = new WebView(getActivity());
        // Full width with wrap-content height, so the web view sits in the column like the text
        // views and scrolls with them.
        content.addView(wv_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // With no bean or no course info the views stay empty; the early return avoids calling
        // methods on null below.
        CourseInfoBean info = data == null ? null : data.getCoursesInfo();
        if (info == null) {
            return;
        }
        tv_title.setText(info.getTitle() == null ? "" : info.getTitle());
        // A null or empty pv shows as zero: pv "" gives "0人已学习", and pv "25" gives "25人已学习".
        tv_number.setText((StringUtils.isEmpty(info.getPv()) ? "0" : info.getPv()) + "人已学习");
        if (!StringUtils.isEmpty(info.getDetails())) {
            // The HTML is loaded as UTF-8 with no base or history URL; empty details leave the web
            // view blank.
            wv_content.loadDataWithBaseURL(null, info.getDetails(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        // The field is null if inflaterView never ran; destroying the web view releases its
        // resources before the fragment goes.
        if (wv_content != null) {
            wv_content.destroy();
        }
        super.onDestroy();
    }
}
