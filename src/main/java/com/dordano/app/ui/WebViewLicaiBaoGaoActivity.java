/*
 * Shows a financial-report page in a progress web view under the title "理财报告", loading either the
 * raw HTML held in showHtml or the address passed in the WEB_URL extra. initView shows the base
 * class's wait dialog before loading, and myWebViewClient dismisses it when a page finishes. The
 * back key steps back through the view's history before it closes the activity.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;


public class WebViewLicaiBaoGaoActivity extends BaseActivity {
	@BindView(id = R.id.webview_test_title)
	private TitleBarView webview_test_title;
	public static final String WEB_URL = "web_url";
	/** 直接显示 HTML中的代码 */
	public static final String WEB_SHOW_HTML = "web_show_html";
	/** 分享标记 */
	public static final String WEB_SHARE_TAG = "web_share";
	@BindView(id = R.id.webview_test_view)
	private ProgressWebView webview_test_view;
	private String showHtml = "";

	/**
	 * Keeps link navigation inside this view: returning false from shouldOverrideUrlLoading lets
	 * the WebView load the clicked URL itself after logging it.
	 */
	private WebViewClient myWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.log(LogUtil.TAG, WebViewLicaiBaoGaoActivity.this
					+ " 点击时的url  " + url);
			return false;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			waitDialog.dismiss();
		}
	};

	public void setRootView() {
		super.setRootView();
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_webview);
	}

	protected void initView() {
		super.initView();
		String url = getIntent().getExtras().getString(WEB_URL);
		LogUtil.log(LogUtil.TAG, WebViewLicaiBaoGaoActivity.this
				+ " 要加载的url " + url);
		waitDialog.show();
		Uitl.setWebViewSetting(webview_test_view);
		webview_test_view.setWebViewClient(myWebViewClient);
		webview_test_title.setTitleBackFinshActivity(this);
		webview_test_title.setTitleStr("理财报告");
		// showHtml starts empty, so unless it has been set the page comes from url; HTML is loaded
		// as UTF-8 text with a null base URL.
		if (!StringUtils.isEmpty(showHtml)) {
			LogUtil.log(LogUtil.TAG, WebViewLicaiBaoGaoActivity.class
					+ " 显示的东西， 处理过" + showHtml);
			webview_test_view.loadDataWithBaseURL(null, showHtml, "text/html",
					"UTF-8", null);
		} else {
			webview_test_view.loadUrl(url);
		}
		// Addresses containing "product" hide the title bar, so ".../product/12" shows the page
		// without it.
		if (url.contains("product")) {
			webview_test_title.setVisibility(View.GONE);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flage = false;
		// Back with web history goes back one page and returns true to consume the key; back
		// without history finishes the activity, and every other key goes to the base handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& webview_test_view.canGoBack()) {
			webview_test_view.goBack();
			flage = true;
		} else {

			if (keyCode == KeyEvent.KEYCODE_BACK) finish();
			flage = super.onKeyDown(keyCode, event);
		}
		return flage;
	}
}
