/*
 * Shows one audio course subject and lets the user play it through the shared AudioPlayer.
 * initView registers for player callbacks, reads the course id from the intent and requests the
 * server timestamp; every onResume then fetches the subject details, wraps them in a one-item
 * Music list and redraws the title, buy button and seek bar. The flag currenPlayIsThis decides
 * whether player ticks and seeks touch this seek bar, so another course's playback does not move
 * it. The buy dialog needs both myMusic and the timestamp, and EventBus events from elsewhere
 * refresh the list, the study-time texts and the buy dialog.
 */
package com.dordano.app.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.PlayAudioListCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.GetCardScuuesEvent;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QuerySingleAudioCourseSubjectsDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.DragView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个的音频播放页面
 */

public class PlaySingleFragment extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {
    /**
     * Intent extra key for the course id; initView reads it through getExtras(), so the caller
     * must start this screen with extras that include it.
     */
    public static final String COURSE_ID = "course_id";// 课程id
    /**
     * Created anew by each fillUINews2 call over musicList; onEvent(AudioPlayChangeEEvent) only
     * refreshes it once it exists.
     */
    private PlayAudioListCommAdapter homeNewsCommAdapter;
    /**
     * Holds at most one entry, because getServerData clears it before adding the fetched subject.
     * The same list object is handed to both AudioPlayer and the adapter.
     */
    private List<Music> musicList = new ArrayList<>();// 当前播放的列表
    /**
     * Subject the controls act on; null until the first successful fetch, which is why play() and
     * the buy paths check it. onChangeImpl may replace it with the player's current Music.
     */
    private Music myMusic;// 此次的音频
    @BindView(id = R.id.ll_content)
    private LinearLayout llContent;
    private List<View> mViewPagerContent;
    @BindView(id = R.id.sb_progress)
    private SeekBar sb_progress;// 播放器 进度条
    @BindView(id = R.id.tv_total_time)
    private TextView tv_total_time;// 播放器 总时长
    @BindView(id = R.id.tv_current_time)
    private TextView tv_current_time;// 播放器 当前
    @BindView(id = R.id.iv_prev, click = true)
    private ImageView iv_prev;// 播放器 上
    @BindView(id = R.id.iv_play, click = true)
    private ImageView iv_play;// 播放器 播放
    @BindView(id = R.id.iv_next, click = true)
    private ImageView iv_next;// 播放器 下
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; onPublish skips updates then, so
     * player ticks do not pull the thumb away from the user's finger.
     */
    private boolean isDraggingProgress;// 是否是拖动的
    /**
     * Progress last recorded by onProgressChanged, in the seek bar's milliseconds; reset to 0
     * whenever the bar is given a new range.
     */
    private int mLastProgress;// 上次记录的进度
    private AudioManager mAudioManager;// 声音
    @BindView(id = R.id.play_page_controller_img)
    private ImageView play_page_controller_img;// 首页 封面图
    @BindView(id = R.id.play_page_controller_title)
    private TextView play_page_controller_title;// 首页 标题
    @BindView(id = R.id.play_page_controller_time, click = true)
    private TextView play_page_controller_time;// 首页 当前播放的时间 ，如果点击会改变 累计计时
    @BindView(id = R.id.play_audio_recyclervuew)
    private RecyclerView play_audio_recyclervuew;// 音频播放页面列表
    @BindView(id = R.id.play_page_controller_time_frame, click = true)
    private FrameLayout play_page_controller_time_frame;// 累计学习时间 的文本
    @BindView(id = R.id.play_page_controller_share, click = true)
    private ImageView play_page_controller_share;// 音频播放 分享页面
    @BindView(id = R.id.play_audio_back_img, click = true)
    private ImageView play_audio_back_img;// 音频 返回
    @BindView(id = R.id.play_audio_detial_already_refresh_text, click = true)
    private TextView play_audio_detial_already_refresh_text;// 已更新几节
    @BindView(id = R.id.play_audio_today_study)
    private DragView play_audio_today_study;// 今日学习
    @BindView(id = R.id.myview_user, click = true)
    private View myview_user;// 顶部的父布局
    @BindView(id = R.id.play_audio_recyclervuew_go_buy, click = true)
    private TextView play_audio_recyclervuew_go_buy;// 未购买， 去购买
    private String mCourseId = "";// 课程目录的id
    /**
     * Last parsed detail response; null until the first fetch succeeds, which is why the share
     * click checks it.
     */
    private QuerySingleAudioCourseSubjectsDetailsRes.QuerySingleAudioCourseSubjectsDetailsResBean queryAudioCourseSubjectsDetailsBean;// 当前的详情数据
    /**
     * Set asynchronously by getSystemTimeStampSS; the buy click and SelectCouponEEvent do nothing
     * until it holds result data.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;// 系统的时间戳
    /**
     * Whether the player is on this course; gates onPublish, onProgressChanged and seeking.
     * fillUINews2 sets it from the player state and play() forces it true.
     */
    private boolean currenPlayIsThis = false;// 当前播放的是否是本课程
    /**
     * Lets only the first getServerData call show the wait dialog; later refreshes from onResume
     * reload without it.
     */
    private boolean isShowLoadDialog = true;// 第一次加载数据的时候，显示加载框

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fragment_play);
    }

    @Override
    public void initView() {
        super.initView();
        initVolume();
        // Balanced by removeOnPlayEventListener in onDestroy.
        AudioPlayer.get().addOnPlayEventListener(this);
        mCourseId = getIntent().getExtras().getString(PlaySingleFragment.COURSE_ID);
        sb_progress.setOnSeekBarChangeListener(this);
        // Requested once per screen; onResume does not repeat it, so a failed request leaves the
        // buy tap inert.
        getSystemTimeStampSS();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to the screen rebuilds the list and buy button
        // from fresh server data.
        getServerData();
        Uitl.getInstance().listCourseContentsStudyMoneyInitialization(this);
    }

    /**
     * 获取服务器数据
     */
    private void getServerData() {
        // Without a logged-in user, id and phone stay empty strings and the request still goes out
        // with the course id.
        String userId = "";
        String userPhone = "";
        if (UserManageUtil.getLoginUser(PlaySingleFragment.this)!=null){
            userId =UserManageUtil.getLoginUser(PlaySingleFragment.this).getUserId();
            userPhone =UserManageUtil.getLoginUser(PlaySingleFragment.this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog.show();// 加载数据
            isShowLoadDialog = false;
        }
        MyAPI.querySingleAudioCourseSubjectsDetails(userId, userPhone, mCourseId, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                // A null result or missing result data leaves the current UI untouched; dataFinish
                // still closes the dialog.
                final QuerySingleAudioCourseSubjectsDetailsRes res = ServerDataDeal.decryptDataAndDeal(PlaySingleFragment.this, data, QuerySingleAudioCourseSubjectsDetailsRes.class);
                if (res != null && res.getResultData() != null) {
                    queryAudioCourseSubjectsDetailsBean = res.getResultData();
                    Music music = new Music();
                    music.setCourseId(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseId());
                    music.setCourseSubjectsId(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsInfo().getCourseSubjectsId());
                    music.setTitle(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsInfo().getTitle());
                    music.setOrigUrl(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getOrigUrl());
                    music.setDuration(StringUtils.toInt(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDuration()));
                    music.setStatus(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getStatus());
                    music.setAudioVideoId(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getAuditionId());
                    music.setIsAudition(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsAudition());
                    music.setDurationMsec(StringUtils.toInt(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDurationMsec()));
                    music.setPrice(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getPrice());
                    music.setCreateDate(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsInfo().getCreateDate());
                    music.setCoverMinUrl(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl());
                    music.setType(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType());
                    music.setVideoDuration(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDurationMsec());
                    // This literal is overwritten by the loop below with the course's own
                    // event-planning type.
                    music.setEventPlanningType("5");
                    music.setTradeStatus(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus());
                    musicList.clear();
                    musicList.add(music);
                    myMusic = musicList.get(0);
                    LogUtil.log(LogUtil.TAG, String.valueOf(PlaySingleFragment.class) + "      单节课的列表      t :" + musicList.size()+"my:"+myMusic.getCourseId());
                    // Applies course-level purchase fields to every entry; with the single entry
                    // here it overwrites the type, price and event-planning type set above and
                    // adds isBuy.
                    for (Music vip : musicList) {
                        vip.setEventPlanningType(res.getResultData().getCourseInfo().getEventPlanningType());
                        vip.setType(res.getResultData().getCourseInfo().getType());
                        vip.setIsBuy(res.getResultData().getCourseInfo().getIsBuy());
                        vip.setPrice(res.getResultData().getCourseInfo().getPrice());
                    }
                    // Reached only on success, so fillUINews2 can rely on
                    // queryAudioCourseSubjectsDetailsBean and myMusic being set.
                    fillUINews2();

                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();// 加载数据
            }

            @Override
            public void dataFailuer(int postion, String errorMessage) {
                ToastUtils.showLongToast(PlaySingleFragment.this, errorMessage);
            }
        });
    }

    /**
     * 填写界面
     */
    private void fillUINews2() {
        // Creates the player's MediaPlayer lazily if no screen has done so yet.
        if (AudioPlayer.get().getMediaPlayer() == null) {
            AudioPlayer.get().init(PlaySingleFragment.this);
        }
        AudioPlayer.get().setMusicList(musicList);
        play_page_controller_title.setText(musicList.get(0).getTitle());
        play_audio_detial_already_refresh_text.setText("已更新 " + queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseSubjectsNum() + " 节");
        // The buy button has three states, checked in order: paid type "2", not bought, trade
        // status "3" shows a disabled processing label; paid and not bought shows the price and is
        // clickable; anything else hides it. Example: type 2, isBuy N, tradeStatus null fails the
        // null check and lands in the second branch.
        if (queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N") && queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus()!=null && queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus().equals("3")) {
            // 收费的，未购买，订单处理中
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("订单处理中...");
            play_audio_recyclervuew_go_buy.setClickable(false);
        }else if (queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")) {
            // 收费的，并且是未购买
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("立即购买￥" + queryAudioCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            play_audio_recyclervuew_go_buy.setClickable(true);
        } else {
            play_audio_recyclervuew_go_buy.setVisibility(View.GONE);
        }
        // Adapter and layout manager are rebuilt on each fetch rather than refreshed in place.
        homeNewsCommAdapter = new PlayAudioListCommAdapter(PlaySingleFragment.this, musicList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(PlaySingleFragment.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        play_audio_recyclervuew.setHasFixedSize(true);
        play_audio_recyclervuew.setNestedScrollingEnabled(false);
        play_audio_recyclervuew.setLayoutManager(mLinearLayoutManager);
        play_audio_recyclervuew.setAdapter(homeNewsCommAdapter);
        // Matches by course id, not subject id, and only while the player is playing or paused; a
        // stopped player on the same course is treated like another course.
        Music mPlayingMusic = AudioPlayer.get().getPlayingMusic();
        if (null != mPlayingMusic && mPlayingMusic.getCourseId().equals(myMusic.getCourseId()) && (AudioPlayer.get().isPlaying()
                || AudioPlayer.get().isPausing())) {
            onChangeImpl(mPlayingMusic);
            currenPlayIsThis = true;
        } else {
            // Shows this subject idle at 00:00, and the false flag tells onPublish to ignore the
            // player's ticks.
            onChangeImplPlayOther(musicList.get(0));
            currenPlayIsThis = false;
        }
        Uitl.getInstance().getKeepTimeShowText(PlaySingleFragment.this, play_page_controller_time);
        Uitl.getInstance().getKeepTimeStudyTextDragText(PlaySingleFragment.this, myMusic, play_audio_today_study);// 学习红包的文本显示的
    }

    /**
     * 初始化 声音
     */
    private void initVolume() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar briefly takes the music stream's volume range; onChangeImpl or
        // onChangeImplPlayOther later replaces the max with the track length in ms.
        sb_progress.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb_progress.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * 当前播放的是本课程时，按播放器的状态刷新界面
     *
     * @param music
     */

    private void onChangeImpl(Music music) {
        // Adopts the player's Music as myMusic and aligns the bar: the range is the track length
        // in ms and the progress is the player's position. Example: durationMsec 180000 at
        // position 60000 puts the thumb one third along.
        if (null != music) {
            LogUtil.log(LogUtil.TAG, String.valueOf(PlaySingleFragment.class) + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
            myMusic = music;
            play_page_controller_title.setText(myMusic.getTitle());
            ImageLoader.getInstance().displayImage(myMusic.getCoverMinUrl(), play_page_controller_img);// 使用默认的设置
            sb_progress.setMax(music.getDurationMsec());
            sb_progress.setProgress((int) AudioPlayer.get().getAudioPosition());
            sb_progress.setSecondaryProgress(0);
            mLastProgress = 0;
            // The label starts at 00:00; the next onPublish tick sets progress, which rewrites it
            // through onProgressChanged once currenPlayIsThis is true.
            tv_current_time.setText("00:00");
            tv_total_time.setText(Uitl.getInstance().formatTime(music.getDurationMsec()));
            // Preparing counts as playing, so the button shows its selected state while the track
            // loads.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
                iv_play.setSelected(true);
            } else {
                iv_play.setSelected(false);
            }
        }
    }

    /**
     * Same reset as onChangeImpl, but it loads no cover, starts at position 0 and leaves the
     * button unselected, since the player is not on this course.
     */
    private void onChangeImplPlayOther(Music music) {
        if (null != music) {
            LogUtil.log(LogUtil.TAG, String.valueOf(PlaySingleFragment.class) + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
            myMusic = music;
            play_page_controller_title.setText(myMusic.getTitle());
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);
            sb_progress.setMax(music.getDurationMsec());
            mLastProgress = 0;
            tv_current_time.setText("00:00");
            tv_total_time.setText(Uitl.getInstance().formatTime(music.getDurationMsec()));
            iv_play.setSelected(false);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.play_audio_back_img:// 返回
                finish();
                break;
            case R.id.play_page_controller_share:// 分享
                // Share waits for the detail response; until then the tap does nothing.
                if (queryAudioCourseSubjectsDetailsBean != null) {
                Uitl.getInstance().showShareCommDialog(PlaySingleFragment.this, queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTitle(), queryAudioCourseSubjectsDetailsBean.getCourseInfo().getSubtitle(), queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl(), queryAudioCourseSubjectsDetailsBean.getCoursesShareUrl(), queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseId(),
                        "",
                        queryAudioCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(), "课程目录页分享");
                }
                break;
            case R.id.play_page_controller_time_frame:// 看累计学习时间
            case R.id.play_page_controller_time:// 看累计学习时间
                Uitl.getInstance().controllerTimeIsShow(PlaySingleFragment.this, play_page_controller_time);
                break;
            case R.id.play_audio_recyclervuew_go_buy:// 购买
                if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
                    // Needs the server timestamp from getSystemTimeStampSS; until it has arrived
                    // the tap opens nothing.
                    Uitl.getInstance().showBuyClass(PlaySingleFragment.this, PlaySingleFragment.this, myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, play_audio_recyclervuew_go_buy);
                }
                // 更新购买按钮
                MyAPI.updateCoursesBuyButtonPv(mCourseId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {

                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int postion, String errorMessage) {

                    }
                });
                break;
            case R.id.iv_prev:// 上一首
                // prev and next act on whatever list AudioPlayer currently holds, not on musicList
                // directly.
                prev();
                break;
            case R.id.iv_play:// 播放
                play();
                break;
            case R.id.iv_next:// 下一首
                next();
                break;
            default:
                break;
        }
    }

    /**
     * 播放  暂停
     */
    private void play() {
        if (myMusic == null) {
            return;
        }
        // Toggles only when the player is already on this course and playing or paused; otherwise
        // it loads musicList, zeroes the bar and starts the single entry through Uitl.
        Music mPlayingMusic = AudioPlayer.get().getPlayingMusic();
        if (null != mPlayingMusic && mPlayingMusic.getCourseId().equals(myMusic.getCourseId()) && (AudioPlayer.get().isPlaying()
                || AudioPlayer.get().isPausing())) {
            AudioPlayer.get().playPause();
        } else {
            AudioPlayer.get().setMusicList(musicList);
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);
            Uitl.getInstance().playAudioPlay(mContext, musicList.get(0));
        }
        // Set after either branch so that later player ticks drive this screen's seek bar.
        currenPlayIsThis = true;
    }

    /**
     * 下一首
     */
    private void next() {
        AudioPlayer.get().next();
    }

    /**
     * 上一首
     */
    private void prev() {
        AudioPlayer.get().prev();
    }

    /**
     * 获取系统的时间戳
     */
    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(PlaySingleFragment.this, data, GetSystemTimeStampRes.class);
                // A response that cannot be decoded closes the screen because buying needs the
                // timestamp; a network failure is ignored and only leaves the buy tap inert.
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(PlaySingleFragment.this, "时间戳出错");
                    finish();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int postion, String errorMessage) {

            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Runs for user drags and for setProgress calls alike; the time label follows the bar only
        // for this course.
        if (seekBar == sb_progress) {
            // 进度条的
            if (currenPlayIsThis) {
                tv_current_time.setText(Uitl.getInstance().formatTime(progress));
                // mLastProgress advances only in steps of at least 1000 ms: from 0, progress 999
                // keeps it at 0, and progress 1000 records 1000.
                if (Math.abs(progress - mLastProgress) >= 1000L) {
                    mLastProgress = progress;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sb_progress) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sb_progress) {
            isDraggingProgress = false;
            // Seeks to the released position in ms only when this course is loaded and playing or
            // paused; otherwise the drag is undone by snapping back to 0.
            if (currenPlayIsThis && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
                int progress = seekBar.getProgress();
                LogUtil.log(LogUtil.TAG, String.valueOf(PlaySingleFragment.class) + " 跳到哪里  " + progress);
                AudioPlayer.get().seekTo(progress);
            } else {
                // 设置回 0
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onChange(Music music) {
        // The player switched tracks; redraws as though the new track belongs to this screen,
        // without checking its course id.
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        iv_play.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        iv_play.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // progress is the player's position in ms, on the same scale as the max set from
        // durationMsec.
        if (!isDraggingProgress && currenPlayIsThis) {
            sb_progress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A 0 percent report is raised to 1, so the secondary bar shows a sliver once buffering
        // starts. Example: max 180000 and percent 25 gives 180000*25/100 = 45000, and percent 0
        // gives 1800. This runs whether or not currenPlayIsThis is set.
        percent = percent == 0 ? 1 : percent;
        sb_progress.setSecondaryProgress((sb_progress.getMax() * percent / 100));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets EventBus deliver posted events to the onEvent methods below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both registrations so that the shared player and the bus stop calling this
        // finished screen.
        AudioPlayer.get().removeOnPlayEventListener(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(AudioPlayChangeEEvent event) {
        LogUtil.log(LogUtil.TAG, String.valueOf(PlaySingleFragment.class) + "   收到状态 改变 ：   " + event.getCourseId() + " cousid :" + event.getCourseSubjectsId());
        // Redraws only the list rows, and does nothing before the first fetch; the seek bar and
        // title are left to onChange.
        if (homeNewsCommAdapter != null) {
            homeNewsCommAdapter.notifyDataSetChanged();
        }

    }

    public void onEvent(SelectCouponEEvent event) {
        // Reopens the buy dialog after a coupon is picked, under the same preconditions as the buy
        // click.
        if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
            Uitl.getInstance().showBuyClass(PlaySingleFragment.this, PlaySingleFragment.this, myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, play_audio_recyclervuew_go_buy);
        }
    }

    public void onEvent(KeepTimeEvent event) {
        // Refreshes the cumulative study-time label.
        Uitl.getInstance().getKeepTimeShowText(PlaySingleFragment.this, play_page_controller_time);
    }

    // 显示 学习红包的
    public void onEvent(KeepTimeRedPackEvent event) {
        // myMusic is still null if this event arrives before the first fetch, and it is passed on
        // as it is.
        Uitl.getInstance().getKeepTimeStudyTextDragText(PlaySingleFragment.this, myMusic, play_audio_today_study);
    }

    public void onEvent(GetCardScuuesEvent event) {
        // Shows the card held in the event's result bean.
        CityCardDialog vipCardDialog = new CityCardDialog(PlaySingleFragment.this, event.getGiveCardResBean());
        vipCardDialog.show();
    }
}
