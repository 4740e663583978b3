/*
 * Plays one lesson of a video course in a small embedded player with its own control bar, lists
 * the course's other lessons, and offers sharing and buying. initView reads the course and lesson
 * ids from the intent, then requests the course details and the server timestamp. The details
 * response fills the UI and picks the current lesson, and getVideoInfo and then playVideo start
 * playback, after a warning dialog when the phone is not on WiFi. A background thread posts the
 * playback second to a main-thread handler once a second; the handler moves the seek bar, hides
 * the controls after a while and restores a position after a pause. Positions are kept in
 * pauseTime, toOtherPageBackTime and shared preferences, and EventBus events switch lessons,
 * reload data or save the position.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangMenuWanPlayAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.event.GetCardScuuesEvent;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.event.RecordPlayTimeEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VideoPalyEvent;
import com.dordano.app.event.VideoPlayClickEvent;
import com.dordano.app.event.VideoPlayCompleEEvent;
import com.dordano.app.event.VideoStartPlayEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryCourseVideoDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.DragView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;
import java.util.Locale;

public class PlayVideoActivity extends BaseActivity {
    @BindView(id = R.id.kecheng_detial_detial_vidioiew_nevideo) private NEVideoView mVideoView;

    /**
     * Intent extra keys read in initView; POSITION is read with getInt, the others with getString.
     */
    public static final String COURSE_ID = "course_id";
    public static final String SUB_COURSE_ID = "sub_course_id";
    public static final String IS_PLAY = "is_play";
    public static final String POSITION = "position";

    private String mCourseId="";
    private boolean currenPlayIsThis = false;
    private String mSubCourseId = "";
    private String isPlay="N";
    private int myPosition = 0;
    /**
     * Position in milliseconds captured by the handler while the video is not playing; the next
     * tick that finds the video playing seeks back to it and resets it to 0, and a seek bar drag
     * also resets it so the drag is not undone.
     */
    private long toOtherPageBackTime = 0;

    @BindView(id = R.id.kecheng_detial_detial_vidioiew,click = true) private ImageView kecheng_detial_detial_vidioiew;
    @BindView(id = R.id.myview_user) private View myview_user;
    @BindView(id = R.id.play_audio_today_study) private DragView play_audio_today_study;
    @BindView(id = R.id.play_page_controller_time_frame,click = true) private FrameLayout play_page_controller_time_frame;
    @BindView(id = R.id.play_audio_back_img, click = true) private ImageView play_audio_back_img;
    @BindView(id = R.id.play_page_controller_time, click = true) private TextView play_page_controller_time;
    @BindView(id = R.id.play_audio_title) private TextView play_audio_title;
    @BindView(id = R.id.play_audio_detial_share, click = true) private ImageView play_audio_detial_share;
    @BindView(id = R.id.play_audio_detial_already_refresh_text) private TextView play_audio_detial_already_refresh_text;
    @BindView(id = R.id.play_audio_recyclervuew) private RecyclerView play_audio_recyclervuew;
    @BindView(id = R.id.play_audio_recyclervuew_go_buy, click = true) private TextView play_audio_recyclervuew_go_buy;
    @BindView(id = R.id.kecheng_detial_detial_bottom_video_lin_2) private LinearLayout kecheng_detial_detial_bottom_video_lin_2;
    @BindView(id = R.id.kecheng_detial_detial_vidioiew_nevideo_click_view, click = true) private View kecheng_detial_detial_vidioiew_nevideo_click_view;
    @BindView(id = R.id.mediacontroller_play_pause, click = true) private ImageView mediacontroller_play_pause;
    @BindView(id = R.id.mediacontroller_time_current) private TextView mediacontroller_time_current;
    @BindView(id = R.id.mediacontroller_time_total) private TextView mediacontroller_time_total;
    @BindView(id = R.id.mediacontroller_seekbar) private SeekBar mediacontroller_seekbar;
    @BindView(id = R.id.mediacontroller_play_relativew) private RelativeLayout mediacontroller_play_relativew;
    @BindView(id = R.id.video_player_scale, click = true) private ImageView video_player_scale;

    public ShareDialog mDialog;
    private List<View> mViewPagerContent;
    private KeTangMenuWanPlayAdapter keTangMenuAdapter;
    private QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean queryCourseVideoDetailsResBean;
    private CourseSubjectsListBean courseListBean;
    /**
     * Position in milliseconds saved by Pause when the activity leaves the foreground; upPlayTime
     * uses it only when no position is stored in shared preferences.
     */
    private int pauseTime = 0;

    /**
     * Only the first getServerData call shows the wait dialog, so the reload after a payment event
     * runs without it.
     */
    private boolean isShowLoadDialog = true;


    /**
     * Player settings applied in playVideo; mHardware and mEnableBackgroundPlay also decide
     * whether onResume restarts playback.
     */
    private int mLogLevel = 2;
    private String mMediaType = "videoondemand";
    private boolean mHardware = true;
    private boolean mEnableBackgroundPlay = false;

    /**
     * Both flags are volatile because the listener thread reads them while the main thread writes
     * them: exit ends the loop for good in onDestroy, and runThreadMethod suspends the ticks while
     * the user has paused.
     */
    public volatile boolean exit = false;
    public volatile boolean runThreadMethod = true;
    /**
     * Once a second, posts the current playback position in whole seconds as Message.what, e.g.
     * 83500 ms becomes 83; no message is posted while runThreadMethod is false.
     */
    Thread listenerCurrent = new Thread() {
        @Override
        public void run() {
            while (!exit) {
                try {
                    if(runThreadMethod){
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = mVideoView.getCurrentPosition() / 1000;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Counts handler ticks since the control bar was last shown; a tap on the video resets it to
     * 0.
     */
    private int showContralView = 0;
    /**
     * Created on the main thread without an explicit Looper, so it binds to the main Looper and
     * every tick runs on the thread where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
            }
            // Hides the controls once the count passes 6, that is on the seventh tick (about seven
            // seconds) after they were shown; the counter keeps rising while they are hidden until
            // a tap resets it.
            showContralView++;
            if(showContralView>6 && mediacontroller_play_relativew.getVisibility() == View.VISIBLE){
                mediacontroller_play_relativew.setVisibility(View.GONE);
                showContralView = 0;
            }

            // Runs before the isPlaying check, so a position recorded on an earlier paused tick is
            // restored on the first tick after playback resumes.
            if(toOtherPageBackTime!=0){
                mVideoView.seekTo(toOtherPageBackTime);  //设置从第几秒开始播放
                toOtherPageBackTime = 0;
            }
            if (mVideoView.isPlaying()) {
                mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                setProgress();
                // msg.what*1000 turns the seconds back into milliseconds and drops the sub-second
                // part, e.g. 83 becomes 83000.
                Uitl.getInstance().dealWithCurretn(PlayVideoActivity.this,PlayVideoActivity.this,courseListBean,msg.what*1000,mVideoView,mediacontroller_play_pause);
            } else {
                // While the video is not playing, each tick overwrites the recorded position with
                // the latest one.
                toOtherPageBackTime = mVideoView.getCurrentPosition();
                mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_pause);
            }
        }
    };

    @Override public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fragment_play_video);
    }

    @Override
    public void initView() {
        super.initView();
        // getExtras is not null-checked, so callers must always supply these extras.
        Bundle extras = getIntent().getExtras();
        mCourseId = extras.getString(COURSE_ID);
        mSubCourseId = extras.getString(SUB_COURSE_ID);
        isPlay = extras.getString(IS_PLAY);
        myPosition = extras.getInt(POSITION);
        // Both requests run independently; the timestamp is needed later by showBuyPop.
        getServerData();
        getSystemTimeStampSS();
    }

    @Override public void onResume() {
        super.onResume();
        // Restarts playback on resume only when software decoding is set, background play is off
        // and the view is not in a paused state; upPlayTime seeks first so playback continues from
        // the stored position.
        if (!mHardware&& !mEnableBackgroundPlay  && !mVideoView.isPaused()) {
            upPlayTime();
            mVideoView.start();
            mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
        }
        Uitl.getInstance().listCourseContentsStudyMoneyInitialization(this);
    }

    /**
     * Loads course details for the signed-in user, or with empty id and phone when nobody is
     * signed in, and hands a successful result to fillUINews2.
     */
    private void getServerData() {
        String userId = "";
        String userPhone = "";
        if (UserManageUtil.getLoginUser(PlayVideoActivity.this) != null) {
            userId = UserManageUtil.getLoginUser(PlayVideoActivity.this).getUserId();
            userPhone = UserManageUtil.getLoginUser(PlayVideoActivity.this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.queryVideoCourseSubjectsDetails(userId, userPhone, mCourseId, mSubCourseId, new ApiCallback() {

            @Override public void dataSuccess(String data) {
                QueryCourseVideoDetailsRes res = ServerDataDeal.decryptDataAndDeal(PlayVideoActivity.this, data, QueryCourseVideoDetailsRes.class);
                if (res != null && res.getResultData() != null) {
                    queryCourseVideoDetailsResBean = res.getResultData();
                    // Copies the course-level purchase flag, price and type into every lesson
                    // entry, so code that holds a single lesson can read them.
                    for(CourseSubjectsListBean bean:queryCourseVideoDetailsResBean.getCourseList()){
                        bean.setIsBuy(queryCourseVideoDetailsResBean.getCourseInfo().getIsBuy());
                        bean.setPrice(queryCourseVideoDetailsResBean.getCourseInfo().getPrice());
                        bean.setType(queryCourseVideoDetailsResBean.getCourseInfo().getType());
                    }
                    // The UI is filled only when decryption yields a result with data; otherwise
                    // the screen stays as it was.
                    fillUINews2();
                }
            }

            @Override public void dataFinish() {
                waitDialog.dismiss();
            }

            // Closes the screen only if no details were ever loaded, so a failed reload keeps the
            // data already shown.
            @Override public void dataFailuer(int errorCode, String msg) {
                if (queryCourseVideoDetailsResBean == null) {
                    ToastUtils.showLongToast(PlayVideoActivity.this, "数据出错");
                    finish();
                }
            }
        });
    }

    /**
     * Fills title, cover, lesson count and buy button from the loaded details, selects the current
     * lesson, starts it and builds the lesson list.
     */
    private void fillUINews2() {
        int surefaceHeight = 0;
        int surefaceWigth = 0;
        play_audio_title.setText(queryCourseVideoDetailsResBean.getCourseInfo().getTitle());

        //轮播图的高度
        surefaceWigth = 750;
        surefaceHeight = 422;
        int tuijianFrameHeight = Uitl.getTuiJianBannerHeight(surefaceWigth, surefaceHeight);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) kecheng_detial_detial_vidioiew.getLayoutParams();
        params.height = tuijianFrameHeight;
        kecheng_detial_detial_vidioiew.setLayoutParams(params);



        RequestOptions geRequestOptions = new RequestOptions();
        geRequestOptions.placeholder(R.drawable.default_750_400);
        geRequestOptions.error(R.drawable.default_750_400);

        int mTagIvHeight = Uitl.getTuiJianBannerHeight(surefaceWigth, surefaceHeight);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        params2.height = mTagIvHeight;
        mVideoView.setLayoutParams(params2);
        // DiskCacheStrategy.ALL caches both the source and the transformed image, and
        // thumbnail(0.5f) shows a half-size load first.
        geRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this).load(queryCourseVideoDetailsResBean.getCourseInfo().getCoverMaxUrl()).apply(geRequestOptions).transition(new DrawableTransitionOptions().crossFade(200)).thumbnail(0.5f).into(kecheng_detial_detial_vidioiew);

        play_audio_detial_already_refresh_text.setText("已更新 " + queryCourseVideoDetailsResBean.getCourseInfo().getCourseSubjectsNum() + " 节");
        play_audio_recyclervuew_go_buy.setClickable(true);
        // For type "2" courses not yet bought, trade status "3" shows a disabled processing label
        // and any other status shows a buy label with the price; every other course hides the
        // button. Only getTradeStatus is null-checked, while getType and getIsBuy must be
        // non-null.
        if(queryCourseVideoDetailsResBean.getCourseInfo().getType().equals("2") &&queryCourseVideoDetailsResBean.getCourseInfo().getIsBuy().equals("N") && queryCourseVideoDetailsResBean.getCourseInfo().getTradeStatus()!=null && queryCourseVideoDetailsResBean.getCourseInfo().getTradeStatus().equals("3") ){
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("订单处理中...");
            play_audio_recyclervuew_go_buy.setClickable(false);
        }else if(queryCourseVideoDetailsResBean.getCourseInfo().getType().equals("2") &&queryCourseVideoDetailsResBean.getCourseInfo().getIsBuy().equals("N") ){
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("立即购买￥" + queryCourseVideoDetailsResBean.getCourseInfo().getPrice());
            play_audio_recyclervuew_go_buy.setClickable(true);
        }else{
            play_audio_recyclervuew_go_buy.setVisibility(View.GONE);
        }

        // Picks the lesson whose id matches the intent's sub-course id; a later duplicate wins,
        // and with no match courseListBean keeps its previous value, which is null on first load
        // and makes getVideoInfo close the page.
        for(CourseSubjectsListBean bean:queryCourseVideoDetailsResBean.getCourseList()){
            if(bean.getCourseSubjectsId().equals(mSubCourseId)){
                courseListBean = bean;
            }
        }

        // Playback is requested before the adapter is built, so the list is still set up while a
        // mobile-data dialog waits for an answer.
        getVideoInfo("小屏");
        keTangMenuAdapter = new KeTangMenuWanPlayAdapter(this,queryCourseVideoDetailsResBean.getCourseList(),mVideoView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(RecyclerView.VERTICAL);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size.
        play_audio_recyclervuew.setHasFixedSize(true);
        //让recycleView不嵌套 滑动不卡
        play_audio_recyclervuew.setNestedScrollingEnabled(false);
        play_audio_recyclervuew.setLayoutManager(manager);
        play_audio_recyclervuew.setAdapter(keTangMenuAdapter);


        // Both calls refresh the study-time labels; the same two calls run again on KeepTimeEvent
        // and KeepTimeRedPackEvent.
        Uitl.getInstance().getKeepTimeShowText(this,play_page_controller_time);
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, getMusic(),play_audio_today_study);
    }


    private Dialog deleteAllDialog;
    /**
     * type is either "全屏", which opens the full-screen player at the current position, or anything
     * else, which plays here in the small view; on a non-WiFi connection the action waits until
     * the user confirms in a dialog.
     */
    private void getVideoInfo(final String type){
        // Without a selected lesson nothing can play, so the activity is closed.
        if(courseListBean == null){
            ToastUtils.showLongToast(this, "数据出错");
            finish();
        }else{
            // Wraps the whole lesson list so the full-screen player receives the list along with
            // the current lesson.
            final QueryCourseSubjectsDetailsRIFAListResBean queryCourseSubjectsDetailsRIFAListResBean = new QueryCourseSubjectsDetailsRIFAListResBean();
            queryCourseSubjectsDetailsRIFAListResBean.setCourseSubjectsList(queryCourseVideoDetailsResBean.getCourseList());
            if (NetworkUtil.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(this, "温馨提示", "当前网络状态为非WIFI状态,继续播放将消耗大量流量,是否继续播放？", "继续播放", "退出", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        switch (v.getId()) {
                            // The cancel button only closes the dialog; playback is not started.
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                            case R.id.base_config_dialog_sure_btn_b:
                                deleteAllDialog.dismiss();
                                if(type.equals("全屏")){
                                    // The current position is passed so full screen continues from
                                    // the same spot, and background play on this screen is
                                    // stopped.
                                    UIHelper.showNEVideoPlayerActivity(PlayVideoActivity.this,queryCourseSubjectsDetailsRIFAListResBean,courseListBean,mVideoView.getCurrentPosition());
                                    mVideoView.stopBackgroundPlay();
                                }else {
                                    playVideo();
                                }
                                break;
                        }
                    }
                }).create();
                deleteAllDialog.show();
            } else {
                if(type.equals("全屏")){
                    UIHelper.showNEVideoPlayerActivity(PlayVideoActivity.this,queryCourseSubjectsDetailsRIFAListResBean,courseListBean,mVideoView.getCurrentPosition());
                    mVideoView.stopBackgroundPlay();
                }else {
                    playVideo();
                }
            }
        }
    }

    private void playVideo() {
        // Nothing happens when Uitl.getSourceIsPlay rejects the lesson; an empty URL shows a toast
        // instead of playing.
        if (Uitl.getSourceIsPlay(PlayVideoActivity.this, courseListBean)) {
            String mUri = Uitl.getInstance().getVideoPlayUrl(courseListBean);
            LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + " 课地址" + mUri);
            if (StringUtils.isEmpty(mUri)) {
                ToastUtils.showLongToast(this, "没有播放链接");
            } else {
                mVideoView.setBufferStrategy(3);
                mVideoView.setMediaType(mMediaType);
                mVideoView.setHardwareDecoder(mHardware);
                mVideoView.setEnableBackgroundPlay(mEnableBackgroundPlay);
                mVideoView.setVideoPath(mUri);
                mVideoView.setCourseSubjectsListBean(courseListBean);
                mVideoView.setLogLevel(mLogLevel);
                mVideoView.requestFocus();
                // upPlayTime seeks before start so the lesson resumes from its stored position.
                upPlayTime();
                mVideoView.start();
                vidioPlaying();
                mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);

                // The seek bar works in thousandths of the duration, the same scale setProgress
                // writes.
                mediacontroller_seekbar.setMax(1000);
                mediacontroller_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                        // Maps the bar value back to milliseconds, with the long cast avoiding int
                        // overflow, e.g. duration 120000 ms at progress 500 gives 60000 ms, shown
                        // as 00:01:00.
                        String timeString = stringForTime(((long) mVideoView.getDuration() * progress) / 1000);
                        if (mediacontroller_time_current != null) {
                            mediacontroller_time_current.setText(timeString);
                        }
                    }

                    @Override public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override public void onStopTrackingTouch(SeekBar bar) {
                        // Resetting the recorded position stops the handler from seeking back over
                        // the user's drag.
                        toOtherPageBackTime = 0;
                        mVideoView.seekTo((int) (((long) mVideoView.getDuration() * bar.getProgress()) / 1000));
                        if (!mVideoView.isPlaying()) {
                            mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                            mVideoView.start();
                        }
                        // Resumes the ticks that a press of the pause button may have suspended.
                        runThreadMethod = true;
                    }
                });

                // The thread is started only on the first playback; later lessons reuse the
                // running loop.
                if(!listenerCurrent.isAlive()){
                    listenerCurrent.start();
                }
            }
        }
    }

    /**
     * 设置进度
     */
    private void setProgress() {
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();

        if (mediacontroller_seekbar != null) {
            if (duration > 0) {
                // use long to avoid overflow  避免整形溢出
                long pos = 1000L * position / duration;
                mediacontroller_seekbar.setProgress((int) pos);
            }

            int percent = mVideoView.getBufferPercentage();
            // The buffer percentage is multiplied by 10 to reach the same 0 to 1000 range, e.g. 40
            // percent becomes 400.
            mediacontroller_seekbar.setSecondaryProgress(percent * 10);
        }

        if (mediacontroller_time_total != null && duration > 0) {
            mediacontroller_time_total.setText(stringForTime(duration));
        } else {
            mediacontroller_time_total.setText("--:--:--");
        }

        if (mediacontroller_time_current != null) {
            mediacontroller_time_current.setText(stringForTime(position));
        }
    }

    /**
     * Rounds to the nearest second before splitting, e.g. 3725400 ms gives 3725.4 + 0.5, truncated
     * to 3725 s and formatted as 01:02:05; hours are not capped at 24.
     */
    private static String stringForTime(long timeMs) {
        int totalSeconds = (int) ((timeMs / 1000.0) + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
    }



    /**
     * Hides the cover image and shows the control area once playback starts.
     */
    private void vidioPlaying(){
        kecheng_detial_detial_vidioiew.setVisibility(View.GONE);
        kecheng_detial_detial_bottom_video_lin_2.setVisibility(View.VISIBLE);
    }

    private void vidioPause(){
        kecheng_detial_detial_vidioiew.setVisibility(View.VISIBLE);
        kecheng_detial_detial_bottom_video_lin_2.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.play_audio_back_img:
                // Saves the position before finishing so the next visit resumes there.
                keyEventOpin();
                finish();
                break;
            case R.id.kecheng_detial_detial_vidioiew:
                getVideoInfo("小屏");
                break;
            case R.id.play_audio_detial_share:
                // The share link appends the course id and the current lesson id as query
                // parameters, so the details and a selected lesson must already be loaded.
                Uitl.getInstance().showShareCommDialog(this,queryCourseVideoDetailsResBean.getCourseInfo().getTitle(), queryCourseVideoDetailsResBean.getCourseInfo().getSubtitle(), queryCourseVideoDetailsResBean.getCourseInfo().getCoverMinUrl(), queryCourseVideoDetailsResBean.getCoursesShareUrl() + "?courseId=" + mCourseId + "&courseSubjectsId=" + courseListBean.getCourseSubjectsId(), queryCourseVideoDetailsResBean.getCourseInfo().getCourseId(), "", queryCourseVideoDetailsResBean.getCoursesShareCouponsInfo2().getMoney(),"课程分享");
                break;
            case R.id.play_audio_recyclervuew_go_buy:
                showBuyPop();
                break;
            case R.id.play_page_controller_time_frame:
            case R.id.play_page_controller_time:
                Uitl.getInstance().controllerTimeIsShow(this, play_page_controller_time);
                break;
            case R.id.kecheng_detial_detial_vidioiew_nevideo_click_view:
                // A tap only shows the controls; hiding them is left to the handler's tick count.
                if(mediacontroller_play_relativew.getVisibility() == View.GONE){
                    mediacontroller_play_relativew.setVisibility(View.VISIBLE);
                    showContralView = 0;
                }
                break;
            case R.id.mediacontroller_play_pause:
                // Pausing also suspends the listener ticks, so the handler stops updating the bar
                // while paused; resuming restarts them.
                if(mVideoView.isPlaying()){
                    mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_pause);
                    mVideoView.pause();
                    runThreadMethod = false;
                }else{
                    mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                    mVideoView.start();
                    runThreadMethod = true;
                }
                break;
            case R.id.video_player_scale:
                getVideoInfo("全屏");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the purchase popup for the whole course and reports a buy-button view to the server.
     */
    private void showBuyPop() {
        Music music = new Music();
        music.setTitle(queryCourseVideoDetailsResBean.getCourseInfo().getTitle());
        music.setPrice(queryCourseVideoDetailsResBean.getCourseInfo().getPrice());
        music.setCourseId(queryCourseVideoDetailsResBean.getCourseInfo().getCourseId());
        // The popup needs the server timestamp; if it has not arrived yet, it is requested again
        // and no popup is shown on this tap.
        if (music != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
            Uitl.getInstance().showBuyNewVideoClass(this, PlayVideoActivity.this, music,  getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, play_audio_recyclervuew_go_buy);
        } else {
            getSystemTimeStampSS();
        }
        // The view is reported on every call, whether or not the popup opened, and the result is
        // ignored.
        MyAPI.updateCoursesBuyButtonPv(mCourseId, new ApiCallback() {

            @Override public void dataSuccess(String data) {
            }

            @Override public void dataFinish() {
            }

            @Override public void dataFailuer(int errorCode, String msg) {
            }
        });
    }

    private GetSystemTimeStampRes getSystemTimeStampRes;
    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {

            @Override public void dataSuccess(String data) {
                // A response that does not decrypt closes the screen, while a network failure is
                // ignored and leaves the timestamp null for showBuyPop to request again.
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(PlayVideoActivity.this, data, GetSystemTimeStampRes.class);
                if (getSystemTimeStampRes != null) {
                } else {
                    ToastUtils.showLongToast(PlayVideoActivity.this, "时间戳出错");
                    finish();
                }
            }

            @Override public void dataFinish() {

            }

            @Override public void dataFailuer(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate and removal in onDestroy let the onEvent methods receive events
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
    }


    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mVideoView.release();
        mVideoView.stopBackgroundPlay();
        // Setting exit lets the listener loop stop at its next check.
        exit = true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed here: the position is saved and the screen closes instead of running
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEventOpin();
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void keyEventOpin(){
        if (courseListBean == null) {
            return;
        }
        // The key is the lesson title plus "play_time", so lessons with the same title share one
        // saved position; the value is stored as a string of milliseconds.
        SharedPrefUtils.putValue(PlayVideoActivity.this, courseListBean.getTitle()+"play_time", "" + mVideoView.getCurrentPosition());
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + " 记录下的当前时间 " + mVideoView.getCurrentPosition());
    }

    private void upPlayTime(){
        // courseListBean is used without a check, so a lesson must be selected before this runs.
        String time = SharedPrefUtils.getValue(PlayVideoActivity.this, courseListBean.getTitle()+"play_time", "");
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + "  上次播放时间  " + time);
        // A stored position takes precedence over pauseTime; pauseTime is used only when nothing
        // is stored.
        if(!StringUtils.isEmpty(time)){
            mVideoView.seekTo(StringUtils.toLong(time));
        }else if(pauseTime != 0){
            mVideoView.seekTo(pauseTime);
        }
    }

    public void onEvent(SelectCouponEEvent event) {
        // A selected coupon reopens the buy popup.
        showBuyPop();
    }

    public void onEvent(VideoPlayClickEvent event) {
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + " 收到了点击视频的事件，： ");
        // Switches to the tapped lesson and refreshes the list so the adapter can redraw its rows.
        courseListBean = event.getQueryInsuranceProductListBean();
        getVideoInfo("小屏");
        keTangMenuAdapter.notifyDataSetChanged();
    }

    public void onEvent(VideoPlayCompleEEvent event) {
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + " 收到了 视频播放完毕的，： ");
        CourseSubjectsListBean courseSubjectsListBean = event.getCourseSubjectsListBean();
        List<CourseSubjectsListBean>  queryInsuranceProductListBeans = queryCourseVideoDetailsResBean.getCourseList();
        // indexOf relies on the bean's equals; if the lesson is not found, index is -1 and the
        // next-lesson step below plays the first entry.
        int index =  queryInsuranceProductListBeans.indexOf(courseSubjectsListBean);
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + "  当前这一节是列表中的哪一节： " +index );
        // e.g. in a list of 5, finishing index 2 plays index 3, while finishing index 4 is the
        // last lesson and shows recommendations only when the course's update status is "N".
        if(index+1 == queryInsuranceProductListBeans.size()){
            if(queryCourseVideoDetailsResBean.getCourseInfo().getUpdateStatus().equals("N")){
                Uitl.getInstance().showYouLike(this);
            }
        }else {
            index = index + 1;
            courseListBean = queryInsuranceProductListBeans.get(index);
            getVideoInfo("小屏");
        }
        keTangMenuAdapter.notifyDataSetChanged();
    }
    public void onEvent(VideoStartPlayEvent event) {
        LogUtil.d(LogUtil.TAG, String.valueOf(PlayVideoActivity.class) + " 收到了点击视频的事件，： ");
        keTangMenuAdapter.notifyDataSetChanged();
    }
    public void onEvent(VideoPalyEvent event) {
        mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
        // Seeks to the time the event carries and shows the playing icon.
        mVideoView.seekTo(event.getCurrentPlayTime());
    }

    public void onEvent(KeepTimeEvent event) {
        Uitl.getInstance().getKeepTimeShowText(this,play_page_controller_time);
    }

    public void onEvent(KeepTimeRedPackEvent event) {
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, getMusic(),play_audio_today_study);
    }
    public void onEvent(VidioClassPaySuccessEvent event) {
        // A successful purchase reloads the details so purchase flags, prices and the buy button
        // are refreshed.
        getServerData();
    }
    public void onEvent(RecordPlayTimeEvent event) {
        // Saves the position and stops background play when another part of the app posts this
        // event.
        keyEventOpin();
        mVideoView.stopBackgroundPlay();
    }
    public void onEvent(GetCardScuuesEvent event) {
        CityCardDialog cityCardDialog = new CityCardDialog(this,event.getGiveCardResBean());
        cityCardDialog.show();
    }
    /**
     * Builds a Music value describing the current lesson for the study-time label; courseListBean
     * must already be set.
     */
    private Music getMusic(){
        Music music = new Music();
        music.setCourseId(courseListBean.getCourseId());
        music.setCourseSubjectsId(courseListBean.getCourseSubjectsId());
        music.setIsFreeOrOther("不是免费听听");
        return music;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Pause();
    }

    /**
     * Records pauseTime only while the video is actually playing, so a later onPause with the
     * video already paused does not overwrite it.
     */
    private void Pause(){
        if (mVideoView != null && mVideoView.isPlaying()) {
            pauseTime = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }
}
