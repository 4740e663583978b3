/*
 * Shows a topic web page in a WebView and turns certain in-page links into app navigation. The
 * page URL, title and share texts arrive as intent extras. initView reads the title and share
 * texts and sets up the WebView. onResume rebuilds the URL with the logged-in user's id and
 * reloads it each time the screen comes back. The custom WebViewClient consumes login, topic-list
 * and course links, reporting a course click before opening the course screen. The share icon
 * opens a share dialog for the current URL and reports the share, and back presses walk the
 * WebView history before closing.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.ListPopupActivityBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;

/**
 * 今日话题网页
 */
public class WebViewTopicActivity extends BaseActivity {

    @BindView(id = R.id.webview_test_title)
    private TitleBarView webview_test_title;
    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;

    /**
     * Set in onResume to the URL extra plus the userId parameter; the share link is built from
     * this value.
     */
    private String url;
    /**
     * Topic id read from the extras and sent with both statistics calls, the course redirect and
     * the share.
     */
    private String topic_id;
    private String string_share_title;
    private String string_share_content;
    private String string_course_url;

    /**
     * Extra keys: the WEB_TITLE value goes to the title bar and the WEB_URL value is the page that
     * is loaded.
     */
    public static final String WEB_TITLE = "web_share";
    public static final String WEB_URL = "web_url";

    public static final String WEB_SHOW_HTML = "web_show_html";
    public static final String TOPIC_ID = "topic_id";
    public static final String WEB_SHARE_TITLE = "web_share_title";
    public static final String WEB_SHARE_CONTENT = "web_share_content";
    public static final String WEB_COURSE_URL = "web_course_url";

    /**
     * A new dialog is created on every click of the share icon.
     */
    public ShareDialog mDialog;

    @BindView(id = R.id.iv_share, click = true)
    private ImageView iv_share;

    @Override
    public void setRootView() {
        super.setRootView();
        // The keyboard starts hidden and the window resizes when it appears, so inputs in the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_rifa);
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getIntent().getExtras();
        topic_id = bundle.getString(TOPIC_ID);// 话题id
        String web_title = bundle.getString(WEB_TITLE);// url 加载的标题
        string_share_title = bundle.getString(WEB_SHARE_TITLE);// 分享的标题

        string_share_content = bundle.getString(WEB_SHARE_CONTENT);// 分享的主体部分
        string_course_url = bundle.getString(WEB_COURSE_URL);// 课程的url

        // Shown before any page loads and dismissed by onPageFinished, which also fires again for
        // later navigations inside the WebView.
        waitDialog.show();

        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        webview_test_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button behaves like the hardware back key: it goes back through
                // page history first and finishes only when none is left.
                if (webview_test_view.canGoBack()) {
                    webview_test_view.goBack();
                } else {
                    finish();
                }
            }
        });
        webview_test_title.setTitleStr(web_title);
    }

    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载结束后关闭等待框
            waitDialog.dismiss();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewTopicActivity.this + " 点击时的url  " + url);

            // Returning true means the WebView does not load the URL itself; only the final else
            // branch lets it load.
            boolean _isRet = true;

            // Markers are tested with contains, in this order, so a URL holding several markers is
            // handled by the first one that matches.
            if (url.contains("toLogin")) {
                //去到登录
                UIHelper.showLogin(WebViewTopicActivity.this);
                // History and cache are cleared when going to login; on return, onResume reloads
                // the page with the new userId.
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);

            } else if (url.contains("toTopicList")) {// 回到  学习培训的列表页，今日话题
                UIHelper.showStudyLearnTopicActivity(WebViewTopicActivity.this);
                // Finishing keeps this page from staying on the back stack below the topic list.
                finish();
            } else if (url.contains("toCourse")) { // 跳转到 课程分享的界面
                // If any of the three parameters is missing, nothing happens, but the URL is still
                // consumed because _isRet stays true.
                if (url.contains("eventPlanningType") && url.contains("courseId") && url.contains("courseSubjectsId")) {
                    // 点击进入课程分享统计
                    MyAPI.updateTodayInteractiveRedirectPv(topic_id, new ApiCallback() {
                        // The statistics callbacks are empty, so their result never affects
                        // navigation.
                        @Override
                        public void dataSuccess(String result) {
                        }

                        @Override
                        public void dataFailuer(int reuslt, String desc) {
                        }

                        @Override
                        public void dataFinish() {

                        }
                    });


                    // 从url中截取课程的参数，跳转到课程分享的界面
                    int start_et = url.indexOf("eventPlanningType=") + "eventPlanningType=".length();
                    // The parameters must appear in the order courseId, eventPlanningType,
                    // courseSubjectsId, with courseSubjectsId last. Each value ends where the next
                    // key begins, for example "courseId=7&eventPlanningType=2&courseSubjectsId=9"
                    // gives "7", "2" and "9".
                    int end_et = url.indexOf("&courseSubjectsId");
                    String eventPlanningType = url.substring(start_et, end_et);

                    int start_course__id = url.indexOf("courseId=") + "courseId=".length();
                    int end_course__id = url.indexOf("&eventPlanningType");
                    String courseId = url.substring(start_course__id, end_course__id);

                    int star_course_si_id = url.indexOf("courseSubjectsId=") + "courseSubjectsId=".length();
                    int end_course_si_id = url.length();
                    String courseSubjectsId = url.substring(star_course_si_id, end_course_si_id);

                    ListPopupActivityBean mListPopupActivityBean2 = new ListPopupActivityBean();

                    mListPopupActivityBean2.setCourseId(courseId);
                    mListPopupActivityBean2.setGotoType("11");
                    mListPopupActivityBean2.setEventPlanningType(eventPlanningType);
                    mListPopupActivityBean2.setCourseSubjectsId(courseSubjectsId);


                    Uitl.getInstance().goToTypeActivity(WebViewTopicActivity.this, mListPopupActivityBean2);

                }
            } else {
                _isRet = false;
            }
            return _isRet;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read again on each resume, so "&userId=" is added to the original URL
        // once per load and never piles up.
        Bundle bundle = getIntent().getExtras();


        url = bundle.getString(WEB_URL); // url

        User user = UserManageUtil.getLoginUser(this);

        if (user != null) {
            // The separator is '&', so the URL extra is expected to already have a query string;
            // logged-out users get an empty userId value.
            url = url + "&userId=" + user.getUserId();

        } else {
            //没有登录；
            url = url + "&userId=";

        }

        LogUtil.log(LogUtil.TAG, this + " 加载的url  " + url);

        // Loading here rather than in initView means that coming back from the login screen shows
        // the page for the newly logged-in user.
        webview_test_view.loadUrl(url);

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_share:

                mDialog = new ShareDialog(this, this);
                // The shared link is the loaded URL, userId included, with isShare=1 appended.
                mDialog.setShareContent(string_share_title, "点击查看今日话题", url + "&isShare=1", "http://share-images.example/fenxiang.png");
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();

                // 点击分享统计
                MyAPI.updateTodayInteractiveSharePv(topic_id, new ApiCallback() {
                    @Override
                    public void dataSuccess(String result) {
                    }

                    @Override
                    public void dataFailuer(int reuslt, String desc) {
                    }

                    @Override
                    public void dataFinish() {

                    }
                });

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while entries remain; otherwise the activity finishes
        // and the key is still passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {
            webview_test_view.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
