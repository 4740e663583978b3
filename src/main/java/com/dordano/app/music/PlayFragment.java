/*
 * An audio course detail screen that loads a course's tracks from the server and keeps its
 * controls in step with the shared AudioPlayer. initView reads the course id, sub-course id,
 * autoplay flag and list index from the intent extras, registers as a player listener and fetches
 * the server time. Every onResume queries the course details again, copies course-level fields
 * onto each track, rebuilds the buy button and list, then matches the player's current track
 * against the list. Player callbacks and EventBus events then update the seek bar, play button and
 * list, with currenPlayIsThis deciding whether player progress and seeks apply to this screen.
 */
package com.dordano.app.music;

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
import com.dordano.app.adapter.PlayAudioListCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.GetCardScuuesEvent;
import com.dordano.app.event.KeepTimeEvent;
import com.dordano.app.event.KeepTimeRedPackEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryAudioCourseSubjectsDetailsRes;
import com.dordano.app.ui.FreeListenListActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CityCardDialog;
import com.dordano.app.views.DragView;
import com.cp.mylibrary.api.DataCallback;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 音频详情页面
 */
public class PlayFragment extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
            OnPlayerEventListener {
    /**
     * Intent extra keys read in initView; IS_PLAY carries a string flag where only "Y" starts
     * playback, and POSITION carries an int index into the course list.
     */
    public static final String COURSE_ID = "course_id";// 课程Id
    public static final String SUB_COURSE_ID = "sub_course_id";
    public static final String IS_PLAY = "is_play";//是否立即播放
    public static final String POSITION = "position";//当前播放去那里

    /**
     * Last successful details response; it stays null until the first query succeeds, which is why
     * the share click checks it.
     */
    private QueryAudioCourseSubjectsDetailsBean queryAudioCourseSubjectsDetailsBean;//详情接口数据
    private String mCourseId = "";//课程id
    /**
     * When true the bar follows the player: onPublish and onProgressChanged act only on it, and
     * onStopTrackingTouch seeks only while it is true.
     */
    private boolean currenPlayIsThis = false;//当前播放的是不是这个课程（根据是不是正在播放还有课程id判断）
    private String mSubCourseId="";//分课程
    /**
     * The track the controls describe; first taken from the list at myPosition, then replaced by
     * onChangeImpl or onChangeImplPlayOther.
     */
    private Music myMusic;//当前的歌
    /**
     * Reset to "N" after autoplay so the re-query on each resume does not start playback again.
     */
    private String isPlay = "N";//是否立即播放
    /**
     * Only the first details query shows the wait dialog; later refreshes from onResume run
     * silently.
     */
    private boolean isShowLoadDialog = true;//是否显示加载框，只显示第一次

    @BindView(id = R.id.myview_user)
    private View myview_user;//购买弹出的目标view
    @BindView(id = R.id.play_page_controller_time, click = true)
    private TextView play_page_controller_time;//倒计时的控件
    @BindView(id = R.id.play_page_controller_time_frame, click = true)
    private FrameLayout play_page_controller_time_frame;
    @BindView(id = R.id.play_audio_detial_already_refresh_text)
    private TextView play_audio_detial_already_refresh_text;//以及更新几节新课
    @BindView(id = R.id.play_audio_recyclervuew_go_buy, click = true)
    private TextView play_audio_recyclervuew_go_buy;//立即购买
    @BindView(id = R.id.play_audio_recyclervuew)
    private RecyclerView play_audio_recyclervuew;//播放列表
    @BindView(id = R.id.play_audio_today_study)
    private DragView play_audio_today_study;
    @BindView(id = R.id.play_page_controller_img)
    private ImageView play_page_controller_img;
    @BindView(id = R.id.play_page_controller_title)
    private TextView play_page_controller_title;
    @BindView(id = R.id.play_page_controller_share, click = true)
    private ImageView play_page_controller_share;//分享
    @BindView(id = R.id.play_audio_back_img, click = true)
    private ImageView play_audio_back_img;//返回

    @BindView(id = R.id.ll_content)
    private LinearLayout llContent;

    // 显示控制
    @BindView(id = R.id.tv_total_time)
    private TextView tv_total_time;
    @BindView(id = R.id.tv_current_time)
    private TextView tv_current_time;
    @BindView(id = R.id.iv_next, click = true)
    private ImageView iv_next;
    @BindView(id = R.id.iv_prev, click = true)
    private ImageView iv_prev;
    @BindView(id = R.id.iv_play, click = true)
    private ImageView iv_play;// 播放暂停按钮
    @BindView(id = R.id.sb_progress)
    private SeekBar sb_progress;

    private List<View> mViewPagerContent;

    /**
     * Progress in milliseconds at which tv_current_time was last redrawn; the label changes only
     * once the bar is at least one second away from it.
     */
    private int mLastProgress;
    /**
     * True while the user holds the thumb, so onPublish does not move the bar under the finger.
     */
    private boolean isDraggingProgress;
    private AudioManager mAudioManager;

    /**
     * Server time response, null until getSystemTimeStampSS succeeds; both buy paths need its
     * timestamp.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.fragment_play);
    }

    @Override
    public void initView() {
        super.initView();
        initVolume();
        AudioPlayer.get().addOnPlayEventListener(this);
        // Bundle.getInt returns 0 when POSITION is absent, so the first track is used by default;
        // absent string extras come back null.
        Bundle bundle = getIntent().getExtras();
        mCourseId = bundle.getString(COURSE_ID);
        mSubCourseId = bundle.getString(SUB_COURSE_ID);
        isPlay = bundle.getString(IS_PLAY);
        myPosition = bundle.getInt(POSITION);

        sb_progress.setOnSeekBarChangeListener(this);
        // Fetched once per screen; a failed or unparseable response closes the screen.
        getSystemTimeStampSS();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-querying on every resume refreshes the purchase fields and rebuilds the list and
        // controls.
        getServerData();
        Uitl.getInstance().listCourseContentsStudyMoneyInitialization(this);
    }

    private void getServerData() {

        // With no logged-in user the query is sent with empty id and phone.
        String userid = "";
        String userPhone = "";
        if (UserManageUtil.getLoginUser(this) != null) {
            userid = UserManageUtil.getLoginUser(this).getUserId();
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.queryAudioCourseSubjectsDetails(userid, userPhone, mCourseId, mSubCourseId, new DataCallback() {
            @Override
            public void dataSuccess(String Str) {
                // The response is decrypted and parsed; a null result or null data leaves the
                // screen as it was, and dataFinish still dismisses the dialog.
                QueryAudioCourseSubjectsDetailsRes queryAudioCourseSubjectsDetailsRes = ServerDataDeal.decryptDataAndDeal(PlayFragment.this, Str, QueryAudioCourseSubjectsDetailsRes.class);
                if (queryAudioCourseSubjectsDetailsRes != null && queryAudioCourseSubjectsDetailsRes.getResultData() != null) {
                    queryAudioCourseSubjectsDetailsBean = queryAudioCourseSubjectsDetailsRes.getResultData();
                    musicList = queryAudioCourseSubjectsDetailsBean.getCourseList();
                    // myPosition must be a valid index into the returned list, otherwise get
                    // throws.
                    myMusic = musicList.get(myPosition);
                    // Course-level purchase, price, type and status fields are copied onto every
                    // track, so each Music carries them when handed to the player or the buy
                    // dialog.
                    for (Music music1 : musicList) {
                        music1.setEventPlanningType(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getEventPlanningType());//活动类型
                        music1.setType(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getType());//类型
                        music1.setIsBuy(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getIsBuy());//是否已经购买
                        music1.setPrice(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getPrice());//课程价格
                        music1.setInitialSize(queryAudioCourseSubjectsDetailsRes.getResultData().getVideoInfo().getInitialSize());
                        music1.setCoverMinUrl(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getCoverMinUrl());
                        music1.setTradeStatus(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getTradeStatus());//交易订单状态
                        music1.setUpdateStatus(queryAudioCourseSubjectsDetailsRes.getResultData().getCourseInfo().getUpdateStatus());//更新状态
                        music1.setIsFreeOrOther("不是免费听听"); //是否是免费听听
                    }
                    fillUINews2();
                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int code, String message) {
            }
        });

    }


    /**
     * Tracks of the current course, replaced on each successful query and passed to the player
     * through setMusicList.
     */
    private List<Music> musicList = new ArrayList<>();
    private PlayAudioListCommAdapter homeNewsCommAdapter;

    private void fillUINews2() {
        // The player is initialised lazily the first time details arrive.
        if (AudioPlayer.get().getMediaPlayer() == null) {
            AudioPlayer.get().init(this);
        }

        AudioPlayer.get().setMusicList(musicList);
        // The header starts with the first track's title; showCurrentPlayMusic then overwrites it
        // with the track it settles on.
        play_page_controller_title.setText(musicList.get(0).getTitle());
        play_audio_detial_already_refresh_text.setText("已更新 " +
                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseSubjectsNum() + " 节");

        // Clickability is reset first so a disabled "processing" state from an earlier refresh
        // does not persist.
        play_audio_recyclervuew_go_buy.setClickable(true);
        // Type "2" and not bought with trade status "3" shows a disabled processing label; type
        // "2" and not bought otherwise shows the price and stays clickable; anything else hides
        // the button. For example, type "2", isBuy "N" and a null trade status skips the first
        // branch and shows the price.
        if (queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") &&
                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N") &&
                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus() != null &&
                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus().equals("3")) {
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("订单处理中...");
            play_audio_recyclervuew_go_buy.setClickable(false);
        } else if (queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") &&
                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")) {
            play_audio_recyclervuew_go_buy.setVisibility(View.VISIBLE);
            play_audio_recyclervuew_go_buy.setText("立即购买￥" + queryAudioCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            play_audio_recyclervuew_go_buy.setClickable(true);
        } else {
            play_audio_recyclervuew_go_buy.setVisibility(View.GONE);
        }

        // A new adapter is built on each refresh; onEvent(AudioPlayChangeEEvent) treats a null
        // adapter as the screen not being filled yet.
        homeNewsCommAdapter = new PlayAudioListCommAdapter(this, musicList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        play_audio_recyclervuew.setHasFixedSize(true);
        play_audio_recyclervuew.setNestedScrollingEnabled(false);
        play_audio_recyclervuew.setLayoutManager(linearLayoutManager);
        play_audio_recyclervuew.setAdapter(homeNewsCommAdapter);

        // Must run after the list is stored, because it checks the player's track against the
        // freshly loaded musicList.
        showCurrentPlayMusic();
        Uitl.getInstance().getKeepTimeShowText(this, play_page_controller_time);
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, myMusic, play_audio_today_study);
    }

    //显示目前正在播放的,以及进度
    private void showCurrentPlayMusic() {
        Music music = AudioPlayer.get().getPlayingMusic();
        if (music != null) {
            LogUtil.log(LogUtil.TAG, PlayFragment.class + " 单节  music:id :" + music.getCourseId() + ", querId:" + myMusic.getCourseId());
            if(!"5".equals(music.getEventPlanningType())){
                LogUtil.log(LogUtil.TAG, PlayFragment.class + "  多节  music:id :" + music.getCourseSubjectsId() + ", querId:" + myMusic.getCourseSubjectsId());
            }
        }
        // isFound is true when the player's track matches any list item on both course id and
        // subject id.
        boolean isFound = false;
        if (music != null) {
            for (Music musics : musicList) {
                if (music.getCourseId().equals(musics.getCourseId()) && music.getCourseSubjectsId().equals(musics.getCourseSubjectsId())) {
                    isFound = true;
                }
            }
        }

        LogUtil.log(LogUtil.TAG, PlayFragment.class + "有没有正在播放的，" + isFound);
        // The first condition already requires isFound, so in both isFound branches the screen
        // takes over the player's track. For example, if the player is on the fourth track of this
        // course and the screen was opened at position 0, the controls switch to the fourth track
        // with its live progress.
        if (music != null
                && music.getCourseId().equals(myMusic.getCourseId())
                && music.getCourseSubjectsId().equals(myMusic.getCourseSubjectsId())
                && isFound
                && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {  // 传进来的和正在播放的是一首歌, 则获取当前进度
            onChangeImpl(music);
            currenPlayIsThis = true;
        } else {  // 传进来的和正在播放的不是同一首歌, 重置进度条，状态
            if (isFound) {//当前播放列表有没有的播放，
                onChangeImpl(music);
                currenPlayIsThis = true;
            } else {
                currenPlayIsThis = false;
                // No matching track in the player: the controls show the requested item with zero
                // progress and a paused button.
                onChangeImplPlayOther(musicList.get(myPosition));
            }
        }
        if (isPlay != null && isPlay.equals("Y")) {
            // Autoplay plays myMusic, which by now is either the player's matching track or list
            // item myPosition.
            AudioPlayer.get().addAndPlay(myMusic);
            isPlay = "N";
        }
    }

    private void initVolume() {


        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar briefly spans the music stream's volume range; onChangeImpl or
        // onChangeImplPlayOther later sets its maximum to a track duration in milliseconds.
        sb_progress.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb_progress.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

    }

    private void onChangeImpl(Music music) {

        LogUtil.log(LogUtil.TAG, PlayFragment.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
        myMusic = music;
        play_page_controller_title.setText(myMusic.getTitle());
        ImageLoader.getInstance().displayImage(myMusic.getCoverMinUrl(), play_page_controller_img);
        // The bar works in milliseconds: its maximum is the track duration and its progress the
        // player's current position.
        sb_progress.setMax(myMusic.getDurationMsec());
        sb_progress.setProgress((int) AudioPlayer.get().getAudioPosition());
        // The label restarts at 00:00 and catches up on the next progress change that is at least
        // one second away from 0.
        mLastProgress = 0;
        tv_current_time.setText("00:00");
        tv_total_time.setText(formatTime(myMusic.getDurationMsec()));
        // A selected play button means playing or preparing.
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            iv_play.setSelected(true);
        } else {
            iv_play.setSelected(false);
        }
    }

    private void onChangeImplPause(Music music) {
        LogUtil.log(LogUtil.TAG, FreeListenListActivity.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
        // Only the bar and button are touched here; progress is applied before the maximum, so it
        // is clamped to the previous range.
        sb_progress.setProgress(mLastProgress);
        sb_progress.setMax(music.getDurationMsec());
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            iv_play.setSelected(true);
        } else {
            iv_play.setSelected(false);
        }
    }

    private void onChangeImplPlayOther(Music music) {
        // A null track leaves the controls unchanged.
        if (music != null) {
            LogUtil.log(LogUtil.TAG, PlayFragment.class + "     正在播放的   进度   t :" + AudioPlayer.get().getAudioPosition());
            myMusic = music;
            play_page_controller_title.setText(myMusic.getTitle());
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);
            sb_progress.setMax(myMusic.getDurationMsec());
            mLastProgress = 0;
            tv_current_time.setText("00:00");
            // Formatting here uses Uitl's formatTime rather than this class's own.
            tv_total_time.setText(Uitl.getInstance().formatTime(myMusic.getDurationMsec()));
            iv_play.setSelected(false);
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.play_audio_back_img://返回
                finish();
                break;
            case R.id.play_page_controller_share://分享
                // Sharing waits until the details have loaded.
                if (queryAudioCourseSubjectsDetailsBean == null) {
                    break;
                }
                Uitl.getInstance().showShareCommDialog(
                        this,
                        queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTitle(),
                        queryAudioCourseSubjectsDetailsBean.getCourseInfo().getSubtitle(),
                        queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl(),
                        queryAudioCourseSubjectsDetailsBean.getCoursesShareUrl(),
                        queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseId(),
                        "",
                        queryAudioCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(),
                        "课程目录页分享"
                );
                break;
            case R.id.play_audio_recyclervuew_go_buy://购买
                // The buy dialog needs the shown track and the server timestamp; the click is
                // reported through updateCoursesBuyButtonPv in every case, and its callbacks
                // ignore the result.
                if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
                    Uitl.getInstance().showBuyClass(
                            this,
                            PlayFragment.this,
                            myMusic,
                            getSystemTimeStampRes.getResultData().getSysTimeStamp(),
                            myview_user,
                            play_audio_recyclervuew_go_buy);
                }
                MyAPI.updateCoursesBuyButtonPv(mCourseId, new DataCallback() {
                    @Override
                    public void dataSuccess(String Str) {
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int code, String message) {
                    }
                });
                break;
            // Both the timer text and its frame toggle the timer display.
            case R.id.play_page_controller_time_frame:
            case R.id.play_page_controller_time:
                Uitl.getInstance().controllerTimeIsShow(this, play_page_controller_time);
                break;
            case R.id.iv_prev://上一首
                prev();
                break;
            case R.id.iv_play://播放与暂停
                play();
                break;
            case R.id.iv_next://下一首
                next();
                break;
        }
    }

    /**
     * Index from the POSITION extra; used on each refresh to pick the default track and by play()
     * to choose where playback starts.
     */
    private int myPosition = 0;  //当前播放的是哪一首

    //播放与暂停
    private void play() {
        Music music = AudioPlayer.get().getPlayingMusic();
        // This is the same track and the player is playing or paused, so the button just toggles.
        // In every other case the list is handed to the player and playback starts from the
        // displayed item.
        if (music != null
                && music.getCourseId().equals(myMusic.getCourseId())  //正在播放的和这一节音乐是不是同一首
                && music.getCourseSubjectsId().equals(myMusic.getCourseSubjectsId())  //正在播放的和这一节音乐是不是同一首
                && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
            AudioPlayer.get().playPause();  //同一首则切换播放与暂停
        } else {
            // The list is given to the player again, then playback starts from item myPosition,
            // which is the index and not myMusic.
            AudioPlayer.get().setMusicList(musicList);
            sb_progress.setProgress(0);
            sb_progress.setSecondaryProgress(0);
            Uitl.getInstance().playAudioPlay(mContext, musicList.get(myPosition));
        }
        // After any press the bar follows the player's progress.
        currenPlayIsThis = true;
    }

    //下一首
    private void next() {
        // Only the player is told; nothing on the screen is changed here.
        AudioPlayer.get().next();
    }

    //上一首
    private void prev() {
        AudioPlayer.get().prev();
    }


    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new DataCallback() {
            @Override
            public void dataSuccess(String Str) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(PlayFragment.this, Str, GetSystemTimeStampRes.class);
                // A response that fails to parse is handled like a network failure: a toast, then
                // the screen closes.
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(PlayFragment.this, "时间戳出错");
                    PlayFragment.this.finish();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String message) {
                ToastUtils.showLongToast(PlayFragment.this, "时间戳出错");
                PlayFragment.this.finish();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sb_progress) {
            if (currenPlayIsThis) {
                // fromUser is not checked, so dragging and playback both redraw the label. For
                // example, with last 5000 ms, a progress of 5600 leaves the label, and 6100 shows
                // "00:06" and becomes the new mark.
                if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                    tv_current_time.setText(formatTime(progress));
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
            // Seeking is only applied while this course's track is playing or paused. Otherwise
            // the thumb snaps back to 0.
            if (currenPlayIsThis && (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing())) {
                int progress = seekBar.getProgress();
                LogUtil.log(LogUtil.TAG, PlayFragment.class + " 跳到哪里  "+progress);
                // Progress is in milliseconds because the bar's maximum is the track duration.
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onChange(Music music) {
        // The player's new track becomes the shown track, with the current progress.
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        iv_play.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        LogUtil.log(LogUtil.TAG, PlayFragment.class + " 播放的  暂停  "+AudioPlayer.get().getPlayingMusic());
        iv_play.setSelected(false);
        // A null playing track means playback ended or stopped, so the bar is cleared.
        if (AudioPlayer.get().getPlayingMusic() == null) {
            sb_progress.setProgress(0);
        }
    }

    @Override
    public void onPublish(int progress) {
        // Player progress is ignored while dragging or while another course's track is playing.
        if (!isDraggingProgress && currenPlayIsThis) {
            sb_progress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Zero is raised to 1 so the buffer bar is never fully empty; with a maximum of 300000 ms,
        // 0% gives a secondary progress of 3000.
        int mPercent = percent;
        if (percent == 0) {
            mPercent = 1;
        }
        sb_progress.setSecondaryProgress(sb_progress.getMax() * mPercent / 100);
    }

    private String formatTime(long milliseconds) {
        return formatTime("mm:ss", milliseconds);
    }

    public String formatTime(String pattern, long milliseconds) {
        // Minutes are not wrapped at 60: 3725000 ms gives minute 62 and second 5, so "mm:ss"
        // becomes "62:05".
        int minute = (int) (milliseconds / DateUtils.MINUTE_IN_MILLIS);
        int second = (int) ((milliseconds / DateUtils.SECOND_IN_MILLIS) % 60);
        String mm = String.format(Locale.getDefault(), "%02d", minute);
        String ss = String.format(Locale.getDefault(), "%02d", second);
        // The pattern's "mm" and "ss" are replaced with the zero-padded values.
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy, so the onEvent handlers
        // receive events for the screen's whole life, including while it is paused.
        super.onCreate(savedInstanceState);
        // 注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, so the player stops calling back into this
        // finished screen.
        AudioPlayer.get().removeOnPlayEventListener(this);
        // 解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放器状态改变
     */
    public void onEvent(AudioPlayChangeEEvent changeEEvent) {
        LogUtil.log(LogUtil.TAG, PlayFragment.class + "   收到状态 改变 ：   " + changeEEvent.getEventType());
        // Events that arrive before the first successful query are ignored, since the list and
        // myMusic are not filled yet.
        if (homeNewsCommAdapter == null) {
            return;
        }
        // "暂停" and "续播" only refresh the bar and button from mLastProgress; any other event type
        // reruns the full match against the player.
        if (changeEEvent.getEventType().equals("暂停") || changeEEvent.getEventType().equals("续播")) {
            onChangeImplPause(myMusic);
        } else {
            showCurrentPlayMusic();
        }
        // The list is redrawn after every handled event.
        homeNewsCommAdapter.notifyDataSetChanged();
    }

    /**
     * 选择优惠券的事件
     */
    public void onEvent(SelectCouponEEvent changeEEvent) {
        // The same guard as the buy click: the buy dialog opens again only when the shown track
        // and the timestamp are available.
        if (myMusic != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
            Uitl.getInstance().showBuyClass(
                    this,
                    PlayFragment.this,
                    myMusic,
                    getSystemTimeStampRes.getResultData().getSysTimeStamp(),
                    myview_user,
                    play_audio_recyclervuew_go_buy);
        }
    }

    /**
     * 停留时间计时事件
     */
    public void onEvent(KeepTimeEvent keepTimeEvent) {
        // Redraws the timer text on each tick event.
        Uitl.getInstance().getKeepTimeShowText(this, play_page_controller_time);
    }

    /**
     * 停留时间计时事件
     */
    public void onEvent(KeepTimeRedPackEvent keepTimeRedPackEvent) {
        // Redraws the study-time drag view for the shown track on each event.
        Uitl.getInstance().getKeepTimeStudyTextDragText(this, myMusic, play_audio_today_study);
    }

    /**
     * 领取卡券成功弹出框
     */
    public void onEvent(GetCardScuuesEvent getCardScuuesEvent) {
        // Shows the card dialog with the card data carried by the event.
        new CityCardDialog(this, getCardScuuesEvent.getGiveCardResBean()).show();
    }
}
