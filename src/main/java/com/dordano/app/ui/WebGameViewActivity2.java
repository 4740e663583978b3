/*
 * Hosts a web page in a WebView and keeps its own back stack of visited URLs, since the WebView's
 * history is cleared on every visit. initView loads the start URL from the intent. The
 * WebViewClient sorts each clicked link into one of several cases: closing, login, main screen,
 * file download, mailto/geo/tel, share, or plain page. Only plain pages are recorded in urlList
 * and left for the WebView to load. The Back key pops urlList through goBack, which may first ask
 * the server whether the user has signed up. currentUrl is shared by all of these, and EventBus
 * login events reload share-plan pages with the user id.
 */
package com.dordano.app.ui;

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
import com.dordano.app.res.QueryIfSignAppRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.FileUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebGameViewActivity2 extends BaseActivity {

	/**
	 * Intent extra keys; initView needs the intent to carry extras holding the start URL under
	 * WEB_URL.
	 */
	public static final String WEB_URL = "web_url";
	public static final String WEB_TITLE = "web_title";
	public static final String WEB_IS_SHARE = "web_is_share";
	/**
	 * Static so onDestroy can dismiss and clear the last dialog shown by toShare.
	 */
	public static ShareDialog mDialog;
	@BindView(id = R.id.webview_test_title)
	private TitleBarView webview_test_title;
	@BindView(id = R.id.webview_test_view)
	private ProgressWebView webview_test_view;

	private String share_content = "";
	private String share_title = "";
	private String share_url = "";
	private String share_img_url = "";
	private String title = "";
	/**
	 * Own back stack, newest last and without duplicates; goBack pops it, and Back finishes the
	 * activity once it is empty.
	 */
	private List<String> urlList = new ArrayList<String>();// 保存的url
	/**
	 * The start URL, put back as the bottom entry if a plain link is followed while the stack is
	 * empty.
	 */
	private String homePage = "";
	/**
	 * URL this class treats as on screen; goBack compares it with the stack top to decide whether
	 * to pop one entry or two.
	 */
	private String currentUrl = "";

	@Override
	public void setRootView() {
		super.setRootView();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void initView() {
		super.initView();

		Bundle bundle = getIntent().getExtras();
		title = bundle.getString(WEB_TITLE);
		String url = bundle.getString(WEB_URL);
		webview_test_title.setVisibility(View.GONE);
		LogUtil.log(LogUtil.TAG, this + " 要加载的url " + url);
		homePage = url;
		// Stays up until onPageFinished dismisses it.
		waitDialog.show();
		Uitl.setWebViewSetting(webview_test_view);

		// Set before the first loadUrl so that page's callbacks already go through this client.
		webview_test_view.setWebViewClient(myWebViewClient);

		webview_test_view.loadUrl(url);
		currentUrl = url;

		if (!urlList.contains(url)) {
			urlList.add(url);
		}

		// A share-plan page with a logged-in user is reloaded at once with the id appended, for
		// example .../planShare with id 42 becomes .../planShare?userId=42. urlList keeps the URL
		// without the id.
		if (url.contains("planShare")) {
			User user = UserManageUtil.getLoginUser(WebGameViewActivity2.this);
			if (user != null) {
				String urlStr = url + "?userId=" + user.getUserId();
				webview_test_view.loadUrl(urlStr);
			}
		}
	}

	// 在当前的webview中跳转到新的url
	private WebViewClient myWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + " 点击时的url  " + url);

			boolean flag = true;
			// Saved so the end of the method can restore currentUrl for every link the WebView is
			// not allowed to load.
			String shownUrl = currentUrl;
			if (url.contains("/closeLicaiShiPage")) {
				WebGameViewActivity2.this.finish();
			} else {
				// Set before the branches so subGetShareContent, below, parses the share link
				// itself rather than the shown page.
				currentUrl = url;
				if (url.contains("/making")) {
					ActivityStack.getInstance().finishActivity(LiCaiGuiHuaHomeActivity.class);
				}
				if (url.contains("toLogin")) {
					UIHelper.showLogin(WebGameViewActivity2.this);
					webview_test_view.goBack();
				} else if (url.contains("toSimonDrum")) {
					webview_test_view.goBack();
					ActivityStack.getInstance().finishActivity(WebGameViewActivity2.this);
					UIHelper.showMainActivity(WebGameViewActivity2.this, "1");
					finish();
				} else {
					// 判断url 中是否是下载文件

					int length = url.length();

					// Compared with four-character endings such as .pdf, while the five-character
					// .docx, .pptx and .xlsx are checked with endsWith on the whole URL.
					String tmp = StringUtils.substring(length - 4, 4, url);
					LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "  截出来的 Stri   " + tmp);

					// A download link does not return here. It goes on to the checks below and,
					// unless it is a share link, is also recorded and passed to the WebView.
					if (tmp.equals(".pdf") || tmp.equals(".doc") || url.endsWith(".docx") || tmp.equals(".ppt") || url.endsWith(".pptx") || tmp.equals(".xls") || url.endsWith(".xlsx")) {
						ToastUtils.showLongToast(WebGameViewActivity2.this, "文件正在下载，请稍等");
						FileUtil fu = new FileUtil(WebGameViewActivity2.this);
						fu.download(url);
					}
					LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "  链接里面的链接 ccc   " + url + "是否包含 ：licaishiRenZhenFromProduct " + url.contains("licaishiRenZhenFromProduct"));
					// These schemes go to an outside app; if none can handle it, the exception is
					// only logged and the page stays put.
					if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "  no app for " + url);
						}
					}
					else {
						LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "  链接里面的链接 ccc   " + url + "是否包含 ： " + url.contains("shareThis"));
						if (url.contains("shareThis")) {
							subGetShareContent();
							toShare();
						} else {
							if (urlList.size() == 0) {
								urlList.add(homePage);
							}
							if (!urlList.contains(url)) {
								urlList.add(url);
							}
							flag = false;
						}
					}
				}
			}
			// True means this class handled the URL. Only the plain-page path returns false,
			// letting the WebView load it after it is recorded in urlList. A URL not loaded here
			// leaves the shown page as the current one.
			if (flag) {
				currentUrl = shownUrl;
			}
			return flag;

		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			webview_test_view.clearHistory();
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			waitDialog.dismiss();
			// Pages opened with loadUrl, as in initView and goBack, do not pass through
			// shouldOverrideUrlLoading, so the close page is also caught here once it finishes
			// loading.
			if ((url).contains("closeLicaiShiPage")) {
				WebGameViewActivity2.this.finish();
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "  能否返回上一页 2 :" + urlList.isEmpty() + urlList.size());
		// Back with stack entries is consumed and handled by goBack. Back with none finishes the
		// activity; every key is then passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK && !urlList.isEmpty()) { // 表示按返回键
			// 时的操作
			flag = true;
			goBack();
		} else {

			// Back with an empty stack finishes the activity, yet the event still goes on to the
			// superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) WebGameViewActivity2.this.finish();
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void goBack() {
		// A one-element array so the anonymous callback below can change the chosen URL.
		String url[] = new String[1];
		if (urlList.size() > 0) {
			url[0] = urlList.get(urlList.size() - 1);
			LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "   取出来的url  " + url[0]);
			LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "    当前显示的页面  " + currentUrl);
			LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "    大小还有多少  1：  " + urlList.get(0));

			// With exactly two entries, the sign-up index at the bottom and a logged-in user, the
			// server decides. "Y" closes the page, and anything else falls back to the normal stack pop.
			if (urlList.size() == 2 && urlList.get(0).contains("lcds/signUp/index") && UserManageUtil.getLoginUser(WebGameViewActivity2.this) != null) {
				User user = UserManageUtil.getLoginUser(WebGameViewActivity2.this);
				waitDialog.show();
				MyAPI.queryIfSignApp(user.getUserId(), new ApiCallback() {

					@Override
					public void dataSuccess(String t) {
						QueryIfSignAppRes queryifSignRes = ServerDataDeal.decryptDataAndDeal(WebGameViewActivity2.this, t, QueryIfSignAppRes.class);
						if (queryifSignRes.getResultData().getIfSign().equals("Y")) {
							WebGameViewActivity2.this.finish();
						} else {
							if (url[0].equals(currentUrl)) {
								urlList.remove(url[0]);
								LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "    大小还有多少 ：  " + urlList.size());
								if (urlList.size() > 0) {
									url[0] = urlList.get(urlList.size() - 1);
								} else {
									WebGameViewActivity2.this.finish();
								}
							}
							urlList.remove(url[0]);
							currentUrl = url[0];
							webview_test_view.loadUrl(url[0]);

						}
					}

					@Override
					public void dataFailuer(int code, String msg) {
						// A failed query only shows the message and leaves the stack unchanged, so
						// the next Back asks again.
						ToastUtils.showLongToast(WebGameViewActivity2.this, msg);
					}

					@Override
					public void dataFinish() {
						waitDialog.dismiss();
					}
				});
			} else {
				// Example: with stack [A, B] and B shown, B is the top and current, so it is
				// removed and A becomes the target. A is then removed too and loaded, leaving []
				// so the next Back finishes. If the top is not the shown page, the top itself is
				// removed and loaded.
				if (url[0].equals(currentUrl)) {
					urlList.remove(url[0]);
					LogUtil.log(LogUtil.TAG, WebGameViewActivity2.this + "    大小还有多少 ：  " + urlList.size());
					if (urlList.size() > 0) {
						url[0] = urlList.get(urlList.size() - 1);
					} else {
						WebGameViewActivity2.this.finish();
					}
				}
				urlList.remove(url[0]);
				currentUrl = url[0];
				webview_test_view.loadUrl(url[0]);
			}

		} else {
			WebGameViewActivity2.this.finish();
		}
	}

	// 获取分享内容表单
	private void subGetShareContent() {
		try {
			String linkTmp = "";
			// Expects the query in the order title, content, link, imgUrl, with imgUrl running to
			// the end of the URL. Each cut piece has its key name removed and is then URL-decoded
			// as UTF-8.
			linkTmp = StringUtils.substringBetween("title=", "&content=", currentUrl);
			share_title = linkTmp.replace("title=", "");

			linkTmp = StringUtils.substringBetween("content=", "&link", currentUrl);
			share_content = linkTmp.replace("content=", "");

			linkTmp = StringUtils.substringBetween("link=", "&imgUrl", currentUrl);
			share_url = linkTmp.replace("link=", "");

			linkTmp = StringUtils.substring("imgUrl=", currentUrl.length(), currentUrl);
			share_img_url = linkTmp.replace("imgUrl=", "");
			share_title = URLDecoder.decode(share_title, "UTF-8");
			share_content = URLDecoder.decode(share_content, "UTF-8");
			share_url = URLDecoder.decode(share_url, "UTF-8");
			share_img_url = URLDecoder.decode(share_img_url, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		LogUtil.log(LogUtil.TAG, this + " title :  " + share_title + "content ： " + share_content + " shareUrl:" + share_url + " shareImg:" + share_img_url);
	}

	// 选择分享方式
	private void toShare() {
		// Each share replaces the static reference, so only the newest dialog is dismissed in
		// onDestroy.
		mDialog = new ShareDialog(this, this);
		mDialog.setShareContent(share_title, share_content, share_url, share_img_url);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setTitle(R.string.share_to);
		mDialog.show();
	}

	/**
	 * Lets only the first LoginEvent reload the page until an ExitUserEvent resets it to 0.
	 */
	private int isStart = 0;

	/**
	 * EventBus delivers events to these onEvent methods by parameter type once onCreate has
	 * registered the activity.
	 */
	public void onEvent(LoginEvent event) {
		if (isStart == 0) {
			isStart = 1;
			// Builds on the WebView's current URL and clears its history before reloading with the
			// user id appended.
			if (webview_test_view.getUrl().contains("planShare")) {
				User user = UserManageUtil.getLoginUser(WebGameViewActivity2.this);
				String urlStr = webview_test_view.getUrl() + "?userId=" + user.getUserId();
				webview_test_view.clearHistory();
				webview_test_view.loadUrl(urlStr);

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
		// Registered here and unregistered at the end of onDestroy, after the WebView has been
		// destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		webview_test_view.onPause();
		// pauseTimers acts on all WebViews in the process and is undone by resumeTimers in
		// onResume.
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
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		// The WebView is destroyed and its field set to null, so no code may use it after this
		// point.
		webview_test_view.destroy();
		webview_test_view = null;
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
