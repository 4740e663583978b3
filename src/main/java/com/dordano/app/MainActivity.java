/*
 * Main screen of the app: it builds a fragment tab bar from the MainTab values, opens the tab
 * named in the launch extras, checks for an app update once storage write permission is granted,
 * and manages a floating red-packet icon and its dialogs. Login, logout and close events arrive
 * through EventBus between onCreate and onDestroy, and they show the icon again only when no user
 * is logged in. Touching the tab that is already selected forwards a reselect call to its fragment
 * when that fragment implements TabReselectListener. Update checks go through an UpdateManagerUtil
 * subclass, and getServerUpdateS answers its server query.
 */
package com.dordano.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.VersionBean;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.HomeRedPackEEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.event.RedPackCloseEEvent;
import com.dordano.app.main.MainTab;
import com.dordano.app.music.AudioPlayer;
import com.dordano.app.res.GetUserRedEnvelopeByUserIdRes;
import com.dordano.app.res.VersionRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.HomeOldUserDialog;
import com.dordano.app.views.HomeRedPackDialog;
import com.dordano.app.views.RedPackHomeTwoDialog;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.MyFragmentTabHost;
import com.cp.mylibrary.interfaces.TabReselectListener;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.res.UpdateRes;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.DoubleClickExit;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.PermissionHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.UpdateManagerUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity
        implements View.OnTouchListener, TabHost.OnTabChangeListener {

    public SystemBarTintManager tintManager;
    /**
     * Static so the tab host can be reached without an activity reference; it is replaced each
     * time initView runs.
     */
    public static MyFragmentTabHost mTabHost;
    /**
     * Extras key whose string value is parsed into the index of the tab to open at start.
     */
    public static String TCurrent = "value";
    private DoubleClickExit mDoubleClickExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must stay paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Clears earlier system UI visibility flags so the bars show normally, then tints the
        // status bar with the base colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        tintManager = new SystemBarTintManager(this);// 通知栏所需颜色
        tintManager.setTintResource(R.color.base_color);

        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        LogUtil.log(LogUtil.TAG, MainActivity.class + "最后一个加入的" + ActivityStack.getInstance().getLastActivity());
        AudioPlayer.get().init(this);
        initView();
        Uitl.getInstance().commitYestadyStudy(this);
        // The floating icon is looked up after initView. Tapping it reruns the startup logic,
        // which may show the dialog and always hides the icon.
        home_red_pack_little = (GifImageView) findViewById(R.id.home_red_pack_little);
        home_red_pack_little.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeRedPack();
            }
        });
        // At launch the icon ends up hidden; it reappears only through showFloatRed when a login,
        // logout or close event arrives while no user is logged in.
        showHomeRedPack();
    }

    /**
     * 展示首页红包
     */
    private void showHomeRedPack() {
        // The large red-packet dialog is offered only when nobody is logged in; for a logged-in
        // user this method just hides the icon.
        if (UserManageUtil.getLoginUser(this) == null) {
            appStartDialog = new HomeRedPackDialog(this);
            appStartDialog.show();
        }
        home_red_pack_little.setVisibility(View.GONE);
    }

    /**
     * 登入 事件处理
     */
    public void onEvent(LoginEvent ee) {
        showFloatRed();
    }

    /**
     * 退出登入 事件处理
     */
    public void onEvent(ExitUserEvent ee) {
        showFloatRed();
    }

    /**
     * 关闭 首页 红包
     */
    public void onEvent(RedPackCloseEEvent ee) {
        showFloatRed();
    }

    /**
     * Ties the icon to login state: visible with no logged-in user, gone otherwise. All three
     * onEvent handlers above end here.
     */
    private void showFloatRed() {
        if (UserManageUtil.getLoginUser(MainActivity.this) == null) {
            home_red_pack_little.setVisibility(View.VISIBLE);
        } else {
            home_red_pack_little.setVisibility(View.GONE);
        }
    }

    /**
     * 小首页红包 event
     */
    public void onEvent(HomeRedPackEEvent ee) {
        // The result code is compared against a fixed literal. A match fetches the user's red
        // envelope from the server; any other code shows the returning-user dialog instead.
        if (ee.getResultCode().equals("00002222")) {
            // Kept in a field because dismissal happens only in the callback's dataFinish.
            waitDialog = ConfigDialogManager.showWaitDialog(this, "加载中...");
            waitDialog.show();
            MyAPI.getUserRedEnvelopeByUserId(UserManageUtil.getUserId(this), new ApiCallback() {
                @Override
                public void dataSuccess(String json) {
                    GetUserRedEnvelopeByUserIdRes ss = ServerDataDeal.decryptDataAndDeal(MainActivity.this, json, GetUserRedEnvelopeByUserIdRes.class);
                    // A null result from decryptDataAndDeal stops here without showing the amount
                    // dialog or hiding the icon.
                    if (ss == null) {
                        return;
                    }
                    // This local dialog is separate from the appStartDialog field, which holds
                    // only the startup dialog.
                    RedPackHomeTwoDialog appStartDialog = new RedPackHomeTwoDialog(MainActivity.this, ss.getResultData().getRedEnvelopeMoney());
                    appStartDialog.show();
                    home_red_pack_little.setVisibility(View.GONE);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorCode, String errorMsg) {

                }
            });
        } else {
            new HomeOldUserDialog(MainActivity.this).show();
            home_red_pack_little.setVisibility(View.GONE);
        }

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void initView() {
        mDoubleClickExit = new DoubleClickExit(this);
        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setShowDividers was added in API 11, so older devices skip hiding the dividers.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        initTabs();
        // Open the tab given in the intent extras, if any
        Bundle bun = getIntent().getExtras();
        // With no extras or no TCurrent entry, the first tab is selected. The update check runs
        // only after the tabs exist.
        if (bun != null && bun.getString(TCurrent) != null) {
            int index = StringUtils.toInt(bun.getString(TCurrent));
            mTabHost.setCurrentTab(index);
        } else {
            mTabHost.setCurrentTab(0);
        }
        checkUpdate();
    }

    private void initTabs() {

        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            // The localized tab name serves as both the tab tag and the label; getCurrentFragment
            // later looks fragments up by this tag.
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            title.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(mainTab.getResIcon()), null, null);
            title.setText(getString(mainTab.getResName()));
            tab.setIndicator(indicator);
            // The factory returns an empty placeholder view; the visible content comes from the
            // fragment class passed to addTab.
            tab.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String s) {
                    return new View(MainActivity.this);
                }
            });
            mTabHost.addTab(tab, mainTab.getClz(), null);
            // Each indicator reports touches to onTouch, where taps on the current tab become
            // reselect calls; index i matches the order in which the tabs were added.
            this.mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }

    }

    /**
     * Anonymous subclass built during construction. Its getServerUpdate hook routes the server
     * query to getServerUpdateS, whose result comes back through onFinshCheck.
     */
    private UpdateManagerUtil updateManagerUtilS = new UpdateManagerUtil(this) {

        @Override
        public void getServerUpdate() {
            getServerUpdateS();
        }

    };

    private void checkUpdate() {
        LogUtil.log(LogUtil.TAG, "  检查更新 !");

        // The update check runs only when external storage write permission is already granted.
        // Otherwise permission is requested and no check happens in this call.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            LogUtil.log(LogUtil.TAG, this + " 已经有了写入sdcard 的权限!");
            updateManagerUtilS.setShowDialog(false);
            updateManagerUtilS.checkUpdate();

        } else {
            LogUtil.log(LogUtil.TAG, this + "  没有 " + "写入sdcard 的权限!");
            PermissionHelper.requestStoragePermission(MainActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is passed to DoubleClickExit with the prompt text, and its return value decides
            // whether the key counts as handled. Other keys take the default path.
            return mDoubleClickExit.handleKeyDown(keyCode, event, "再次单击退出安盈理财师");
        }
        return super.onKeyDown(keyCode, event);
    }

    private HomeRedPackDialog appStartDialog;
    private RelativeLayout main_activity_rel;
    private GifImageView home_red_pack_little;

    private Dialog waitDialog;

    @Override
    public void onTabChanged(String tabId) {

        // Only the current tab's indicator stays selected, so its selected-state look shows; the
        // options menu is then invalidated so it is rebuilt for the new tab.
        int childTabCount = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < childTabCount; i++) {
            View view = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        supportInvalidateOptionsMenu();

    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // A press on the indicator of the tab already shown counts as a reselect. Returning true
        // consumes the touch; returning false lets normal tab switching go ahead.
        if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN) && (view.equals(mTabHost.getCurrentTabView()))) {
            Fragment f = getCurrentFragment();
            if ((f != null) && (f instanceof TabReselectListener)) {
                TabReselectListener l = (TabReselectListener) f;
                l.onTabReselect();
                return true;
            }
        }
        return false;
    }

    private Fragment getCurrentFragment() {
        // Finds the fragment registered under the current tab's tag, which is the localized name
        // set in initTabs.
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    private void getServerUpdateS() {
        MyAPI.queryUpdateVersionByAndroidType(new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                VersionRes r = ServerDataDeal.decryptDataAndDeal(MainActivity.this, s, VersionRes.class);
                // Nothing is passed on unless the response decrypts and carries an Android version
                // entry. The server fields map onto UpdateRes as version, download URL, content as
                // description and compellent as the force-update flag, and the installed version
                // name goes to onFinshCheck with it.
                if (r != null && r.getResultData().getAndroidVersion() != null) {
                    VersionBean version = r.getResultData().getAndroidVersion();
                    UpdateRes res = new UpdateRes();
                    res.setVersion(version.getVersion());
                    res.setUrl(version.getDownLoadUrl());
                    res.setDesc(version.getContent());
                    LogUtil.log(LogUtil.TAG, UpdateManagerUtil.class + "是否强制更新 :" + version.getCompellent());
                    res.setForceupdate(version.getCompellent());
                    String versionName = UpdateManagerUtil.getVersionNameAndVersionCode(MainActivity.this);
                    updateManagerUtilS.onFinshCheck(res, versionName, true);
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int i, String s) {
                // Failures are only logged with their code and message; no update result is passed
                // on.
                LogUtil.log(LogUtil.TAG, MainActivity.class + "   queryUpdateVersion 出错了，" + i + s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
