/*
 * Shows an activity page in a WebView with a title taken from the intent. initView reads the URL
 * and title from the extras once, shows the base class's waitDialog, applies the shared settings
 * and installs myWebViewClient. It then loads showHtml as inline HTML when that string is
 * non-empty, and the URL otherwise. myWebViewClient only logs link clicks and lets the WebView
 * load every one, then dismisses the wait dialog when a page finishes. Pages whose URL contains
 * product hide the title bar.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

public class WebViewHuoDongHomeActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    public static final String WEB_URL = "web_url";

    public static final String WEB_SHOW_HTML = "web_show_html";
    public static final String WEB_TITLE = "web_share";

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    private String showHtml = "";

    @Override
    public void setRootView() {
        super.setRootView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        super.initView();

        // The intent must carry extras and a non-null web_url, because url.contains runs below.
        Bundle b = getIntent().getExtras();
        String url = b.getString(WEB_URL);
        String title = b.getString(WEB_TITLE);
        LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);

        waitDialog.show();
        //设置
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        //绑定单击事件
        webview_test_title.setTitleBackFinshActivity(this);
        webview_test_title.setTitleStr(title);
        //加载网页
        if (!StringUtils.isEmpty(showHtml)) {
            LogUtil.log(LogUtil.TAG, WebViewHuoDongHomeActivity.class + " 显示的东西， 处理过" + showHtml);
            // With a null base URL the HTML loads under about:blank, so relative links inside it
            // do not resolve against any site.
            webview_test_view.loadDataWithBaseURL(null, showHtml, "text/html", "UTF-8", null);
        } else {
            webview_test_view.loadUrl(url);
        }

        if (url.contains("product")) {
            webview_test_title.setVisibility(View.GONE);
        }
    }


    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always false, so every clicked link loads inside this WebView, and the method only
            // logs it.
            boolean ret = false;
            LogUtil.log(LogUtil.TAG, WebViewHuoDongHomeActivity.this + " 点击时的url  " + url);
            return ret;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            /**隐藏初始化的progress*/
            waitDialog.dismiss();
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //goback 退回
        //返回的时候看是否退回到原来的webview ,如果是跳转到别的网站 ，我们这时候退回的是网页的
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_test_view.canGoBack()) {
            webview_test_view.goBack();// 返回前一个页面
            return true;
        } else {
            // With no history left, back closes the activity, and the event still goes on to
            // super.
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            return super.onKeyDown(keyCode, event);
        }
    }
}
