/*
 * Shows an article in a progress web view, loading the string passed under ARTICLES_ID directly as
 * the URL. A wait dialog inherited from BaseActivity is shown before loading and dismissed by the
 * WebViewClient when a page finishes. The back key steps through the WebView's history before
 * closing the screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

/**
 * 课堂文章详情
 */
public class KeTangDetialNewsActivity extends BaseActivity  {
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;
    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;// 标题
    private String  articlesId = "";
    public static  final String ARTICLES_ID = "articlesId";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_webview);
        // The extra is used as a full URL and handed straight to loadUrl.
        articlesId = getIntent().getExtras().getString(ARTICLES_ID);
    }


    @Override
    protected void initView() {
        super.initView();

        webview_test_title.setTitleStr("文章详情");
        webview_test_title.setTitleBackFinshActivity(this);


        waitDialog.show();
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);
        webview_test_view.loadUrl(articlesId);
        LogUtil.info(LogUtil.TAG, KeTangDetialNewsActivity.class + "  要加的url  " + articlesId);
    }

    public void getServerData() {
    }


    /**
     * 链接的拦截，在里面可以对url进行判断，从而达到自己想要的功能
     */
    private WebViewClient myWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load clicked links itself, so they stay in this
            // view and build the history that onKeyDown walks back through.
            return false;//返回false
        }

        /**
         * 加载资源时会回调
         */
        public void onLoadResource(WebView view, String url) {

        }

        /**
         * 加载完成时会回调
         */
        public void onPageFinished(WebView view, String url) {
            // This runs for each finished page, so the dismiss also runs after in-page navigation,
            // not only after the first load.
            waitDialog.dismiss();

        }
    };

    //按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; when there is nothing left to go back to, the
        // activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {
            webview_test_view.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
