/*
 * Shows one video section of a course and plays it inline or hands it to a full-screen player.
 * initView starts two requests: the course details and a server timestamp. The details callback
 * merges the response into one CourseSubjectsListBean, fills the header and buy button, then tries
 * to play the video at small size. After playback starts, a background thread sends the current
 * position to a main-thread Handler every second. The Handler moves the seek bar, hides the
 * control bar after a while and restores a saved position. The playback position is saved to
 * shared preferences under the section title on back, on the back icon and on RecordPlayTimeEvent,
 * and upPlayTime seeks to it before each start.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.dordano.app.bean.responbean.CourseSubjectsInfoAudioBean;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.bean.responbean.VideoInfoBean;
import com.dordano.app.event.GetCardScuuesEvent;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.event.RecordPlayTimeEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VideoStartPlayEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QuerySingleAudioCourseSubjectsDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.DragView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The share and buy click handlers read queryCourseVideoDetailsResBean, which is set only after a
 * course request succeeds, and the share link also reads courseListBean.
 */
public class PlayVideoSingActivity extends BaseActivity {
    /**
     * Keys for the intent extras read in initView: three are read as strings and POSITION as an
     * int.
     */
    public static final String COURSE_ID = "course_id";
    public static final String SUB_COURSE_ID = "sub_course_id";
    public static final String IS_PLAY = "is_play";
    public static final String POSITION = "position";
    /**
     * The section being shown. fillUINews2 sets it to entry 0 of courseSubjectsListBeen, and
     * playback, sharing, getMusic and the saved-position key all read it.
     */
    private CourseSubjectsListBean courseListBean;
    //播放相关
    @BindView(id = R.id.kecheng_detial_detial_vidioiew_nevideo)
    private NEVideoView mVideoView;
    /**
     * Filled from the COURSE_ID extra and sent with the details request, the buy-button counter
     * request and the share link.
     */
    private String mCourseId = "";
    private boolean currenPlayIsThis = false;
    //课程标题
    @BindView(id = R.id.play_audio_title)
    private TextView play_audio_title;
    @BindView(id = R.id.play_audio_recyclervuew)
    private RecyclerView play_audio_recyclervuew;
    /**
     * Views bound with click = true deliver their taps to widgetClick.
     */
    @BindView(id = R.id.play_page_controller_time, click = true)
    private TextView play_page_controller_time;
    @BindView(id = R.id.play_page_controller_time_frame, click = true)
    private FrameLayout play_page_controller_time_frame;
    @BindView(id = R.id.play_audio_back_img, click = true)
    private ImageView play_audio_back_img;
    @BindView(id = R.id.kecheng_detial_detial_vidioiew, click = true)
    private ImageView kecheng_detial_detial_vidioiew;
    @BindView(id = R.id.play_audio_today_study)
    private DragView play_audio_today_study;

    //分享
    @BindView(id = R.id.play_audio_detial_share, click = true)
    private ImageView play_audio_detial_share;
    //已更新
    @BindView(id = R.id.play_audio_detial_already_refresh_text)
    private TextView play_audio_detial_already_refresh_text;
    /**
     * Stays null until the first successful details response, then is replaced on each later
     * success.
     */
    private QuerySingleAudioCourseSubjectsDetailsRes.QuerySingleAudioCourseSubjectsDetailsResBean queryCourseVideoDetailsResBean;
    //立即购买
    @BindView(id = R.id.play_audio_recyclervuew_go_buy, click = true)
    private TextView play_audio_recyclervuew_go_buy;
    @BindView(id = R.id.myview_user)
    private View myview_user;
    //控制器写的东西
    @BindView(id = R.id.mediacontroller_seekbar)
    private SeekBar mediacontroller_seekbar;
    @BindView(id = R.id.mediacontroller_time_total)
    private TextView mediacontroller_time_total;
    @BindView(id = R.id.mediacontroller_time_current)
    private TextView mediacontroller_time_current;
    @BindView(id = R.id.mediacontroller_play_pause, click = true)
    private ImageView mediacontroller_play_pause;
    /**
     * The control bar. A tap on the overlay view below shows it, and the Handler hides it again
     * after enough ticks.
     */
    @BindView(id = R.id.mediacontroller_play_relativew)
    private RelativeLayout mediacontroller_play_relativew;
    /**
     * Tapping here shows the control bar and resets the hide counter. It never hides the bar.
     */
    @BindView(id = R.id.kecheng_detial_detial_vidioiew_nevideo_click_view, click = true)
    private View kecheng_detial_detial_vidioiew_nevideo_click_view;
    /**
     * vidioPlaying shows this and hides the cover image, and vidioPause does the reverse.
     */
    @BindView(id = R.id.kecheng_detial_detial_bottom_video_lin_2)
    private LinearLayout kecheng_detial_detial_bottom_video_lin_2;
    @BindView(id = R.id.video_player_scale, click = true)
    private ImageView video_player_scale;
    private String mSubCourseId = "";
    private String isPlay = "N";
    private int myPosition = 0;

    public ShareDialog mDialog;

    //存储view
    private List<View> mViewPagerContent;
    private KeTangMenuWanPlayAdapter keTangMenuAdapter;
    //记录暂停信息的位置
    private long toOtherPageBackTime = 0;
    /**
     * Only the first getServerData call shows the wait dialog. Reloads, such as the one after a
     * payment event, run without it.
     */
    private boolean isShowLoadDialog = true;
    /**
     * A one-entry list shared by reference with the adapter and passed to the full-screen player.
     */
    private List<CourseSubjectsListBean> courseSubjectsListBeen = new ArrayList<>();
    //非WIFI提示对话框
    private Dialog deleteAllDialog;

    /**
     * Stays null until the timestamp request succeeds. The buy dialog opens only once it is set.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;

    ///////////////////////////////////////播放相关///////////////////////////////////
    //日志等级：除错、警告、信息、详细、错误
    private int mLogLevel = 2;
    private String mMediaType = "videoondemand";
    /**
     * This is true and never reassigned in this class, so the resume branch in onResume is
     * skipped.
     */
    private boolean mHardware = true;
    //硬解并且后台播放开关
    private boolean mEnableBackgroundPlay = false;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fragment_play_video);
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the four extras, then starts both requests. Their callbacks may return in either
        // order, and only the buy dialog needs the timestamp.
        Bundle bundle = getIntent().getExtras();
        mCourseId = bundle.getString(COURSE_ID);
        mSubCourseId = bundle.getString(SUB_COURSE_ID);
        isPlay = bundle.getString(IS_PLAY);
        myPosition = bundle.getInt(POSITION);
        getServerData();
        getSystemTimeStampSS();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback on return only when software decoding is used without background play
        // and the view was not paused by the user.
        if (!mHardware && !mEnableBackgroundPlay && !mVideoView.isPaused()) {
            upPlayTime();
            mVideoView.start();
            mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
        }
        //恢复学币初始状态
        Uitl.getInstance().listCourseContentsStudyMoneyInitialization(this);
    }

    //课程接口
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void getServerData() {
        // A guest sends empty id and phone. The request still goes out, but getVideoInfo later
        // sends a guest to the login screen instead of playing.
        String userId = "";
        String phone = "";
        if (UserManageUtil.getLoginUser(this) != null) {
            userId = UserManageUtil.getLoginUser(this).getUserId();
            phone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.queryVideoSingleCourseSubjectsDetails(userId, phone, mCourseId, new ApiCallback() {
            @Override
            public void dataSuccess(String jsonData) {
                // A null result or null resultData goes to the else branch, which shows an error
                // and closes the screen.
                QuerySingleAudioCourseSubjectsDetailsRes decryptData = ServerDataDeal.decryptDataAndDeal(PlayVideoSingActivity.this, jsonData, QuerySingleAudioCourseSubjectsDetailsRes.class);
                if (decryptData != null && decryptData.getResultData() != null) {

                    queryCourseVideoDetailsResBean = decryptData.getResultData();

                    // The course-info bean is used as the section bean. The video URLs and
                    // metadata are copied onto it, then the section fields below, so one object
                    // carries everything that playback, the adapter and the saved-position key
                    // need.
                    CourseSubjectsListBean courseSubjectsListBean = queryCourseVideoDetailsResBean.getCourseInfo();

                    VideoInfoBean videoInfoBean = queryCourseVideoDetailsResBean.getVideoInfo();

                    courseSubjectsListBean.setVcode(videoInfoBean.getVcode());
                    courseSubjectsListBean.setVid(videoInfoBean.getVid());
                    courseSubjectsListBean.setVideoName(videoInfoBean.getVideoName());
                    courseSubjectsListBean.setStatus(videoInfoBean.getStatus());
                    courseSubjectsListBean.setDuration(videoInfoBean.getDuration());
                    courseSubjectsListBean.setDurationMsec(videoInfoBean.getDurationMsec());
                    courseSubjectsListBean.setInitialSize(videoInfoBean.getInitialSize());
                    courseSubjectsListBean.setSnapshotUrl(videoInfoBean.getSnapshotUrl());
                    courseSubjectsListBean.setSdMp4Url(videoInfoBean.getSdMp4Url());
                    courseSubjectsListBean.setShdMp4Url(videoInfoBean.getShdMp4Url());
                    courseSubjectsListBean.setOrigUrl(videoInfoBean.getOrigUrl());


                    // The section fields come last. The title set here is the one used in the
                    // saved-position key.
                    CourseSubjectsInfoAudioBean courseSubjectsInfoAudioBean = queryCourseVideoDetailsResBean.getCourseSubjectsInfo();
                    courseSubjectsListBean.setIsAudition(courseSubjectsInfoAudioBean.getIsAudition());
                    courseSubjectsListBean.setVideoDuration(courseSubjectsInfoAudioBean.getVideoDuration());
                    courseSubjectsListBean.setLevel(courseSubjectsInfoAudioBean.getLevel());
                    courseSubjectsListBean.setCourseSubjectsId(courseSubjectsInfoAudioBean.getCourseSubjectsId());
                    courseSubjectsListBean.setDetails(courseSubjectsInfoAudioBean.getDetails());
                    courseSubjectsListBean.setTitle(courseSubjectsInfoAudioBean.getTitle());
                    courseSubjectsListBean.setCourseId(courseSubjectsInfoAudioBean.getCourseId());
                    courseSubjectsListBean.setCreateDate(courseSubjectsInfoAudioBean.getCreateDate());
                    courseSubjectsListBean.setAudioVideoId(courseSubjectsInfoAudioBean.getAudioVideoId());
                    // Each successful response replaces the list with this one entry, so reloads
                    // leave no stale entries. fillUINews2 always takes entry 0 as the current section.
                    courseSubjectsListBeen.clear();
                    courseSubjectsListBeen.add(courseSubjectsListBean);

                    // The UI is built only after the list holds the merged entry, because
                    // fillUINews2 reads entry 0.
                    fillUINews2();
                } else {
                    ToastUtils.showLongToast(PlayVideoSingActivity.this, "数据有误");
                    finish();
                }
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
                // On network failure the screen stays open with no data. dataFinish still
                // dismisses the wait dialog.
                ToastUtils.showLongToast(PlayVideoSingActivity.this, "网络请求失败");
            }

            @Override
            public void dataFinish() {
                // Runs after success and after failure, so the dialog shown by the first call is
                // dismissed either way.
                waitDialog.dismiss();
            }
        });
    }


    /**
     * Fills the header from the response, sets up the buy button and adapter, picks entry 0 as the
     * current section and starts the small-screen play check.
     */
    private void fillUINews2() {
        play_audio_title.setText(queryCourseVideoDetailsResBean.getCourseInfo().getTitle());
        // The cover image and the video view both get the height Uitl returns for 750 by 422, so
        // swapping one for the other keeps the same box.
        int hadeghit = Uitl.getTuiJianBannerHeight(750, 422);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) kecheng_detial_detial_vidioiew.getLayoutParams();
        layoutParams1.height = hadeghit;
        kecheng_detial_detial_vidioiew.setLayoutParams(layoutParams1);
        RequestOptions option = new RequestOptions();
        option.placeholder(R.drawable.default_750_400);
        option.error(R.drawable.default_750_400);

        hadeghit = Uitl.getTuiJianBannerHeight(750, 422);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        layoutParams2.height = hadeghit;
        mVideoView.setLayoutParams(layoutParams2);

        option.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads the large cover with a placeholder and error drawable, full disk caching, a 200 ms
        // cross-fade and a half-size thumbnail shown first.
        Glide.with(this).load(queryCourseVideoDetailsResBean.getCourseInfo().getCoverMaxUrl()).apply(option).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(200)).thumbnail(0.5f).into(kecheng_detial_detial_vidioiew);
        play_audio_detial_already_refresh_text.setText("已更新 " + queryCourseVideoDetailsResBean.getCourseInfo().getCourseSubjectsNum() + " 节");
        play_audio_recyclervuew_go_buy.setClickable(true);
        // The first matching case wins. For type "2" not yet bought: trade status "3" shows a
        // disabled "order processing" label; any other status, including null, shows the price
        // button. Any other type, or a bought course, hides the button. Example: type "2", isBuy
        // "N", tradeStatus null shows "立即购买￥" plus the price.
        if (queryCourseVideoDetailsResBean.getCourseInfo().getType().equals("2") && queryCourseVideoDetailsResBean.getCourseInfo().getIsBuy().equals("N") && queryCourseVideoDetailsResBean.getCourseInfo().getTradeStatus() != null && queryCourseVideoDetailsResBean.getCourseInfo().getTradeStatus().equals("3")) {
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("订单处理中...");
            play_audio_recyclervuew_go_buy.setClickable(false);
        } else if (queryCourseVideoDetailsResBean.getCourseInfo().getType().equals("2") && queryCourseVideoDetailsResBean.getCourseInfo().getIsBuy().equals("N")) {
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("立即购买￥" + queryCourseVideoDetailsResBean.getCourseInfo().getPrice());
            play_audio_recyclervuew_go_buy.setClickable(true);
        } else {
            play_audio_recyclervuew_go_buy.setVisibility(View.GONE);
        }
        //数据
        LogUtil.log(LogUtil.TAG, PlayVideoSingActivity.class + "有几条数据 " + courseSubjectsListBeen.size());
        // A new adapter is made on every reload. It shares the list and the video view with this
        // screen.
        keTangMenuAdapter = new KeTangMenuWanPlayAdapter(this, courseSubjectsListBeen, mVideoView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        play_audio_recyclervuew.setHasFixedSize(true);
        play_audio_recyclervuew.setNestedScrollingEnabled(false);
        play_audio_recyclervuew.setLayoutManager(manager);
        play_audio_recyclervuew.setAdapter(keTangMenuAdapter);
        //赋值
        courseListBean = courseSubjectsListBeen.get(0);
        //进来先走播放判断
        getVideoInfo("小屏");
        //观看记录
        Uitl.getInstance().getKeepTimeShowText(PlayVideoSingActivity.this, play_page_controller_time);
        //副线程启动时间
        Uitl.getInstance().getKeepTimeStudyTextDragText(PlayVideoSingActivity.this, getMusic(), play_audio_today_study);
    }

    //视频调取接口
    private void getVideoInfo(String type) {
        // type "小屏" plays inline through playVideo. "全屏" opens the full-screen player at the
        // current position and stops background play here. With no section it shows an error and
        // closes the screen.
        if (courseListBean == null) {
            ToastUtils.showLongToast(PlayVideoSingActivity.this, "数据出错");
            finish();
            return;
        }
        // Without a logged-in user nothing plays, including the automatic attempt right after
        // loading. The login screen opens instead.
        if (UserManageUtil.getLoginUser(this) == null) {
            ToastUtils.showLongToast(this, " 请先登录");
            UIHelper.showLogin(this);
            return;
        }
        //获取当前课程的集合，一遍于直接播放下一套 ,不论是大屏还是小屏播放都需要这个数据为基础
        final QueryCourseSubjectsDetailsRIFAListResBean queryCourseSubjectsDetailsRIFAListResBean = new QueryCourseSubjectsDetailsRIFAListResBean();
        // The wrapper gives the full-screen player the whole section list along with the current
        // section.
        queryCourseSubjectsDetailsRIFAListResBean.setCourseSubjectsList(courseSubjectsListBeen);
        // Any network type other than Wi-Fi asks for confirmation before playing. Nothing plays unless
        // "继续播放" is pressed.
        if (NetworkUtil.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
            //非WIFI网络
            deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(PlayVideoSingActivity.this, "温馨提示", "当前网络状态为非WIFI状态,继续播放将消耗大量流量,是否继续播放？", "继续播放", "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "退出" only dismisses the dialog. Only the confirm button goes on to the same
                    // branch the Wi-Fi path takes.
                    switch (v.getId()) {
                        case R.id.base_config_dialog_cannel_btn_b:
                            deleteAllDialog.dismiss();
                            break;
                        case R.id.base_config_dialog_sure_btn_b:
                            deleteAllDialog.dismiss();
                            if (type.equals("全屏")) {
                                // The inline position is passed along so the full-screen player
                                // continues from the same point.
                                UIHelper.showNEVideoPlayerActivity(PlayVideoSingActivity.this, queryCourseSubjectsDetailsRIFAListResBean,
                                        courseListBean, mVideoView.getCurrentPosition());
                                mVideoView.stopBackgroundPlay();
                            } else {
                                playVideo();
                            }
                            break;
                    }
                }
            }).create();
            deleteAllDialog.show();
        } else {
            if (type.equals("全屏")) {
                //大屏播放
                UIHelper.showNEVideoPlayerActivity(PlayVideoSingActivity.this, queryCourseSubjectsDetailsRIFAListResBean, courseListBean,
                        mVideoView.getCurrentPosition());
                mVideoView.stopBackgroundPlay();
            } else {
                playVideo();
            }
        }
    }

    //小屏真正的播放
    private void playVideo() {
        // Uitl.getSourceIsPlay decides whether this section may play. If it returns false, this
        // method does nothing.
        if (Uitl.getSourceIsPlay(this, courseListBean)) {
            //可以播放
            String mVideotruePath = "";
            // The SD URL is preferred and the SHD URL is the fallback. The original URL is never
            // used here.
            if (!StringUtils.isEmpty(courseListBean.getSdMp4Url())) {
                mVideotruePath = courseListBean.getSdMp4Url();
            } else {
                mVideotruePath = courseListBean.getShdMp4Url();
            }
            LogUtil.log(LogUtil.TAG, PlayVideoSingActivity.class + " 课地址" + mVideotruePath);
            if (StringUtils.isEmpty(mVideotruePath)) {
                ToastUtils.showLongToast(PlayVideoSingActivity.this, "没有播放链接");
                return;
            }
            // 设置缓冲策略
            mVideoView.setBufferStrategy(3);
            mVideoView.setMediaType(mMediaType);
            mVideoView.setHardwareDecoder(mHardware);
            mVideoView.setEnableBackgroundPlay(mEnableBackgroundPlay);
            mVideoView.setVideoPath(mVideotruePath);
            mVideoView.setCourseSubjectsListBean(courseListBean);
            //日志等级：除错、警告、信息、详细、错误
            mVideoView.setLogLevel(mLogLevel);
            //焦点
            mVideoView.requestFocus();
            // Seeks to the saved position before start, so playback resumes where it was left.
            upPlayTime();
            mVideoView.start();
            vidioPlaying();
            mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
            //控制条
            mediacontroller_seekbar.setMax(1000);

            // The listener maps progress i (0..1000) to milliseconds. Example: a 600000 ms video
            // at i = 250 gives 150000 ms, shown as "00:02:30".
            mediacontroller_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar bar, int i, boolean b) {
                    // The cast to long comes before the multiply. A 3000000 ms video times 1000
                    // would overflow an int.
                    String text = stringForTime((long) mVideoView.getDuration() * i / 1000);
                    if (mediacontroller_time_current != null)
                        mediacontroller_time_current.setText(text);
                }

                public void onStartTrackingTouch(SeekBar bar) {
                }

                // Clearing toOtherPageBackTime stops the next tick from seeking back over the
                // user's new position. Setting runThreadMethod turns the ticker back on.
                public void onStopTrackingTouch(SeekBar bar) {
                    toOtherPageBackTime = 0;
                    mVideoView.seekTo((long) mVideoView.getDuration() * bar.getProgress() / 1000);
                    if (!mVideoView.isPlaying()) {
                        mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                        mVideoView.start();
                    }
                    runThreadMethod = true;
                }
            });
            // Guards against calling start a second time on the same Thread object, which
            // Thread.start rejects while it is alive.
            if (!listenerCurrent.isAlive()) {
                listenerCurrent.start();
            }
        }
    }

    //刷新进度条、缓冲进度和时间显示
    private void setProgress() {
        // Both values are in milliseconds from the video view.
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        if (mediacontroller_seekbar != null) {
            if (duration > 0) {
                // 1000L makes the math long. Example: position 90000 and duration 600000 give
                // progress 150.
                long pos = 1000L * position / duration;
                mediacontroller_seekbar.setProgress((int) pos);
            }
            int percent = mVideoView.getBufferPercentage();
            // The buffer percentage (0..100) is multiplied by 10 to fit the 0..1000 range.
            mediacontroller_seekbar.setSecondaryProgress(percent * 10);
        }
        if (mediacontroller_time_total != null && duration > 0) {
            // Shows the total only once the duration is known (greater than 0); otherwise
            // "--:--:--".
            mediacontroller_time_total.setText(stringForTime(duration));
        } else {
            mediacontroller_time_total.setText("--:--:--");
        }
        if (mediacontroller_time_current != null) {
            mediacontroller_time_current.setText(stringForTime(position));
        }
    }

    //控制条
    private static String stringForTime(long time) {
        // Rounds to the nearest second, then splits into hours, minutes and seconds. Example:
        // 3725600 ms gives 3726 s, then 1 h, 2 min, 6 s, shown as "01:02:06". Locale.US keeps the
        // digits ASCII.
        int totalSeconds = (int) ((double) time / 1000.0 + 0.5D);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
    }


    /**
     * Hides the cover and shows the bottom video layout.
     */
    private void vidioPlaying() {
        kecheng_detial_detial_vidioiew.setVisibility(View.GONE);
        kecheng_detial_detial_bottom_video_lin_2.setVisibility(View.VISIBLE);
    }

    private void vidioPause() {
        kecheng_detial_detial_vidioiew.setVisibility(View.VISIBLE);
        kecheng_detial_detial_bottom_video_lin_2.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.play_audio_back_img:
                // Saves the position before finishing, the same as the hardware back key.
                keyEventOpin();
                finish();
                break;
            //封面点击播放
            case R.id.kecheng_detial_detial_vidioiew:
                // A cover tap runs the full check again: section, login, then the Wi-Fi prompt.
                getVideoInfo("小屏");
                break;
            //分享
            case R.id.play_audio_detial_share:
                // The share link is the server share URL plus courseId and courseSubjectsId query
                // parameters. It needs both the response and courseListBean.
                Uitl.getInstance()
                        .showShareCommDialog(this, queryCourseVideoDetailsResBean.getCourseInfo().getTitle(), queryCourseVideoDetailsResBean.getCourseInfo().getSubtitle(), queryCourseVideoDetailsResBean.getCourseInfo().getCoverMinUrl(),
                                queryCourseVideoDetailsResBean.getCoursesShareUrl() + "?courseId=" + mCourseId + "&courseSubjectsId=" + courseListBean.getCourseSubjectsId(),
                                queryCourseVideoDetailsResBean.getCourseInfo().getCourseId(), "", queryCourseVideoDetailsResBean.getCoursesShareCouponsInfo2().getMoney(), "课程分享");
                break;
            //立即购买
            case R.id.play_audio_recyclervuew_go_buy:
                // The buy dialog opens only once the server timestamp has arrived. The
                // button-press counter request below is sent either way, and its callbacks ignore
                // the result.
                Music music = new Music();
                music.setTitle(queryCourseVideoDetailsResBean.getCourseInfo().getTitle());
                music.setPrice(queryCourseVideoDetailsResBean.getCourseInfo().getPrice());
                music.setCourseId(queryCourseVideoDetailsResBean.getCourseInfo().getCourseId());
                if (getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
                    Uitl.getInstance()
                            .showBuyNewVideoClass(PlayVideoSingActivity.this, PlayVideoSingActivity.this, music, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, play_audio_recyclervuew_go_buy);
                }
                MyAPI.updateCoursesBuyButtonPv(mCourseId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String jsonData) {

                    }

                    @Override
                    public void dataFailuer(int errorNo, String strMsg) {

                    }

                    @Override
                    public void dataFinish() {

                    }
                });
                break;
            //学习时间按钮
            case R.id.play_page_controller_time_frame:
            case R.id.play_page_controller_time:
                Uitl.getInstance().controllerTimeIsShow(this, play_page_controller_time);
                break;
            //点击出来控制条
            case R.id.kecheng_detial_detial_vidioiew_nevideo_click_view:
                // Only shows the bar and resets the counter. Tapping while the bar is visible does
                // nothing.
                if (mediacontroller_play_relativew.getVisibility() == View.GONE) {
                    mediacontroller_play_relativew.setVisibility(View.VISIBLE);
                    showContralView = 0;
                }
                break;
            case R.id.mediacontroller_play_pause:
                //播放/暂停切换
                if (mVideoView.isPlaying()) {
                    mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_pause);
                    mVideoView.pause();
                    runThreadMethod = false;
                } else {
                    mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                    mVideoView.start();
                    runThreadMethod = true;
                }
                break;
            case R.id.video_player_scale:
                // Goes through getVideoInfo, so full screen also needs login and, off Wi-Fi,
                // confirmation.
                getVideoInfo("全屏");
                break;
        }
    }

    //获取时间戳数据
    public void getSystemTimeStampSS() {
        // An undecodable timestamp shows an error and closes the screen. A network failure is
        // silent and leaves the buy dialog unavailable.
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String jsonData) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(PlayVideoSingActivity.this, jsonData, GetSystemTimeStampRes.class);
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(PlayVideoSingActivity.this, "时间戳出错");
                    finish();
                }
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }

            @Override
            public void dataFinish() {

            }
        });
    }


    //写一个启动副线程，去定时保存时间
    public volatile boolean exit = false;
    /**
     * Both volatile flags are written on the main thread and read by the ticker: exit ends the
     * loop, and runThreadMethod turns sleeping and posting on or off.
     */
    public volatile boolean runThreadMethod = true;
    /**
     * Each loop sleeps one second, then posts the current position in whole seconds as msg.what,
     * so all UI work happens in the Handler on the main thread.
     */
    Thread listenerCurrent = new Thread() {
        public void run() {
            while (!exit) {
                try {
                    if (runThreadMethod) {
                        Thread.sleep(1000);
                        Message msg = new Message();
                        // Integer division drops the milliseconds. Example: 125400 ms gives what =
                        // 125.
                        msg.what = mVideoView.getCurrentPosition() / 1000;
                        handler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //控制条自动隐藏计数
    private int showContralView = 0;

    /**
     * Runs on the main thread once per tick, where it counts toward hiding the controls, restores
     * a saved position, and updates progress or records the paused position.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
            // The counter starts at 0 when the bar is shown and hides it on the tick that reaches
            // 7, about seven seconds later. Each hide or show resets it to 0.
            showContralView++;
            if (showContralView > 6) {
                //判断当前的状态 控制条 是否 在那
                if (mediacontroller_play_relativew.getVisibility() == View.VISIBLE) {
                    //关闭控制条
                    mediacontroller_play_relativew.setVisibility(View.GONE);
                    showContralView = 0;
                }

            }
            //恢复记录下的播放位置
            if (toOtherPageBackTime != 0) {
                // Seeks back to the position recorded on an earlier paused tick, then clears it so
                // it is used only once.
                mVideoView.seekTo(toOtherPageBackTime);
                toOtherPageBackTime = 0;
            }
            // While playing, the bar and times refresh, and Uitl.dealWithCurretn gets the tick
            // position converted back to milliseconds (whole seconds only, e.g. 125000).
            if (mVideoView.isPlaying()) {
                mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_play);
                setProgress();
                Uitl.getInstance().dealWithCurretn(PlayVideoSingActivity.this, PlayVideoSingActivity.this, courseListBean, msg.what * 1000, mVideoView, mediacontroller_play_pause);
            } else {
                // When not playing, the current position is recorded so the next tick can seek
                // back to it.
                toOtherPageBackTime = mVideoView.getCurrentPosition();
                mediacontroller_play_pause.setImageResource(R.drawable.nemediacontroller_pause);
            }
        }
    };

    ////////////////////////////////////////////////////////END/////////////////////////////////////////////////////////


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers for EventBus before the onEvent handlers below can be called. onDestroy
        // unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, releases the player, then sets exit so the ticker leaves its loop at its
        // next check.
        EventBus.getDefault().unregister(this);
        mVideoView.release();
        mVideoView.stopBackgroundPlay();
        exit = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue;
        switch (keyCode) {
            // The back key saves the position, closes the screen and consumes the event. Other
            // keys go to the base class.
            case KeyEvent.KEYCODE_BACK:
                keyEventOpin();
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onKeyDown(keyCode, event);
                break;
        }
        return retValue;
    }


    //恢复上次播放位置
    private void upPlayTime() {
        //判断上次改集是否有记录当前时间
        String playTime = SharedPrefUtils.getValue(PlayVideoSingActivity.this, courseListBean.getTitle() + "play_time", "");
        LogUtil.log(LogUtil.TAG, PlayVideoSingActivity.class + "  上次播放时间  " + playTime);
        // The key is the section title plus "play_time", so sections with the same title share one
        // saved position. The value is milliseconds stored as text, and an empty value means
        // nothing was saved.
        if (!StringUtils.isEmpty(playTime)) {
            mVideoView.seekTo(StringUtils.toInt(playTime));
        }
    }

    //存储当前播放时间
    private void keyEventOpin() {
        // Returns without saving when the details never loaded.
        if (courseListBean == null) {
            return;
        }
        // Stores the position in milliseconds as a string, which upPlayTime reads back with
        // StringUtils.toInt.
        SharedPrefUtils.putValue(PlayVideoSingActivity.this, courseListBean.getTitle() + "play_time", mVideoView.getCurrentPosition() + "");
        LogUtil.log(LogUtil.TAG, PlayVideoSingActivity.class + " 记录下的当前时间 " + mVideoView.getCurrentPosition());
    }

    ////////////////////////////////////////eventbus//////////////////////////////

    public void onEvent(SelectCouponEEvent event) {
    }


    /**
     * Redraws the list so the adapter can reflect the playing state.
     */
    public void onEvent(VideoStartPlayEvent event) {
        LogUtil.log(LogUtil.TAG, PlayVideoActivity.class + " 收到了点击视频的事件，： ");
        keTangMenuAdapter.notifyDataSetChanged();
    }


    //更新学习时间显示
    public void onEvent(KeepTimeEvent event) {
        // Refreshes the study-time text whenever a KeepTimeEvent arrives.
        Uitl.getInstance().getKeepTimeShowText(PlayVideoSingActivity.this, play_page_controller_time);
    }

    public void onEvent(KeepTimeRedPackEvent event) {
        // Redraws the draggable study widget with the current course and section ids from
        // getMusic.
        Uitl.getInstance().getKeepTimeStudyTextDragText(PlayVideoSingActivity.this, getMusic(), play_audio_today_study);
    }

    public void onEvent(VidioClassPaySuccessEvent event) {
        // A successful payment reloads the details without a dialog, so the buy button and the
        // merged section are rebuilt.
        getServerData();
    }

    /**
     * 监听后台发送的播放时间点，进行存储
     */
    public void onEvent(RecordPlayTimeEvent event) {
        // Saves the position, then stops background playback.
        keyEventOpin();
        mVideoView.stopBackgroundPlay();
    }

    public void onEvent(GetCardScuuesEvent event) {
        new CityCardDialog(this, event.getGiveCardResBean()).show();
    }

    /**
     * Builds the Music bean the study-time widgets use, carrying the current course and section
     * ids.
     */
    private Music getMusic() {
        Music music = new Music();
        music.setCourseId(courseListBean.getCourseId());
        music.setCourseSubjectsId(courseListBean.getCourseSubjectsId());
        music.setIsFreeOrOther("不是免费听听");
        return music;
    }
}
