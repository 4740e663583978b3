/*
 * Shows an order page in a web view under a fixed title and steers link clicks through
 * myWebViewClient. Mail, map and phone links go to a system activity. Links carrying "shareThis"
 * or "limitShare" are parsed into title, content and link and shown in a share dialog. Links
 * ending in common document extensions start a download. onResume reads the intent extras, shows
 * the wait dialog and loads the page, and onPageFinished closes that dialog. The share dialog is
 * kept in a static field, which onDestroy dismisses and clears.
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
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.FileUtil;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewOrderActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_share";
    public static final String WEB_SHOW_HTML = "web_show_html";
    private String showHtml = "";
    public String titleStr;
    public String url;
    /**
     * Static, so it is shared by every instance of this activity. Each share link replaces it, and
     * onDestroy dismisses it and sets it back to null.
     */
    public static ShareDialog mDialog;

    /**
     * Returning true means the app has handled the URL and the WebView does not load it. Returning
     * false lets the WebView go on and load it.
     */
    private WebViewClient myWebViewClient = new WebViewClient() {
        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
            // Closes the wait dialog that onResume showed before loadUrl. It runs for every page
            // that finishes, including pages reached by links.
            waitDialog.dismiss();
        }

        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtil.log(LogUtil.TAG, WebViewOrderActivity.this + " 点击时的url  " + url);
            boolean override = false;
            if (url.contains("closeLicaiShiPage")) {

            }
            // If no app can handle the intent, the exception is only printed. The method still
            // returns true, so the WebView never tries to load a mail, map or phone scheme itself.
            if (url.startsWith("mailto:") || url.startsWith("geo:")
                    || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                override = true;
            } else if (url.contains("shareThis")) {
                //分享
                String title = "";
                String content = "";
                String shareUrl = "";
                String imgUrl = "http://static.example/fenxiang.png";
                try {
                    // Expects the fields in the order title=…&content=…&link=…. Each piece has its
                    // marker removed and is then URL-decoded as UTF-8, so for title=Hi%20A the
                    // title becomes "Hi A". If one decode throws, the fields before it stay
                    // decoded and the rest stay raw.
                    String title1 = StringUtils.extractBetween("title=", "&content=", url);
                    title = title1.replace("title=", "");
                    String content2 = StringUtils.extractBetween("content=", "&link", url);
                    content = content2.replace("content=", "");
                    String shareUrl1 = StringUtils.extractSubstring("link=", url.length(), url);
                    shareUrl = shareUrl1.replace("link=", "");
                    title = URLDecoder.decode(title, "UTF-8");
                    content = URLDecoder.decode(content, "UTF-8");
                    shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil.log(LogUtil.TAG, WebViewOrderActivity.this+ " title :  " + title + "content ： " + content + " shareUrl:" + shareUrl);
                // A new dialog is built for every share link and overwrites the static field.
                mDialog = new ShareDialog(WebViewOrderActivity.this, WebViewOrderActivity.this);
                mDialog.setShareContent(title, content, shareUrl, imgUrl);
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();
                override = true;
            } else if (url.contains("limitShare")) {
                String title = "";
                String content = "";
                String shareUrl = "";
                String imgUrl = "http://static.example/fenxiang.png";
                try {
                    String title1 = StringUtils.extractBetween("title=", "&content=", url);
                    title = title1.replace("title=", "");
                    String content2 = StringUtils.extractBetween("content=", "&link", url);
                    content = content2.replace("content=", "");
                    String shareUrl1 = StringUtils.extractSubstring("link=", url.length(), url);
                    shareUrl = shareUrl1.replace("link=", "");
                    title = URLDecoder.decode(title, "UTF-8");
                    content = URLDecoder.decode(content, "UTF-8");
                    shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil.log(LogUtil.TAG, WebViewOrderActivity.this+ " title :  " + title + "content ： " + content + " shareUrl:" + shareUrl);
                mDialog = new ShareDialog(WebViewOrderActivity.this, WebViewOrderActivity.this);
                mDialog.setShareContent(title, content, shareUrl, imgUrl);
                // Parsing matches the shareThis branch. The only difference is the WeChat-only share style.
                mDialog.setShareStyle(ShareDialog.SHARE_LIMIT_WEIXIN);
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();
                override = true;
            } else {
                // Takes the last four characters to test the three-letter extensions, so "a/b.pdf"
                // gives ".pdf". Four-letter extensions are tested with endsWith on the whole URL.
                // All the tests are case-sensitive, so ".PDF" does not match.
                String str = StringUtils.subStringByIndex(url.length() - 4, 4, url);
                LogUtil.log(LogUtil.TAG, WebViewOrderActivity.this+ "  截出来的 Stri   " + str);
                if (str.equals(".pdf") || str.equals(".doc") || url.endsWith(".docx") || str.equals(".ppt") || url.endsWith(".pptx") || str.equals(".xls") || url.endsWith(".xlsx")) {
                    ToastUtils.showLongToast(WebViewOrderActivity.this, "文件正在下载，请稍等");
                    new FileUtil(WebViewOrderActivity.this).download(url);
                    // Stays false, so the WebView also proceeds with the URL after the download
                    // starts.
                    override = false;
                }
            }
            return override;
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        //软键盘的显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_baowen);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString(WEB_URL);
        titleStr = bundle.getString(WEB_TITLE);
        waitDialog.show();
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_title.setTitleBackClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back through the web history first and closes the activity only when there
                // is no page to go back to.
                if (webview_test_view.canGoBack()) {
                    webview_test_view.goBack();
                } else {
                    finish();
                }
            }
        });
        webview_test_title.setTitleStr("订单详情");
        LogUtil.log(LogUtil.TAG, WebViewOrderActivity.this+"  加载的url :  " + url);
        webview_test_view.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {
            webview_test_view.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) this.finish();
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

}
