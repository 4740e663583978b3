/*
 * Shows an article page in a web view with a share button in the title bar. Link clicks are routed
 * in order: login links open the login screen and clear the view's history and cache.
 * "news/toMakeCard" opens the user info screen, "news/makes.html" opens in another web activity,
 * and mail, map and phone links go to the system. onResume rebuilds the URL from the extras,
 * appending the user id when logged in, and loads it only if it differs from the last loaded URL.
 * share() needs a logged-in user, builds a share link from newId and the user id, shows the dialog
 * and reports the share through MyAPI.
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
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

public class WebViewPlanRaidersActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_share";
    public static final String WEB_SHOW_HTML = "web_show_html";
    public static final String WEB_CONTENT = "web_content";
    public static final String WEB_IMG_URL = "web_img_url";
    public static final String WEB_NEWID = "web_newid";
    private String showHtml = "";
    public String titleStr;
    public String url_share;
    public String contentStr;
    public String img_url;
    public String newId;
    public String url;
    /**
     * Starts as null, so the first resume always loads the page. Later resumes reload only when
     * the rebuilt URL has changed, for example after the user logs in.
     */
    private String loadedUrl;

    private WebViewClient myWebViewClient = new WebViewClient() {
        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
            waitDialog.dismiss();
        }

        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtil.log(LogUtil.TAG, WebViewPlanRaidersActivity.this + " 点击时的url  " + url);
            boolean override = false;
            // The checks run in order and the first match wins. A URL containing both "toLogin"
            // and "news/makes.html" goes to login.
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewPlanRaidersActivity.this);
                // Clears the history and cache so that going back after login does not return to
                // pages loaded without a user.
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);
                override = true;
            } else if (url.contains("news/toMakeCard")) {
                UIHelper.showUserInfoActivity(WebViewPlanRaidersActivity.this, "");
                override = true;
            } else if (url.contains("news/makes.html")) {
                // The whole URL is passed to the other activity. Returning true keeps this view on
                // its current page.
                UIHelper.showWebViewNewsRuHeZhiZuoActivity(WebViewPlanRaidersActivity.this, "文章详情", url);
                override = true;
            } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                    || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.log(LogUtil.TAG, WebViewPlanRaidersActivity.this + " no app for " + url);
                }
                override = true;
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
        setContentView(R.layout.activity_webview_plan_raiders);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The url field is reset from the bundle on every resume before the user id is appended,
        // so the same login state always gives the same URL.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString(WEB_URL);
        titleStr = bundle.getString(WEB_TITLE);
        contentStr = bundle.getString(WEB_CONTENT);
        img_url = bundle.getString(WEB_IMG_URL);
        newId = bundle.getString(WEB_NEWID);
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
        webview_test_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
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
        webview_test_title.setTitleStr("文章详情");
        User loginUser = UserManageUtil.getLoginUser(WebViewPlanRaidersActivity.this);
        if (loginUser != null) {
            // Appends the bare id, so the extra URL is expected to end with "userId=". For
            // example, "…?userId=" with user 42 becomes "…?userId=42". If the URL already contains
            // "userId=42", it is left unchanged.
            if (!url.contains("userId=" + loginUser.getUserId())) {
                url = url + loginUser.getUserId();
            }
        }
        LogUtil.log(LogUtil.TAG, WebViewPlanRaidersActivity.class+" 要加载的url " + url);
        if (!url.equals(loadedUrl)) {
            // The wait dialog is shown only when a load actually starts, so it is matched by the
            // dismiss in onPageFinished.
            waitDialog.show();
            webview_test_view.loadUrl(url);
            loadedUrl = url;
        }
        // Registered again on every resume, replacing the previous listener.
        webview_test_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });
    }


    private void share() {
        // With no logged-in user, the share is skipped and the login screen opens instead.
        User loginUser = UserManageUtil.getLoginUser(WebViewPlanRaidersActivity.this);
        if (loginUser == null) {
            UIHelper.showLogin(WebViewPlanRaidersActivity.this);
        } else {
            // newId and the user id are placed into the query string as they are, without URL
            // encoding.
            String shareUrl = "http://app.example/news/newsNotMake.html?newId="
                    + newId + "&userId=" + loginUser.getUserId()
                    + "&isShare=1";
            ShareDialog mDialog = new ShareDialog(WebViewPlanRaidersActivity.this, WebViewPlanRaidersActivity.this);
            mDialog.setShareContent(titleStr, contentStr, shareUrl, img_url);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setTitle(R.string.share_to);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            // Sent right after the dialog is shown, whether or not the user completes a share. The
            // response goes to ServerDataDeal. The finish and failure callbacks do nothing, so a
            // failed report gives no feedback.
            MyAPI.updateNewTranspond(loginUser.getUserId(), newId, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    ServerDataDeal.decryptDataRes(WebViewPlanRaidersActivity.this, data);
                }

                @Override
                public void dataFinish() {

                }

                @Override
                public void dataFailuer(int code, String error) {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history when it can. Otherwise the activity finishes and the
        // key still goes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {
            webview_test_view.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) WebViewPlanRaidersActivity.this.finish();
            return super.onKeyDown(keyCode, event);
        }
    }

}
