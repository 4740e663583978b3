/*
 * Plays one on-demand video with NELivePlayer through NEVideoView and NEMediaController.
 * newInstance stores the video bean and a progress value, onCreateView reads them, and
 * inflaterView wires the view, controller, buffering indicator and listeners and starts playback
 * at once. A background thread reads the playing position every ten seconds and posts it to a
 * main-thread handler; both the handler and the seek listener call xianZhiGuanKan once the
 * position reaches 180 seconds. The lifecycle methods save the position in onPause and seek back
 * to it in onResume. onDestroy writes the position to shared preferences, stops the thread and
 * releases the player.
 */
package com.dordano.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.VideoResponseBean;
import com.dordano.app.media.NEMediaController;
import com.dordano.app.media.NEVideoView;
import com.dordano.app.ui.NEVideoPlayerActivity;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.netease.neliveplayer.NELivePlayer;

public class NEVideoPlayerFragment2 extends BaseFragment {

    /**
     * Tag for the android Log calls in the lifecycle methods and the click handler.
     */
    public static final String TAG = "mycp";
    /**
     * Player log levels; mLogLevel uses NELP_LOG_VERBOSE and is handed to setLogLevel.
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
    /**
     * VIDEO_PROGRESS is both the argument key and the shared-preferences key used in onDestroy.
     */
    public static final String VIDEO_TAG = "video_tag";
    public static final String VIDEO_PROGRESS = "video_progress";
    public NEVideoView mVideoView;
    private Uri mUri;
    private boolean mBackPressed;
    private NEMediaController mMediaController;
    private ImageButton mPlayBack;
    private TextView mFileName;
    private RelativeLayout mPlayToolbar;
    private String mTitle;
    private View mBuffer;
    private int mLogLevel = NELP_LOG_VERBOSE;
    private String mVideoPath;
    /**
     * Assigned only here, so inflaterView always takes the non-livestream buffer branch.
     */
    private String mMediaType = "videoondemand";
    private boolean mHardware = true;
    /**
     * Passed to the view in inflaterView; onStop asks the view whether it is enabled to choose
     * between stopping and entering background play.
     */
    private boolean mEnableBackgroundPlay = true;
    private VideoResponseBean videoToPlayBean;
    /**
     * Starts as the argument value, is overwritten in onPause with the view's current position, is
     * used by onResume to seek back, and is saved in onDestroy.
     */
    private int progress = 0;
    private Thread mProgressThread;
    /**
     * The no-argument Handler binds to the creating thread's looper, so handleMessage runs there;
     * msg.what carries seconds, so 185000 ms arrives as 185, which passes the 180 check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 180) {
                xianZhiGuanKan();
            }
        }
    };


    /**
     * 参数传递
     */
    public static NEVideoPlayerFragment2 newInstance(VideoResponseBean mVideoResponseBeanList, int video_progress) {
        NEVideoPlayerFragment2 fragment = new NEVideoPlayerFragment2();
        Bundle args = new Bundle();
        args.putSerializable(VIDEO_TAG, mVideoResponseBeanList);
        args.putInt(VIDEO_PROGRESS, video_progress);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        videoToPlayBean = (VideoResponseBean) bundle.getSerializable(VIDEO_TAG);
        // Defaults to 0 when the argument is absent.
        progress = bundle.getInt(VIDEO_PROGRESS, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_player, null);
        if (videoToPlayBean == null) {
            ToastUtils.showLongToast(getActivity(), "数据出错");
        }
        // The same path is both parsed into mUri and handed to the view as its video path.
        mVideoPath = videoToPlayBean.getVideoInfo().getShdMp4Url();
        mHardware = true;
        mPlayBack = (ImageButton) view.findViewById(R.id.player_exit);
        // Alpha 0 of 255 makes the exit button's background fully transparent while keeping it
        // clickable.
        mPlayBack.getBackground().setAlpha(0);

        mFileName = (TextView) view.findViewById(R.id.file_name);

        mPlayToolbar = (RelativeLayout) view.findViewById(R.id.play_toolbar);
        // Stays hidden until the controller's shown listener makes it visible.
        mPlayToolbar.setVisibility(View.INVISIBLE);

        mUri = Uri.parse(mVideoPath);

        // Runs after mFileName is found, so the title is written into the label as well as stored.
        setFileName(videoToPlayBean.getVideoInfo().getVideoName());

        mBuffer = view.findViewById(R.id.buffering_prompt);
        // 缓冲提示View
        // media controller
        mMediaController = new NEMediaController(getActivity(), progress, 0, videoToPlayBean);
        mMediaController.setRootView(R.layout.mediacontroller);

        mVideoView = (NEVideoView) view.findViewById(R.id.video_view);
        // With mMediaType fixed, strategy 3 is always the one applied.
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
        mVideoView.setVideoPath(mVideoPath);  // 设置文件路径
        mVideoView.setLogLevel(mLogLevel);
        mVideoView.requestFocus();
        // Lets a drag past the time limit be caught at once, without waiting for the next
        // ten-second sample.
        mVideoView.setOnSeekCompleteListener(onSeekCompleteListener);//拖动完成监听

        mVideoView.start();
        mPlayBack.setOnClickListener(mOnClickEvent);
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);

        // 每10秒把当前播放秒数发给handler
        mProgressThread = new Thread() {
            public void run() {
                // Runs until interrupted: an interrupt during sleep throws InterruptedException
                // and the return ends the thread, and an interrupt between sleeps leaves the flag
                // set so the next sleep throws at once.
                while (true) {
                    try {
                        Thread.sleep(10 * 1000);
                        Message msg = new Message();
                        // Integer division turns milliseconds into whole seconds, so 65432 becomes
                        // 65.
                        msg.what = mVideoView.getCurrentPosition() / 1000;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            ;
        };
        mProgressThread.start();

        return view;
    }


    View.OnClickListener mOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.player_exit) {
                Log.i(TAG, "player_exit");
                // Setting this before finish makes onStop skip its background-play handling when
                // the user leaves through the exit button.
                mBackPressed = true;
                getActivity().finish();
            }
        }
    };

    /**
     * Keeps the title even before the label exists and updates the label only once it has been
     * found.
     */
    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    NELivePlayer.OnSeekCompleteListener onSeekCompleteListener = new NELivePlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(NELivePlayer mp) {
            long msec = mp.getCurrentPosition();
            LogUtil.log(LogUtil.TAG, NEVideoPlayerActivity.class + " 播放的时间点" + msec);
            // 3 * 60 * 1000 = 180000 ms, the same 180-second limit the handler checks in seconds.
            if (msec >= 3 * 60 * 1000) {
                xianZhiGuanKan();
            }
        }
    };

    private void xianZhiGuanKan() {

        User user = UserManageUtil.getLoginUser(getActivity());
        if (user == null) {
        }
    }

    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {
        @Override
        public void onShown() {
            // Shows the toolbar together with the controller and forces a relayout and redraw so
            // it appears at once.
            mPlayToolbar.setVisibility(View.VISIBLE);
            mPlayToolbar.requestLayout();
            mVideoView.invalidate();
            mPlayToolbar.postInvalidate();
        }
    };


    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        @Override
        public void onHidden() {
            mPlayToolbar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onStop() {
        Log.i(TAG, "NEVideoPlayer1Activity onStop");
        super.onStop();
        // Runs only when the user did not leave through the exit button: it stops playback if
        // background play is off, and otherwise hands the player to background mode.
        if (!mBackPressed) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                mVideoView.stopBackgroundPlay();
            } else {
                mVideoView.enterBackground();
            }
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "NEVideoPlayer1Activity onPause");
        if (mVideoView != null && mMediaController != null) {
            // Records the position before pausing so onResume can seek back to it and onDestroy
            // can store it.
            progress = mVideoView.getCurrentPosition();
            mMediaController.doPauseResume();
            mVideoView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayer1Activity onDestroy");
        // mContext comes from BaseFragment; the stored value is the last position saved in onPause
        // or the starting argument.
        SharedPrefUtils.putValue(mContext, VIDEO_PROGRESS, progress);
        // Ends the sampling thread through the InterruptedException path in its loop.
        mProgressThread.interrupt();
        // mWindow is static on NEMediaController, so this dismisses the shared controller window.
        NEMediaController.mWindow.dismiss();
        mVideoView.release();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        Log.i(TAG, "NEVideoPlayer1Activity onResume");
        // A paused view is sought back to the saved position and resumed; otherwise mHardware,
        // which is only ever set to true, makes this branch reload the video path.
        if (mVideoView.isPaused()) {
            mMediaController.seekTo(progress);
            mMediaController.doPauseResume();
            mVideoView.resume();
        } else if (mHardware) {
            mVideoView.setVideoPath(mVideoPath);
        }

        super.onResume();

    }

}
