/*
 * Plays a single video full screen as a trial: once playback passes 180 seconds, a user with no
 * logged-in account is taken out of the player. onCreate picks the stream URL from the bean's
 * video info, configures NEVideoView and the controller, and starts a thread that posts the
 * position in whole seconds to the main-thread handler every ten seconds. Both the handler and the
 * seek-complete listener call xianZhiGuanKan at the 180-second mark, so the limit covers normal
 * playback and seeks past it. onDestroy interrupts the thread and releases the player.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VideoResponseBean;
import com.dordano.app.media.NEMediaController;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.netease.neliveplayer.NELivePlayer;

public class NEVideoPlayerActivityB extends Activity {

    /**
     * Fixed log tag shared by the Log.i calls here.
     */
    public static final String TAG = "mycp";

    public static final String VIDEO_TAG = "video_tag";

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
    private String mMediaType = "videoondemand";
    private boolean mHardware = true;
    private boolean mEnableBackgroundPlay = true;
    private RelativeLayout mPlayToolbar;
    private VideoResponseBean videoToPlayBean;
    private Thread mProgressThread;
    /**
     * msg.what is the position in whole seconds, so 181500 ms arrives as 181 and triggers the
     * check. With ten-second sampling, the limit is noticed somewhere between 180 and 190 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 180) {
                xianZhiGuanKan();
            }
        }
    };

    View.OnClickListener mOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            // Marks a deliberate exit so onStop skips the background-play handling.
            if (paramView.getId() == R.id.player_exit) {
                Log.i("mycp", "player_exit");
                mBackPressed = true;
                finish();
            }
        }
    };


    NELivePlayer.OnSeekCompleteListener onSeekCompleteListener = new NELivePlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(NELivePlayer paramAnonymousNELivePlayer) {
            long l = paramAnonymousNELivePlayer.getCurrentPosition();
            LogUtil.print(LogUtil.DEFAULT_TAG, NEVideoPlayerActivity.class + " 播放的时间点" + l);
            // Same limit in milliseconds as the handler's 180 seconds. A seek past it is caught at
            // once instead of waiting for the next sample.
            if (l >= 180000) {
                xianZhiGuanKan();
            }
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.i("mycp", "on create");
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_player);
        videoToPlayBean = (VideoResponseBean) getIntent().getSerializableExtra(VIDEO_TAG);
        // On this early return no views are bound and mVideoView stays null; onDestroy's null
        // check covers that path.
        if (videoToPlayBean == null) {
            ToastUtils.showLongToast(this, "数据出错");
            finish();
            return;
        }
        mVideoPath = "";
        // URL preference is SD MP4, then SHD MP4, then the original URL. The original URL is used
        // even if it is empty.
        if (!StringUtils.isEmpty(videoToPlayBean.getVideoInfo().getSdMp4Url())) {
            mVideoPath = videoToPlayBean.getVideoInfo().getSdMp4Url();
        }else if(!StringUtils.isEmpty(videoToPlayBean.getVideoInfo().getShdMp4Url())){
            mVideoPath = videoToPlayBean.getVideoInfo().getShdMp4Url();
        }else {
            mVideoPath = videoToPlayBean.getVideoInfo().getOrigUrl();
        }
        Intent localIntent = getIntent();
        String action = localIntent.getAction();
        // A VIEW intent's data string overrides the URL from the bean.
        if ((!TextUtils.isEmpty(action)) && (action.equals("android.intent.action.VIEW"))) {
            mVideoPath = localIntent.getDataString();
            Log.i("mycp", "videoPath = " + mVideoPath);
        }
        mHardware = true;
        mPlayBack = (ImageButton) findViewById(R.id.player_exit);
        mPlayBack.getBackground().setAlpha(0);
        mFileName = (TextView) findViewById(R.id.file_name);
        mUri = Uri.parse(mVideoPath);
        setFileName(videoToPlayBean.getVideoInfo().getVideoName());
        mPlayToolbar = (RelativeLayout) findViewById(R.id.play_toolbar);
        mPlayToolbar.setVisibility(View.INVISIBLE);
        mBuffer = findViewById(R.id.buffering_prompt);
        mMediaController = new NEMediaController(this);
        // The controller layout is set explicitly here.
        mMediaController.setRootView(R.layout.mediacontroller);
        mVideoView = ((NEVideoView) findViewById(R.id.video_view));
        // mMediaType is never reassigned, so buffer strategy 3 is always used.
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
        // No completion listener is set, so nothing beyond the player's own behaviour happens when
        // the video ends.
        mVideoView.setOnSeekCompleteListener(onSeekCompleteListener);
        mVideoView.start();
        mPlayBack.setOnClickListener(mOnClickEvent);
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        // 每10秒检查一次播放进度
        mProgressThread = new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // The first sample is taken ten seconds after start.
                        Thread.sleep(10000);
                        Message message = new Message();
                        message.what = mVideoView.getCurrentPosition() / 1000;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning on interrupt is what lets onDestroy end this loop.
                        return;
                    }
                }
            }
        };
        mProgressThread.start();
    }

    // 未登录用户超过试看时长时退出
    private void xianZhiGuanKan() {
        // Logged-in users are not limited; only a null login user finishes the activity. This may
        // run several times before finish completes.
        if (UserManageUtil.getLoginUser(this) == null) {
            finish();
        }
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
        Log.i("mycp", "onBackPressed");
        mBackPressed = true;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Log.i("mycp", "NEVideoPlayer1Activity onStop");
        super.onStop();
        // When the user left through exit or back, background handling is skipped; otherwise the
        // player stops or keeps playing in the background, depending on the view's setting.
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
        Log.i("mycp", "NEVideoPlayer1Activity onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.i("mycp", "NEVideoPlayer1Activity onDestroy");
        if (mProgressThread != null) {
            // Interrupting ends the sampling loop through its InterruptedException handler.
            mProgressThread.interrupt();
        }
        if (mVideoView != null) {
            // mWindow is a static field of NEMediaController, so it is dismissed before the view
            // is released.
            NEMediaController.mWindow.dismiss();
            mVideoView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        Log.i("mycp", "NEVideoPlayer1Activity onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i("mycp", "NEVideoPlayer1Activity onResume");
        // mHardware is always true here, so each resume, including the first, sets the video path
        // again.
        if (mHardware) {
            mVideoView.setVideoPath(mVideoPath);
        } else if ((!mEnableBackgroundPlay) && (!mVideoView.isPaused())) {
            mVideoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        Log.i("mycp", "NEVideoPlayer1Activity onRestart");
        super.onRestart();
    }
}
