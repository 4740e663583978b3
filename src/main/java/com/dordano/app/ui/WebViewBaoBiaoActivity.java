/*
 * Shows a report page in a ProgressWebView under a fixed title bar. Each onResume reads the URL
 * from the intent extras, shows the base class's waitDialog, applies the shared WebView settings,
 * installs myWebViewClient and loads the page. That client's onPageFinished then dismisses the
 * dialog. The app handles links containing toLogin, and mailto:, geo: and tel: links, itself,
 * while every other link loads in the view. The title-bar back arrow and the hardware back key
 * both step back through page history before closing the activity.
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

public class WebViewBaoBiaoActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    /**
     * Intent extra key holding the page address, which onResume reads with getString.
     */
    public static final String WEB_URL = "web_url";

    public static final String WEB_SHOW_HTML = "web_show_html";
    /**
     * Extra key whose string value is "web_share"; onResume reads it into titleStr, but the title
     * bar is given a fixed string instead.
     */
    public static final String WEB_TITLE = "web_share";

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    public String url;
    private String showHtml = "";
    public String titleStr;

    @Override
    public void setRootView() {
        super.setRootView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview_baowen);
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this activity rebuilds the setup and reloads the
        // URL from scratch. The launching intent must carry extras, because b is used without a
        // null check.
        Bundle b = getIntent().getExtras();
        url = b.getString(WEB_URL);
        titleStr = b.getString(WEB_TITLE);

        waitDialog.show();
        //设置
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        //绑定单击事件
        webview_test_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview_test_view.canGoBack()) {
                    webview_test_view.goBack();
                } else {
                    finish();
                }
            }
        });
        webview_test_title.setTitleStr("我的报表");
        //加载网页
        webview_test_view.loadUrl(url);
    }


    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = true;
            LogUtil.log(LogUtil.TAG, WebViewBaoBiaoActivity.this + " 点击时的url  " + url);

            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewBaoBiaoActivity.this);
                // History and cache are wiped, so a later back step cannot return to pages loaded
                // before the login screen.
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);
            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.log(LogUtil.TAG, "no app for url " + url);
                }
            } else {
                ret = false;
            }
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
            // Back with no page history closes the activity, and the event is still passed on to
            // super.
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            return super.onKeyDown(keyCode, event);
        }
    }
}
