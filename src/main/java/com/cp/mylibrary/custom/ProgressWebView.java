/*
 * A WebView with JavaScript, DOM storage and wide-viewport settings turned on, and a thin
 * horizontal ProgressBar pinned to its top edge. An internal WebChromeClient passes each page-load
 * progress value to showProgress, which shows the bar while loading and hides it at 100.
 * Installing another chrome client through setWebChromeClient replaces the internal one, so the
 * bar is hidden because nothing updates it any more.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，开启了 JavaScript 和 DOM 存储。
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The ProgressBar sets the ClipDrawable's level from its progress, so the solid color is
        // revealed from the left as loading advances.
        mProgressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#2f8cff")),
                Gravity.LEFT, ClipDrawable.HORIZONTAL));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        // WebView's four-argument LayoutParams place the child at x 0, y 0, the top-left corner,
        // with a 3dp height.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Registered through super so the overriding setWebChromeClient below does not hide the
        // bar it is installing.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void showProgress(int progress) {
        // Values of 100 and above hide the bar; any lower value shows it again, so a new page load
        // brings it back.
        if (progress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(progress);
        }
    }

    /** 调用方换了自己的 WebChromeClient 后不再有进度回调，进度条隐藏 */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        mProgressBar.setVisibility(View.GONE);
    }
}
