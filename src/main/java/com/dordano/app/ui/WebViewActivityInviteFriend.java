/*
 * Shows a logged-in user's red-envelope invitation page in a WebView and turns certain link clicks
 * into native actions. initView builds the page URL from the user id and loads it. The
 * WebViewClient's shouldOverrideUrlLoading then inspects each clicked URL and either opens login
 * or the main screen, downloads office documents, launches mailto/geo/tel intents, opens a share
 * dialog, or lets the WebView load it. Because the WebView's own history is cleared on every
 * update, back navigation is driven by urlList and currentUrl: shouldOverrideUrlLoading pushes
 * entries and goBack pops them. Share text is parsed out of a shareThis URL's query into the
 * share_* fields before the dialog reads them.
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
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.res.ShareRedEnvelopeInvitationRegisterRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.ShareDialogTitle1;
import com.dordano.app.views.ShareInvitaFriendView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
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

public class WebViewActivityInviteFriend extends BaseActivity {

    /**
     * The last entry normally equals currentUrl, and goBack pops entries from the end.
     */
    private List<String> urlList = new ArrayList<>();//每点击一次就把地址加入集合中 用于控制返回键
    /**
     * Filled only by subGetShareContent and read by toShareTop; they keep the last parsed values
     * until another shareThis link arrives.
     */
    private String share_content = "";//分享 内容
    private String share_title = "";//分享的标题
    private String share_url = "";
    private String share_img_url = "";

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;

    /**
     * The page assumed to be on screen; goBack compares it with the last urlList entry to decide
     * whether that entry is the page to leave or the page to return to.
     */
    private String currentUrl = "";

    @Override
    public void setRootView() {
        super.setRootView();
        //将界面内容向上顶
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview_invite);
    }

    @Override
    protected void initView() {
        super.initView();
        getIntent().getExtras();

        User user = UserManageUtil.getLoginUser(mContext);
        // With no logged-in user nothing is loaded and urlList stays empty, so the first back key
        // press finishes the activity.
        if (user != null) {
            currentUrl = "https://app.example/aylcs/anredbag/index.html?userId=" + user.getUserId()+"&registrationSource=901";
            LogUtil.log(LogUtil.TAG, this + " 要加载的url " + currentUrl);
            // Dismissed in onPageFinished once the WebView reports the page as loaded.
            waitDialog.show();

            // The client is set before loadUrl so that page events for this first load, such as
            // onPageFinished, already reach it.
            Uitl.setWebViewSetting(webview_test_view);
            webview_test_view.setWebViewClient(myWebViewClient);
            webview_test_view.loadUrl(currentUrl);
            // Seeds the back stack with the start page, so urlList is [start] until a link is
            // followed.
            urlList.add(currentUrl);
        }
    }

    /**
     * 监听返回键的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log(LogUtil.TAG, this + "  能否返回上一页 2 :" + (urlList.isEmpty()) + urlList.size());
        // A back press with URLs still in urlList is consumed here and never reaches the default
        // handler; with an empty list the activity finishes.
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
        // Example: urlList [A, B] with currentUrl B. B matches and is removed, and backUrl becomes
        // A. A is then removed too and loaded, leaving [] and currentUrl A, so the next back press
        // finishes the activity from onKeyDown.
        if (urlList.size() > 0) {
            String backUrl = urlList.get(urlList.size() - 1);
            LogUtil.log(LogUtil.TAG, this + "   取出来的url  " + backUrl);
            LogUtil.log(LogUtil.TAG, this + "    当前显示的页面  " + currentUrl);
            if (backUrl.equals(currentUrl)) {
                // remove(Object) drops the first equal entry, so for a URL visited twice the
                // earlier copy is the one that goes.
                urlList.remove(backUrl);
                if (urlList.size() > 0) {
                    backUrl = urlList.get(urlList.size() - 1);
                } else {
                    finish();
                }
            }
            // The target page is removed as well, so after going back it is no longer in urlList.
            urlList.remove(backUrl);
            currentUrl = backUrl;
            webview_test_view.loadUrl(backUrl);
        } else {
            finish();
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only this one id is handled; other clicks get nothing beyond the base-class handling
        // above.
        switch (v.getId()) {
            case R.id.webview_test_view_tocard:
                UIHelper.showMainActivity(this, "1");
                break;
        }
    }


//============================================ 以下用于处理加载页面事件 ====================================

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

            LogUtil.log(LogUtil.TAG, WebViewActivityInviteFriend.this + " 点击时的url  " + url);
            // There is no return here: after closing that activity, the URL still goes through the
            // checks below.
            if (url.contains("/making")) {
                ActivityStack.getInstance().finishActivityOfClass(LiCaiGuiHuaHomeActivity.class);
            }
            // Returning true keeps the WebView from loading the login link; goBack asks the
            // WebView to step back from the page that triggered it.
            if (url.contains("toLogin")) {//跳到登录
                UIHelper.showLogin(WebViewActivityInviteFriend.this);
                webview_test_view.goBack();
                return true;
            }
            // Opens the main activity with argument "1" and closes this screen through both
            // ActivityStack and finish().
            if (url.contains("toSimonDrum")) {
                webview_test_view.goBack();
                ActivityStack.getInstance().finishActivity(WebViewActivityInviteFriend.this);
                UIHelper.showMainActivity(WebViewActivityInviteFriend.this, "1");
                finish();
                return true;
            }
            // The four-character slice starting at length minus four is compared with
            // four-character extensions. Five-character ones such as .docx cannot fit in it, so
            // they are tested with endsWith.
            String Stri = StringUtils.substringByLength(url.length() - 4, 4, url);
            LogUtil.log(LogUtil.TAG, WebViewActivityInviteFriend.this + "  截出来的 Stri   " + Stri);
            if (Stri.equals(".pdf") || Stri.equals(".doc") || url.endsWith(".docx") || Stri.equals(".ppt") || url.endsWith(".pptx") || Stri.equals(".xls") || url.endsWith(".xlsx")) {
                ToastUtils.showLongToast(WebViewActivityInviteFriend.this, "文件正在下载，请稍等");
                // No return follows, so a document URL still reaches the checks below. Unless it
                // matches one of them, it is pushed onto urlList and loaded by the WebView.
                new FileUtil(WebViewActivityInviteFriend.this).downloadFile(url);
            }
            // These schemes are handed to the system as ACTION_VIEW. If no app handles them, the
            // exception is printed and the click is still consumed by the final return true.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.log(LogUtil.TAG, WebViewActivityInviteFriend.this + "  链接里面的链接 ccc   " + url + "是否包含 ： " + url.contains("shareThis"));
                if (url.contains("shareThis")) {
                    // subGetShareContent parses currentUrl, so the shareThis link is swapped in
                    // only for the parse. Restoring the shown page afterwards keeps goBack pointed
                    // at it.
                    String shownUrl = currentUrl;
                    currentUrl = url;
                    subGetShareContent();
                    currentUrl = shownUrl;
                    toShareTop();

                    // Reports the click with a fixed code; all three callbacks are empty, so the
                    // result changes nothing in this activity.
                    MyAPI.updateRedEnvelopeInviteEventPv("11", new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {

                        }

                        @Override
                        public void dataFailuer(int statusCode, String responseString) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });

                } else if (url.contains("share_This_image")){
                    // Sends the same event report as the shareThis branch, then toShare fetches a
                    // share URL from the server instead of parsing one from the link.
                    MyAPI.updateRedEnvelopeInviteEventPv("11", new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {

                        }

                        @Override
                        public void dataFailuer(int statusCode, String responseString) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });
                    toShare();
                } else if(url.contains("yaoqingjili")){
                    // Opens the invited-list screen; the link itself is neither loaded nor pushed.
                    UIHelper.showInvitedListActivity(WebViewActivityInviteFriend.this);
                } else {
                    // This is the only branch that lets the WebView load the URL, and the only
                    // place in the client that grows urlList.
                    currentUrl = url;
                    urlList.add(url);//每加载一个链接 就把 url 保存起来 返回键会用到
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
            // Runs for each finished page, not only the first, so later loads also dismiss the
            // wait dialog.
            waitDialog.dismiss();
            if (url.contains("closeLicaiShiPage")) {
                //当这个url包含这个字符串的时候就关闭这个页面
                finish();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // Clearing after every history update leaves the WebView with no back list of its own,
            // which is why goBack replays URLs from urlList.
            webview_test_view.clearHistory();
        }
    };

//============================================ 以上用于处理加载页面事件 ====================================


    /**
     * 分享 红包
     */
    private void toShare(){
        // The user id comes from the stored login. On success the response is decrypted into
        // ShareRedEnvelopeInvitationRegisterRes, and its share URL is passed to a new
        // ShareInvitaFriendView.
        MyAPI.shareRedEnvelopeInvitationRegister(UserManageUtil.getLoginUser(this).getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                ShareRedEnvelopeInvitationRegisterRes res = ServerDataDeal.decryptDataAndDeal(WebViewActivityInviteFriend.this, data, ShareRedEnvelopeInvitationRegisterRes.class);
                // A missing or undecodable result ends the share with nothing shown.
                if (res == null || res.getResultData() == null) return;
                new ShareInvitaFriendView(WebViewActivityInviteFriend.this, res.getResultData().getRedEnvelopeInviteShareUrl3());
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int statusCode, String responseString) {

            }
        });
    }

    /**
     * 接收到LoginEvent 消息的处理
     */
    public void onEvent(LoginEvent loginEvent) {
    }

    /**
     * Both event handlers have empty bodies; EventBus calls them only while this activity is
     * registered, between onCreate and onDestroy.
     */
    public void onEvent(ExitUserEvent loginEvent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        webview_test_view.onPause();
        // In Android WebView, pauseTimers acts process-wide and pauses JavaScript timers for every
        // WebView; onResume resumes them.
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

        // The dialog lives in a static field, so it is dismissed and cleared here so that it does
        // not outlive this activity.
        if (mDialogTop != null) {
            mDialogTop.dismiss();
            mDialogTop = null;
        }
        webview_test_view.destroy();
        webview_test_view = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
            // Each slice runs from its tag to the next parameter's tag, so the query must carry
            // title, content, link and imgUrl in that order. The replace call removes any copy of
            // the tag left in the slice.
            title = StringUtils.substringBetween("title=", "&content=", currentUrl).replace("title=", "");
            content = StringUtils.substringBetween("content=", "&link", currentUrl).replace("content=", "");
            link = StringUtils.substringBetween("link=", "&imgUrl", currentUrl).replace("link=", "");
            // imgUrl is taken from its tag to the end of the URL, so it must be the last
            // parameter.
            imgUrl = StringUtils.substringFromTag("imgUrl=", currentUrl.length(), currentUrl).replace("imgUrl=", "");
            // URLDecoder turns + into a space and %XX escapes into UTF-8 bytes, so a+b%26c becomes
            // "a b&c". A malformed escape throws IllegalArgumentException, which is caught below;
            // share fields not yet assigned then keep their previous values.
            share_title = URLDecoder.decode(title, "UTF-8");
            share_content = URLDecoder.decode(content, "UTF-8");
            share_url = URLDecoder.decode(link, "UTF-8");
            share_img_url = URLDecoder.decode(imgUrl, "UTF-8");

        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.log(LogUtil.TAG, this + " title :  " + share_title + "content ： " + share_content + " shareUrl:" + share_url + " shareImg:" + share_img_url);
    }

//============================================ 以上用于处理分享content ====================================
    public static ShareDialogTitle1 mDialog;
    private void toShareTop() {
        mDialogTop = new ShareDialog(WebViewActivityInviteFriend.this, this);
        // Uses a fixed logo image address rather than the parsed share_img_url.
        mDialogTop.setShareContent(share_title, share_content, share_url, "http://share-assets.example/share_logo.png");
        mDialogTop.setCancelable(true);
        mDialogTop.setCanceledOnTouchOutside(true);
        mDialogTop.setTitle(R.string.share_to);
        mDialogTop.show();
    }
    /**
     * Static, so every instance of this activity shares it; onDestroy dismisses and clears it.
     */
    public static ShareDialog mDialogTop;

    private int isStart = 0;

}
