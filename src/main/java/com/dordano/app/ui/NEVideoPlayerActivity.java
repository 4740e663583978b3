/*
 * Plays one lesson video full screen through NEVideoView, then moves through a course list as each
 * video ends. onCreate reads the list bean, the current item and an optional start offset from the
 * intent, and playVideo builds the player for the current item. When a video completes, the
 * completion listener calls Uitl.quDaoKa and then playNext, which picks the following item and
 * runs playVideo again. A background thread samples the position once a second and passes it to
 * the main-thread handler, which reports it through Uitl.dealWithCurretn and applies the pending
 * start seek once. Leaving through the exit button or the back key posts the position on EventBus
 * before finishing.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.event.HuiYuanMaiKeChengVidioEvent;
import com.dordano.app.event.VideoPalyEvent;
import com.dordano.app.media.NEMediaController;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.netease.neliveplayer.NELivePlayer;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NEVideoPlayerActivity extends Activity {

    public static final String TAG = NEVideoPlayerActivity.class.getSimpleName();

    /**
     * VIDEO_TAG carries the whole course-list bean used by playNext, and VIDEO_TAG_CURRENT carries
     * the item to play first.
     */
    public static final String VIDEO_TAG = "video_tag";
    public static final String VIDEO_TAG_CURRENT = "video_tag_current";//当前视频的信息

    /**
     * Intent key for a long start offset in milliseconds; it is read into msec.
     */
    public static final String MESC = "mesc";

    /**
     * Log levels for NEVideoView.setLogLevel; only NELP_LOG_VERBOSE is used, through mLogLevel.
     */
    public static final int NELP_LOG_UNKNOWN = 0;
    public static final int NELP_LOG_DEFAULT = 1;
    public static final int NELP_LOG_VERBOSE = 2;
    public static final int NELP_LOG_DEBUG = 3;
    public static final int NELP_LOG_INFO = 4;
    public static final int NELP_LOG_WARN = 5;
    public static final int NELP_LOG_ERROR = 6;
    public static final int NELP_LOG_FATAL = 7;
    public static final int NELP_LOG_SILENT = 8;

    private int mLogLevel = NELP_LOG_VERBOSE;

    private NEMediaController mMediaController;
    public NEVideoView mVideoView;
    private View mBuffer;
    private TextView mFileName;
    private ImageButton mPlayBack;
    private String mTitle;
    private String mVideoPath;
    private Uri mUri;
    private boolean mBackPressed;
    /**
     * Never reassigned in this class, so playVideo always takes the non-livestream branch and uses
     * buffer strategy 3.
     */
    private String mMediaType = "videoondemand";
    private boolean mHardware = true;
    private boolean mEnableBackgroundPlay = true;
    private RelativeLayout mPlayToolbar;
    private QueryCourseSubjectsDetailsRIFAListResBean queryCourseSubjectsDetailsRIFAListResBean;
    private CourseSubjectsListBean videoToPlayBean;


    /**
     * Start offset in milliseconds from the intent. Zero means no seek; the handler clears it
     * after the first seek so the seek happens only once.
     */
    private long msec = 0;

    /**
     * Set only in onDestroy. It is volatile because the sampling thread reads it, so that loop
     * ends within about one sleep after the activity is destroyed.
     */
    public volatile boolean exit = false;
    // 创建一个线程，让它每隔一秒钟就检查一下目前状态。
    Thread listenerCurrent = new Thread() {
        @Override
        public void run() {
            while (!exit) {
                try {
                    // The loop checks exit only between sleeps, so one more sample can be posted
                    // after onDestroy.
                    Thread.sleep(1000);// 1秒钟获取一次当前的播放时间
                    Message message = new Message();
                    // Position in whole seconds. For example, 65432 ms becomes 65. Message.what
                    // only carries an int, and the handler moves the value onto the main thread.
                    message.what = mVideoView.getCurrentPosition() / 1000;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    // 播放完毕的监听器
    NELivePlayer.OnCompletionListener onCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer player) {
            LogUtil.print(LogUtil.DEFAULT_TAG, NEVideoPlayerActivity.class + "  视频播放完了，去打卡吗？");
            // quDaoKa receives the item that just finished. It must run before playNext, because
            // playNext replaces videoToPlayBean.
            Uitl.getInstance().quDaoKa(NEVideoPlayerActivity.this, videoToPlayBean);
            playNext();
        }
    };

    View.OnClickListener mOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            // The current position is posted before finish so subscribers get it while the view
            // still exists.
            if (paramView.getId() == R.id.player_exit) {
                Log.i(TAG, "player_exit");
                mBackPressed = true;
                sendBackEvent();
                finish();
            }
        }
    };

    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the main
     * looper and can touch mVideoView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is seconds, so msg.what * 1000 passes a whole-second millisecond value; 65
            // becomes 65000 and the sub-second part is dropped.
            LogUtil.print(LogUtil.DEFAULT_TAG, NEVideoPlayerActivity.class + "收到监听的时间" + msg.what);
            //当前播放了多少秒
            Uitl.getInstance().dealWithCurretn(NEVideoPlayerActivity.this, NEVideoPlayerActivity.this, videoToPlayBean, msg.what * 1000, mVideoView, null);

            // The start seek waits for the first tick, about one second after start(). Playback
            // therefore begins at zero and then jumps to msec.
            if (msec != 0) {
                //跳转播放
                mVideoView.seekTo(msec);
                msec = 0;
            }
        }
    };


    private boolean isSeekSendEvent = false;
    //跳转的监听
    NELivePlayer.OnSeekCompleteListener onSeekCompleteListener = new NELivePlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(NELivePlayer paramAnonymousNELivePlayer) {
            // Only logs where the seek landed; it has no effect on playback.
            long l = paramAnonymousNELivePlayer.getCurrentPosition();
            LogUtil.print(LogUtil.DEFAULT_TAG, NEVideoPlayerActivity.class + " 播放的时间点" + l);
        }
    };
    // 隐藏事件
    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        @Override
        public void onHidden() {
            mPlayToolbar.setVisibility(View.INVISIBLE);
        }
    };

    // 显示事件
    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {
        @Override
        public void onShown() {
            // Shows the toolbar together with the media controller and forces a relayout and
            // redraw so it appears over the video.
            mPlayToolbar.setVisibility(View.VISIBLE);
            mPlayToolbar.requestLayout();
            mVideoView.invalidate();
            mPlayToolbar.postInvalidate();
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before super.onCreate and setContentView, where they
        // still take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.i(TAG, "on create");
        super.onCreate(paramBundle);
        // Registered here and unregistered in onDestroy, so the activity is subscribed for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_player);
        queryCourseSubjectsDetailsRIFAListResBean = (QueryCourseSubjectsDetailsRIFAListResBean) getIntent().getSerializableExtra(VIDEO_TAG);
        videoToPlayBean = (CourseSubjectsListBean) getIntent().getSerializableExtra(VIDEO_TAG_CURRENT);
        // No MESC extra gives 0, which means playback starts from the beginning.
        msec = getIntent().getLongExtra(MESC, 0);
        playVideo();
    }

    private void playVideo() {
        // playVideo also runs from playNext for each following item. A null item or empty URL
        // shows a toast and finishes the activity.
        if (videoToPlayBean == null) {
            ToastUtils.showLongToast(this, "数据出错");
            finish();
            return;
        }
        mVideoPath = Uitl.getInstance().getVideoPlayUrl(videoToPlayBean);
        if (StringUtils.isEmpty(mVideoPath)) {
            ToastUtils.showLongToast(this, "暂时无法播放");
            finish();
            return;
        }
        Intent localIntent = getIntent();
        String action = localIntent.getAction();
        // A VIEW intent's data string overrides the URL derived from the bean.
        if ((!TextUtils.isEmpty(action)) && (action.equals("android.intent.action.VIEW"))) {
            mVideoPath = localIntent.getDataString();
            Log.i(TAG, "videoPath = " + mVideoPath);
        }
        mHardware = true;
        mPlayBack = (ImageButton) findViewById(R.id.player_exit);
        mPlayBack.getBackground().setAlpha(0);
        mFileName = (TextView) findViewById(R.id.file_name);
        mUri = Uri.parse(mVideoPath);
        setFileName(videoToPlayBean.getTitle());
        mPlayToolbar = (RelativeLayout) findViewById(R.id.play_toolbar);
        mPlayToolbar.setVisibility(View.INVISIBLE);
        mBuffer = findViewById(R.id.buffering_prompt);
        // A new controller is created on every call, so after playNext the shown and hidden
        // listeners are attached to the new instance.
        mMediaController = new NEMediaController(this);
        mVideoView = ((NEVideoView) findViewById(R.id.video_view));
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(1);
        } else {
            mVideoView.setBufferStrategy(3);
        }
        mVideoView.setMediaController(mMediaController);
        mVideoView.setBufferingIndicator(mBuffer);
        mVideoView.setMediaType(mMediaType);
        mVideoView.setHardwareDecoder(mHardware);
        mVideoView.setEnableBackgroundPlay(mEnableBackgroundPlay);
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.setLogLevel(mLogLevel);
        mVideoView.requestFocus();
        mVideoView.setOnSeekCompleteListener(onSeekCompleteListener);
        // Completion drives playNext, so each finished video replays this setup for the next item.
        mVideoView.setOnCompletionListener(onCompletionListener);
        mVideoView.start();
        LogUtil.print(LogUtil.DEFAULT_TAG, NEVideoPlayerActivity.class + "  开始播放的时间  :  " + msec);
        mPlayBack.setOnClickListener(mOnClickEvent);
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        // On later calls from playNext the sampler is already running. Calling start() on a
        // started Thread throws IllegalThreadStateException, so it is not started again.
        if (!listenerCurrent.isAlive()) {
            listenerCurrent.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed here so the position event is posted before
        // finishing, and false is returned for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBackPressed = true;
            sendBackEvent();
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void sendBackEvent() {
        VideoPalyEvent videoPalyEvent = new VideoPalyEvent();
        videoPalyEvent.setKeCheng("系列课");
        // Position in milliseconds, unlike the seconds the handler receives.
        videoPalyEvent.setCurrentPlayTime(mVideoView.getCurrentPosition());
        EventBus.getDefault().post(videoPalyEvent);
    }

    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        mBackPressed = true;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "NEVideoPlayerActivity onStop");
        super.onStop();
        // When the user left through exit or back, background handling is skipped; otherwise the
        // player either stops or continues in the background, depending on the view's setting.
        if (!mBackPressed) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                mVideoView.stopBackgroundPlay();
            } else {
                mVideoView.enterBackground();
            }
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "NEVideoPlayerActivity onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        if (mVideoView != null) {
            // mWindow is a static field of NEMediaController, so it is dismissed before the view
            // is released.
            NEMediaController.mWindow.dismiss();
            mVideoView.release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the sampling thread's loop after the player has been released.
        exit = true;
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "NEVideoPlayerActivity onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "NEVideoPlayerActivity onResume");
        // mHardware is set true in playVideo, so every resume, including the first after onCreate,
        // resets the video path.
        if (mHardware) {
            mVideoView.setVideoPath(mVideoPath);
        } else if ((!mEnableBackgroundPlay) && (!mVideoView.isPaused())) {
            mVideoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "NEVideoPlayerActivity onRestart");
        super.onRestart();
    }

    /**
     * greenrobot EventBus 2 needs at least one public onEvent method on an object it registers;
     * this empty handler meets that need.
     */
    public void onEvent(HuiYuanMaiKeChengVidioEvent event) {

    }

    //播放下个视频
    private void playNext() {
        List<CourseSubjectsListBean> courseSubjectsBeenlist = queryCourseSubjectsDetailsRIFAListResBean.getCourseSubjectsList();
        int index = 0;
        // If ids repeat, the last match wins. If none match, index stays 0, so the second item
        // plays next.
        for (int i = 0; i < courseSubjectsBeenlist.size(); i++) {
            if (courseSubjectsBeenlist.get(i).getCourseSubjectsId().equals(videoToPlayBean.getCourseSubjectsId())) {
                index = i;
            }
        }
        // This is the same as index + 1 < size. For example, with 3 items, index 1 plays item 2,
        // while index 2 shows the "all played" toast and finishes.
        if (index + 1 <= courseSubjectsBeenlist.size() && (index + 1) != courseSubjectsBeenlist.size()) {
            videoToPlayBean = courseSubjectsBeenlist.get(index + 1);
            playVideo();
        } else {
            ToastUtils.showLongToast(this, "已经全部播放完");
            finish();
        }
    }
}
