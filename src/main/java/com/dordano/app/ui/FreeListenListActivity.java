/*
 * Shows one course's free-listening audio list and a bottom player controller tied to the shared
 * AudioPlayer singleton. On every resume it fetches the course info and turns each free course
 * into a Music entry. It gives that list to the player and to a RecyclerView adapter, fills the
 * author header, then syncs title, cover, seek bar, time labels and play button with whatever the
 * player is doing. After that, OnPlayerEventListener callbacks and EventBus events keep the
 * controller current. Seek-bar updates and seeks are only honoured while currenPlayIsThis says the
 * player's track belongs to this list.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.FreeListenListCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.GetCardScuuesEvent;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.Music;
import com.dordano.app.music.OnPlayerEventListener;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.res.GetFreeCoursesInfoRes;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.DragView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives seek-bar callbacks only for sb_progress, which initView wires up, and player callbacks
 * once it is added as a listener there.
 */
public class FreeListenListActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {
    /**
     * Course id from the launching intent; it selects which list entry becomes myMusic and is sent
     * with the info and collection requests.
     */
    private String mCourseId = "";
    @BindView(id = R.id.ll_content)
    private LinearLayout llContent;
    /**
     * True when the player's current track is taken to belong to this list; it gates time-label
     * refresh, onPublish progress and seeking.
     */
    private boolean currenPlayIsThis = false;
    @BindView(id = R.id.play_audio_back_img, click = true)
    private ImageView play_audio_back_img;
    @BindView(id = R.id.play_audio_detial_already_refresh_text)
    private TextView play_audio_detial_already_refresh_text;

    @BindView(id = R.id.myview_user)
    private View myview_user;
    @BindView(id = R.id.free_listen_name)
    private TextView free_listen_name;
    @BindView(id = R.id.free_listen_company)
    private TextView free_listen_company;
    @BindView(id = R.id.free_lister_list_head)
    private ImageView free_lister_list_head;
    @BindView(id = R.id.free_listen_enter_tt, click = true)
    private ImageView free_listen_enter_tt;

    @BindView(id = R.id.free_listen_list_sum)
    private TextView free_listen_list_sum;

    //主列表数据
    @BindView(id = R.id.play_audio_recyclervuew)
    private RecyclerView play_audio_recyclervuew;
    @BindView(id = R.id.play_audio_today_study)
    private DragView play_audio_today_study;


    private AudioManager mAudioManager;


    private List<View> mViewPagerContent;
    private GetSystemTimeStampRes getSystemTimeStampRes;


    /**
     * Last successful server result; the share, author-entry and header code read it, so they
     * expect a completed load.
     */
    private GetFreeCoursesInfoRes.GetFreeCoursesInfoResBean queryAudioCourseSubjectsDetailsBean;


    private ShareDialog mDialog;


    @BindView(id = R.id.play_page_controller_img)
    private ImageView play_page_controller_img;
    @BindView(id = R.id.play_page_controller_title)
    private TextView play_page_controller_title;
    // 底部进度条
    @BindView(id = R.id.sb_progress)
    private SeekBar sb_progress;
    // 底部当前播放时间
    @BindView(id = R.id.tv_current_time)
    private TextView tv_current_time;
    // 底部总时间
    @BindView(id = R.id.tv_total_time)
    private TextView tv_total_time;
    // 上一首
    @BindView(id = R.id.iv_prev, click = true)
    private ImageView iv_prev;
    // 播放、暂停
    @BindView(id = R.id.iv_play, click = true)
    private ImageView iv_play;
    // 下一首
    @BindView(id = R.id.iv_next, click = true)
    private ImageView iv_next;

    @BindView(id = R.id.play_page_controller_share, click = true)
    private ImageView play_page_controller_share;
    @BindView(id = R.id.play_page_controller_collect)
    private ImageView play_page_controller_collect;

    @BindView(id = R.id.play_page_controller_time, click = true)
    private TextView play_page_controller_time;

    @BindView(id = R.id.play_page_controller_time_frame, click = true)
    private FrameLayout play_page_controller_time_frame;


    /**
     * Track the controller displays; set from the entry matching mCourseId, then replaced by
     * onChangeImpl and onChangeImplPlayOther.
     */
    private Music myMusic;
    /**
     * Progress in milliseconds at which the current-time label was last refreshed.
     */
    private int mLastProgress;
    /**
     * Set while the user holds the thumb, so onPublish does not move the bar under their finger.
     */
    private boolean isDraggingProgress;
    /**
     * Stays 0 here, so the fallback in showCurrentPlayMusic shows the first entry.
     */
    private int myPosition = 0;

    public static final String COURSE_ID = "course_id";
    public static final String POSITION = "position";
    public static final String IS_PLAY = "is_play";
    /**
     * "Y" means auto-play myMusic once after the first load; showCurrentPlayMusic then flips it to
     * "N" so later resumes do not restart playback.
     */
    private String isPlay = "Y";
    /**
     * Cleared and refilled in place on each load, so the player and the adapter keep seeing the
     * same list instance.
     */
    private List<Music> musicList = new ArrayList<>();


    /**
     * 实现父类 的setRootView 来设置Activity
     */
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_free_listen_list);
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the seek bar a volume range at first; onChangeImpl and its siblings later replace
        // the range with the track duration in milliseconds.
        initVolume();
        // Registers for player callbacks; onDestroy removes the listener again, since the
        // singleton outlives this screen.
        AudioPlayer.get().addOnPlayEventListener(this);

        Bundle bundle = getIntent().getExtras();
        // The course id and the auto-play flag both come from the intent extras under the keys
        // defined above.
        mCourseId = bundle.getString(COURSE_ID);
        isPlay = bundle.getString(IS_PLAY);
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "  isPlay :" + isPlay);
        // A missing flag falls back to auto-play.
        if (isPlay == null) {
            isPlay = "Y";
        }
        sb_progress.setOnSeekBarChangeListener(this);

        // Fetched only once per screen; a result that cannot be parsed closes the screen.
        getSystemTimeStampSS();
        Uitl.getInstance().getIsCollecttionOneGray(this, mCourseId, "1", play_page_controller_collect);

    }


    /**
     * 界面从暂停到继续时，需要重新在走一遍接口
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, so returning from another screen refreshes both the
        // rows and the controller.
        getServerData();

        Uitl.getInstance().listCourseContentsStudyMoneyInitialization(this);
    }

    /**
     * Only the first fetch shows the wait dialog; later resume reloads happen silently, and
     * dataFinish dismisses the dialog either way.
     */
    private boolean isShowLoadDialog = true;

    private void getServerData() {
        // Stays empty when nobody is logged in, and is sent as is.
        String user_id = "";
        if (UserManageUtil.getLoginUser(this) != null) {
            user_id = UserManageUtil.getLoginUser(this).getUserId();
            String phone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog.show();
            isShowLoadDialog = false;
        }

        MyAPI.getFreeCoursesInfo(user_id, mCourseId, new ApiCallback() {

            @Override
            public void dataSuccess(String data) {
                GetFreeCoursesInfoRes getFreeCoursesInfoRes = ServerDataDeal.decryptDataAndDeal(FreeListenListActivity.this, data, GetFreeCoursesInfoRes.class);
                if (getFreeCoursesInfoRes != null && getFreeCoursesInfoRes.getResultData() != null) {
                    queryAudioCourseSubjectsDetailsBean = getFreeCoursesInfoRes.getResultData();
                    List<GetFreeCoursesInfoRes.FreeCoursesInfoBean> renewList = queryAudioCourseSubjectsDetailsBean.getListFreeCourses();
                    //在这里刷数据
                    musicList.clear();
                    LogUtil.log(LogUtil.TAG, FreeListenListActivity.this + " 多少数据 " + renewList.size());

                    for (GetFreeCoursesInfoRes.FreeCoursesInfoBean dateBean : renewList) {
                        //制作播放列表
                        Music music = new Music();
                        music.setCourseId(dateBean.getCoursesId());
                        music.setTitle(dateBean.getTitle());
                        music.setOrigUrl(dateBean.getOrigUrl());
                        music.setDurationMsec(StringUtils.toInt(dateBean.getDurationMsec()));
                        music.setVideoPv(dateBean.getVideoPv());
                        music.setCreateDate(dateBean.getCreateDate());
                        // Tags each entry as coming from the free-listening list.
                        music.setIsFreeOrOther("免费听听");
                        music.setCoverImg(dateBean.getCoverImg());
                        music.setEventPlanningType(queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getEventPlanningType());
                        music.setType(queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getContentType());
                        musicList.add(music);
                        // Picks the entry with the requested course id; if none match, myMusic
                        // keeps its previous value, which is null on the very first load.
                        if (mCourseId.equals(dateBean.getCoursesId())) {
                            myMusic = music;
                        }

                    }
                    LogUtil.log(LogUtil.TAG, FreeListenListActivity.this + " 多少数据 musicList " + musicList.size());

                    fillUINews2();
                } else {
                    // An empty or unparseable response shows a toast and closes the screen.
                    ToastUtils.showLongToast(FreeListenListActivity.this, "数据有误");
                    finish();
                }

            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int i, String s) {

            }
        });
    }


    private void fillUINews2() {
        // Creates the player's media player lazily before anything asks it for state.
        if (AudioPlayer.get().getMediaPlayer() == null) {
            AudioPlayer.get().init(this);
        }


        // Loads the author avatar as a rounded image only when the URL is non-empty; otherwise the
        // layout's default image stays.
        if (!StringUtils.isEmpty(queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getHeadImage())) {
            LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + " 头借  " + queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getHeadImage());
            Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100, queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getHeadImage(), free_lister_list_head, 100);
        }

        free_listen_name.setText(queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getAuthorName());
        free_listen_company.setText(queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getCompanyName() + " " + queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getPosition());
        // The count shows the size of the server list, for example "音频列表 (共12节)" for twelve
        // courses.
        free_listen_list_sum.setText("音频列表 (共" + queryAudioCourseSubjectsDetailsBean.getListFreeCourses().size() + "节)");


        //填充主视图
        AudioPlayer.get().setMusicList(musicList);
        // A new adapter is built on each load, so a later reload replaces the rows instead of
        // appending to them.
        homeNewsCommAdapter = new FreeListenListCommAdapter(FreeListenListActivity.this, musicList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(FreeListenListActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        play_audio_recyclervuew.setHasFixedSize(true);
        play_audio_recyclervuew.setNestedScrollingEnabled(false);
        play_audio_recyclervuew.setLayoutManager(layoutManager2);
        play_audio_recyclervuew.setAdapter(homeNewsCommAdapter);

        // Runs after the list is handed to the player, because it compares the player's current
        // track against musicList.
        showCurrentPlayMusic();
        Uitl.getInstance().getKeepTimeShowText(this, play_page_controller_time);
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, myMusic, play_audio_today_study);


        // An author course id of "0" hides the button that opens the author's course; any other id
        // shows it.
        if (queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getCoursesId().equals("0")) {
            free_listen_enter_tt.setVisibility(View.GONE);
        } else {
            free_listen_enter_tt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides what the controller shows. If the player's current track has a course id in
     * musicList, that track is shown and the flag set; otherwise entry myPosition is shown as not
     * playing. For example, with list [A,B,C] and the player on C, C is shown; with the player on
     * something outside the list, A is shown and myMusic becomes A before the auto-play step.
     */
    private void showCurrentPlayMusic() {
        Music nowMusic = AudioPlayer.get().getPlayingMusic();
        boolean isNow = false;
        if (nowMusic != null) {
            for (Music music : musicList) {
                if (nowMusic.getCourseId().equals(music.getCourseId())) {
                    isNow = true;
                }
            }
        }
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "有没有正在播放的，" + isNow);
        // When isNow is true, this branch and the isNow case below both end in the same call, so
        // the playing or paused test only matters for logging order.
        if (nowMusic != null && nowMusic.getCourseId().equals(myMusic.getCourseId()) && isNow && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
            onChangeImpl(nowMusic);
            currenPlayIsThis = true;
        } else {
            if (isNow) {
                onChangeImpl(nowMusic);
                currenPlayIsThis = true;
            } else {
                currenPlayIsThis = false;
                onChangeImplPlayOther(musicList.get(myPosition));
            }
        }
        // Auto-play uses myMusic as it stands after the branches above, so it starts whichever
        // track the controller now shows.
        if (isPlay != null && isPlay.equals("Y")) {
            AudioPlayer.get().addAndPlay(myMusic);
            isPlay = "N";
        }


    }

    /**
     * 初始化音量
     */
    private void initVolume() {
        // Reads the music stream's max and current volume from the system audio service.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sb_progress.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb_progress.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }


    /**
     * Null until the first successful load; the AudioPlayChangeEEvent handler uses that to ignore
     * events that arrive too early.
     */
    private FreeListenListCommAdapter homeNewsCommAdapter;

    // 数据显示
    private void onChangeImpl(Music music) {
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
        this.myMusic = music;
        play_page_controller_title.setText(myMusic.getTitle());


        // The cast assumes the cover image sits inside a LinearLayout; the size is fixed at 400 by
        // 400 pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) play_page_controller_img.getLayoutParams();
        linearParams.height = 400;
        linearParams.width = 400;
        play_page_controller_img.setLayoutParams(linearParams);
        // 设置高度

        ImageLoader.getInstance().displayImage(myMusic.getCoverImg(), play_page_controller_img);


        // 滚动播放进度
        sb_progress.setMax(music.getDurationMsec());
        sb_progress.setProgress((int) AudioPlayer.get().getAudioPosition());
        mLastProgress = 0;
        tv_current_time.setText("00:00");
        tv_total_time.setText(formatTime(music.getDurationMsec()));

        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            iv_play.setSelected(true);
        } else {
            iv_play.setSelected(false);
        }
    }


    // 数据显示
    private void onChangeImplPause(Music music) {
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
        // 滚动播放进度
        sb_progress.setProgress(mLastProgress);
        // The progress is set before the range, so SeekBar clamps it to the old maximum if the old
        // range was shorter.
        sb_progress.setMax(music.getDurationMsec());

        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            iv_play.setSelected(true);
        } else {
            iv_play.setSelected(false);
        }
    }


    // 数据显示
    private void onChangeImplPlayOther(Music music) {
        if (music != null) {
            LogUtil.log(LogUtil.TAG, PlayFragment.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
            this.myMusic = music;
            play_page_controller_title.setText(myMusic.getTitle());
            // 滚动播放进度
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);

            sb_progress.setMax(music.getDurationMsec());
            mLastProgress = 0;
            tv_current_time.setText("00:00");
            // Uses Uitl's formatter rather than this class's own formatTime.
            tv_total_time.setText(Uitl.getInstance().formatTime(music.getDurationMsec()));

            iv_play.setSelected(false);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Handles the views bound with click = true.
        switch (v.getId()) {
            case R.id.play_page_controller_time_frame:
            case R.id.play_page_controller_time:
                Uitl.getInstance().controllerTimeIsShow(this, play_page_controller_time);
                break;
            case R.id.play_audio_back_img:
                finish();
                break;
            case R.id.play_page_controller_share:
                mDialog = new ShareDialog(this, FreeListenListActivity.this);
                // The "" + prefix turns a null share URL into the text "null" instead of passing
                // null.
                mDialog.setShareInfo(myMusic.getTitle(), queryAudioCourseSubjectsDetailsBean.getAuthorInfo().getAuthorName(), "" + queryAudioCourseSubjectsDetailsBean.getFreeCoursesShareUrl(), queryAudioCourseSubjectsDetailsBean.getFreeCoursesInfo().getCoverImg());
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setTitle(R.string.share_to);
                mDialog.show();

                // Reports the share to the server as soon as the dialog opens; all three callbacks
                // are empty, so the result does not affect the screen.
                MyAPI.updateFreeCoursesSharePv(myMusic.getCourseId(), new ApiCallback() {

                    @Override
                    public void dataSuccess(String s) {

                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int i, String s) {

                    }
                });


                break;
            case R.id.free_listen_enter_tt:
                goToAuthorEnter();
                break;
            case R.id.iv_prev:
                prev();
                break;
            case R.id.iv_play:
                play();
                break;
            case R.id.iv_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * If the player already holds myMusic and is playing or paused, this only toggles. Otherwise
     * it reloads this list into the player, clears the bar and starts entry 0 through Uitl,
     * whatever myMusic is. Either path marks the player as on this list.
     */
    private void play() {
        Music nowMusic = AudioPlayer.get().getPlayingMusic();
        if (nowMusic != null && nowMusic.getCourseId().equals(myMusic.getCourseId()) && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
            AudioPlayer.get().playPause();
        } else {
            AudioPlayer.get().setMusicList(musicList);
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);
            Uitl.getInstance().playAudioPlay(mContext, musicList.get(0));
        }
        currenPlayIsThis = true;
    }

    /**
     * next and prev follow the order of the list last given to the player in fillUINews2 or play.
     */
    private void next() {
        AudioPlayer.get().next();
    }

    private void prev() {
        AudioPlayer.get().prev();
    }

    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                // The parsed result is kept in getSystemTimeStampRes; a null parse closes the
                // screen, and a network failure is silently ignored.
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(FreeListenListActivity.this, data, GetSystemTimeStampRes.class);
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(FreeListenListActivity.this, "时间戳出错");
                    finish();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int i, String s) {

            }
        });
    }


    /**
     * 拖动条进度改变
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls also land here, which is how onPublish updates reach the
        // label. It is refreshed only after a move of at least 1000 ms; for example, with
        // mLastProgress at 5000, 5600 is skipped, and 6000 shows "00:06" and becomes the new mark.
        if (seekBar == sb_progress) {
            // 进度变化超过一秒时刷新当前时间
            if (currenPlayIsThis && Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "播放的时间 ：" + progress);
                tv_current_time.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sb_progress) {
            // Stops onPublish from overwriting the bar until the thumb is released.
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sb_progress) {
            isDraggingProgress = false;
            if (currenPlayIsThis && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
                int progress = seekBar.getProgress();
                LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + " 跳到哪里  " + progress);
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        iv_play.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + " 播放的  暂停  " + AudioPlayer.get().getPlayingMusic());
        iv_play.setSelected(false);
        if (AudioPlayer.get().getPlayingMusic() == null) {
            sb_progress.setProgress(0);
        }
    }

    @Override
    public void onPublish(int progress) {
        if (!isDraggingProgress && currenPlayIsThis) {
            sb_progress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (0 == percent) {
            percent = 1;
        }
        sb_progress.setSecondaryProgress(sb_progress.getMax() * percent / 100);
    }


    /**
     * 格式化时间，将毫秒转换为分:秒格式
     */
    private String formatTime(long duration) {
        return formatTime("mm:ss", duration);
    }

    /**
     * Minutes are not capped at 60, while seconds wrap at 60. For example, 125000 ms gives m = 2
     * and s = 5, so "02:05"; 3725000 ms gives "62:05".
     */
    public String formatTime(String pattern, long milli) {
        int m = (int) (milli / DateUtils.MINUTE_IN_MILLIS);
        int s = (int) ((milli / DateUtils.SECOND_IN_MILLIS) % 60);


        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        // Replaces "mm" before "ss", so each token of the pattern is filled once.
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus; the public onEvent methods below are picked up by EventBus's
        // naming convention and stay active until onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here stops the singleton player and the bus from calling into a destroyed
        // screen.
        AudioPlayer.get().removeOnPlayEventListener(this);
        EventBus.getDefault().unregister(this);
    }

    private void goToAuthorEnter() {
        // Opens the author's course using the course id, planning type and content type from the
        // loaded author info.
        GetFreeCoursesInfoRes.AuthorInfo authorInfo = queryAudioCourseSubjectsDetailsBean.getAuthorInfo();

        Uitl.getInstance().goToCourse(this, authorInfo.getCoursesId(), authorInfo.getEventPlanningType(), authorInfo.getContentType());
    }

    public void onEvent(AudioPlayChangeEEvent event) {
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "   收到状态 改变 ：  cousid : " + event.getCourseId());
        // Events from the player are ignored until the first load has built the adapter.
        if (homeNewsCommAdapter == null) {
            return;
        }
        // Pause ("暂停") and resume ("续播") only need the light refresh; any other event type redraws
        // the full controller for myMusic.
        if (event.getEventType().equals("暂停") || event.getEventType().equals("续播")) {
            onChangeImplPause(myMusic);
        } else {
            onChangeImpl(myMusic);
        }
        // Redraws every row so the list reflects the new play state.
        homeNewsCommAdapter.notifyDataSetChanged();
    }

    public void onEvent(KeepTimeEvent event) {
        // Refreshes the study-time text on the controller.
        Uitl.getInstance().getKeepTimeShowText(this, play_page_controller_time);
    }

    public void onEvent(KeepTimeRedPackEvent event) {
        // Refreshes the draggable today-study view for the track currently shown.
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, myMusic, play_audio_today_study);
    }

    public void onEvent(GetCardScuuesEvent event) {
        // Shows a card dialog built from the event's card payload.
        CityCardDialog cityCardDialog = new CityCardDialog(this, event.getGiveCardResBean());
        cityCardDialog.show();
    }
}
