/*
 * Implements press-back-twice-to-exit. The first back press shows a toast and arms a two-second
 * window; a second press inside that window asks ActivityStack to finish all activities and then
 * ends the process. The flag backPressed and the single reused toast are shared between
 * handleKeyDown and the reset task, which is posted on the main looper.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * @ClassName DoubleClickExit
 * @Description 双击返回键退出
 *
 */
public class DoubleClickExit {
    public static final String KEY_DOUBLE_CLICK_EXIT = "KEY_DOUBLE_CLICK_EXIT";
    private final Activity activity;
    private Handler handler;
    private boolean backPressed;

    /**
     * Posted two seconds after the first press; clearing the flag closes the window, so a later
     * press starts over.
     */
    private Runnable resetTask = new Runnable() {

        @Override
        public void run() {
            backPressed = false;
            // 隐藏toast
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    private Toast toast;

    public DoubleClickExit(Activity context) {
        this.activity = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 退出app
     *
     * @param msg 双击退出的提示
     * @return true:exit application
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event, String msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (backPressed) {
                    // Cancels the pending reset before exiting.
                    handler.removeCallbacks(resetTask);
                    if (toast != null) {
                        toast.cancel();
                    }
                    /* 退出 */
                    exitApp(activity);
                } else {
                    backPressed = true;
                    if (toast == null) {
                        toast = Toast.makeText(activity, msg, 2 * 1000);
                    }
                    toast.show();
                    handler.postDelayed(resetTask, 2 * 1000);
                }
                // Back presses are always consumed here, while other keys return false for the
                // caller to handle.
                return true;

            default:
                return false;
        }
    }

    /**
     * 空实现
     *
     * @param context void
     */
    public void onBeforeExit(Context context) {

    }

    /**
     * Method exitApp... 退出app
     *
     * @param mContext void
     */
    public void exitApp(Context mContext) {
        try {
            // Finishes activities through ActivityStack, then kills the own process; any exception
            // is swallowed.
            ActivityStack.getInstance().finishAll();
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
