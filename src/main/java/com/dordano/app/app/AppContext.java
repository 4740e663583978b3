/*
 * Sets up the application at startup and turns incoming Umeng push messages into system
 * notifications that open a chosen screen. onCreate stores the instance in a static field and
 * configures the API base URL, push, image loading, the Bugly channel and crash reporting, player
 * preferences, the playback service and WeChat registration. attachBaseContext runs before that to
 * install MultiDex and Tinker. A custom push is parsed into a PushMesgBean, and its goto type
 * picks the target Intent. The goToXxx helpers and getCourseIsBuy build that Intent, sometimes
 * after a server purchase check, and gooooo posts it under one fixed notification id. The memory
 * callbacks release Glide's caches.
 */
package com.dordano.app.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dordano.app.MainActivity;
import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.mybean.LoginGoToBean;
import com.dordano.app.bean.responbean.PushMesgBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.music.PlayService;
import com.dordano.app.music.PlaySingleFragment;
import com.dordano.app.music.Preferences;
import com.dordano.app.res.VerifyCousreBuyRes;
import com.dordano.app.ui.GetCouponCenterActivity;
import com.dordano.app.ui.HuiYuanZhongXinActivityA;
import com.dordano.app.ui.HuoDongMessageActivity;
import com.dordano.app.ui.KeTangDetialActivity;
import com.dordano.app.ui.KeTangKeChengAudioDetialActivityB;
import com.dordano.app.ui.KeTangKeChengAudioSingleDetialActivity;
import com.dordano.app.ui.KeTangKeChengDetialActivityB;
import com.dordano.app.ui.KeTangKeChengDetialActivityBVideo;
import com.dordano.app.ui.KeTangKeChengVideoSingleDetialActivity;
import com.dordano.app.ui.LoginActivity;
import com.dordano.app.ui.LookCustomersActivity;
import com.dordano.app.ui.MessageCenterActivity;
import com.dordano.app.ui.MyShareBaoWenActivity;
import com.dordano.app.ui.PlayVideoActivity;
import com.dordano.app.ui.PlayVideoSingActivity;
import com.dordano.app.ui.WebViewMessageActivity;
import com.dordano.app.ui.XiTongMessageActivity;
import com.dordano.app.ui.YaoQingHaoYouActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UMPushUtils;
import com.dordano.app.utils.UserManageUtil;
import com.bumptech.glide.Glide;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.api.ApiManager;
import com.cp.mylibrary.config.ShareApplication;
import com.cp.mylibrary.config.ShareConfig;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppContext extends ShareApplication {

    /**
     * Every notification posted by gooooo uses this id, so a new push notification replaces the
     * one still showing instead of adding a second one.
     */
    public static final int NOTIFY_ID = 2322;

    /**
     * Assigned first thing in onCreate. The push handler and the helper methods build Intents,
     * PendingIntents and notifications from it, so they depend on onCreate having run.
     */
    private static AppContext context;
    private Notification mNotification;

    /**
     * Kept from initUMPush, where the message handler is registered on it.
     */
    private PushAgent mPushAgent;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        // Set before push, image and crash setup, so the base URL is already in place when any
        // later request is made.
        ApiManager.setBaseUrl("https://appserver.example");
        initUMPush();
        // The same default drawable goes into all three drawable arguments, and images use the
        // shared download directory.
        ImageLoaderHelper.initImageLoader(this, R.drawable.default_100_100, R.drawable.default_100_100, R.drawable.default_100_100, ShareConfig.downloadDir);

        initViewPageSetting();
        // Walle reads the channel written into the installed APK. It is handed to Bugly ahead of
        // Bugly.init so that initialisation already sees it.
        String channel = WalleChannelReader.getChannel(TinkerManager.getApplication());
        Bugly.setAppChannel(TinkerManager.getApplication(), channel);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        // Adds a second crash-report initialisation whose strategy limits uploads by process name.
        initCrashBugly();
        Preferences.init(this);
        startService(new Intent(this, PlayService.class));
        // Registers the app id with the WeChat SDK once per process. The returned api object is
        // not kept.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. MultiDex has to be installed here, before
        // classes from secondary dex files are loaded, and Tinker patch loading is hooked in at
        // the same early point.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }


    /**
     * 以下为友盟推送部分
     */
    private void initUMPush() {
        // enable turns push on for this device, and onAppStart reports the app start to the push
        // SDK. Both run on every process start.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        LogUtil.print(LogUtil.TAG, AppContext.class + " 是否开启了推送服务" + mPushAgent.isEnabled());

        mPushAgent.setDebugMode(true);
        mPushAgent.onAppStart();

        User user = UserManageUtil.getLoginUser(this);
        // Only a user already logged in at process start gets an alias: the user id under a fixed
        // alias type. A user who logs in later gets no alias from this code, because it runs once
        // per onCreate.
        if (user != null) {
            mPushAgent.addAlias(user.getUserId(), "anyinglicaishi");
        }
        LogUtil.print(LogUtil.TAG, AppContext.class + " 当前设置的device_token :  " + UmengRegistrar.getRegistrationId(this));

        // Handles two message kinds. Notification messages are shown by the SDK itself unless
        // UMPushUtils takes them. Custom messages are converted into a notification by this class.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // 调用super，会展示通知，不调用super，则不展示通知。
                LogUtil.print(LogUtil.TAG, context + "  收到友盟的(通知)推送  dealWithNotificationMessage ： msg.custom ： " + msg.custom + " msg.extra： " + msg.extra);

                // When UMPushUtils.analysisUMMessage returns false, super is called and the SDK
                // displays its own notification. When it returns true, nothing is displayed here.
                boolean isFor = !UMPushUtils.analysisUMMessage(context, msg);
                if (isFor) {
                    super.dealWithNotificationMessage(context, msg);
                }
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // new Handler() binds to the Looper of the thread calling dealWithCustomMessage,
                // so that thread must have one. The work is queued there instead of running
                // inline.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // The message is recorded as clicked as soon as it arrives, before any
                        // notification is posted.
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        LogUtil.print(LogUtil.TAG, AppContext.class
                                + "  收到友盟的自定义消息 " + msg.custom
                                + " msg.extra;;"
                                + msg.extra);

                        long when = System.currentTimeMillis();
                        // 得到NotificationManager
                        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppContext.context);
                        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotification = new Notification(R.drawable.ic_launcher, "示例应用", when);
                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        mNotification.defaults |= Notification.DEFAULT_SOUND;
                        mNotification.contentView = null;
                        // msg.custom holds the JSON payload. A null bean, a null goto type, or any
                        // non-null isTest value takes the else branch, which only writes a log
                        // line.
                        PushMesgBean pushMesgBean = JsonUtils.parseJson(msg.custom, PushMesgBean.class);
                        if (pushMesgBean != null && pushMesgBean.getGotoType() != null
                                && pushMesgBean.getIsTest() == null) {
                            // Stays null when the goto type matches none of the plain branches
                            // below. The matches use equals, so they are exact and case-sensitive:
                            // "home" matches nothing, while "Home" opens MainActivity.
                            Intent intentCC = null;
                            if (pushMesgBean.getGotoType().equals("H5")) {
                                intentCC = new Intent(AppContext.context, WebViewMessageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("web_share", pushMesgBean.getTitle());
                                bundle.putString("web_url", pushMesgBean.getH5url());
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("Home")) {
                                intentCC = new Intent(AppContext.context, MainActivity.class);
                                Bundle bundle = new Bundle();
                                // Home and ClassHome both open MainActivity and differ only in the
                                // TCurrent extra, "0" or "1".
                                bundle.putString(MainActivity.TCurrent,"0");
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("ClassHome")) {
                                intentCC = new Intent(AppContext.context, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(MainActivity.TCurrent,"1");
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("CourseList")) {
                                intentCC = new Intent(AppContext.context, KeTangDetialActivity.class);
                                Bundle bundle = new Bundle();
                                LogUtil.print(LogUtil.TAG,AppContext.class+"传的课程id "+pushMesgBean.getCourseId());
                                bundle.putString("kecheng_id", pushMesgBean.getCourseId());
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            // Issue and CertificateRifa build the same intent:
                            // KeTangKeChengDetialActivityB with course_id.
                            if (pushMesgBean.getGotoType().equals("Issue")) {
                                intentCC = new Intent(AppContext.context, KeTangKeChengDetialActivityB.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("course_id", pushMesgBean.getCourseId());
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            // For a guest, screens behind login get a LoginActivity intent from
                            // newGoToLoginBean instead, carrying the name given at each call site.
                            if (pushMesgBean.getGotoType().equals("MemberCenter")) {
                                if (UserManageUtil.getLoginUser(AppContext.this) == null) {
                                    intentCC=AppContext.this.newGoToLoginBean("HuiYuanZhongXinActivityA");
                                } else {
                                    intentCC = new Intent(AppContext.context, HuiYuanZhongXinActivityA.class);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("InviteFriends")) {
                                intentCC = new Intent(AppContext.context, YaoQingHaoYouActivity.class);
                            }
                            if (pushMesgBean.getGotoType().equals("MessageCenter")) {
                                if (UserManageUtil.getLoginUser(AppContext.this) == null) {
                                    // This call site passes "MessageCenter", while the other login
                                    // fallbacks pass activity class names.
                                    intentCC=AppContext.this.newGoToLoginBean("MessageCenter");
                                } else {
                                    intentCC = new Intent(AppContext.context, MessageCenterActivity.class);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("SysMessage")) {
                                if (UserManageUtil.getLoginUser(AppContext.this) == null) {
                                    intentCC=AppContext.this.newGoToLoginBean("XiTongMessageActivity");
                                } else {
                                    intentCC = new Intent(AppContext.context, XiTongMessageActivity.class);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("ActivityMessage")) {
                                if (UserManageUtil.getLoginUser(AppContext.this) == null) {
                                    intentCC=AppContext.this.newGoToLoginBean("HuoDongMessageActivity");
                                } else {
                                    intentCC = new Intent(AppContext.context, HuoDongMessageActivity.class);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("CertificateRifa")) {
                                intentCC = new Intent(AppContext.context, KeTangKeChengDetialActivityB.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("course_id", pushMesgBean.getCourseId());
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("Coupons")) {
                                intentCC = new Intent(AppContext.context, GetCouponCenterActivity.class);
                            }
                            if (pushMesgBean.getGotoType().equals("Share")) {
                                intentCC = new Intent(AppContext.context, MyShareBaoWenActivity.class);
                            }
                            if (pushMesgBean.getGotoType().equals("CustomerInfo")) {
                                intentCC = new Intent(AppContext.context, LookCustomersActivity.class);
                                Bundle bundle = new Bundle();
                                // CustomerInfo passes the push's news id under the ARTICLE_ID key.
                                bundle.putString("ARTICLE_ID", pushMesgBean.getNewsId());
                                if (bundle != null) {
                                    intentCC.putExtras(bundle);
                                }
                            }
                            // Posts the notification for every plain goto type. For Course,
                            // VideoClass, VideoPlayPage and AudioPlayPage, intentCC is still null
                            // at this point, so this call posts nothing and the branches below
                            // build and post their own intent.
                            gooooo(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                            if (pushMesgBean.getGotoType().equals("Course")) {
                                goToAudioDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                            }
                            if (pushMesgBean.getGotoType().equals("VideoClass")) {
                                goToVideoDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                            }
                            // Both play-page types go through getCourseIsBuy, which decides
                            // between the player and the detail screen.
                            if (pushMesgBean.getGotoType().equals("VideoPlayPage")) {
                                getCourseIsBuy(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                            }
                            if (pushMesgBean.getGotoType().equals("AudioPlayPage")) {
                                getCourseIsBuy(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                            }
                        } else {
                            LogUtil.print(LogUtil.TAG, AppContext.class + " 消息推送测试");
                        }
                    }
                });
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

    }

    //发送消息
    private void gooooo(Intent intentCC, PushMesgBean pushMesgBean, NotificationManager mNotificationManager, NotificationCompat.Builder mBuilder) {
        // A null intent, meaning no branch matched, posts nothing.
        if (intentCC != null) {
            // Starting an activity from a non-Activity context, as this PendingIntent does,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intentCC.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target
            // component. A later push to the same screen overwrites the earlier extras, which fits
            // the single NOTIFY_ID.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentCC, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(pushMesgBean.getTitle())
                    .setContentText(pushMesgBean.getContent())
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .build();
            // Shows the notification built from the push title and content, replacing any earlier
            // one with NOTIFY_ID.
            mNotificationManager.notify(NOTIFY_ID, notification);
            mBuilder.setContentIntent(pendingIntent);
        }
    }

    private void getCourseIsBuy(final Intent intentCC, final PushMesgBean pushMesgBean, final NotificationManager mNotificationManager, final NotificationCompat.Builder mBuilder) {
        // A guest goes straight to the course detail screen. A logged-in user gets a server check
        // first, and only an isBuy of "Y" opens the player. In that case the notification is
        // posted later from the callback, after run has returned.
        LogUtil.print(LogUtil.TAG, context + " 用户  " + UserManageUtil.getLoginUser(this));
        if (UserManageUtil.getLoginUser(this) == null) {
            if (pushMesgBean.getGotoType().equals("VideoPlayPage")) {
                goToVideoDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
            }
            if (pushMesgBean.getGotoType().equals("AudioPlayPage")) {
                goToAudioDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
            }
        } else {
            // The request identifies the user by id and phone, both read from
            // CacheUtil.appContext, plus the push's course id.
            MyAPI.verifyCoursesBuyByUserId(UserManageUtil.getUserId(CacheUtil.appContext),
                    pushMesgBean.getCourseId(),
                    UserManageUtil.getUserPhone(CacheUtil.appContext),
                    new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            // The response is decoded through ServerDataDeal into a
                            // VerifyCousreBuyRes before isBuy is read.
                            VerifyCousreBuyRes res = ServerDataDeal.decryptDataAndDealNoSecret((Activity) CacheUtil.appContext, data, VerifyCousreBuyRes.class);
                            if (pushMesgBean.getGotoType().equals("VideoPlayPage")) {
                                // Only the exact value "Y" opens the player. Any other value, such
                                // as "N", falls back to the detail screen.
                                if (res.getResultData().getIsBuy().equals("Y")) {
                                    goToVideoPlayDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                                } else {
                                    goToVideoDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                                }
                            }
                            if (pushMesgBean.getGotoType().equals("AudioPlayPage")) {
                                if (res.getResultData().getIsBuy().equals("Y")) {
                                    goToAudioPlayDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                                } else {
                                    goToAudioDetial(intentCC, pushMesgBean, mNotificationManager, mBuilder);
                                }
                            }
                        }

                        // Both completion callbacks are empty. When the request fails, no
                        // notification is posted for this push.
                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int errorCode, String responseString) {

                        }
                    });
        }
    }

    /**
     * The incoming intentCC is ignored and replaced. An eventPlanningType of exactly "5" selects
     * KeTangKeChengVideoSingleDetialActivity, and any other value selects
     * KeTangKeChengDetialActivityBVideo. Both get course_id.
     */
    private void goToVideoDetial(Intent intentCC, PushMesgBean pushMesgBean, NotificationManager mNotificationManager, NotificationCompat.Builder mBuilder) {
        if (pushMesgBean.getEventPlanningType().equals("5")) {
            intentCC = new Intent(context, KeTangKeChengVideoSingleDetialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        } else {
            intentCC = new Intent(context, KeTangKeChengDetialActivityBVideo.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        }
        gooooo(intentCC, pushMesgBean, mNotificationManager, mBuilder);
    }

    /**
     * Same "5" split as goToVideoDetial, for the audio detail screens.
     */
    private void goToAudioDetial(Intent intentCC, PushMesgBean pushMesgBean, NotificationManager mNotificationManager, NotificationCompat.Builder mBuilder) {
        if (pushMesgBean.getEventPlanningType().equals("5")) {
            intentCC = new Intent(context, KeTangKeChengAudioSingleDetialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        } else {
            intentCC = new Intent(context, KeTangKeChengAudioDetialActivityB.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            // from_my is set to "N" only on the non-"5" audio path.
            bundle.putString("from_my", "N");
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        }
        gooooo(intentCC, pushMesgBean, mNotificationManager, mBuilder);
    }

    /**
     * Used only after the server reports the course as bought. The non-"5" path also passes the
     * push's issue id as sub_course_id.
     */
    private void goToVideoPlayDetial(Intent intentCC, PushMesgBean pushMesgBean, NotificationManager mNotificationManager, NotificationCompat.Builder mBuilder) {
        if (pushMesgBean.getEventPlanningType().equals("5")) {
            intentCC = new Intent(context, PlayVideoSingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        } else {
            intentCC = new Intent(context, PlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            bundle.putString("sub_course_id", pushMesgBean.getIssueId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        }
        gooooo(intentCC, pushMesgBean, mNotificationManager, mBuilder);
    }

    /**
     * Audio counterpart of goToVideoPlayDetial. The non-"5" path adds sub_course_id, position 0
     * and is_play "Y", so the target starts from the first item.
     */
    private void goToAudioPlayDetial(Intent intentCC, PushMesgBean pushMesgBean, NotificationManager mNotificationManager, NotificationCompat.Builder mBuilder) {
        if (pushMesgBean.getEventPlanningType().equals("5")) {
            intentCC = new Intent(context, PlaySingleFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        } else {
            intentCC = new Intent(context, PlayFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("course_id", pushMesgBean.getCourseId());
            bundle.putString("sub_course_id", pushMesgBean.getIssueId());
            bundle.putInt("position", 0);
            bundle.putString("is_play", "Y");
            if (bundle != null) {
                intentCC.putExtras(bundle);
            }
        }
        gooooo(intentCC, pushMesgBean, mNotificationManager, mBuilder);
    }

    private void initCrashBugly() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads crash reports only from the process whose name equals the package name, or when
        // the name could not be read (null). A process named, say, "pkg:push" does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline; pid 1234 reads /proc/1234/cmdline. The file
        // separates arguments with NUL characters. String.trim drops every character up to U+0020,
        // including trailing NULs, so the name can compare equal to the package name.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                // The reader is null when the FileReader constructor threw, so close is skipped.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 友盟推送部分结束
     */


    private void initViewPageSetting() {

    }

    /**
     * Wraps the target name in a LoginGoToBean stored under "goToString" on a LoginActivity
     * intent. The caller then posts that intent through gooooo like any other.
     */
    private Intent newGoToLoginBean(String GoToActivity) {
        LoginGoToBean GoToBean=new LoginGoToBean();
        GoToBean.setGoToActivity(GoToActivity);;
        Intent ii=new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable only compiles because LoginGoToBean is Serializable.
        bundle.putSerializable("goToString",GoToBean);
        if (bundle != null) {
            ii.putExtras(bundle);
        }
        return ii;
    }

    /**
     * ImageMemoryCache控制策略
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the app's UI is no longer visible, so the whole Glide memory
        // cache is dropped. Glide then also trims according to the level, for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // On low memory, Glide's memory cache is cleared entirely.
        Glide.get(this).clearMemory();
    }

}
