/*
 * Hosts a planning page in a WebView and turns certain links into app actions. initView reads the
 * title and URL from the extras and shows the base class's waitDialog. It then installs
 * myWebViewClient and a plain WebChromeClient, applies the shared settings and loads the page,
 * adding the logged-in user's id for planShare pages. myWebViewClient sends login links to the
 * login screen, links with isShare=1 to a ShareDialog filled from the link, and mailto:, geo: and
 * tel: links to other apps. Its onPageFinished dismisses the wait dialog and closes the activity
 * on a closeLicaiShiPage URL, and onDestroy dismisses and clears the static mDialog.
 */
package com.dordano.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 保障规划页面
 */
public class WebViewBaoZhangGuiHuaActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    public static final String WEB_SHARE_TAG = "web_share";
    public static final String WEB_SHARE_TITLE = "web_share_title";
    public static final String WEB_SHARE_CONTENT = "web_share_content";
    public static final String WEB_SHARE_URL = "web_share_url";
    public static final String WEB_SHARE_IMG = "web_share_img";

    public static final String WEB_SHARE_NO = "0";
    public static final String WEB_SHARE_YES = "1";
    public static final String WEB_SHARE_TYPE = "1";

    public static final String WEB_SHOW_HTML = "web_show_html";

    private String share_type = WEB_SHARE_NO;


    private String showHtml = "";
    private String title = "";
    private int isStart = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview);
    }


    @Override
    protected void initView() {
        super.initView();

        // Extras are read once here, so the page loads once per activity instance. The intent must
        // carry extras and a non-null web_url, because url.contains is called below.
        Bundle b = getIntent().getExtras();
        title = b.getString(WEB_TITLE);
        String url = b.getString(WEB_URL);
        LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);

        waitDialog.show();

        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_view.setWebChromeClient(new WebChromeClient());
        //设置
        Uitl.setWebViewSetting(webview_test_view);

        //绑定单击事件
        webview_test_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview_test_view.canGoBack()) {
                    webview_test_view.goBack();
                } else {
                    webViewFinish();
                }
            }
        });
        webview_test_title.setTitleStr(title);
        //加载网页
        webview_test_view.loadUrl(url);
        // For a planShare page with a logged-in user, a second load follows with ?userId= and the
        // user's id appended, and this later loadUrl call takes over from the first. Example: user
        // id 42 loads url + "?userId=42". With nobody logged in, only the plain URL loads.
        if (url.contains("planShare")) {
            User user = UserManageUtil.getLoginUser(this);
            if (user != null) {
                webview_test_view.loadUrl(url + "?userId=" + user.getUserId());
            }
        }
    }

    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewBaoZhangGuiHuaActivity.this + " 点击时的url  " + url);
            // True keeps the WebView where it is because the app handled the link, and false lets
            // it load. Checks run in order, so a toLogin link that also has isShare=1 only opens
            // login.
            boolean ret = true;
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewBaoZhangGuiHuaActivity.this);
                // Here the view steps back one page instead of clearing history, so the earlier
                // pages stay reachable after login.
                webview_test_view.goBack();
            } else if (url.contains("isShare=1")) {
                //链接格式：title=...&content=...&link=...
                String title = "";
                String content = "";
                String shareUrl = "";

                try {
                    // Each piece is cut from the raw URL between its marker and the next marker,
                    // and replace strips any marker text left inside it. The link piece runs to
                    // the end of the URL.
                    String url_title = StringUtils.subStringBetween("title=", "&content=", url).replace("title=", "");
                    String url_content = StringUtils.subStringBetween("content=", "&link", url).replace("content=", "");
                    String url_shareUrl = StringUtils.subStringUntil("link=", url.length(), url).replace("link=", "");

                    // URLDecoder turns percent escapes and + into characters, so both A%20B and
                    // A+B become A B. Decoding runs in order, so a malformed escape in content
                    // leaves title set but content and shareUrl empty, and the dialog still opens.
                    title = URLDecoder.decode(url_title, "UTF-8");
                    content = URLDecoder.decode(url_content, "UTF-8");
                    shareUrl = URLDecoder.decode(url_shareUrl, "UTF-8");

                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                LogUtil.log(LogUtil.TAG, WebViewBaoZhangGuiHuaActivity.this + " title :  " + title + "content ： " + content + " shareUrl:" + shareUrl);
                // A new static dialog replaces any earlier one, filled from the decoded link
                // values plus a fixed image.
                mDialog = new ShareDialog(WebViewBaoZhangGuiHuaActivity.this, WebViewBaoZhangGuiHuaActivity.this);
                mDialog.setShareInfo(title,
                        content,
                        shareUrl,
                        "http://cdn.example/fenxiang.png");
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();
            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app for the scheme, the link is logged and still counts as handled.
                    LogUtil.log(LogUtil.TAG, WebViewBaoZhangGuiHuaActivity.this + "  no app for " + url);
                }
            } else {
                // Any link matching none of the cases loads inside the WebView itself.
                ret = false;
                LogUtil.log(LogUtil.TAG, WebViewBaoZhangGuiHuaActivity.this + "  链接里面的链接 ccc   " + url + "是否包含 ： " + url.contains("shareThis"));
            }
            return ret;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            /**隐藏初始化的progress*/
            waitDialog.dismiss();
            // A URL containing closeLicaiShiPage ends the activity once that page finishes
            // loading, which lets the web page close this screen.
            if (url.contains("closeLicaiShiPage")) {
                finish();
            }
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
            // Back with no history calls webViewFinish and still forwards the event to super. The
            // title-bar back arrow follows the same history-first rule.
            if (keyCode == KeyEvent.KEYCODE_BACK) webViewFinish();
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * webView关闭
     */
    private void webViewFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static dialog is dismissed and cleared so it is not held after this activity is
        // destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }


    /**
     * 进入页面的时候， 分享的时候
     */
    public static ShareDialog mDialog;

    /**
     * 分享
     */
    private void getShareData() {
        // Without a logged-in user, the login screen opens and no dialog is built. Otherwise the
        // share link gets the user's id appended, and the dialog uses a fixed title, text and
        // image.
        User user = UserManageUtil.getLoginUser(this);
        if (user == null) {
            UIHelper.showLogin(this);
        } else {
            String url_string = "http://app.example/marketing1/planShare.html?isShare=1" + "?userId=" + user.getUserId();
            mDialog = new ShareDialog(this, this);
            //利用分享
            LogUtil.log(LogUtil.TAG, WebViewBaoZhangGuiHuaActivity.class + " 分享lian " + url_string +
                    ",分享的标题 ：快来参加“理财师千人计划”，我刚免费领取了699元的精品课程！, 内容:千人计划，力图每年为行业培养1000名优秀的理财规划师！, 分享的图片 " + "http://cdn.example/fenxiang.png");
            mDialog.setShareInfo("快来参加“理财师千人计划”，我刚免费领取了699元的精品课程！",
                    "千人计划，力图每年为行业培养1000名优秀的理财规划师！",
                    url_string,
                    "http://cdn.example/fenxiang.png");
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setTitle(R.string.share_to);
            mDialog.show();
        }
    }
}
