/*
 * Shows a web page or a supplied HTML string in a WebView under a title bar, and offers sharing
 * through a ShareDialog. initView reads everything from the intent extras, then installs a
 * WebViewClient and a WebChromeClient. The WebViewClient inspects each navigation: share markers
 * open the dialog, file links go to MyFileUtil for download, and some markers close the page or
 * swallow the load. The WebChromeClient parks the page's upload callback in a field and opens an
 * image picker, and onActivityResult later answers that callback. The static mDialog is replaced
 * on every share action and cleared in onDestroy.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.MyFileUtil;
import com.dordano.app.utils.Uitl;
import com.dordano.app.views.MyLoadDialog;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtil;
import com.cp.mylibrary.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewNewActivity extends BaseActivity {
    /**
     * The value passed under WEB_SHARE_TAG is compared with WEB_SHARE_YES in initView, and only
     * that value gets a share menu icon in the title bar.
     */
    public static final String WEB_SHARE_YES = "1";
    public static final String WEB_SHARE_NO = "0";
    public static final String WEB_SHARE_TAG = "web_share";


    /**
     * Filled from the layout by the kjframe BindView annotation, so it is usable in initView but
     * not in field initialisers.
     */
    @BindView(id = R.id.webview_test_view)
    private WebView webview_test_view;
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;

    /**
     * Extra keys read in initView; WEB_URL is loaded only when the WEB_SHOW_HTML extra is empty.
     */
    public final static String WEB_TITLE = "web_title";
    public final static String WEB_URL = "web_url";
    public final static String WEB_SHARE_TITLE = "web_share_title";
    public final static String WEB_SHARE_URL = "web_share_url";
    public final static String WEB_SHARE_CONTENT = "web_share_content";
    public final static String WEB_SHARE_IMG = "web_share_img";


    public final static String WEB_SHOW_HTML = "web_show_html";

    private String showHtml = "";
    /**
     * Also read by the back handlers, where one particular title disables history navigation.
     */
    private String title = "";

    /**
     * Static, so one reference is shared by every instance of this activity, and each share click
     * or share link overwrites it with a new dialog.
     */
    public static ShareDialog mDialog;
    /**
     * Built for each link carrying ".pdf?", and its own click listener dismisses it through this
     * field.
     */
    MyLoadDialog loadDialog;

    @Override
    protected void onDestroy() {
        // Drops the static reference so it no longer points at a dialog built with this destroyed
        // activity.
        mDialog = null;
        super.onDestroy();
    }


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_webview_new);
    }

    @Override
    protected void initView() {
        super.initView();
        // The extras must be present, and WEB_SHARE_TAG must be set, because equals is called on
        // its value.
        Bundle b = getIntent().getExtras();
        title = b.getString(WEB_TITLE);
        String url = b.getString(WEB_URL);
        String webShare = b.getString(WEB_SHARE_TAG);

        final String shareUrl = b.getString(WEB_SHARE_URL);//点击分享的页面
        showHtml = b.getString(WEB_SHOW_HTML);

        if (webShare.equals(WEB_SHARE_YES)) {// 显示分享图标

            final String shareImg = b.getString(WEB_SHARE_IMG);//点击分享的图标的地址
            final String shareConten = b.getString(WEB_SHARE_CONTENT);//点击分享的内容
            final String shareTitle = b.getString(WEB_SHARE_TITLE);//点击分享的Title
            //显示标题栏
            webview_test_title.setVisibility(View.VISIBLE);
            webview_test_title.setTitleBarMenuImg(R.drawable.img_share_black);

            // The listener captures the share fields read from the extras once, and builds a fresh
            // dialog on each tap.
            webview_test_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog = new ShareDialog(WebViewNewActivity.this, WebViewNewActivity.this);
                    LogUtil.log(LogUtil.TAG, WebViewNewActivity.class + " 分享lian " + shareUrl + ",分享的标题 ：" + shareTitle + ", 内容:" + shareConten + ", 分享的图片 " + shareImg);
                    mDialog.setShareInfo(shareTitle, shareConten, shareUrl,
                            shareImg);
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    mDialog.show();

                }
            });
        }

        LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);

        webview_test_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String rawUrl) {

                // Turns a lone '%' that is not followed by two hex digits into "%25", so
                // URLDecoder below does not reject the string: "a%zz%41" becomes "a%25zz%41".
                final String url = rawUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + " 点击时的url  " + url);
                // Takes the last four characters of url (start url.length() - 4, length 4), which
                // is what the file-type check below tests.
                String Stri = StringUtil.substring(url.length() - 4, 4, url);
                LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + "  截出来的 Stri   " + Stri);
                // Expects the link to carry title=…&content=…&link=… in that order. Each value is
                // cut out between its markers, the marker text is stripped, and the result is
                // URL-decoded.
                if (url.contains("isShare=1")) {
                    String titleurl = url;
                    String head = "title=";
                    String tail = "&content=";
                    String titlecontent = StringUtil.substringBetween(head, tail, titleurl).replace(head, "");

                    String headContent = "content=";
                    String tailshareUrl = "&link";
                    String shareContent = StringUtil.substringBetween(headContent, tailshareUrl, titleurl).replace(headContent, "");

                    String headshareUrl = "link=";
                    // The link value runs from "link=" to the end of the url, so anything after it
                    // is part of the shared address.
                    String shareLink = StringUtil.substringFrom(headshareUrl, titleurl.length(), titleurl).replace(headshareUrl, "");

                    // These locals shadow the title field. They stay empty only if decoding
                    // throws, which "utf-8" never does, because every Java platform supports it.
                    String title = "", content = "", shareUrl = "";
                    try {
                        title = URLDecoder.decode(titlecontent, "utf-8");
                        content = URLDecoder.decode(shareContent, "utf-8");
                        shareUrl = URLDecoder.decode(shareLink, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + " title :  " + title + "content ： " + content + " shareUrl:" + shareUrl);
                    mDialog = new ShareDialog(WebViewNewActivity.this, WebViewNewActivity.this);

                    //分享的主要内容   首先是titile  ，content ， url链接，   图片
                    mDialog.setShareInfo(title, content, shareUrl,
                            "http://assets.example/fenxiang.png");
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setTitle(R.string.share_to);
                    mDialog.show();


                    // Returning true stops the WebView from loading the share link itself.
                    return true;

                }
                //跳转
                if (MyFileUtil.isMatch(MyFileUtil.MATCH_ARRAY, Stri)) {//点击了文件
                    // A ".pdf?" link first asks whether to download or share. Any other matched
                    // file downloads at once.
                    if (url.contains(".pdf?") && url.contains(".pdf")) {//带了 ? 的先进行提示
                        loadDialog = new MyLoadDialog(WebViewNewActivity.this, R.style.photoDialog, new MyLoadDialog.onMyClickListener() {
                            @Override
                            public void setMyOnClickListener(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_load:
                                        loadDialog.dismiss();
                                        ToastUtil.showLongToast(WebViewNewActivity.this, "文件正在下载，请稍等");
                                        MyFileUtil myFileUtil = new MyFileUtil(WebViewNewActivity.this);
                                        // Keeps the url up to and including "pdf": "x/a.pdf?Name"
                                        // gives "x/a.pdf".
                                        myFileUtil.showFileForWebView(url.substring(0, url.indexOf(".pdf?") + 4));
                                        break;
                                    case R.id.tv_share:
                                        loadDialog.dismiss();
                                        try {
                                            // Skips the five characters of ".pdf?", so the decoded
                                            // query text becomes the share title:
                                            // "x/a.pdf?Report%201" gives "Report 1".
                                            String pdfLink =url.substring(url.indexOf(".pdf?")+5);
                                            String decode = URLDecoder.decode(pdfLink, "utf-8");
                                            mDialog = new ShareDialog(WebViewNewActivity.this, WebViewNewActivity.this);
                                   mDialog.setShareInfo(decode, getString(R.string.share_content), url.substring(0,url.indexOf(".pdf?") + 4),
                                           "http://assets.example/fenxiang.png");
                                            mDialog.setCancelable(true);
                                            mDialog.setCanceledOnTouchOutside(true);
                                            mDialog.setTitle(R.string.share_to);
                                            mDialog.show();
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // The check keeps show from being called on a dialog that is already on
                        // screen.
                        if (!loadDialog.isShowing()) {
                            loadDialog.show();
                        }
                    } else {
                        ToastUtil.showLongToast(WebViewNewActivity.this, "文件正在下载，请稍等");
                        MyFileUtil myFileUtil = new MyFileUtil(WebViewNewActivity.this);
                        myFileUtil.showFileForWebView(url);
                    }
                }
                //添加自己的规则， 截取到了相应的  closeLicaiShiPage
                if (url.contains("closeLicaiShiPage")) {
                    finish();
                }

                if (url.contains("toSubscribe")) {
                    // Links containing "toSubscribe" are consumed, so the WebView does not
                    // navigate to them.
                    return true;
                }
                // Other links fall back to the default WebViewClient answer, which lets the
                // WebView load them.
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + "  链接里面的链接  " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page. If the page's own url carries share=sharethis, the
                // title-bar icon is switched to a share button for that page.
                super.onPageFinished(view, url);
                LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + "  链接里面的链接 ccc   " + url+"是否包含 ： "+url.contains("share=sharethis"));
                //对分享做伪静态处理， 将网页刚加载完的所有链接进行检测，如果有链接中有 share=sharethis  ,则显示分享图标。
                if (url.contains("share=sharethis")) {
                    //  解析得到 title  content


                    try {

                        String titlecontent = StringUtil.substringBetween("title=", "&content=", url);
                        // The content value is everything after "&content=" to the end of the url.
                        String shareContent = StringUtil.substringFrom("&content=", url.length(), url);

                        String title = URLDecoder.decode(titlecontent, "utf-8");
                        String content = URLDecoder.decode(shareContent, "utf-8");

                        // Strips the marker text in case the substring helpers left it at the
                        // front of the value.
                        final String shareTitle = title.replace("title=", "");
                        final String shareConten = content.replace("&content=", "");

                        LogUtil.log(LogUtil.TAG, WebViewNewActivity.this + "  标题 ，，  " + shareTitle + "，内容 ：" + shareConten);

                        webview_test_title.setTitleBarMenuImg(R.drawable.share_icon);
                        webview_test_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                mDialog = new ShareDialog(WebViewNewActivity.this, WebViewNewActivity.this);
                                LogUtil.log(LogUtil.TAG, WebViewNewActivity.class + " 分享  " + url + ",分享的标题 ：" + shareTitle + ", 内容:" + shareConten + ", 分享的cc图片 ");
                                // Shares the finished page's own url, not a link parsed out of it.
                                mDialog.setShareInfo(shareTitle, shareConten, url,
                                        "http://pic33.nipic.com/20130916/3420027_192919547000_2.jpg");
                                mDialog.setCancelable(true);
                                mDialog.setCanceledOnTouchOutside(true);
                                mDialog.setTitle(R.string.share_to);
                                mDialog.show();

                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

            }


        });

        //html 上传文件时打开图片选择器
        webview_test_view.setWebChromeClient(new WebChromeClient() {

            //5.0以前
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These overloads have no @Override. Older WebViews look them up by signature and
                // pass a single-Uri callback, which is kept until onActivityResult answers it.
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to calling filePathCallback later. onActivityResultAboveL
                // always calls it, even with null on cancel.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

        // Applied after both clients are set and before anything is loaded.
        Uitl.setWebViewSetting(webview_test_view);


        webview_test_title.setTitleBackClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back through the WebView history first, except under the title "支付保险订单",
                // which always leaves the page.
                if (webview_test_view.canGoBack() && !title.equals("支付保险订单")) {//如果可以再back
                    webview_test_view.goBack();
                } else {
                    webViewFinish();
                }
            }
        });
        webview_test_title.setTitleStr(title);

        if (!StringUtil.isEmpty(showHtml)) {
            LogUtil.log(LogUtil.TAG, WebViewNewActivity.class + " 显示的东西， 处理过" + showHtml);
            // With a null base URL the HTML loads as about:blank, so relative links in it have no
            // origin to resolve against.
            webview_test_view.loadDataWithBaseURL(null, showHtml, "text/html", "UTF-8", null);
        } else {
            webview_test_view.loadUrl(url);
        }


    }

    private void openImageChooserActivity() {
        // Opens a system chooser for any openable image content. The result comes back under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the title-bar back button, and consumes the key only when it navigates back
        // in history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack() && !title.equals("支付保险订单")) {//如果可以再back
            webview_test_view.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both branches end the activity, so the title makes no difference here.
     */
    private void webViewFinish() {
        if (title.equals("支付保险订单")) {
            finish();
        } else {
            finish();
        }
    }

    /*******************************************************************
     * html 上传文件时的图片选择回调
     ********************************************************************************************/

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Each callback is set to null after it receives a value, so a chooser request is answered
     * only once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results meant for other requests, and results that arrive when no upload
        // callback is waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || (uploadMessage == null && uploadMessageAboveL == null))
            return;
        // null when the picker was cancelled or returned no intent, which tells the older callback
        // that nothing was chosen.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // When the newer callback is pending it takes precedence, and results go through the
        // array-based handler.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    //5.0处理方法
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or when there is no intent, which tells the WebView that no file
        // was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // A ClipData with several items gives one Uri per item, in order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string, when present, replaces any array built from the ClipData:
                // two clip items plus a data string leave one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so the next chooser request starts without a stale callback.
        uploadMessageAboveL = null;
    }


}
