package com.dordano.app.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordano.app.bean.responbean.VideoResponseBean;

import java.util.Locale;

/**
 * The control bar of an NEVideoView, shown in a popup window over the bottom of the video:
 * play/pause, the current time, a seek bar and the total time (and the video's name when it is
 * given). It shows for a few seconds after a touch on the video (OnShownListener / OnHiddenListener
 * are told) and refreshes the time while shown. Each controller has its own window; the latest one
 * is kept in mWindow, so a screen can dismiss it on leaving.
 */
public class NEMediaController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;
    private static final long REFRESH_INTERVAL = 500L;

    /** The popup window holding the bar; the last controller created owns it. */
    public static PopupWindow mWindow;

    /** The popup window created by this controller; its bar is shown and dismissed in it. */
    private PopupWindow mOwnWindow;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NEVideoView mPlayer;
    private View mAnchor;
    private View mRoot;
    private LinearLayout mBar;
    private ImageButton mPauseButton;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private SeekBar mProgress;
    private boolean mShowing;
    private boolean mDragging;
    private int mStartPosition;
    private int mKnownDuration;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;

    public NEMediaController(Context context) {
        this(context, 0, 0, null);
    }

    /**
     * @param progress position in ms to start the video at (0 = from the beginning)
     * @param duration the video's length in ms if already known (0 = take it from the player)
     * @param bean     the video; its name is shown in the bar
     */
    public NEMediaController(Context context, int progress, int duration, VideoResponseBean bean) {
        super(context);
        mStartPosition = progress;
        mKnownDuration = duration;
        buildBar(context);
        if (bean != null && bean.getVideoInfo() != null && bean.getVideoInfo().getVideoName() != null) {
            TextView title = new TextView(context);
            title.setText(bean.getVideoInfo().getVideoName());
            title.setTextColor(Color.WHITE);
            title.setSingleLine(true);
            title.setPadding(dp(8), dp(4), dp(8), 0);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(title);
            column.addView(mBar);
            mRoot = column;
        } else {
            mRoot = mBar;
        }
        mRoot.setBackgroundColor(Color.parseColor("#99000000"));
        mOwnWindow = new PopupWindow(context);
        mOwnWindow.setFocusable(false);
        mOwnWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOwnWindow.setContentView(mRoot);
        mWindow = mOwnWindow;
    }

    private void buildBar(Context context) {
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(dp(4), dp(4), dp(8), dp(4));

        mPauseButton = new ImageButton(context);
        mPauseButton.setBackgroundColor(Color.TRANSPARENT);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
            }
        });
        mBar.addView(mPauseButton, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mCurrentTime = timeText(context);
        mBar.addView(mCurrentTime);

        mProgress = new SeekBar(context);
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrentTime.setText(stringForTime((long) getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mDragging = true;
                show(3600000);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mDragging = false;
                if (mPlayer != null && getDuration() > 0) {
                    mPlayer.seekTo((long) getDuration() * bar.getProgress() / 1000);
                }
                show(DEFAULT_TIMEOUT);
            }
        });
        mBar.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mEndTime = timeText(context);
        mBar.addView(mEndTime);
        updatePausePlay();
    }

    /**
     * Uses layoutRes as the bar's frame: the layout is inflated and the controls are placed in
     * it (at its end when it is a ViewGroup).
     */
    public void setRootView(int layoutRes) {
        View frame = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        if (frame instanceof ViewGroup) {
            if (mRoot.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
            ((ViewGroup) frame).addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mRoot = frame;
            mOwnWindow.setContentView(mRoot);
        }
    }

    /** Called by NEVideoView.setMediaController; a start position given to the controller is handed on. */
    void setMediaPlayer(NEVideoView player) {
        mPlayer = player;
        if (mStartPosition > 0) {
            player.seekTo(mStartPosition);
            mStartPosition = 0;
        }
        updatePausePlay();
    }

    void setAnchorView(View anchor) {
        mAnchor = anchor;
    }

    public void setOnShownListener(OnShownListener listener) {
        mShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mHiddenListener = listener;
    }

    /** Pauses a playing video, or plays a paused one, and updates the button. */
    public void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    /** Moves the video to msec and shows the new position. */
    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
            setProgress();
        }
    }

    void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bar over the anchor's bottom for timeout ms (0 = until hidden). */
    void show(int timeout) {
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            int[] location = new int[2];
            mAnchor.getLocationInWindow(location);
            mRoot.measure(MeasureSpec.makeMeasureSpec(mAnchor.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mOwnWindow.setContentView(mRoot);
            mOwnWindow.setWidth(mAnchor.getWidth());
            mOwnWindow.setHeight(mRoot.getMeasuredHeight());
            mOwnWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, location[0],
                    location[1] + mAnchor.getHeight() - mRoot.getMeasuredHeight());
            mShowing = true;
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }
        updatePausePlay();
        mHandler.removeCallbacks(mRefresh);
        mHandler.post(mRefresh);
        mHandler.removeCallbacks(mFadeOut);
        if (timeout > 0) {
            mHandler.postDelayed(mFadeOut, timeout);
        }
    }

    boolean isShowing() {
        return mShowing;
    }

    void hide() {
        mHandler.removeCallbacks(mRefresh);
        mHandler.removeCallbacks(mFadeOut);
        if (mShowing) {
            mOwnWindow.dismiss();
            mShowing = false;
            if (mHiddenListener != null) {
                mHiddenListener.onHidden();
            }
        }
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (mShowing && !mDragging) {
                mHandler.postDelayed(this, REFRESH_INTERVAL);
            }
        }
    };

    private int getDuration() {
        int duration = mPlayer == null ? -1 : mPlayer.getDuration();
        return duration > 0 ? duration : mKnownDuration;
    }

    private void setProgress() {
        if (mPlayer == null || mDragging) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = getDuration();
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
            mEndTime.setText(stringForTime(duration));
        } else {
            mEndTime.setText("--:--");
        }
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mCurrentTime.setText(stringForTime(position));
    }

    private void updatePausePlay() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String stringForTime(long ms) {
        long totalSeconds = Math.max(ms, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private TextView timeText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(dp(4), 0, dp(4), 0);
        tv.setText("00:00");
        return tv;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
