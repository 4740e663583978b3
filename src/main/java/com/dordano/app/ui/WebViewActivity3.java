/*
 * Shows a web page passed in through intent extras inside a WebView, with a title bar whose back
 * button walks a hand-kept list of visited URLs, a menu icon that opens a share dialog, and a
 * button that opens the main screen. initView loads the first page and seeds urlList. The
 * WebViewClient then decides, per followed link, whether the app handles it or lets the WebView
 * load and record it. goBack pops that list, and currentUrl, shared by these methods, is what
 * subGetShareContent parses. EventBus login events reload plan-share pages with the user id.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.FileUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity3 extends BaseActivity {

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    /**
     * Bound with click = true; its taps are handled in widgetClick.
     */
    @BindView(id = R.id.webview_test_view_tocard, click = true)
    private TextView webview_test_view_tocard;
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    /**
     * Share fields written by subGetShareContent and read by toShare; empty strings until a share
     * URL has been parsed.
     */
    private String share_content = "";
    private String share_title = "";
    private String share_url = "";
    private String share_img_url = "";
    private String title = "";
    private List<String> urlList = new ArrayList<String>(); // 建立一个url栈，积累访问过的url
    private String homePage = "";// 首页链接
    /**
     * Set before share parsing, because subGetShareContent reads only this field.
     */
    private String currentUrl = "";// 当前页面的url;
    /**
     * Static, so every instance of this activity shares it; each toShare replaces it and onDestroy
     * clears it.
     */
    public static ShareDialog mDialog;

    /**
     * Intent extra keys read in initView; all three must be present, since initView calls equals
     * on the share flag and contains on the URL.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String WEB_IS_SHARE = "web_is_share";

    @Override
    public void setRootView() {
        super.setRootView();
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so page inputs
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_webview3);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        this.title = bundle.getString(WEB_TITLE);
        String url = bundle.getString(WEB_URL);
        String shareImg = bundle.getString(WEB_IS_SHARE);

        // Only the exact value "Y" shows the share icon; currentUrl is set first so the share text
        // comes from the query of the starting URL.
        if (shareImg.equals("Y")) {
            webview_test_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
            webview_test_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
            this.currentUrl = url;
            subGetShareContent();
        } else {
            webview_test_title.getTitleBarMenuImg().setVisibility(View.GONE);
        }
        LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);
        this.homePage = url;
        // Dismissed in onPageFinished of the client set just below.
        waitDialog.show();

        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_title.setTitleBackClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        webview_test_title.getTitleBarMenuImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare();
            }
        });
        webview_test_title.setTitleStr(title);
        webview_test_view.loadUrl(url);
        this.currentUrl = url;
        // The list starts with the starting URL, which is also current, so a first back press here
        // finds it on top, drops it and finishes the screen.
        urlList.add(url);

        if (url.contains("product")) {
            webview_test_title.setVisibility(View.GONE);
        }
        // A plan-share page is reloaded with ?userId= appended when a user is logged in, while
        // currentUrl and urlList keep the URL without it; with no user, onEvent(LoginEvent) adds
        // the id later.
        if (url.contains("planShare")) {
            User user = UserManageUtil.getLoginUser(this);
            if (user != null) {
                String newUrl = url + "?userId=" + user.getUserId();
                webview_test_view.loadUrl(newUrl);
            }
        }

    }

    /**
     * Routes each link the page follows: true keeps the WebView on the shown page, false lets it
     * load the link, which is then pushed onto urlList.
     */
    private WebViewClient myWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewActivity3.this + " 点击时的url  " + url);
            boolean isJump = true;// 默认由应用处理，不在当前WebView中加载
            String shownUrl = WebViewActivity3.this.currentUrl;
            // Made current up front so that, for a share link, subGetShareContent parses the
            // clicked link and not the shown page.
            WebViewActivity3.this.currentUrl = url;
            // Closes any open LiCaiGuiHuaHomeActivity; the checks below still run for the same
            // URL.
            if(url.contains("/making")){
                ActivityStack.getInstance().finishActivityByClass(LiCaiGuiHuaHomeActivity.class);
            }
            // Login and main-screen links are not loaded here: they open another screen and return
            // true, the second also finishing this one.
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewActivity3.this);
                webview_test_view.goBack();
            }else if (url.contains("toSimonDrum")) {
                webview_test_view.goBack();

                ActivityStack.getInstance().finishActivity(WebViewActivity3.this);
                UIHelper.showMainActivity(WebViewActivity3.this,"1");
                finish();
            } else {
                // The last four characters test short extensions; five-letter ones need endsWith,
                // e.g. for "b.xlsx" urlStr is "xlsx", which does not equal ".xls".
                String urlStr = StringUtils.subStringByIndex(url.length() - 4, 4, url);
                LogUtil.log(LogUtil.TAG, WebViewActivity3.this + "  截出来的 Stri   " + urlStr);
                // Starting the download does not return, so the URL still passes through the
                // checks below and, unless it is a mail, map, phone or share link, is also pushed
                // and loaded in the WebView.
                if (urlStr.equals(".pdf") || urlStr.equals(".doc") || url.endsWith(".docx") || urlStr.equals(".ppt") || url.endsWith(".pptx") || urlStr.equals(".xls") || url.endsWith(".xlsx")) {
                    ToastUtils.showLongToast(WebViewActivity3.this, "文件正在下载，请稍等");
                    //  调用FileUtil 下载
                    FileUtil fileUtil = new FileUtil(WebViewActivity3.this);
                    fileUtil.downloadFile(url);
                }
                LogUtil.log(LogUtil.TAG, WebViewActivity3.this + "  链接里面的链接 ccc   " + url + "是否包含 ：licaishiRenZhenFromProduct " + (url.contains("licaishiRenZhenFromProduct")));
                if (url.contains("product")) {
                    webview_test_title.setVisibility(View.GONE);
                }
                // These schemes go to other apps through ACTION_VIEW; with no app to take them the
                // exception is logged and nothing else happens.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.log(LogUtil.TAG, WebViewActivity3.this + "  no app for " + url);
                    }
                } else {
                    LogUtil.log(LogUtil.TAG, WebViewActivity3.this + "  链接里面的链接 ccc   " + url + "是否包含 ： " + (url.contains("shareThis")));
                    // Share links are parsed from their own query and shown in the dialog while
                    // the page stays where it is.
                    if (url.contains("shareThis")) {
                        isJump = true;
                        subGetShareContent();
                        toShare();
                    } else {
                        webview_test_title.getTitleBarMenuImg().setVisibility(View.GONE);
                        // If goBack has emptied the list, the start page is put back first so a
                        // later back press can reach it.
                        if (urlList.size() == 0) {
                            urlList.add(homePage);
                        }
                        urlList.add(url);
                        isJump = false;
                    }
                }
            }
            // A URL not loaded here leaves the shown page as the current one.
            if (isJump) {
                WebViewActivity3.this.currentUrl = shownUrl;
            }
            return isJump;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each page load, including ones goBack starts.
            waitDialog.dismiss();

            if (url.contains("closeLicaiShiPage")) {
                finish();
            }

        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clears the WebView's own history on each update, so back navigation goes through
            // urlList.
            webview_test_view.clearHistory();
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with entries in urlList moves one page back and consumes the key; back with an
        // empty list finishes the screen and still passes the key on; other keys go straight to
        // the superclass.
        boolean isBacked = false;
        LogUtil.log(LogUtil.TAG, this + "  能否返回上一页 2 :" + urlList.isEmpty() + urlList.size());
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!urlList.isEmpty())) {
            goBack();
            isBacked = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            isBacked = super.onKeyDown(keyCode, event);
        }
        return isBacked;
    }

    // 返回
    private void goBack() {
        // If the top entry is the shown page it is dropped and the entry under it becomes the
        // target, which is then removed and loaded. Example: [home, A, B] showing B becomes [home]
        // showing A; the next call sees home differ from A and leaves [] showing home.
        if (urlList.size() > 0) {
            String url = urlList.get(urlList.size() - 1);
            LogUtil.log(LogUtil.TAG, this + "   取出来的url  " + url);
            LogUtil.log(LogUtil.TAG, this + "    当前显示的页面  " + currentUrl);
            if (url.equals(currentUrl)) {
                // remove(Object) drops the first equal entry, so with a URL listed twice an
                // earlier copy goes, not the top one.
                urlList.remove(url);
                if (urlList.size() > 0) {
                    url = urlList.get(urlList.size() - 1);
                } else {
                    // finish does not return, so the lines below still run with url unchanged.
                    finish();
                }
            }
            urlList.remove(url);
            // After a back step the list holds only pages before the shown one; the shown page is
            // pushed again when a link is followed.
            currentUrl = url;
            webview_test_view.loadUrl(url);
        } else {
            finish();
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Opens the main activity with "1" but, unlike the toSimonDrum link, leaves this activity
        // open.
        switch (v.getId()) {

            case R.id.webview_test_view_tocard:
                UIHelper.showMainActivity(this,"1");

                break;
            default:
                break;
        }

    }



    /**
     * 截取相关信息
     */
    private void subGetShareContent() {

        // Takes the text after each of title=, content=, link= and imgUrl= (the last running to
        // the end of the URL), strips the marker and URL-decodes it as UTF-8, so "%3A%2F%2F"
        // becomes "://" and "+" a space.
        try {
            String varTitle = StringUtils.subStringBetween("title=", "&content=", currentUrl);
            varTitle = varTitle.replace("title=", "");
            String varContent = StringUtils.subStringBetween("content=", "&link", currentUrl);
            varContent = varContent.replace("content=", "");
            String varUrl = StringUtils.subStringBetween("link=", "&imgUrl", currentUrl);
            varUrl = varUrl.replace("link=", "");
            String varImgUrl = StringUtils.subStringFrom("imgUrl=", currentUrl.length(), currentUrl);
            varImgUrl = varImgUrl.replace("imgUrl=", "");

            // Fields are assigned in turn, so a malformed percent escape throws
            // IllegalArgumentException after earlier fields have changed, and the later ones keep
            // their old values.
            this.share_title = URLDecoder.decode(varTitle, "UTF-8");
            this.share_content = URLDecoder.decode(varContent, "UTF-8");
            this.share_url = URLDecoder.decode(varUrl, "UTF-8");
            this.share_img_url = URLDecoder.decode(varImgUrl, "UTF-8");

        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        LogUtil.log(LogUtil.TAG, this + " title :  " + share_title + "content ： " + share_content + " shareUrl:" + share_url + " shareImg:" + share_img_url);
    }

    /**
     * 弹出分享对话框
     */
    private void toShare() {
        // Builds a new dialog on each call from the current share fields; it does not parse them
        // itself.
        mDialog = new ShareDialog(WebViewActivity3.this, WebViewActivity3.this);
        mDialog.setShareContent(this.share_title, this.share_content, this.share_url, this.share_img_url);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitle(R.string.share_to);
        mDialog.show();
    }


    /**
     * 0 lets the next LoginEvent act; it becomes 1 after one login and returns to 0 on
     * ExitUserEvent, so repeated login events without a logout are ignored.
     */
    private int isStart = 0;


    public void onEvent(LoginEvent event) {
        if (isStart == 0) {
            isStart = 1;
            // Uses the WebView's own URL rather than currentUrl, and clears history before loading
            // the version with the user id.
            if (webview_test_view.getUrl().contains("planShare")) {
                User user = UserManageUtil.getLoginUser(this);
                String newUrl = (webview_test_view.getUrl()) + "?userId=" + user.getUserId();
                webview_test_view.clearHistory();
                webview_test_view.loadUrl(newUrl);

                LogUtil.log(LogUtil.TAG, this + "  登录 后，新加载   " + webview_test_view.getUrl());
            }
        }

    }


    public void onEvent(ExitUserEvent event) {
        isStart = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus delivers to the onEvent methods only between this register and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        webview_test_view.onPause();
        // pauseTimers acts on all WebViews in the process; onResume undoes it with resumeTimers.
        webview_test_view.pauseTimers();//暂停WebView的所有活动，包括JavaScript脚本的执行与定时器（timer）
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview_test_view.resumeTimers();
        webview_test_view.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and dropped before teardown; the static dialog reference, built
        // with this activity, is cleared at the end.
        webview_test_view.destroy();
        webview_test_view = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDialog = null;
    }

}
