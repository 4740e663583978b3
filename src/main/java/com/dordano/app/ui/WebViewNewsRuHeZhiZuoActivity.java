/*
 * Shows a card-making article page in a WebView under a fixed title bar. Each onResume reads the
 * URL from the intent extras, reapplies WebView settings and loads it, with a wait dialog shown
 * until onPageFinished. Link taps are intercepted only for "toLogin", which opens login, and for
 * mailto, geo and tel links, which go to an external app. The back arrow and the back key both
 * step through web history before closing.
 */
package com.dordano.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

/**
 * desc:    入何制作 文章页
 */
public class WebViewNewsRuHeZhiZuoActivity extends BaseActivity {

    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;


    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;

    /**
     * onResume reads these three keys; the page is loaded from WEB_URL.
     */
    public static final String WEB_URL = "web_url";

    public static final String WEB_TITLE = "web_share";

    public static final String WEB_CONTENT = "web_content";

    public String url;
    public String titleStr;
    public String contentStr;
    public String newId;

    @Override
    public void setRootView() {
        super.setRootView();
        // Keeps the keyboard hidden on entry and resizes the window when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_baowen_news_ruhezhizuo);
    }


    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read on each resume without a null check, so the activity must be started
        // with them; the page reloads each time.
        Bundle extras = getIntent().getExtras();
        url = extras.getString(WEB_URL);
        titleStr = extras.getString(WEB_TITLE);
        contentStr = extras.getString(WEB_CONTENT);
        // Dismissed by onPageFinished in myWebViewClient.
        waitDialog.show();
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);


        webview_test_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview_test_view.canGoBack()) {// 网页可后退
                    webview_test_view.goBack();// 后退
                } else {
                    finish();
                }

            }
        });
        webview_test_title.setTitleStr("文章详情");

        LogUtil.log(LogUtil.TAG, WebViewNewsRuHeZhiZuoActivity.class + " 要加载的url " + url);
        webview_test_view.loadUrl(url);
    }

    /**
     * WebView 类里中覆写 shouldOverrideUrlLoading() 方法来对指定URL进行拦截处理
     * return true要拦截
     */
    private WebViewClient myWebViewClient = new WebViewClient() {
        // Returning true stops the WebView from loading the URL. "toLogin" is checked first, so it
        // wins over the scheme checks.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewNewsRuHeZhiZuoActivity.this + " 点击时的url  " + url);

            /**
             * 如果url做的是登录的连接  则调用登录的activity  html中用toLogin  标志登录
             */
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewNewsRuHeZhiZuoActivity.this);
                // Clearing history and cache means back navigation and later loads do not reuse
                // pages from before login.
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);
                return true;
            }else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                //当截取的url来源不是http或https时的处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Non-web schemes are handed to an external app; if none handles them the link
                // is ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.log(LogUtil.TAG, "no app for url " + url);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        // Runs after each finished load and closes the dialog shown in onResume.
        public void onPageFinished(WebView view, String url) {
            waitDialog.dismiss();
        }


    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through web history; with none left, the activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {  //表示按返回键
            webview_test_view.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }
}
