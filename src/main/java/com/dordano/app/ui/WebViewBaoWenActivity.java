/*
 * Shows a customizable news page in a WebView and lets the user share it. initView adds a share
 * icon to the title bar. Tapping that icon opens the static ShareDialog with a fixed title and
 * text plus the share link, then reports the share to the server through MyAPI. Each onResume
 * reads the page and share URLs from the extras, sets up the WebView and myWebViewClient and loads
 * the page, with the base class's waitDialog covering the load until onPageFinished. The client
 * handles login, card-making and mailto:, geo: and tel: links inside the app, and onDestroy
 * dismisses and clears the shared dialog.
 */
package com.dordano.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.kymjs.kjframe.ui.BindView;

public class WebViewBaoWenActivity extends BaseActivity {
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    public static final String WEB_URL = "web_url";
    /**
     * Optional extra key for a separate address to share. When it is absent or empty, the share
     * button falls back to the loaded url.
     */
    public static final String WEB_URL_SHARE = "web_url_share";
    public static final String WEB_CONTENT = "web_content";

    public static final String WEB_SHOW_HTML = "web_show_html";
    public static final String WEB_TITLE = "web_share";

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    public String url;
    public String url_share;//分享的网页的
    private String showHtml = "";


    @Override
    public void setRootView() {
        super.setRootView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview_baowen);
    }

    @Override
    protected void initView() {
        super.initView();
        //添加友盟选择分享分享图标
        webview_test_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
        webview_test_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
        //添加图标选择监听事件
        webview_test_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递网址
                String url_rank;
                // Example: with web_url set and web_url_share empty, the loaded page address is
                // shared; with both set, the share address is used.
                if (!StringUtils.isEmpty(url_share)) {
                    url_rank = url_share;
                } else {
                    url_rank = url;
                }
                // A new dialog replaces whatever mDialog held. The field is static, so every
                // instance of this activity shares it.
                mDialog = new ShareDialog(WebViewBaoWenActivity.this, WebViewBaoWenActivity.this);
                mDialog.setShareInfo("资讯定制，理财师打造个人品牌的营销神器",
                        "业内首创！资讯0广告！不限次数！完全免费！",
                        url_rank, "http://cdn.example/fenxiang.png");
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();

                // This server call runs each time the share dialog opens, whether or not the user
                // finishes a share. The finish and failure callbacks do nothing.
                MyAPI.updateNewPromotionalTranspond(new ApiCallback() {
                    @Override
                    public void dataSuccess(String dataRet) {
                        // Only a successful response is handled, by passing the raw string to
                        // ServerDataDeal.decryptDataRes with this activity as context.
                        ServerDataDeal.decryptDataRes(WebViewBaoWenActivity.this, dataRet);
                    }

                    @Override
                    public void dataFinish() {

                    }


                    @Override
                    public void dataFailuer(int errno, String errmsg) {

                    }
                });
            }
        });
    }

    public static ShareDialog mDialog;

    @Override
    protected void onDestroy() {
        // The dialog was built with this activity, so dismissing it and nulling the static field
        // means it is not held once the activity is destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(WebViewBaoWenActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的时候的时候
            Toast.makeText(WebViewBaoWenActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //cancle
            Toast.makeText(WebViewBaoWenActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        Bundle b = getIntent().getExtras();
        // Both extras are read again on every resume, and the page below is reloaded each time.
        // The intent must carry extras, since b is not null-checked.
        url = b.getString(WEB_URL);
        url_share = b.getString(WEB_URL_SHARE);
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
        webview_test_title.setTitleStr("资讯定制");
        //加载网页
        webview_test_view.loadUrl(url);
    }


    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order, so a URL containing both toLogin and news/toMakeCard only opens
            // login. True means the app took the link, and false lets the WebView load it.
            boolean ret = true;
            LogUtil.log(LogUtil.TAG, WebViewBaoWenActivity.this + " 点击时的url  " + url);

            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewBaoWenActivity.this);
                webview_test_view.clearHistory();
                // Clearing history and cache stops a back step from returning to pages loaded
                // before login.
                webview_test_view.clearCache(true);
            } else if (url.contains("news/toMakeCard")) {
                // Opens the user info screen with an empty string argument in place of loading the
                // card page in the view.
                UIHelper.showUserInfoActivity(WebViewBaoWenActivity.this, "");
            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no handler for the scheme, the link is logged and is still reported as
                    // handled, so the WebView does not load it.
                    LogUtil.log(LogUtil.TAG, "no activity for " + url);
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
            // With no page history left, back closes the activity, and the event still goes on to
            // super.
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            return super.onKeyDown(keyCode, event);
        }
    }
}
