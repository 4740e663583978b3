package com.dordano.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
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

/**
 * 消息网页：推送（gotoType "H5"）、活动消息、理财规划服务 / 私人财富管家、理财报告等打开的网页。
 * extras：web_share 为标题，web_url 为要加载的地址。链接都在本页内打开，返回键先退网页历史。
 */
public class WebViewMessageActivity extends BaseActivity {

    public static final String WEB_URL = "web_url";
    /** 标题（推送里也用 "web_share" 这个键） */
    public static final String WEB_TITLE = "web_share";

    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;

    private String url = "";
    private String title = "";

    @Override
    public void setRootView() {
        super.setRootView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            url = b.getString(WEB_URL);
            title = b.getString(WEB_TITLE);
        }
        LogUtil.log(LogUtil.TAG, WebViewMessageActivity.class + " 要加载的url " + url);

        webview_test_title.setTitleBackFinshActivity(this);
        webview_test_title.setTitleStr(title == null ? "" : title);

        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        if (StringUtils.isEmpty(url)) {
            return;
        }
        waitDialog.show();
        webview_test_view.loadUrl(url);
    }

    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 链接都留在本页加载
            LogUtil.log(LogUtil.TAG, WebViewMessageActivity.class + " 点击时的url  " + url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing()) {
                waitDialog.dismiss();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_test_view.canGoBack()) {
            webview_test_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
