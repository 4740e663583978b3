/*
 * Shows a web page with a share icon and a title taken from the intent. initView reads the extras
 * once, installs the link client and shows the wait dialog. onResume appends "?userId=" when
 * logged in and loads the page on every resume. Login links show a toast, open the login screen
 * and clear history and cache. "shareThis" links are parsed by showShareDialog. Every other link
 * hides the title bar menu image, then "toSimonDrum" opens the RIFA screen and closes this one,
 * and mail, map and phone links go to the system. The share icon builds a fixed share for the
 * logged-in user.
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
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Title: WebViewRIFAActivity.java
 * @Package com.dordano.app.ui
 * @Description: RIFA的webview
 */
public class WebViewRIFAActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    /**
     * click = true routes taps on this view to widgetClick.
     */
    @BindView(id = R.id.iv_share, click = true)
    private ImageView iv_share;
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_share";
    public static final String WEB_SHOW_HTML = "web_show_html";
    private String showHtml = "";
    private String url;
    /**
     * Overwritten by both the share icon and parsed share links, so it holds only the most recent
     * dialog.
     */
    public ShareDialog mDialog;

    private WebViewClient myWebViewClient = new WebViewClient() {
        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
            waitDialog.dismiss();
        }

        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtil.log(LogUtil.TAG, WebViewRIFAActivity.this + " 点击时的url  " + url);
            boolean override = false;
            if (url.contains("toLogin")){
                ToastUtils.showLongToast(mContext, "请先登录");
                UIHelper.showLogin(WebViewRIFAActivity.this);
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);
                override = true;
            }else if (url.contains("shareThis")) {
                //分享
                showShareDialog(url);
                override = true;
            }else{
                // Runs for every link that is not a login or share link, including plain
                // navigation. Nothing in this class makes the image visible again.
                webview_test_title.getTitleBarMenuImg().setVisibility(View.GONE);
                if (url.contains("toSimonDrum")){
                    UIHelper.showRIFAActivity(mContext);
                    // Finishes after starting the RIFA screen, so this page is replaced rather
                    // than kept on the back stack.
                    finish();
                    override = true;
                }else if(url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.log(LogUtil.TAG, WebViewRIFAActivity.this + "  no app for " + url);
                    }
                    override = true;
                }
            }
            return override;
        }
    };

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing needs a logged-in user. Without one, a toast and the login screen are
                // shown instead.
                User loginUser = UserManageUtil.getLoginUser(this);
                if (loginUser == null) {
                    ToastUtils.showLongToast(mContext, "请先登录");
                    UIHelper.showLogin(this);
                } else {
                    mDialog = new ShareDialog(WebViewRIFAActivity.this, WebViewRIFAActivity.this);
                    // The title, text and image are fixed. Only the user id in the share link
                    // changes from user to user.
                    mDialog.setShareContent("权威认证，资质升级", "在线学习满十节课，即可申请RIFA国际权威证书!", "http://app.example/marketing1/thousand/share.html?userId=" + loginUser.getUserId() + "&isShare=1", "http://static.example/fenxiang.png");
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    mDialog.show();
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        //软键盘的显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_rifa);
    }

    @Override
    protected void initView() {
        // Runs once per activity instance, so the extras and the title are read only here. The
        // wait dialog shown here is closed by onPageFinished after the load started in onResume.
        super.initView();
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString(WEB_URL);
        String titleStr = bundle.getString(WEB_TITLE);
        waitDialog.show();
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_title.setTitleBackFinshActivity(this);
        webview_test_title.setTitleStr(titleStr);

    }

    @Override
    protected void onResume() {
        super.onResume();
        User loginUser = UserManageUtil.getLoginUser(this);
        if (loginUser != null) {
            if (!url.contains("?userId=")) {
                url = url + "?userId=" + loginUser.getUserId();
            }
        }
        webview_test_view.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers to super without checking the web history. The title bar back button finishes the
        // activity directly through setTitleBackFinshActivity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the same title=…&content=…&link=… parsing as link routing expects. Each piece is
     * URL-decoded as UTF-8, so "content=A+B" becomes "A B". A decode failure leaves the remaining
     * fields undecoded, and the dialog is shown anyway.
     */
    private void showShareDialog(String url) {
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
        LogUtil.log(LogUtil.TAG, WebViewRIFAActivity.this + " title :  " + title + "content ： " + content + " shareUrl:" + shareUrl);
        mDialog = new ShareDialog(WebViewRIFAActivity.this, this);
        mDialog.setShareContent(title, content, shareUrl, imgUrl);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitle(R.string.share_to);
        mDialog.show();
    }
}
