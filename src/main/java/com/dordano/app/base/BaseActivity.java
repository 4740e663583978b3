/*
 * Base activity for subclasses that share startup, analytics, login checks and phone calls. On
 * creation it reports app start to PushAgent, shows a toast when offline, and posts an
 * IntentChangeEvent on the default EventBus. Resume and pause are reported to MobclickAgent, and
 * initView builds a loading dialog. A phone call takes a permission round trip: call stores the
 * number, checkReadPermission requests CALL_PHONE if it is missing, and onRequestPermissionsResult
 * calls call again after the user answers.
 */
package com.dordano.app.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.IntentChangeEvent;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.base.MyBaseActivity;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

/**
 * activity 基类
 */
public class BaseActivity extends MyBaseActivity {
    /**
     * Built in initView, so it stays null until that runs.
     */
    public Dialog waitDialog;
    /**
     * Passed as the request code in call; a result carrying 10111 matches the first case in
     * onRequestPermissionsResult and retries the stored number.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;//调用系统拨号界面
    /**
     * No case in onRequestPermissionsResult handles this code, so a result with 10222 goes to the
     * default branch and nothing happens here.
     */
    public static final int REQUEST_WRITE_PERMISSION = 10222;//写入sd卡
    /**
     * Holds the last number given to call so the call can be retried after the permission dialog.
     * It is not cleared after use.
     */
    private String pendingPhoneUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // The offline check only shows a toast; creation goes on either way.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.showShortToast(this, R.string.tip_network_error);
        }
        // Posted on every onCreate of any subclass.
        IntentChangeEvent intentChangeEvent = new IntentChangeEvent();
        EventBus.getDefault().post(intentChangeEvent);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        super.initView();
        // Runs after the base initView, and the dialog is kept in waitDialog for later use.
        waitDialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
    }

    /**
     * userbase 获取
     *
     * @param methodActivity 请求获取activity
     */
    public User getUserBase(Activity methodActivity) {
        // Login state is read with this activity as context, while the toast, the navigation and
        // finish act on methodActivity. Callers must handle the null return.
        User userBase = UserManageUtil.getLoginUser(this);
        if (null == userBase) {
            ToastUtils.showLongToast(methodActivity, "请先登录");
            UIHelper.showLogin(methodActivity);
            // Closes the requesting screen. getUserBaseNoCloseActivity below does the same checks
            // but leaves it open on the back stack.
            methodActivity.finish();
            return null;
        }
        return userBase;

    }

    /**
     * 不关闭activity
     */
    public User getUserBaseNoCloseActivity(Activity methodActivity) {
        User userBase = UserManageUtil.getLoginUser(this);
        if (null == userBase) {
            ToastUtils.showLongToast(methodActivity, "请先登录");
            UIHelper.showLogin(methodActivity);
            return null;
        }
        return userBase;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each visible period is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {

    }

    public void getSystemTimeStamp(){

    }

    /**
     * 判断是否有权限，没有则申请
     */
    public boolean checkReadPermission(String permission,int requsecode) {
        // Returns true only if the permission is already granted. On false the request has been
        // sent, and the answer comes later to onRequestPermissionsResult with requsecode.
        boolean flag=true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requsecode);
        }
        return flag;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case BaseActivity.REQUEST_CALL_PERMISSION:
                // Only the first result is read because call asks for one permission. An empty
                // permissions array skips this test and lands in the else branch, so the stored
                // number is retried.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //不允许

                    ToastUtils.showLongToast(this, "请允许拨号权限后再试");
                }else {
                    if (pendingPhoneUri != null) {
                        // This second call passes the permission check, so the ACTION_CALL intent
                        // starts.
                        call(pendingPhoneUri);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 拨号去系统
     * @param phoneUri
     */
    public void call(String phoneUri){
        pendingPhoneUri = phoneUri;
        // Example: with no grant, the uri is stored, CALL_PHONE is requested with 10111, and the
        // method returns. After the user allows, onRequestPermissionsResult calls call again and
        // the intent starts.
        if(checkReadPermission(Manifest.permission.CALL_PHONE,BaseActivity.REQUEST_CALL_PERMISSION)){
            //允许
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri)));
        }

    }

}
