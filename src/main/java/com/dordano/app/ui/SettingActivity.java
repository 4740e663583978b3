/*
 * Runs the settings screen and its actions: password change, cache clearing, version check,
 * contacting support, feedback, an about page, resetting playback record times, logout, and a
 * Wi-Fi autoplay toggle kept in shared preferences. setRootView starts an update check as soon as
 * the layout is set. If write-storage permission is held, the anonymous UpdateManagerUtil checks
 * with its dialog off, and its overridden getServerUpdate hook runs getServerUpdateS. That query
 * records its outcome in isChecked, isNewVersion and updateRes. The version row's click handler
 * reads those fields later to choose between offering an update, reporting the latest version, or
 * starting another check. Logout calls the server and clears the local login only on a matching
 * result code.
 */
package com.dordano.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.app.AppConfig;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.VersionBean;
import com.dordano.app.res.VersionRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.res.UpdateRes;
import com.cp.mylibrary.utils.PermissionHelper;
import com.cp.mylibrary.utils.UpdateManagerUtil;
import com.cp.mylibrary.utils.IntentLauncher;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import org.kymjs.kjframe.ui.BindView;

/**
 * @Description :设置界面
 */
public class SettingActivity extends BaseActivity {

	@BindView(id = R.id.settting_title)
	private TitleBarView settting_title;//标题
	@BindView(id = R.id.setting_change_pass_rel, click = true)
	private AutoRelativeLayout setting_change_pass_rel;//密码修改
	@BindView(id = R.id.setting_get_version_rel, click = true)
	private AutoRelativeLayout setting_get_version_rel;//版本更新
	@BindView(id = R.id.setting_get_lianxi_rel, click = true)
	private AutoRelativeLayout setting_get_lianxi_rel;//联系客服
	@BindView(id = R.id.setting_get_about_rel, click = true)
	private AutoRelativeLayout setting_get_about_rel;//关于我们
	@BindView(id = R.id.setting_get_cache_rel, click = true)
	private AutoRelativeLayout setting_get_cache_rel;//清除缓存
	@BindView(id = R.id.setting_get_cache_text)
	private TextView setting_get_cache_text;//缓存的大小
	@BindView(id = R.id.setting_get_resolution_text)
	private TextView setting_get_resolution_text;//手机的分辨率
	@BindView(id = R.id.setting_get_back_rel, click = true)
	private TextView setting_get_back_rel;//退出登录
	@BindView(id = R.id.setting_get_callback_time, click = true)
	private AutoRelativeLayout setting_get_callback_time;//消除录播学习记录
	@BindView(id = R.id.setting_get_feedback_rel, click = true)
	private AutoRelativeLayout setting_get_feedback_rel;//投诉建议
	@BindView(id = R.id.setting_wifi_tog)
	private ToggleButton setting_wifi_tog;//wifi状态下自动播放


	private Dialog simplecDialog;

	/**
	 * Stays null unless a check found a server version string different from the local one.
	 */
	private UpdateRes updateRes;//检查更新后的返回

	/**
	 * True only after a check found a server version that differs from the local one.
	 */
	private boolean isNewVersion = false;

	/**
	 * Set only when the server returned a non-null Android version; it stays false on failure, on
	 * an empty result, or while permission is missing.
	 */
	private boolean isChecked = false;//更新检查是否已返回结果

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_setting);
		// The check starts here, so its result may already be stored by the time the user taps the
		// version row.
		checkUpdate();
	}

	@Override
	protected void initView() {
		super.initView();

		settting_title.setTitleStr("设置");
		settting_title.setTitleBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//wifi状态自动播放
		setting_wifi_tog.setOnToggleChanged(new ToggleButton.ToggleListener() {
			@Override
			public void onToggle(boolean on) {
				if (on){
					// Stores "1" for on and "0" for off under the preference key "1". The read
					// below defaults to "0", so the toggle starts off until it is first changed.
					SharedPrefUtils.putValue(SettingActivity.this,"1","1");
				}else{
					SharedPrefUtils.putValue(SettingActivity.this,"1","0");
				}
			}
		});
		if (SharedPrefUtils.getValue(this,"1","0").equals("1")){
			setting_wifi_tog.setOn();
		}else{
			setting_wifi_tog.setOff();
		}
		// Shows the cache size as text computed by CacheUtil when the screen opens.
		setting_get_cache_text.setText(CacheUtil.getInstance(this).getCacheSize(this));
		setting_get_resolution_text.setText("当前手机的分辨率:"+ScreenUtils.getScreenWidth()+" * "+ScreenUtils.getScreenHeight());


	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()){
			case R.id.setting_change_pass_rel://密码修改

				UIHelper.showChangePassActivity(this, 1);
				break;
			case R.id.setting_get_cache_rel://清除缓存
				CacheUtil.getInstance(this).clearCache();
				// Re-reads the size after clearing so the row shows the new value at once.
				setting_get_cache_text.setText(CacheUtil.getInstance(this).getCacheSize(this));
				break;
			case R.id.setting_get_version_rel://版本更新
				// updateRes stays null if the check has not returned, was skipped for permission,
				// or found matching versions. Only a finished check shows the "latest version" toast.
				if (updateRes!=null){
					// An update is offered only when a newer version was found and the network is
					// available; being offline falls through to the latest-version toast.
					if (isNewVersion && NetworkUtil.isNetworkAvailable(this)){
						String versoion = UpdateManagerUtil.getVersionNameAndVersionCode(this);
						LogUtil.log(LogUtil.TAG, String.valueOf(VersionUpdateActivity.class)+"取得的版本，"+versoion);

						updateManagerUtilS.onFinshCheck(updateRes, versoion, false);
					}else{
						ToastUtils.showLongToast(this,"已经是最新版本");
					}

				}else if (isChecked){
					ToastUtils.showLongToast(this,"已经是最新版本");
				}else{
					// No result yet: start another check, which again depends on storage
					// permission, and ask the user to retry later.
					checkUpdate();
					ToastUtils.showLongToast(this,"正在检查更新，请稍后再试");
				}


				break;
			case R.id.setting_get_lianxi_rel://联系客服
				// Dials the fixed support number first; the login check that follows then opens
				// either the login screen or the order screen.
				IntentLauncher.dialNumber(this, "01234567890");
				if (UserManageUtil.getLoginUser(this) == null) {
					UIHelper.showLogin(this);
					ToastUtils.showLongToast(this, "请先登录");
				} else {
					UIHelper.showDingDanActivity(this);
				}
				break;
			case R.id.setting_get_feedback_rel://投诉建议
				UIHelper.showFeedBackActivity(this);
				break;
			case R.id.setting_get_about_rel://关于我们
				UIHelper.showWebView(SettingActivity.this,"关于我们","http://app.example/new/content/about.html?version="+UpdateManagerUtil.getVersionNameAndVersionCode(this),"","","","","","","");
				break;
			case R.id.setting_get_callback_time: //消除录播播放记录
				// Both playback record times are set to the current minute from DateUtils. These
				// are static AppConfig fields, so the new values are visible app-wide.
				AppConfig.PLAY_ALL_TIME = DateUtils.currentMinute();
				AppConfig.PLAY_ALL_TIME_CARD = DateUtils.currentMinute();
				ToastUtils.showLongToast(this,"清好了。");
				break;
			case R.id.setting_get_back_rel: //退出登录
				// Logout without a logged-in user only shows a toast and sends nothing.
				if (UserManageUtil.getLoginUser(this) == null) {
					ToastUtils.showLongToast(this, "请先登录");
					break;
				}
				// The wait dialog covers the logout request and is dismissed in dataFinish.
				waitDialog.show();
				MyAPI.loginOut(UserManageUtil.getLoginUser(this).getUserId(), new ApiCallback() {
					@Override
					public void dataSuccess(String result) {
						// Only a result code of "0000" clears the stored login and closes the
						// screen; any other code leaves the user logged in with no message.
						if (ServerDataDeal.decryptDataRes(SettingActivity.this, result).getData().getResultCode().equals("0000")) {
							UserManageUtil.loginUserExit(SettingActivity.this);
							finish();
						}
					}

					@Override
					public void dataFinish() {
						// Skips the dismiss once finish() has been called, as after a successful
						// logout.
						if (!SettingActivity.this.isFinishing()) {
							waitDialog.dismiss();
						}
					}

					@Override
					public void dataFailuer(int errorNo, String strMsg) {
						ToastUtils.showLongToast(SettingActivity.this, "退出登录失败，请稍后再试");
					}
				});
				//清除登录信息
				break;
			default:
				break;
		}

	}
	//检查更新
	private void checkUpdate() {
		LogUtil.log(LogUtil.TAG,"  检查更新 !");
		// Only WRITE_EXTERNAL_STORAGE is checked. Without it, the permission is requested and no
		// check runs now, so updateRes stays null until a later check.
		int permission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission == PackageManager.PERMISSION_GRANTED) {
			LogUtil.log(LogUtil.TAG,this + " 已经有了写入sdcard 的权限!");
			// Turns the library's dialog off before starting the check.
			updateManagerUtilS.setShowDialog(false);
			updateManagerUtilS.checkUpdate();
		} else {
			LogUtil.log(LogUtil.TAG,this + "  没有 写入sdcard 的权限!");
			PermissionHelper.requestWriteStoragePermission(this);
		}

	}



	/**
	 * Built as a field initializer during construction, so it already exists when setRootView
	 * calls checkUpdate.
	 */
	private UpdateManagerUtil updateManagerUtilS = new UpdateManagerUtil(this) {

		@Override
		public void getServerUpdate() {
			getServerUpdateS();
		}
	};
	//获得服务器专传的信息
	private void getServerUpdateS() {
		MyAPI.queryUpdateVersionByAndroidType(new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				// A null decrypt result or a missing Android version leaves all three check fields
				// unchanged.
				VersionRes versionRes = ServerDataDeal.decryptDataAndDeal(SettingActivity.this,result, VersionRes.class);
				if (versionRes != null) {
					if (versionRes.getResultData().getAndroidVersion() != null) {
						isChecked = true;
						VersionBean versionBean = versionRes.getResultData().getAndroidVersion();

						String versoion = UpdateManagerUtil.getVersionNameAndVersionCode(SettingActivity.this);
						LogUtil.log(LogUtil.TAG, String.valueOf(VersionUpdateActivity.class)+"取得的版本，"+versoion);

						// Exact string comparison. For example, a local "2.1" against a server
						// "2.2" builds updateRes from the server's version, download URL, content
						// and force flag. Equal strings set isNewVersion false and leave updateRes
						// as it was.
						if (!versoion.equals(versionBean.getVersion())) { //当前版本不是最新版本
							isNewVersion = true;
							updateRes = new UpdateRes();
							updateRes.setVersion(versionBean.getVersion());
							updateRes.setUrl(versionBean.getDownLoadUrl());
							updateRes.setDesc(versionBean.getContent());
							updateRes.setForceupdate(versionBean.getCompellent());
						}else {
							isNewVersion = false;

							versoion = UpdateManagerUtil.getVersionNameAndVersionCode(SettingActivity.this);
						}
					}
				}
			}

			@Override
			public void dataFinish() {

			}

			// A failed request leaves isChecked false, so the next tap on the version row starts a
			// fresh check.
			@Override
			public void dataFailuer(int errorNo, String strMsg) {

			}
		});
	}
}
