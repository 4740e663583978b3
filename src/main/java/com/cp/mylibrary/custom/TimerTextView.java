/*
 * A TextView that counts down whole seconds on the main thread. setTimes stores the count, and
 * beginRun shows it and posts mTick. Each tick decrements the count, shows the new value and
 * reposts itself one second later until the count reaches 0. mRunning gates the chain, and both
 * stopRun and detaching from the window clear the flag and any pending tick.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文字：setTimes(秒数) 后开始，每秒把文字改成剩下的秒数，到 "0" 停止。
 */
public class TimerTextView extends TextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mTimes;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // With setTimes(3) the text reads "3", then "2", "1" and "0" a second apart. A start
            // value of 0 or below still shows "0" after one second, because values under 0 are
            // clamped.
            mTimes--;
            if (mTimes <= 0) {
                mTimes = 0;
                mRunning = false;
            }
            setText(String.valueOf(mTimes));
            if (mRunning) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 倒计时的秒数 */
    public void setTimes(long seconds) {
        mTimes = seconds;
    }

    /** 开始倒计时 */
    public void beginRun() {
        // Removing any pending tick first keeps repeated calls from running two chains at once.
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        setText(String.valueOf(mTimes));
        mHandler.postDelayed(mTick, 1000);
    }

    public void start() {
        beginRun();
    }

    public void startTimer() {
        beginRun();
    }

    /** 停止倒计时 */
    public void stopRun() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void stopTimer() {
        stopRun();
    }

    public boolean isRun() {
        return mRunning;
    }

    public boolean isRunning() {
        return isRun();
    }

    public boolean isTimerRunning() {
        return isRun();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRun();
    }
}
