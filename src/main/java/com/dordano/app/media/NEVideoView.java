package com.dordano.app.media;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.event.VideoPlayCompleEEvent;
import com.dordano.app.event.VideoStartPlayEvent;
import com.netease.neliveplayer.NELivePlayer;
import com.netease.neliveplayer.NEMediaPlayer;

import de.greenrobot.event.EventBus;

/**
 * A video view over the NetEase player (NELivePlayer). setVideoPath opens the video and
 * prepares it; start / pause / seekTo act at once when it is prepared and are remembered until
 * then. Each start posts VideoStartPlayEvent; the end of the video posts VideoPlayCompleEEvent
 * with the course subject being played (setCourseSubjectsListBean). A NEMediaController, if set,
 * is shown on a touch. Times are in milliseconds.
 */
public class NEVideoView extends SurfaceView {

    private static final String TAG = "NEVideoView";

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /** NELP_LOG_DEBUG: at this level or below, state changes are logged. */
    private static final int LOG_DEBUG = 3;

    private NELivePlayer mPlayer;
    private String mPath;
    private SurfaceHolder mSurfaceHolder;
    private int mState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private long mSeekWhenPrepared;

    private NEMediaController mMediaController;
    private View mBufferingIndicator;
    private NELivePlayer.OnCompletionListener mOnCompletionListener;
    private NELivePlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private CourseSubjectsListBean mCurrentPlay;

    private int mBufferStrategy;
    private String mMediaType = "videoondemand";
    private boolean mHardwareDecoder;
    private boolean mEnableBackgroundPlay;
    private int mLogLevel = 8;

    public NEVideoView(Context context) {
        super(context);
        init();
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NEVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHolder().addCallback(mSurfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /* ---------------- settings ---------------- */

    /** 1 = low delay (live), 3 = smooth playback (on demand); kept for the player's settings. */
    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    /** "livestream" or "videoondemand"; a live stream cannot be sought and has no duration. */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    /** Whether hardware decoding was asked for; the stand-in player always decodes the same way. */
    public void setHardwareDecoder(boolean hardware) {
        mHardwareDecoder = hardware;
    }

    /** Whether the sound may go on while the view is off screen (enterBackground). */
    public void setEnableBackgroundPlay(boolean enable) {
        mEnableBackgroundPlay = enable;
    }

    public boolean isBackgroundPlayEnabled() {
        return mEnableBackgroundPlay;
    }

    /** NELP_LOG_* level; at NELP_LOG_DEBUG (3) or below the view logs its state changes. */
    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    /** Shown while the video is opening or seeking, hidden once it can play. */
    public void setBufferingIndicator(View bufferingIndicator) {
        mBufferingIndicator = bufferingIndicator;
    }

    public void setMediaController(NEMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(NELivePlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /** The course subject whose video this is; carried by VideoPlayCompleEEvent. */
    public void setCourseSubjectsListBean(CourseSubjectsListBean bean) {
        mCurrentPlay = bean;
    }

    public CourseSubjectsListBean getCurrentPlay() {
        return mCurrentPlay;
    }

    /* ---------------- playback ---------------- */

    /** Opens path and prepares it; a pending start or seek is applied once prepared. */
    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mPath == null) {
            return;
        }
        releasePlayer();
        try {
            NELivePlayer player = new NEMediaPlayer();
            player.setOnPreparedListener(mPreparedListener);
            player.setOnCompletionListener(mCompletionListener);
            player.setOnSeekCompleteListener(mSeekCompleteListener);
            player.setOnErrorListener(mErrorListener);
            mPlayer = player;
            player.setDataSource(mPath);
            if (mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
            mState = STATE_PREPARING;
            showBuffering(true);
            log("open " + mPath + " (" + mMediaType + ", buffer strategy " + mBufferStrategy
                    + (mHardwareDecoder ? ", hardware decoder" : ", software decoder") + ")");
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + mPath, e);
            mState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            showBuffering(false);
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mPlayer.start();
            mState = STATE_PLAYING;
            log("start");
            EventBus.getDefault().post(new VideoStartPlayEvent());
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSED;
            log("pause");
        }
        mTargetState = STATE_PAUSED;
    }

    /** Plays on after pause(); reopens the video first if the player was released. */
    public void resume() {
        if (mPlayer == null && mPath != null) {
            openVideo();
        }
        start();
    }

    /** True after pause() until playback starts again. */
    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    /** Moves to msec now, or once the video is prepared. Ignored for a live stream. */
    public void seekTo(long msec) {
        if (isLive()) {
            return;
        }
        if (isInPlaybackState()) {
            showBuffering(true);
            mPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mPlayer.getCurrentPosition();
        }
        return (int) mSeekWhenPrepared;
    }

    /** Length in ms, or -1 while unknown (not prepared yet, or a live stream). */
    public int getDuration() {
        if (isInPlaybackState() && !isLive()) {
            return (int) mPlayer.getDuration();
        }
        return -1;
    }

    /** The stand-in player reports no buffering progress: 100 once the video is prepared. */
    public int getBufferPercentage() {
        return isInPlaybackState() ? 100 : 0;
    }

    /** The view leaves the screen but, with background play enabled, the sound goes on. */
    public void enterBackground() {
        if (mPlayer != null && mEnableBackgroundPlay) {
            mPlayer.setDisplay(null);
            log("enterBackground");
        }
    }

    /** Stops playback that would otherwise go on while the screen is left: pauses the video. */
    public void stopBackgroundPlay() {
        pause();
    }

    /** Frees the player; setVideoPath or resume opens the video again. */
    public void release() {
        releasePlayer();
        mTargetState = STATE_IDLE;
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_IDLE;
        showBuffering(false);
    }

    private boolean isInPlaybackState() {
        return mPlayer != null && mState != STATE_ERROR && mState != STATE_IDLE && mState != STATE_PREPARING;
    }

    private boolean isLive() {
        return "livestream".equals(mMediaType);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void log(String msg) {
        if (mLogLevel <= LOG_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /* ---------------- player and surface callbacks ---------------- */

    private final NELivePlayer.OnPreparedListener mPreparedListener = new NELivePlayer.OnPreparedListener() {
        @Override
        public void onPrepared(NELivePlayer player) {
            mState = STATE_PREPARED;
            showBuffering(false);
            log("prepared, duration " + player.getDuration());
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
            if (mMediaController != null) {
                mMediaController.show();
            }
        }
    };

    private final NELivePlayer.OnCompletionListener mCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer player) {
            mState = STATE_COMPLETED;
            mTargetState = STATE_COMPLETED;
            log("completed");
            if (mMediaController != null) {
                mMediaController.show();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(player);
            }
            VideoPlayCompleEEvent event = new VideoPlayCompleEEvent();
            event.setCourseSubjectsListBean(mCurrentPlay);
            EventBus.getDefault().post(event);
        }
    };

    private final NELivePlayer.OnSeekCompleteListener mSeekCompleteListener = new NELivePlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(NELivePlayer player) {
            showBuffering(false);
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(player);
            }
        }
    };

    private final NELivePlayer.OnErrorListener mErrorListener = new NELivePlayer.OnErrorListener() {
        @Override
        public boolean onError(NELivePlayer player, int what, int extra) {
            Log.w(TAG, "play error " + what + "/" + extra + " for " + mPath);
            mState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            showBuffering(false);
            if (mMediaController != null) {
                mMediaController.hide();
            }
            return true;
        }
    };

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            if (mPlayer != null) {
                mPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            if (mPlayer != null) {
                mPlayer.setDisplay(null);
                if (!mEnableBackgroundPlay) {
                    pause();
                }
            }
            if (mMediaController != null) {
                mMediaController.hide();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mMediaController != null && isInPlaybackState()) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return true;
    }
}
