/*
 * Opens a caller-supplied web page in a WebView under a title bar, with an optional share button,
 * and turns certain link clicks into native actions. initView reads the title, URL and share flag
 * from the intent extras. It parses share text from the URL when sharing is on, then loads the
 * page, adding a userId for planShare pages. shouldOverrideUrlLoading routes each clicked URL to
 * login, the main screen, a document download, a system intent or the share dialog, or records it
 * in urlList and lets the WebView load it. Because the WebView's history is cleared on each
 * update, the back arrow and the back key both walk urlList through goBack; a LoginEvent reloads a
 * planShare page with the new user id, once per login.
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

public class WebViewActivityWorkNumber extends BaseActivity {

    /**
     * Set by subGetShareContent and passed to the dialog in toShare; if a later parse fails
     * midway, the fields not yet reached keep their last values.
     */
    private String share_content = "";
    private String share_title = "";
    private String share_url = "";
    private String share_img_url = "";
    /**
     * Title bar text, taken from the WEB_TITLE extra.
     */
    private String title = "";
    /**
     * Back stack of visited URLs; the last entry normally equals currentUrl, and goBack pops
     * entries from the end.
     */
    private List<String> urlList = new ArrayList<>();
    private String homePage = "";

    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;


    /**
     * The page assumed to be on screen; goBack compares it with the last urlList entry, and the
     * shareThis branch swaps it only for parsing.
     */
    private String currentUrl = "";
    /**
     * Intent extra keys that callers fill before starting this activity; WEB_IS_SHARE is compared
     * with "Y" to decide whether to show the share button.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String WEB_IS_SHARE = "web_is_share";

    @Override
    public void setRootView() {
        super.setRootView();
        //将界面内容向上顶
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        /**
         * WEB_TITLE:webView 的标题
         * WEB_URL:地址
         * WEB_IS_SHARE:是否分享
         */
        title = bundle.getString(WEB_TITLE);
        String url = bundle.getString(WEB_URL);
        currentUrl = url;
        // Callers must supply WEB_IS_SHARE and WEB_URL, because both values are used without a
        // null check.
        if (bundle.getString(WEB_IS_SHARE).equals("Y")) {
            webview_test_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
            webview_test_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
            // The share text comes from the start URL itself, which must then carry the title,
            // content, link and imgUrl parameters.
            subGetShareContent();
        } else {
            webview_test_title.getTitleBarMenuImg().setVisibility(View.GONE);
        }
        homePage = url;

        waitDialog.show();
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        // The title-bar back arrow uses the same goBack as the back key, so both walk urlList.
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
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);
        webview_test_view.loadUrl(url);
        currentUrl = url;
        // urlList holds the prefixed URL, while homePage keeps the raw one.
        urlList.add(url);

        //地址带有product时不显示标题
        if (url.contains("product")) {
            webview_test_title.setVisibility(View.GONE);
        }

        // The page is loaded a second time with ?userId= appended, while urlList and currentUrl
        // keep the URL without it.
        if (url.contains("planShare")) {//当是规划分享的时候 地址后面都要加上userId
            User user = UserManageUtil.getLoginUser(this);
            if (user != null) {
                url += "?userId=" + user.getUserId();
                webview_test_view.loadUrl(url);
            }
        }
    }

    /**
     * 监听返回键的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log(LogUtil.TAG, this + "  能否返回上一页 2 :" + (urlList.isEmpty()) + urlList.size());
        // A back press with URLs still in urlList is consumed here; with none left the activity
        // finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!urlList.isEmpty())) {
            goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    private void goBack() {
        // Example: urlList [home, C] with currentUrl C. C matches and is removed, and home becomes
        // the target. home is then removed and loaded, leaving [] and currentUrl home, so the next
        // back press finishes the activity.
        if (urlList.size() > 0) {
            String backUrl = urlList.get(urlList.size() - 1);
            LogUtil.log(LogUtil.TAG, this + "   取出来的url  " + backUrl);
            LogUtil.log(LogUtil.TAG, this + "    当前显示的页面  " + currentUrl);
            if (backUrl.equals(currentUrl)) {
                // remove(Object) drops the first equal entry, so for a duplicate URL the earlier
                // copy is the one that goes.
                urlList.remove(backUrl);
                if (urlList.size() > 0) {
                    backUrl = urlList.get(urlList.size() - 1);
                } else {
                    finish();
                }
            }
            urlList.remove(backUrl);
            currentUrl = backUrl;
            webview_test_view.loadUrl(backUrl);
        } else {
            finish();
        }
    }


    /**
     * 加载页面的事件监听
     */
    private WebViewClient myWebViewClient = new WebViewClient() {

        /**
         * 返回false
         * 说明没有处理网页的加载，而是交给webView自己处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + " 点击时的url  " + url);
            // Falls through after closing that activity, so the URL continues through the checks
            // below.
            if (url.contains("/making")) {
                ActivityStack.getInstance().finishActivityOfClass(LiCaiGuiHuaHomeActivity.class);
            }
            // The click is consumed: the WebView does not load the login link and is asked to step
            // back from the page that triggered it.
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewActivityWorkNumber.this);
                webview_test_view.goBack();
                return true;
            }
            // Opens the main activity with argument "1" and closes this one through both
            // ActivityStack and finish().
            if (url.contains("toSimonDrum")) {
                webview_test_view.goBack();
                ActivityStack.getInstance().finishActivity(WebViewActivityWorkNumber.this);
                UIHelper.showMainActivity(WebViewActivityWorkNumber.this, "1");
                finish();
                return true;
            }
            // The four-character slice starting at length minus four is compared with
            // four-character extensions. Five-character ones such as .xlsx are tested with
            // endsWith because they cannot fit in the slice.
            String Stri = StringUtils.substringByLength(url.length() - 4, 4, url);
            LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + "  截出来的 Stri   " + Stri);
            if (Stri.equals(".pdf") || Stri.equals(".doc") || url.endsWith(".docx") || Stri.equals(".ppt") || url.endsWith(".pptx") || Stri.equals(".xls") || url.endsWith(".xlsx")) {
                ToastUtils.showLongToast(WebViewActivityWorkNumber.this, "文件正在下载，请稍等");
                // No return follows, so the document URL continues to the checks below and may
                // also be loaded by the WebView.
                new FileUtil(WebViewActivityWorkNumber.this).downloadFile(url);
            }
            LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + "  链接里面的链接 ccc   " + url + "是否包含 ：licaishiRenZhenFromProduct " + url.contains("licaishiRenZhenFromProduct"));
            //当加载的页面带有这个字符的时候标题去掉
            if (url.contains("product")) {
                // Once hidden here, the title bar is never shown again by any code in this
                // activity.
                webview_test_title.setVisibility(View.GONE);
            }
            // Handed to the system as ACTION_VIEW. If no app can handle it, the exception is
            // printed and the click is still consumed.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + "  链接里面的链接 ccc   " + url + "是否包含 ： " + url.contains("shareThis"));
                if (url.contains("shareThis")) {
                    // subGetShareContent reads currentUrl, so the shareThis link is swapped in
                    // only for the parse. Restoring it afterwards keeps goBack pointed at the page
                    // on screen.
                    String shownUrl = currentUrl;
                    currentUrl = url;
                    subGetShareContent();
                    currentUrl = shownUrl;
                    toShare();
                } else {
                    // Any ordinary link hides the share button for good, since only initView ever
                    // makes it visible.
                    webview_test_title.getTitleBarMenuImg().setVisibility(View.GONE);
                    // After goBack has emptied the stack, homePage goes back in first: from [],
                    // following link C gives [home, C], so back returns to the start page.
                    if (urlList.size() == 0) {
                        urlList.add(homePage);
                    }
                    currentUrl = url;
                    urlList.add(url);//每加载一个链接 就把 url 保存起来 返回键会用到
                    // This is the only branch that lets the WebView load the URL.
                    return false;
                }
            }
            return true;

        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page, including every load after the first.
            waitDialog.dismiss();
            if (url.contains("closeLicaiShiPage")) {
                //当这个url包含这个字符串的时候就关闭这个页面
                finish();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // Clearing on every history update leaves the WebView with no back list of its own, so
            // going back relies on urlList.
            webview_test_view.clearHistory();
        }
    };


//============================================ 以下用于处理分享content ====================================

    /**
     * 获取 分享 content
     */
    private void subGetShareContent() {
        // 过滤 redEnvelopeInviteShareUrlAndroid?title=xxxx&content=xxxx&link=yyyyy&imgUrl=zzzzz urlencode()中文转义后的，java 解码
        String title = "";
        String content = "";
        String link = "";
        String imgUrl = "";
        try {
            // Each slice runs from its tag to the next parameter's tag, so title, content, link
            // and imgUrl must appear in that order. The replace call strips any copy of the tag
            // left in the slice.
            title = StringUtils.substringBetween("title=", "&content=", currentUrl).replace("title=", "");
            content = StringUtils.substringBetween("content=", "&link", currentUrl).replace("content=", "");
            link = StringUtils.substringBetween("link=", "&imgUrl", currentUrl).replace("link=", "");
            // imgUrl runs from its tag to the end of the URL, so it must be the last parameter.
            imgUrl = StringUtils.substringFromTag("imgUrl=", currentUrl.length(), currentUrl).replace("imgUrl=", "");
            // URLDecoder maps + to a space and %XX escapes to UTF-8 bytes, so a+b%26c becomes "a
            // b&c". A malformed escape throws IllegalArgumentException, leaving the later fields
            // unchanged.
            share_title = URLDecoder.decode(title, "UTF-8");
            share_content = URLDecoder.decode(content, "UTF-8");
            share_url = URLDecoder.decode(link, "UTF-8");
            share_img_url = URLDecoder.decode(imgUrl, "UTF-8");

        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + " title :  " + share_title + "content ： " + share_content + " shareUrl:" + share_url + " shareImg:" + share_img_url);
    }

//============================================ 以上用于处理分享content ====================================


    private void toShare() {
        // Unlike the invite screen, this dialog uses the image parsed into share_img_url.
        mDialog = new ShareDialog(WebViewActivityWorkNumber.this, this);
        mDialog.setShareContent(share_title, share_content, share_url, share_img_url);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitle(R.string.share_to);
        mDialog.show();
    }


    /**
     * Static, so every instance shares it; onDestroy dismisses and clears it.
     */
    public static ShareDialog mDialog;


    private int isStart = 0;//限制登录事件只处理一次，退出登录后重置

    /**
     * 接收到LoginEvent 消息的处理
     */
    public void onEvent(LoginEvent loginEvent) {
        // Only the first LoginEvent after start or after an ExitUserEvent acts; later ones are
        // ignored until isStart is reset.
        if (isStart == 0) {
            isStart = 1;
            // Only a planShare page is reloaded; other pages ignore the login.
            if (webview_test_view.getUrl().contains("planShare")) {//当是规划分享的时候 如果有重新登录
                User user = UserManageUtil.getLoginUser(this);
                String url = webview_test_view.getUrl();
                // Cutting at ?userId= drops it and everything after it before the new id is
                // appended, so x/planShare?userId=5 becomes x/planShare?userId=7 for user 7.
                if (url.contains("?userId=")) {
                    url = url.substring(0, url.indexOf("?userId="));
                }
                url += "?userId=" + user.getUserId();
                // urlList is not touched here, so back navigation still uses its earlier entries.
                webview_test_view.clearHistory();
                webview_test_view.loadUrl(url);

                LogUtil.log(LogUtil.TAG, WebViewActivityWorkNumber.this + "  登录 后，新加载   " + webview_test_view.getUrl());

            }
        }
    }

    public void onEvent(ExitUserEvent exitUserEvent) {
        // Re-arms the LoginEvent handler for the next login.
        isStart = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the onEvent methods receive events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        webview_test_view.onPause();
        // pauseTimers acts process-wide in Android WebView, pausing JavaScript timers of every
        // WebView until resumeTimers runs in onResume.
        webview_test_view.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview_test_view.resumeTimers();
        webview_test_view.onResume();
    }

    @Override
    public void onDestroy() {

        // The dialog is held in a static field, so it is dismissed and cleared here so that it
        // does not outlive this activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        webview_test_view.destroy();
        webview_test_view = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
