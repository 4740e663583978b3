/*
 * Runs an update check in two calls. checkUpdate may show a cancelable progress dialog and then
 * calls the subclass's getServerUpdate; the subclass later reports through onFinshCheck.
 * onFinshCheck closes that dialog and asks isNewer whether the server version is higher. It then
 * stays quiet, toasts that the app is current, or shows a VersionDialog whose update button opens
 * the download link. mWaitDialog is the only state shared by the two calls, and both show or close
 * dialogs, so they run on the main thread.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.cp.mylibrary.dialog.VersionDialog;
import com.cp.mylibrary.res.UpdateRes;

/**
 * 检查新版本。
 * <p>
 * 子类实现 getServerUpdate：向服务器查询最新版本，查到后把结果交给 onFinshCheck。
 * 有更新时弹出 VersionDialog，点“立即更新”用浏览器打开下载地址。
 */
public abstract class UpdateManagerUtil {

    private Context mContext;
    /** 检查期间是否显示“正在检查更新”的进度框 */
    private boolean showDialog = true;
    private ProgressDialog mWaitDialog;

    public UpdateManagerUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 向服务器查询最新版本，结果交给 onFinshCheck。
     */
    public abstract void getServerUpdate();

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * 开始检查。
     */
    public void checkUpdate() {
        // A ProgressDialog needs a live activity window, so a non-Activity context or a finishing
        // activity skips the dialog while the check still runs.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mWaitDialog = new ProgressDialog(mContext);
            mWaitDialog.setMessage("正在检查更新…");
            // 可按返回键关闭，查询失败时不会一直挡住页面
            mWaitDialog.setCancelable(true);
            mWaitDialog.show();
        }
        getServerUpdate();
    }

    /**
     * 检查完成。
     *
     * @param updateRes      服务器上的版本信息
     * @param currentVersion 当前安装的版本名（getVersionNameAndVersionCode）
     * @param isAutoCheck    true：自动检查，没有新版本时不提示；false：用户手动检查，没有新版本时提示“已经是最新版本”
     */
    public void onFinshCheck(final UpdateRes updateRes, String currentVersion, boolean isAutoCheck) {
        // The user may already have closed the dialog with back. It is cleared either way, so a
        // later check starts fresh.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mWaitDialog = null;
        if (mContext == null) {
            return;
        }
        // A null result and a version that is not higher are handled alike.
        if (updateRes == null || !isNewer(updateRes.getVersion(), currentVersion)) {
            if (!isAutoCheck) {
                ToastUtils.showLongToast(mContext, "已经是最新版本");
            }
            return;
        }
        // Showing a dialog on an activity that is going away is avoided, so the result is dropped.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // Only the exact string "1" forces the update. Null or any other value leaves the dialog
        // dismissable.
        final boolean force = "1".equals(updateRes.getForceupdate());
        // The one-slot array lets the click listener reach the dialog still being built in the
        // same statement.
        final VersionDialog[] holder = new VersionDialog[1];
        holder[0] = new VersionDialog(mContext, "发现新版本 " + updateRes.getVersion(),
                StringUtils.isEmpty(updateRes.getDesc()) ? "" : updateRes.getDesc(),
                "立即更新", force ? null : "以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder[0].dismiss();
                openDownload(updateRes.getUrl());
            }
        });
        // 强制更新时不能用返回键或点外面关闭
        holder[0].setCancelable(!force);
        holder[0].setCanceledOnTouchOutside(!force);
        holder[0].show();
    }

    private void openDownload(String url) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showLongToast(mContext, "下载地址有误");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the viewer, which otherwise fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can open the link, startActivity throws, and the catch shows a toast
            // instead.
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, UpdateManagerUtil.class + " 打开下载地址失败 " + e);
            ToastUtils.showLongToast(mContext, "无法打开下载地址");
        }
    }

    /**
     * 按点号分段比较数字版本，serverVersion 大于 currentVersion 时为 true。
     * 某段不是数字时，只要两个版本名不同就算新版本。
     */
    private static boolean isNewer(String serverVersion, String currentVersion) {
        if (StringUtils.isEmpty(serverVersion)) {
            return false;
        }
        if (StringUtils.isEmpty(currentVersion)) {
            return true;
        }
        String[] s = serverVersion.trim().split("\\.");
        String[] c = currentVersion.trim().split("\\.");
        try {
            // Compares part by part, and a missing part counts as 0. "1.10" vs "1.9" stops at 10 >
            // 9 and returns true; "2.0" vs "2" ends equal and returns false.
            for (int i = 0; i < Math.max(s.length, c.length); i++) {
                int a = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
                int b = i < c.length ? Integer.parseInt(c[i].trim()) : 0;
                if (a != b) {
                    return a > b;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            // Reached only when a part fails to parse before any difference is found. For example,
            // "1.2-beta" vs "1.2" then counts as newer just because the texts differ.
            return !serverVersion.trim().equals(currentVersion.trim());
        }
    }

    /**
     * 当前安装的版本名（AndroidManifest 的 versionName），取不到时为 ""。
     */
    public static String getVersionNameAndVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(LogUtil.TAG, UpdateManagerUtil.class + " 取不到版本号 " + e);
            return "";
        }
    }
}
