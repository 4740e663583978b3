/*
 * Shows a single image-and-text course and lets the user play its audio or buy it. Each resume
 * fetches the course details from the server, wraps them in one Music entry, loads the course's H5
 * page into the web view, and sets the play icon and buy button from the course's type, purchase
 * flag and trade status. The play button either toggles the shared AudioPlayer, when this course
 * and subject are already loaded, or starts playback when the course may be heard. A server
 * timestamp fetched once in initView must be present before the buy dialog opens. EventBus
 * callbacks, registered in onCreate and unregistered in onDestroy, refresh the play icon on player
 * changes and reopen the buy dialog when a coupon is chosen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QuerySingleAudioCourseSubjectsDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.ProgressWebView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;


import java.util.ArrayList;
import java.util.List;

/**
 * 单个图文课程详情页
 */
public class KeTangImageAndTextSingleWebViewActivity extends BaseActivity {
    /**
     * Intent extra key for the course id that initView reads; callers must put it in the extras.
     */
    public static final String COURSE_ID = "course_id";
    @BindView(id = R.id.ketang_webview_title)
    private TitleBarView ketang_webview_title;
    @BindView(id = R.id.ketang_webview_webview)
    private ProgressWebView ketang_webview_webview;
    @BindView(id = R.id.ketang_webview_content_time)
    private TextView ketang_webview_content_time;
    @BindView(id = R.id.ketang_webview_paly, click = true)
    private ImageView ketang_webview_paly;
    @BindView(id = R.id.ketang_webview_ketang_title)
    private TextView ketang_webview_ketang_title;
    @BindView(id = R.id.ketang_webview_ketang_time)
    private TextView ketang_webview_ketang_time;
    @BindView(id = R.id.myview_user)
    private View myview_user;


    @BindView(id = R.id.ketang_webview_content_title)
    private TextView ketang_webview_content_title;



    @BindView(id = R.id.ketang_webview_gobuy, click = true)
    private TextView ketang_webview_gobuy;

    /**
     * Requested course id; showPlayButtonState compares each Music's course id against it to pick
     * myMusic.
     */
    private String course_id = "";
    /**
     * Latest usable server result; it stays null until the first successful fetch, which is why
     * the share click returns early while it is null.
     */
    private QuerySingleAudioCourseSubjectsDetailsRes.QuerySingleAudioCourseSubjectsDetailsResBean queryAudioCourseSubjectsDetailsBean;
    /***************** 音频播放相关 *****************/
    private List<Music> musicList = new ArrayList<>();

    /**
     * Entry of musicList whose course id equals course_id; it stays null until showPlayButtonState
     * finds one, so the play and buy handlers check it first.
     */
    private Music myMusic;
    /**
     * Index of myMusic in musicList; with the single entry getServerData builds, this is 0.
     */
    private int playPosition = 0;

    public static ShareDialog mDialog;

    /**
     * Server timestamp handed to the buy dialog; it is null until getSystemTimeStampSS succeeds,
     * and the buy handlers do nothing while it is null.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;

    @Override
    public void setRootView() {
        super.setRootView();
        // Keeps the soft keyboard hidden on entry and resizes the window when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.ketang_image_and_text_webview);
    }

    @Override
    protected void initView() {
        super.initView();

        // getExtras() is used without a null check, so the starting intent must carry extras.
        course_id = getIntent().getExtras().getString(COURSE_ID);
        ketang_webview_title.setTitleBarMenuImg(R.drawable.share_icon_lan);
        ketang_webview_title.getTitleBarMenuImg().setVisibility(View.VISIBLE);
        ketang_webview_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryAudioCourseSubjectsDetailsBean == null) {
                    return;
                }

                Uitl
                        .getInstance()
                        .showShareCommDialog(
                                KeTangImageAndTextSingleWebViewActivity.this,
                                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTitle(),
                                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getSubtitle(),
                                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl(),
                                queryAudioCourseSubjectsDetailsBean.getCoursesShareUrl(),
                                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseId(),
                                queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseSubjectsId(),
                                queryAudioCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(),
                                "课程分享");

            }
        });
        Uitl.setWebViewSetting(ketang_webview_webview);
        ketang_webview_title.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title-bar back steps through the web view's history first and closes the
                // activity only when there is none.
                if (ketang_webview_webview.canGoBack()) {
                    ketang_webview_webview.goBack();
                } else {
                    finish();
                }
            }
        });

        ketang_webview_title.setTitleStr("详情");

        // The timestamp is fetched once per creation, while the course data is fetched again on
        // every resume.
        getSystemTimeStampSS();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes pauseTimers from onPause; WebView timers are paused process-wide, so they must be
        // resumed here or pages stay frozen.
        ketang_webview_webview.resumeTimers();
        ketang_webview_webview.onResume();
        // Refetching on every resume lets the buy button and purchase flags reflect changes made
        // on other screens.
        getServerData();

    }

    private void getServerData() {
      // Without a logged-in user, empty id and phone strings are sent.
      String userId="";
       String userPhone="";
        if (UserManageUtil.getLoginUser(this)!=null){
             userId = UserManageUtil.getLoginUser(this).getUserId();
             userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        // Shown before the request; dataFinish dismisses it on both success and failure.
        waitDialog.show();
        MyAPI.getSingleAudioCourseSubjectsInfo(userId, userPhone, course_id, new ApiCallback() {
            @Override
            public void dataSuccess(String jsonRes) {
                // Decrypts and parses the reply; a null result or missing resultData is treated as
                // an error, and the activity closes.
                QuerySingleAudioCourseSubjectsDetailsRes querySingleAudioCourseSubjectsDetailsRes = ServerDataDeal.decryptDataAndDeal(KeTangImageAndTextSingleWebViewActivity.this, jsonRes, QuerySingleAudioCourseSubjectsDetailsRes.class);
                if (querySingleAudioCourseSubjectsDetailsRes != null && querySingleAudioCourseSubjectsDetailsRes.getResultData() != null) {
                    queryAudioCourseSubjectsDetailsBean = querySingleAudioCourseSubjectsDetailsRes.getResultData();
                    // Builds the playable entry by merging courseInfo, courseSubjectsInfo and
                    // videoInfo from the same result.
                    Music music = new Music();
                    music.setCourseId(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCourseId());
                    music.setCourseSubjectsId(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsInfo().getCourseSubjectsId());
                    music.setTitle(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTitle());

                    music.setOrigUrl(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getOrigUrl());
                    music.setDuration(StringUtils.toText(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDuration()));
                    music.setStatus(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getStatus());
                    music.setAudioVideoId(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getAuditionId());
                    //是否试听：Y:试听
                    music.setIsAudition(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsAudition());
                    music.setDurationMsec(StringUtils.toText(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDurationMsec()));
                    music.setPrice(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getPrice());
                    music.setCreateDate(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCreateDate());
                    music.setType(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getType());
                    // This value is overwritten below by the course subjects' video duration, so
                    // the later one is what the time label shows.
                    music.setVideoDuration(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getDurationMsec());
                    music.setInitialSize(queryAudioCourseSubjectsDetailsBean.getVideoInfo().getInitialSize());
                    music.setEventPlanningType("5");
                    //是否购买：Y:已购买
                    music.setIsBuy(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getIsBuy());
                    //视频时长
                    music.setVideoDuration(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsInfo().getVideoDuration());
                    //交易状态：3：处理中
                    music.setTradeStatus(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus());

                    // Clearing first keeps exactly one entry after repeated resumes, so
                    // playPosition 0 stays valid.
                    musicList.clear();
                    musicList.add(music);
                    fillUI();
                } else {
                    // Unusable data closes the screen, whereas a request failure below only shows
                    // a toast and leaves the activity open.
                    ToastUtils.showLongToast(KeTangImageAndTextSingleWebViewActivity.this, "数据 出错");
                    finish();
                }

            }

            @Override
            public void dataFailuer(int msgId, String failure) {
                ToastUtils.showLongToast(KeTangImageAndTextSingleWebViewActivity.this, "数据 出错");
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }
        });
    }

    /***********************
     * 填充UI
     *
     *************************/

    private void fillUI() {
        // Reloads the H5 content each time fresh data arrives.
        ketang_webview_webview.loadUrl(queryAudioCourseSubjectsDetailsBean.getCourseSubjectsH5Url());
        ketang_webview_content_time.setText(queryAudioCourseSubjectsDetailsBean.getCourseInfo().getCreateDate());

        // Must run before the buy checks below, because it is what sets myMusic.
        showPlayButtonState();
        //购买按钮显示处理 ：如果是正在处理，就锁定购买按钮，文字为：订单处理中
        if (myMusic.getType().equals("2")
                && myMusic.getIsBuy().equals("N")
                && myMusic.getTradeStatus() != null
                && myMusic.getTradeStatus().equals("3")) {
            ketang_webview_gobuy.setVisibility(View.VISIBLE);
            ketang_webview_gobuy.setText("订单处理中...");
            ketang_webview_gobuy.setClickable(false);
        } else
            //是否购买：Y:已购买
            if (myMusic.getType().equals("2")
                    && myMusic.getIsBuy().equals("Y")) {
                ketang_webview_gobuy.setVisibility(View.GONE);

            } else
                //是否购买：N:未购买
                if (myMusic.getType().equals("2")
                        && myMusic.getIsBuy().equals("N")) {
                    ketang_webview_gobuy.setVisibility(View.VISIBLE);
                    ketang_webview_gobuy.setText("立即购买￥" + queryAudioCourseSubjectsDetailsBean.getCourseInfo().getPrice());
                    ketang_webview_gobuy.setClickable(true);
                }

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // If the player holds this same course and subject, the click toggles pause and play.
            // Otherwise it starts this entry only when playback is allowed.
            case R.id.ketang_webview_paly:
                if (myMusic == null) {
                    break;
                }
                //判断是否正在播放或暂停音频
                if (AudioPlayer.get().isPausing() || AudioPlayer.get().isPlaying()) {

                    Music playingMusic = AudioPlayer.get().getPlayingMusic();
                    // Both the course id and the subject id must match; otherwise a different
                    // track is loaded in the player.
                    if (playingMusic.getCourseId().equals(myMusic.getCourseId()) && playingMusic.getCourseSubjectsId().equals(myMusic.getCourseSubjectsId())) {
                        AudioPlayer.get().playPause();
                        if (AudioPlayer.get().isPausing()) {
                            ketang_webview_paly.setImageResource(R.drawable.webview_play);
                        } else if (AudioPlayer.get().isPlaying()) {
                            ketang_webview_paly.setImageResource(R.drawable.webview_pause);
                        }
                    } else {

                        // In this branch only audition "Y" or type "0" starts playback, and the
                        // player's list is not replaced before addAndPlay.
                        if (myMusic.getIsAudition().equals("Y") || myMusic.getType().equals("0")) {
                            AudioPlayer.get().addAndPlay(musicList.get(playPosition));

                        } else if (myMusic.getIsBuy().equals("N") && myMusic.getType().equals("2")) {
                            // A type "2" course not yet bought gets a toast asking the user to buy
                            // before playing.
                            ToastUtils.showLongToast(this, R.string.buy_after_play_video);
                        }
                    }
                } else {
                    //如果 即没有 播放音频，也没有暂停音频的时候，就播放
                    if (myMusic.getIsBuy().equals("Y") || myMusic.getType().equals("0") || myMusic.getIsAudition().equals("Y")) {
                        // Replaces the player's queue with this one-entry list, so playPosition
                        // indexes into what the player holds.
                        AudioPlayer.get().setMusicList(musicList);
                        AudioPlayer.get().addAndPlay(musicList.get(playPosition));
                        // The icon is set from the player's state read right after addAndPlay.
                        if (AudioPlayer.get().isPausing()) {
                            ketang_webview_paly.setImageResource(R.drawable.webview_play);
                        } else if (AudioPlayer.get().isPlaying()) {
                            ketang_webview_paly.setImageResource(R.drawable.webview_pause);
                        }

                    } else {
                        ToastUtils.showLongToast(this, R.string.buy_after_play_video);
                    }

                }
                break;

            case R.id.ketang_webview_gobuy:
                // The buy dialog opens only when myMusic and the timestamp are both ready.
                if (myMusic!=null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null){

                    Uitl.getInstance().showBuyClass(KeTangImageAndTextSingleWebViewActivity.this, KeTangImageAndTextSingleWebViewActivity.this, myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, ketang_webview_gobuy);
                }
                // Reports the buy-button click to the server whether or not the dialog opened;
                // every callback ignores the outcome.
                MyAPI.updateCoursesBuyButtonPv(course_id, new ApiCallback() {
                    @Override
                    public void dataSuccess(String jsonRes) {

                    }

                    @Override
                    public void dataFailuer(int msgId, String failure) {

                    }

                    @Override
                    public void dataFinish() {

                    }
                });

                break;
        }


    }

    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String jsonRes) {
                // A null parse closes the activity. A request failure does nothing and leaves the
                // timestamp null, so later buy clicks show no dialog.
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangImageAndTextSingleWebViewActivity.this, jsonRes, GetSystemTimeStampRes.class);
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(KeTangImageAndTextSingleWebViewActivity.this, "时间戳出错");
                    finish();
                }
            }


            @Override
            public void dataFailuer(int msgId, String failure) {

            }

            @Override
            public void dataFinish() {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps through web history first. Otherwise it finishes the
        // activity and still passes the key to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ketang_webview_webview.canGoBack()) {
            ketang_webview_webview.goBack();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEvent methods below receive posts; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the web view and its timers here pairs with the resume calls in onResume.
        ketang_webview_webview.onPause();
        ketang_webview_webview.pauseTimers();
    }


    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is cleared afterward.
        ketang_webview_webview.destroy();
        ketang_webview_webview = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /************************************
     * 1 显示播放按钮暂停播放按钮
     ***********************************/
    private void showPlayButtonState() {


        // If several entries matched, the last one would win; with the single entry built by
        // getServerData, the result is index 0 or no match at all.
        for (int i = 0; i < musicList.size(); i++) {
            Music music = musicList.get(i);
            if (music.getCourseId().equals(course_id)) {
                myMusic = music;
                playPosition = i;
            }
        }

        if (myMusic != null) {

            ketang_webview_ketang_title.setText(myMusic.getTitle());
            // Time label: the file size formatted from initialSize, then the video duration.
            ketang_webview_ketang_time.setText(Uitl.getInstance().formetFileSize(StringUtils.toLong(myMusic.getInitialSize())) + "     " + myMusic.getVideoDuration());

            ketang_webview_content_title.setText(myMusic.getTitle());

            // Uitl picks the play or pause image for this entry.
            Uitl.getInstance().showPlayOrPauseTuWen(myMusic, ketang_webview_paly);

        }


    }


    /*********************
     * 2 通过eventbus 的方式 接受播放和暂停的回调
     **********************/
    public void onEvent(AudioPlayChangeEEvent playStateEvent) {
        // Repeats the lookup and icon update whenever an AudioPlayChangeEEvent is posted, so the
        // icon follows player changes made elsewhere.
        showPlayButtonState();
    }

    public void onEvent(SelectCouponEEvent selectCouponEEvent) {
        // Uses the same guard as the buy click and reopens the buy dialog after a
        // SelectCouponEEvent is posted.
        if (myMusic!=null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null){

            Uitl.getInstance().showBuyClass(KeTangImageAndTextSingleWebViewActivity.this, KeTangImageAndTextSingleWebViewActivity.this, myMusic, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, ketang_webview_gobuy);
        }
    }


}
