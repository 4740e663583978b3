/*
 * Shows the first-run guide screen, whose single button records in SharedPreferences that the
 * guide has been seen, opens the main screen and closes this one. The flag is only written on that
 * click, so leaving any other way shows the guide again on the next start.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dordano.app.R;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.utils.ActivityStack;

/**
 * 引导页：第一次打开应用时由 AppStart 打开。
 * 点「开始体验」后把 first_pref / isFirstIn 记为 false（以后 AppStart 直接进主界面），进入主界面并关闭本页。
 */
public class GuideActivity extends Activity implements View.OnClickListener {

    /** 与 AppStart 读的是同一个 SharedPreferences 文件和键 */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private static final String KEY_IS_FIRST_IN = "isFirstIn";

    private Button guide_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        // Adds this screen to the shared ActivityStack, like the app's other screens.
        ActivityStack.getInstance().addActivity(this);
        guide_start = (Button) findViewById(R.id.guide_start);
        guide_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_start) {
            goHome();
        }
    }

    /**
     * 记下已经看过引导，再进主界面首页
     */
    private void goHome() {
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before the main screen starts.
        preferences.edit().putBoolean(KEY_IS_FIRST_IN, false).commit();
        UIHelper.showMainActivity(this, "0");
        // Finishing here means Back from the main screen cannot return to the guide.
        finish();
    }
}
