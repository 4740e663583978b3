/*
 * Shows one news article in a WebView and adds app behaviour on top of it. The login user's id is
 * appended to the article URL, and taps on specially marked links become login, share, card-making
 * or open-another-article actions. Sharing goes through a login check and a one-time profile
 * prompt, then opens a share dialog and reports the share to the server. initView also starts a
 * background thread that ticks about once a second into a Handler, which saves today's study time
 * and posts EventBus events; this activity's own onEvent receives one of them to redraw the
 * study-time circle. The thread loop and the EventBus subscription both end in onDestroy, which
 * unregisters and sets isRunning to false.
 */
package com.dordano.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.app.AppConfig;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.Music;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.DragView;
import com.dordano.app.views.NoComUserInfo;
import com.dordano.app.views.ShareDialogNoTitle;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * desc:    新闻 WebView
 */
public class WebViewNewsActivity extends BaseActivity {

    /**
     * Back arrow; its click listener is attached in onResume, where it steps back through web
     * history before closing the activity.
     */
    @BindView(id = R.id.webview_news_title_rel_back, click = true)
    private ImageView webview_news_title_rel_back;

    @BindView(id = R.id.webview_news_title_rel_text)
    private TextView webview_news_title_rel_text;

    /**
     * Draggable study-time circle, redrawn by Uitl from myMusic in initView and again on each
     * KeepTimeRedPackEvent.
     */
    @BindView(id = R.id.play_audio_today_study)
    private DragView play_audio_today_study;

    /**
     * Hidden in onResume when the loaded page is the card-making page; otherwise its click reaches
     * widgetClick and starts share().
     */
    @BindView(id = R.id.webview_news_title_rel_share, click = true)
    private ImageView webview_news_title_rel_share;

    @BindView(id = R.id.webview_news_title_rel_collect, click = true)
    private ImageView webview_news_title_rel_collect;

    @BindView(id = R.id.webview_test_view)
    private ProgressWebView webview_test_view;

    /**
     * Intent extra keys; initView reads WEB_URL, WEB_TITLE, WEB_CONTENT, WEB_NEWID and
     * WEB_SHARE_IMG_URL.
     */
    public static final String WEB_URL = "web_url";

    public static final String WEB_TITLE = "web_share";

    public static final String WEB_CONTENT = "web_content";

    public static final String WEB_NEWID = "web_newid";

    public static final String WEB_SHOW_HTML = "web_show_html";

    public static final String WEB_SHARE_IMG_URL = "web_share_img_url";

    private NoComUserInfo dialog_call;
    public  ShareDialogNoTitle mDialog;//分享的布局
    private String showHtml="";
    /**
     * onResume may append the login user's id, so this can differ from the extra it was read from.
     */
    public String url;//要加载的 url
    public String url_share;//分享的 文章的连接
    /**
     * titleStr, contentStr and url_share_img come straight from the extras and supply the share
     * title, description and thumbnail; newId keys the collect query, the share link and the
     * server share count.
     */
    public String titleStr;//分享的方法 标题
    public String contentStr;//分享的方法 内容
    public String url_share_img;//分享的方法 标题对应的图片
    public String newId;
    /**
     * Carries the news id as course id plus a fixed category label, so the study-time circle can
     * be drawn for this article.
     */
    private Music myMusic;

    /**
     * 友盟分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Share SDK callbacks, passed only by shareWeiXing; each outcome shows a toast, and
        // onError also logs the throwable's message when one is given.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(WebViewNewsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewNewsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewNewsActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void setRootView() {
        super.setRootView();
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so inputs on
        // the page are not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_baowen_news);
    }


    @Override
    protected void initView() {
        super.initView();
        // getExtras() is used without a null check, so the activity must be started with extras.
        Bundle extras = getIntent().getExtras();
        url = extras.getString(WEB_URL);
        titleStr = extras.getString(WEB_TITLE);
        contentStr = extras.getString(WEB_CONTENT);
        newId = extras.getString(WEB_NEWID);
        url_share_img = extras.getString(WEB_SHARE_IMG_URL);

        myMusic = new Music();
        myMusic.setIsFreeOrOther("新闻");
        myMusic.setCourseId(newId);

        // 开启计时器，计入到今日的学习计时器中
        startKeepTime();

        // 显示学习时间的那个圈圈
        Uitl.getInstance().getKeepTimeStudyTextDragText(WebViewNewsActivity.this, myMusic, play_audio_today_study);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume and dismissed by onPageFinished in myWebViewClient once the load
        // below finishes.
        waitDialog.show();
        // Settings, client and back listener are reapplied on each resume, and the URL is loaded
        // again, so returning to the activity reloads the page.
        Uitl.setWebViewSetting(webview_test_view);
        webview_test_view.setWebViewClient(myWebViewClient);

        webview_news_title_rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview_test_view.canGoBack()) {// 网页可后退
                    webview_test_view.goBack();// 后退
                } else {
                    finish();
                }

            }
        });
        webview_news_title_rel_text.setText("文章详情");
        User loginUser = UserManageUtil.getLoginUser(WebViewNewsActivity.this);
        LogUtil.log(LogUtil.TAG, WebViewNewsActivity.class + "   用户为空了 " + loginUser);
        // The id is appended with no key, so a userId parameter results only when the URL ends
        // with "userId=": "…?userId=" with id 42 becomes "…?userId=42", and on the next resume the
        // contains check stops 42 being added twice. A logged-out user leaves the URL unchanged.
        if (loginUser != null && !url.contains("userId=" + loginUser.getUserId())) {
            url = url + loginUser.getUserId();
        }

        // 如果是入何制作页面，不显示分享按钮
        if(url.contains("news/makes.html")){
            webview_news_title_rel_share.setVisibility(View.GONE);
        }else{
            webview_news_title_rel_share.setVisibility(View.VISIBLE);
        }
        LogUtil.log(LogUtil.TAG, WebViewNewsActivity.class + " 要加载的url " + url);
        webview_test_view.loadUrl(url);

        // 查询是否已经收藏
        Uitl.getInstance().getIsCollecttionOneGray(WebViewNewsActivity.this, newId, "3", webview_news_title_rel_collect);



    }

    /**
     * 点击方法
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the share icon is handled here; any other bound view gets only the base class
        // handling.
        switch (v.getId()) {
            case R.id.webview_news_title_rel_share: // 分享
                share();// 选择 分享到哪里
                break;
            default:
                break;
        }
    }

    /**
     * WebView 类里中覆写 shouldOverrideUrlLoading() 方法来对指定URL进行拦截处理
     * return true要拦截
     */
    private WebViewClient myWebViewClient = new WebViewClient() {
        // Checks run in order and the first match wins; true stops the WebView from navigating,
        // false lets it load the URL itself. A URL containing both "toLogin" and "appshareThis"
        // therefore only opens login.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(LogUtil.TAG, WebViewNewsActivity.this + " 点击时的url  " + url);

            /**
             * 如果url做的是登录的连接  则调用登录的activity  html中用toLogin  标志登录
             */
            if (url.contains("toLogin")) {
                UIHelper.showLogin(WebViewNewsActivity.this);
                // Clearing history and cache means back navigation and later loads do not return
                // to pages cached before login.
                webview_test_view.clearHistory();
                webview_test_view.clearCache(true);
                return true;
            } else if (url.contains("appshareThis")) {
                // 分享到各种平台
                share();
                return true;
            } else if (url.contains("news/toMakeCard")) {
                /**
                 * 如果url 拦截分享的 制作名片连接，也就是跳转到 用户信息 User
                 */
                UIHelper.showUserInfoActivity(WebViewNewsActivity.this, "");
                return true;
            } else if (url.contains("news/makes.html")) {
                // Opens the page in the separate activity with the full URL instead of loading it
                // here.
                UIHelper.showWebViewNewsRuHeZhiZuoActivity(WebViewNewsActivity.this, "文章详情", url);
                return true;
            }else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                //当截取的url来源不是http或https时的处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Non-web schemes go to whichever app handles them. If no app does, the link is
                // ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("webview", "no handler for " + url);
                }
                return true;
            } else if (url.contains("news/updateCountent")) {
                /**
                 * 跟前端约定好的格式，截取文章的 url、图片、子标题、标题和 newsId
                 */

                String urlss=StringUtils.subStringBetween("url=","&iconUrl=",url).replace("url=","");
                // Each field is cut between its key and the next key, and replace strips the key
                // prefix. Parameters must therefore come in the order url, iconUrl, subTitle,
                // title, newsId, with newsId last because it runs to the end of the URL.
                String iconUrl=StringUtils.subStringBetween("iconUrl=","&subTitle",url).replace("iconUrl=","");
                String subTitle=StringUtils.subStringBetween("subTitle=","&title",url).replace("subTitle=","");
                String title=StringUtils.subStringBetween("title=","&newsId",url).replace("title=","");
                String newsId=StringUtils.subStringToIndex("newsId=",url.length(),url).replace("newsId=","");

                try {
                    // Values arrive percent-encoded; a malformed escape throws
                    // IllegalArgumentException, which is caught below, and the link is still
                    // consumed by the return true.
                    urlss=URLDecoder.decode(urlss,"UTF-8");
                    iconUrl=URLDecoder.decode(iconUrl,"UTF-8");
                    subTitle=URLDecoder.decode(subTitle,"UTF-8");
                    title=URLDecoder.decode(title,"UTF-8");
                    newsId=URLDecoder.decode(newsId,"UTF-8");
                    LogUtil.log(LogUtil.TAG, WebViewNewsActivity.class+"新闻截取："+urlss+",图片:"+iconUrl+",子标题:"+subTitle+",标题:"+title+"标志; "+newsId);

                    // 用截取到的 url 打开新的文章
                    UIHelper.showWebViewNewsActivity(WebViewNewsActivity.this, title, subTitle, urlss, newsId, iconUrl);
                    // Closing the current article makes the new one replace it instead of stacking
                    // on top of it.
                    WebViewNewsActivity.this.finish();

                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        // Closes the wait dialog shown in onResume; it runs after each finished page load.
        public void onPageFinished(WebView view, String url) {
            waitDialog.dismiss();
        }


    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history; only when there is none does the
        // activity close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_test_view.canGoBack()) {  //表示按返回键
            webview_test_view.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the subscription lets onEvent receive the
        // KeepTimeRedPackEvent that this activity's own handler posts each tick.
        EventBus.getDefault().register(WebViewNewsActivity.this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(WebViewNewsActivity.this);
        // Ends the timer thread's while loop and makes the handler ignore ticks still waiting in
        // its queue.
        isRunning = false;
        myThread = null;
    }

    /**
     * POST 来的消息
     *
     * @param event
     */
    public void onEvent(KeepTimeRedPackEvent event) {
        // 显示学习时间的那个圈圈
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, myMusic, play_audio_today_study);
    }


    /**
     * isRunning is written on the main thread in onDestroy and read by both the timer thread and
     * the handler.
     */
    private Thread myThread;
    private boolean isRunning = true;

    /**
     * Creates the thread once and starts it only if it is not alive, so calling this while it runs
     * does not start a second timer.
     */
    private void startKeepTime() {
        // A no-argument Handler binds to the looper of the calling thread, so ticks are handled
        // where startKeepTime runs, not on the timer thread.
        Handler handler = getHandler();
        if (myThread == null) {
            myThread = getThread(handler);
        }
        if (!myThread.isAlive()) {
            myThread.start();
        }
    }

    private Thread getThread(final Handler handler) {
        return new Thread() {
            public void run() {
                // Each pass sleeps one second and then sends what=200. While AudioPlayer reports
                // playing, a pass skips both steps, so no ticks are sent during playback.
                while (isRunning) {
                    if (AudioPlayer.get() != null && AudioPlayer.get().isPlaying()) {
                        continue;
                    }
                    SystemClock.sleep(1000);
                    handler.sendEmptyMessage(200);
                }
            }

            ;
        };
    }

    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 200:
                        // Ticks sent before onDestroy can still be queued, so the flag is checked
                        // again here.
                        if (isRunning) {
                            // 计算并保存
                            int todyStudyCorde = Uitl.getInstance().getTodyStudyCorde(WebViewNewsActivity.this);
                            Uitl.getInstance().putTodyStudyCordeNoCard(WebViewNewsActivity.this, todyStudyCorde);

                            // 取卡片的计时，只用于日志
                            int cardCorde = Uitl.getInstance().getCardCorde(WebViewNewsActivity.this);
                            LogUtil.log(LogUtil.TAG, WebViewNewsActivity.class + "      新闻里的时间 取卡片的  :" + cardCorde);

                            /**
                             * 今日学习时间未满 300000 (5mins) 时，发送计时事件
                             */
                            if (todyStudyCorde - 1000 < 5 * 60 * 1000) {
                                // Posts only while the total minus one second is under 300000 ms:
                                // 299500 gives 298500 and posts, while 301000 gives 300000 and
                                // does not.
                                KeepTimeEvent bj = new KeepTimeEvent();
                                EventBus.getDefault().post(bj);
                            }

                            // 发送红包计时事件，刷新学习时间的显示
                            KeepTimeRedPackEvent myAccountEvent = new KeepTimeRedPackEvent();
                            EventBus.getDefault().post(myAccountEvent);
                        }

                        break;

                }
            }
        };
    }

    /**
     * A logged-out user is sent to login. A logged-in user with an incomplete profile sees the
     * prompt once, and every later share goes straight to goToShare.
     */
    private void share() {
        User loginUser = UserManageUtil.getLoginUser(WebViewNewsActivity.this);
        // 如果用户没有登录，先让去登录
        if (loginUser == null) {
            UIHelper.showLogin(WebViewNewsActivity.this);
        } else {
            // The shown flag is stored per user id, so each account on the device is prompted
            // once.
            String isCompleteFlag = SharedPrefUtils.get(WebViewNewsActivity.this, AppConfig.IS_SHOW_USER_INFO_IS_COMPLETE + loginUser.getUserId(), "");
            // 如果用户信息不完善，就弹出提示，只提示一次
            if (!Uitl.getInstance().isCompleteInfo(WebViewNewsActivity.this) && !isCompleteFlag.equals("Y")) {
                dialog_call = new NoComUserInfo(WebViewNewsActivity.this, R.style.photoDialog, onClickListenerCancal,
                        onClickListener);
                if (!dialog_call.isShowing()) {
                    dialog_call.show();
                }
                // Set as soon as the prompt is shown, whichever button is then pressed.
                SharedPrefUtils.put(WebViewNewsActivity.this,
                        AppConfig.IS_SHOW_USER_INFO_IS_COMPLETE + loginUser.getUserId(), "Y");
            } else {
                // 选择 分享到哪里
                goToShare();
            }
        }
    }


    /**
     * Confirm button: closes the prompt and opens the profile screen without sharing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog_call.dismiss();
            // 去 完善资料
            UIHelper.showUserInfoActivity(WebViewNewsActivity.this, "");
        }
    };

    /**
     * Cancel button: closes the prompt and shares anyway.
     */
    View.OnClickListener onClickListenerCancal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog_call.dismiss();
            // 选择 分享到哪里
            goToShare();
        }
    };


    /**
     * 跳到 分享 出去吧
     */
    private void goToShare() {
        // Not null-checked; this is reached only through share() after its login check, or through
        // the prompt's cancel button.
        User loginUser = UserManageUtil.getLoginUser(WebViewNewsActivity.this);

        String url_share = "http://app.example/news/wxNewsLink.html?newsId=" + newId + "&userId=" + loginUser.getUserId();
        String nameStr;
        // An empty real name falls back to a "--" prefix before the article title.
        if (StringUtils.isEmpty(loginUser.getRealName())) {
            nameStr = "--邀您阅读:" + titleStr;
        } else {
            nameStr = loginUser.getRealName() + " 邀您阅读:" + titleStr;
        }
        LogUtil.log(LogUtil.TAG, Uitl.class + " 分享lian " + url_share + ",分享的标题 ："+nameStr +", 内容:"+ contentStr + ", 分享的图片 " + url_share_img);
        mDialog = new ShareDialogNoTitle(WebViewNewsActivity.this, this, "");
        mDialog.setShareInfo(nameStr, contentStr, url_share, url_share_img);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitle("");
        // The share count is reported right after the dialog opens, whether or not a share is then
        // completed.
        mDialog.show();

        // 分享的时候通知服务器增加分享次数，一个人可以分享多次
        MyAPI.updateNewTranspond(loginUser.getUserId(), newId, new ApiCallback() {

            @Override
            public void dataSuccess(String result) {
                // The response is passed to ServerDataDeal; finish and failure callbacks do
                // nothing.
                ServerDataDeal.decryptDataRes(WebViewNewsActivity.this, result);
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String message) {

            }
        });
    }


    /**
     * 向选择的微信好友去分享
     *
     * @param type 是 朋友圈 还是 微信好友
     */
    private void shareWeiXing(String type) {
        // Shares through the SDK without the dialog: "haoyou" picks SHARE_MEDIA.WEIXIN and any
        // other value WEIXIN_CIRCLE. The share count is reported right after the share is started.
        User loginUser = UserManageUtil.getLoginUser(WebViewNewsActivity.this);
        // 如果用户没有登录，先让去登录
        if (loginUser == null) {
            UIHelper.showLogin(WebViewNewsActivity.this);
        } else {
            String nameStr="";
            String url_share ="http://app.example/news/wxNewsLink.html?newsId="+newId+ "&userId=" + loginUser.getUserId();
            // Title uses the real name, or "--" when it is empty, before the article title.
            if (StringUtils.isEmpty(loginUser.getRealName())) {
                nameStr =  "--:" + titleStr;
            } else {
                nameStr = loginUser.getRealName() + "：" + titleStr;
            }

            // 分享的缩略图
            UMImage image = new UMImage(WebViewNewsActivity.this, url_share_img);
            //用于分享 地址
            UMWeb web = new UMWeb(url_share);
            web.setTitle(nameStr);//标题
            web.setThumb(image);//缩略图
            web.setDescription(contentStr);//描述

            if(type.equals("haoyou")){
                new ShareAction(WebViewNewsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(contentStr)  //文本
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }else {
                new ShareAction(WebViewNewsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(contentStr)  //文本
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }

            // 分享后，应该去增加服务器的 分享次数
            MyAPI.updateNewTranspond(loginUser.getUserId(), newId, new ApiCallback() {

                @Override
                public void dataSuccess(String result) {
                    // The response is passed to ServerDataDeal; finish and failure callbacks do
                    // nothing.
                    ServerDataDeal.decryptDataRes(WebViewNewsActivity.this, result);
                }

                @Override
                public void dataFinish() {

                }

                @Override
                public void dataFailuer(int code, String message) {

                }
            });
        }
    }
}
