/*
 * Shows a full-screen splash, then after three seconds opens either the guide screen or the main
 * screen. onCreate sets up the window and layout, and init reads the first-run flag and queues one
 * delayed message on mHandler, whose handleMessage does the navigation and closes the splash.
 * Meanwhile getCardTo may call a card API for the logged-in user. onDestroy clears mHandler's
 * queue so a pending jump does not run after the activity is gone.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordano.app.MainActivity;
import com.dordano.app.R;
import com.dordano.app.app.AppConfig;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;

/**
 * 启动程序
 *
 */
public class AppStart extends Activity {
    /**
     * Delay before navigation; the background swap in init fires earlier, at 2000 ms, so the
     * second image shows for about one second.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;


    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private final static int GO_GUIDE = 1001;
    private final static int GO_HOME = 1000;

    //用于判断是否是第一次开启
    boolean isFirstIn = false;
    private ImageView splash_1;

    /**
     * Runs the navigation queued by init: GO_HOME opens the main screen through UIHelper with "0"
     * and finishes here, while GO_GUIDE opens GuideActivity through goGuide, which also finishes.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    UIHelper.showMainActivity(AppStart.this, "0");
                    finish();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void goHome() {
        Intent intent = new Intent();
        intent.setClass(AppStart.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent();
        intent.setClass(AppStart.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void initViewPageSetting() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        ActivityStack.getInstance().addActivity(this);
        splash_1 = (ImageView) findViewById(R.id.splash_1);
        init();
        initViewPageSetting();
        LogUtil.setDebug(true);
        getCardTo();
    }

    private void getCardTo() {
        User user = UserManageUtil.getLoginUser(this);
        if (user != null) {
            // Both keys join a prefix, AppConfig.PLAY_ALL_TIME_CARD and the user id, so the flags
            // are kept per user. A missing key reads as "", which matches neither test, so the API
            // call runs only when the first flag is exactly "Y" and the second exactly "N".
            String isGet = SharedPrefUtils.getValue(this, "to_get_is" + AppConfig.PLAY_ALL_TIME_CARD + user.getUserId(),
                    "");
            String value = SharedPrefUtils.getValue(this, "to_get_card" + AppConfig.PLAY_ALL_TIME_CARD + user.getUserId(),
                    "");
            if (isGet.equals("Y") && value.equals("N")) {
                Uitl.getInstance().getCareApi(this, user);
            }
        }
    }

    private void init() {
        //判断是否是第一次开启应用
        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install goes to the guide; this
        // class only reads the flag and never writes it.
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        splash_1.setBackground(getResources().getDrawable(R.drawable.aplash_bg));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splash_1.setBackground(getResources().getDrawable(R.drawable.aplash_bg2));
            }
        }, 2000);
        //判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (!isFirstIn) {
            //3秒后跳转到主界面
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null drops any pending GO_HOME or GO_GUIDE message, so a splash closed early
        // does not start another screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
