/*
 * Edits the signed-in user's profile: it loads the stored profile from the server into the form,
 * lets the user pick a company, an area, an avatar and a WeChat QR code picture, and sends
 * everything back in one update. Picked pictures go to Aliyun OSS first, and the resulting URLs
 * are kept in headImageTop or twoCodeImg until a save sends them. After a successful update the
 * profile is fetched again, and that reply closes the screen because isSave is set. Back, from the
 * key or the title bar, compares the form with the last fetched profile and asks whether to save
 * before leaving.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.UserChangeUserHeadEvent;
import com.dordano.app.res.UserInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.CityPicker;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.IntentLauncher;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.PhotoPickerHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

public class UserInfoActivity extends BaseActivity {

	@BindView(id = R.id.user_info_titlebar)
	private TitleBarView user_info_titlebar;

	// 用户头像
	@BindView(id = R.id.user_info_userimg)
	private RoundImageView user_info_userimg;
	// 修改用户头像的 布局
	@BindView(id = R.id.user_info_userimg_rel, click = true)
	private AutoRelativeLayout user_info_userimg_rel;
	// 用户昵称
	@BindView(id = R.id.user_info_username_edittext)
	private EditText user_info_username_edittext;
	// 公司
	@BindView(id = R.id.user_info_company_edittext)
	private TextView user_info_company_edittext;
	
	// 职位
	@BindView(id = R.id.user_info_zhiwei_edittext)
	private EditText user_info_zhiwei_edittext;
	
	// 用户真实姓名
	@BindView(id = R.id.user_info_truename_edittext)
	private EditText user_info_truename_edittext;
	// 用户电话号码
	@BindView(id = R.id.user_info_phone_edittext)
	private TextView user_info_phone_edittext;
	// 用户邮箱
	@BindView(id = R.id.user_info_email_edittext)
	private EditText user_info_email_edittext;
	// 用户所在地
	@BindView(id = R.id.user_info_userarea)
	private TextView user_info_userarea;
	// 用户所在地 的布局
	@BindView(id = R.id.user_info_userarea_rel, click = true)
	private AutoRelativeLayout user_info_userarea_rel;

	// 公司 的布局
	@BindView(id = R.id.user_info_gongsi_rel, click = true)
	private AutoRelativeLayout user_info_gongsi_rel;

	// 微信二维码
	@BindView(id = R.id.user_info_twocode_img, click = true)
	private ImageView user_info_twocode_img;

	/**
	 * Not read by the code shown, but used as the anchor view when the photo popup opens for the
	 * QR code.
	 */
	@BindView(id = R.id.user_info_userjifen_rel, click = true)
	private AutoRelativeLayout user_info_userjifen_rel;

	// 个人简介
	@BindView(id = R.id.user_info_gerenjianjie_edittext)
	private EditText user_info_gerenjianjie_edittext;
	/**
	 * Shows the resume length as "n/150", updated by the watcher set up in initView.
	 */
	@BindView(id = R.id.id_editor_detail_font_count)
	private TextView id_editor_detail_font_count;
	/**
	 * Passed to PhotoPickerHelper together with this activity when the picker is created.
	 */
	@BindView(id = R.id.vMasker)
	private View vMasker;
	// 拍照、选择图片
	private PhotoPickerHelper cameraAndSelectPicUtil;
	// 上传后的 头像, 二维码 地址
	private String headImageTop = "";
	/**
	 * Stays empty until an upload this session succeeds; saveUserInfo then falls back to the
	 * stored user's QR code, and showExitDialog treats non-empty as an unsaved change.
	 */
	private String twoCodeImg = "";
	/** Set when an upload fails; the preview then keeps the picture that a save stores. */
	private boolean upFailed;

	/**
	 * Set by widgetClick before the picker opens, then read by changeHeadImg and upImage to decide
	 * whether the URL and preview belong to the avatar or to the QR code.
	 */
	private boolean isUpHead = true; // 是否是头像上传, 否则是二维码上传

	private boolean twoCodeImgBool = true;

	/**
	 * Extra key read in initView into tixian_money, which is later forwarded to WithdrawalActivity
	 * after a successful save.
	 */
	public static final String TIXIAN_TI = "tixian_ti";

	/**
	 * Filled from the area dialog by name lookup; the update request sends only the area text, not
	 * these IDs.
	 */
	private String provinceID = "";
	private String cityID = "";

	// 选择的行业
	private String companyNameA = "";
	// 选择的公司
	private String companyNameB = "";

	// 判断EditText 字数是否达到最大
	private boolean islMaxCount = false;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_user_info);
	}

	@Override
	protected void initView() {
		super.initView();
		LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + " initView , ");
		user_info_titlebar.setTitleStr("个人资料");
		user_info_titlebar.setTitleBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});
		user_info_titlebar.setRightTextClick("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveUserInfo();
			}
		});

		// The helper gets this activity and the masker view; its results come back through
		// onActivityResult.
		cameraAndSelectPicUtil = new PhotoPickerHelper(this, this, vMasker);

		user_info_gerenjianjie_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// The toast fires only when the length goes through 149 on its way to 150: typing 148,
			// 149 and then 150 shows it once, while pasting from 100 straight to 150 does not,
			// because the flag is still false.
			@Override
			public void afterTextChanged(Editable s) {
				int len = s.length();
				id_editor_detail_font_count.setText(len + "/150");
				if (len == 149) {
					islMaxCount = true;
				}
				if (len == 150 && islMaxCount) {
					ToastUtils.showToast(UserInfoActivity.this, "已经达到最大输入量了哦~");
					islMaxCount = false;
				}
			}
		});

		LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + " initData , ");
		// The extras are read without a null check, so this screen expects to be started with a
		// Bundle; the TIXIAN_TI value may be absent and is then null.
		Bundle bundle = getIntent().getExtras();
		tixian_money = bundle.getString(TIXIAN_TI);
		
		// Fetching here means the form is filled asynchronously by myResponseHandler after the
		// views are set up.
		getUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Collects the form and calls changeUserInfo only when every required field passes; nickname
	 * and area are never checked.
	 */
	private void saveUserInfo() {
		User loginUser = UserManageUtil.getLoginUser(this);
		// 原先没有保存头像
		if (headImageTop.equals("") && loginUser.getHeadImage() != null) {
			headImageTop = loginUser.getHeadImage();
		}
		// 原先没有保存二维码
		if (twoCodeImg.equals("") && loginUser.getWxQRcode() != null) {
			twoCodeImg = loginUser.getWxQRcode();
		}

		// Checks run in a fixed order (name, company, position, email, QR code, resume); the first
		// empty one shows its toast and stops the save.
		if (StringUtils
				.isEmpty(user_info_truename_edittext.getText().toString())) {
			ToastUtils.showToast(this, "请输入姓名");
			return;
		}
		if (StringUtils.isEmpty(user_info_company_edittext.getText().toString())) {
			ToastUtils.showToast(this, "请输入公司");
			return;
		}
		if (StringUtils.isEmpty(user_info_zhiwei_edittext.getText().toString())) {
			ToastUtils.showToast(this, "请输入职位");
			return;
		}

		if (StringUtils.isEmpty(user_info_email_edittext.getText().toString())) {
			ToastUtils.showToast(this, "请输入邮箱");
			return;
		}
		if (StringUtils.isEmpty(twoCodeImg)) {
			ToastUtils.showToast(this, "请上传个人微信二维码");
			return;
		}
		if (StringUtils.isEmpty(user_info_gerenjianjie_edittext.getText().toString())) {
			ToastUtils.showToast(this, "请上传个人简介");
			return;
		}
		changeUserInfo(loginUser.getUserId(), headImageTop,
				user_info_username_edittext.getText().toString(),
				user_info_truename_edittext.getText().toString(),
				user_info_email_edittext.getText().toString(),
				user_info_userarea.getText().toString(),
				user_info_company_edittext.getText().toString(),
				user_info_zhiwei_edittext.getText().toString(), twoCodeImg,
				user_info_gerenjianjie_edittext.getText().toString(),
				tixian_money);
	}

	/**
	 * Does nothing when no base user is available, so the form then stays empty and userInfoRes
	 * stays null.
	 */
	private void getUserInfo() {
		if (getUserBase(this) != null) {
			MyAPI.queryPersonalData(getUserBase(this).getUserId(),
					myResponseHandler);
		}
	}

	private UserInfoRes userInfoRes;
	private Dialog simplecDialog;
	private Dialog simplecDialogAge;
	// 获取用户个人信息返回
	private ApiCallback myResponseHandler = new ApiCallback() {

		@Override
		public void dataSuccess(String data) {
			LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "  用户信息返回  "
					+ data);
			// A null result means the reply could not be decoded, and then the form and the stored
			// user are left as they are.
			userInfoRes = ServerDataDeal.decryptDataAndDeal(UserInfoActivity.this,
					data, UserInfoRes.class);
			if (userInfoRes != null) {
			
				final User resultData = userInfoRes.getResultData();
				// 用户昵称
				if (!StringUtils.isEmpty(resultData.getNickName())) {
					user_info_username_edittext.setText(resultData
							.getNickName());
				}
				// 真实姓名
				if (!StringUtils.isEmpty(resultData.getRealName())) {
					user_info_truename_edittext.setText(resultData
							.getRealName());
				}
				// 公司
				if (!StringUtils.isEmpty(resultData.getCompanyName())) {
					String companyName = resultData.getCompanyName();
					user_info_company_edittext.setText(companyName);
				}
				// 用户电话号码
				if (!StringUtils.isEmpty(resultData.getUserPhone())) {
					user_info_phone_edittext.setText(resultData.getUserPhone());
				}
				// 用户邮箱
				if (!StringUtils.isEmpty(resultData.getUserEmail())) {
					user_info_email_edittext.setText(resultData.getUserEmail());
				}
				// 所在地
				user_info_userarea.setText(resultData.getAddress());

				// 用户 头像
				if (!StringUtils.isEmpty(resultData.getHeadImage())) {
					LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "  用户 头像cc  " +resultData.getHeadImage());
					ImageLoader.getInstance().displayImage(
							resultData.getHeadImage(),
							user_info_userimg);
				}
				// 保留登录用户已有的 FpId
				if (UserManageUtil.getLoginUser(UserInfoActivity.this) != null && UserManageUtil.getLoginUser(UserInfoActivity.this).getFpId() != null) {
					resultData.setFpId(UserManageUtil.getLoginUser(UserInfoActivity.this).getFpId());
				}
				// 用户 职位
				user_info_zhiwei_edittext.setText(resultData.getPosition());
				// 微信二维码
				if (!StringUtils.isEmpty(resultData.getWxQRcode())) {
					ImageLoader.getInstance().displayImage(
							resultData.getWxQRcode(),
							user_info_twocode_img);
				}
				// 用户简介
				if (!StringUtils.isEmpty(resultData.getIndividualResume())) {
					user_info_gerenjianjie_edittext.setText(resultData.getIndividualResume());
				}
				// 存储用户
				UserManageUtil.saveLoginUser(UserInfoActivity.this, resultData);

				// isSave is set only by a successful update, so the first load fills the form
				// while the refresh after a save closes the screen.
				if (isSave) {
					finish();
				}
			}

		}

		@Override
		public void dataFailuer(int errorCode, String message) {

		}

		@Override
		public void dataFinish() {
			// waitDialog is not created in this file; dataFinish dismisses it whether the call
			// succeeded or failed.
			waitDialog.dismiss();
		}
	};

	// 保存用户信息的返回
	private boolean isSave = false;


	@Override	
	public void widgetClick(View v) {
		switch (v.getId()) {

		case R.id.user_info_userimg_rel: // 修改 用户头像
			// 区分现在上传的是 二维码 还是头像
			isUpHead = true;
			twoCodeImgBool = false; // false 表示不是上传的二维码
			cameraAndSelectPicUtil.createPopupWindow(user_info_userimg);
			break;
		// Picks an industry and a company from two scroll pickers; only the company name goes into
		// the company field, while the industry stays in companyNameA.
		case R.id.user_info_gongsi_rel: { // 点击公司
			
			final AlertDialog.Builder addressdialog = new AlertDialog.Builder( this ); 
		    LayoutInflater inflater =   LayoutInflater.from(this); 
		    View alertView = inflater.inflate(R.layout.workdialog,  null );
		    addressdialog.setView( alertView );
		    LinearLayout linear = (LinearLayout) alertView
					.findViewById(R.id.addressdialog_linearlayout);
		  
		    final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) alertView
					.findViewById(R.id.province);
			final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) alertView
					.findViewById(R.id.city);
			final AlertDialog dialog = addressdialog.show();
			// The pickers are read only when the dialog's layout is tapped, which also closes the
			// dialog.
			linear.setOnClickListener( new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                 dialog.dismiss(); 
	                 companyNameA = provincePicker.getSelectedText();
	                 companyNameB = cityPicker.getSelectedText();
	                 LogUtil.debug(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class+ "选择的行业 ："+companyNameA+",,选择的公司 ："+companyNameB+",,选择的区ID：");
	                 user_info_company_edittext.setText(companyNameB);
	                
	            }
	      } );
		    break;
		}
		case R.id.user_info_userarea_rel: // 点击所在地
			// Without a network connection the click does nothing.
			if (NetworkUtil.isNetworkConnected(this)) {
				final AlertDialog.Builder addressdialog = new AlertDialog.Builder( this ); 
			    LayoutInflater inflater =   LayoutInflater.from(this); 
			    View alertView = inflater.inflate(R.layout.addressdialog,  null );
			    addressdialog.setView( alertView );
			    LinearLayout linear = (LinearLayout) alertView
						.findViewById(R.id.addressdialog_linearlayout);
			  
			    final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) alertView
						.findViewById(R.id.province);
				final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) alertView
						.findViewById(R.id.city);
				// Pre-selects the stored address, which is expected as "province city" separated
				// by a space, the same format written below.
				if(!StringUtils.isEmpty(getUserBase(this).getAddress())){
					String addressstr = getUserBase(this).getAddress();
					String[] addressstrarry = addressstr.split(" ");
					CityPicker cp = (CityPicker) alertView
							.findViewById(R.id.citypicker);
					cp.setDefaultArea(addressstrarry[0], addressstrarry[1]);
				}
				final AlertDialog dialog = addressdialog.show();
				linear.setOnClickListener( new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                 dialog.dismiss(); 
		                 LogUtil.debug(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class+ "选择的省ID：, 是执行这里了，,"+ provincePicker.getSelectedText());
		                 String provinceD = provincePicker.getSelectedText();
		                 // Names are turned into IDs through the pickers: the province ID comes
		                 // from its name, and the city ID from the province ID plus the city name.
		                 provinceID = provincePicker.getProvinceId(provinceD);
		                 String cityD = cityPicker.getSelectedText();
		                cityID = cityPicker.getCityId(provinceID, cityD);
		                 LogUtil.debug(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class+ "选择的省ID：" +provinceID+",,选择的市ID："+cityID+",,选择的区ID：");
		                 user_info_userarea.setText(provinceD+" "+cityD);
		                
		            }
		      } );
			}
			break;

		// 点击二维码 上传图片
		case R.id.user_info_twocode_img:
			isUpHead = false; // 表示上传 的是用户二维码
			twoCodeImgBool = true; // true 表示现在是在上传二维码
			// The popup is anchored to the layout held by user_info_userjifen_rel instead of the
			// tapped image.
			cameraAndSelectPicUtil.createPopupWindow(user_info_userjifen_rel);
			break;
		default:
			break;
		}
	}

	private String tixian_money = "";

	/**
	 * Shows a "submitting" dialog that stays up until dataFinish, then sends every field to the
	 * update call.
	 */
	private void changeUserInfo(String userId, String headImage,
			String nickName, String realName, String userEmail,
			String area, String companyName, String position, String wxQRcode,
			String personalResume, final String tixian) {
		final Dialog submitting = ConfigDialogManager.showWaitDialog(this, "提交中...");
		submitting.show();
		MyAPI.updatePersonalData2(userId, headImage, nickName, realName,
				userEmail,  area, companyName,
				position, wxQRcode, personalResume, new ApiCallback() {
					@Override
					public void dataSuccess(String data) {
						MySerEncyiBean myseSerEncyiBean = ServerDataDeal
								.decryptDataResNoSercet(UserInfoActivity.this, data);
						// "0000" is the only result code treated as success; any other code shows
						// the server's message.
						if (myseSerEncyiBean.getData().getResultCode()
								.equals("0000")) {
							isSave = true;
							// Refetching with isSave set stores the new profile and then finishes
							// this activity from the load callback.
							getUserInfo();

							UserChangeUserHeadEvent event = new UserChangeUserHeadEvent();
							// Posted after every successful save, not only when the avatar
							// changed.
							EventBus.getDefault().post(event);
							LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "   发送了几次事件  , ");
							LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "    是否为null  , " + tixian);
							// When this screen was opened with a TIXIAN_TI value, a successful
							// save also opens the withdrawal screen with it under the key
							// "tixian".
							if(!StringUtils.isEmpty(tixian)){
								Bundle bundle = new Bundle();
								bundle.putString("tixian", tixian);
								IntentLauncher.getInstance().startActivityWithExtras(mContext, WithdrawalActivity.class, bundle);
							}

						} else {
							ToastUtils.showToast(UserInfoActivity.this, myseSerEncyiBean
									.getData().getResultMessage());
						}

					}

					@Override
					public void dataFinish() {
						submitting.dismiss();
					}

					@Override
					public void dataFailuer(int errorCode, String message) {
						ToastUtils.showToast(UserInfoActivity.this, "保存失败");
					}
				});
	}

	/**
	 * Turns the uploaded object name into a full URL: host + "/financial-advisor/" + name, so a
	 * name such as 12345.jpg becomes host/financial-advisor/12345.jpg.
	 */
	private void changeHeadImg(String path) {
		path = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com") + "/financial-advisor/" + path;
		LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + " 上传完后的路径 " + path);
		if (isUpHead)
			headImageTop = path;
		else {
			twoCodeImg = path;
		}
	}

	// 修改头像时候返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored, so a cancelled pick or crop leaves the
		// images unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 uploads the picture already held by the helper; requests 1 and 2 go to
			// cropOrShow, and only request 2 passes the Uri returned in the Intent.
			case 0:
				upImage();
				break;
			case 1:
				cameraAndSelectPicUtil.cropOrShow(null, true);
				break;
			case 2:
				cameraAndSelectPicUtil.cropOrShow(data.getData(), true);
				break;
			default:
				break;
			}
		}
	}

	// 上传 头像或二维码
	private void upImage() {
		// The bitmap is loaded from the helper's file before uploading so it can be previewed once
		// the upload has finished.
		Bitmap bmp = BitmapUtil2.getBitmap(cameraAndSelectPicUtil
				.getImageFile());
		String path = cameraAndSelectPicUtil.getImagePath();
		// Reset before every upload so that an earlier failure does not block this preview.
		upFailed = false;
		textAliYun(path);
		if (upFailed) bmp = null;
		LogUtil.debug(LogUtil.TAG, UserInfoActivity.class + "   选择完图片 的路径   " + path);
		if (bmp != null) {
			if (isUpHead) {
				user_info_userimg.setImageBitmap(bmp);
			} else {
				user_info_twocode_img.setImageBitmap(bmp);
			}
		} else {
			ToastUtils.showToast(this, "图像不存在，上传失败");
		}
	}

	/**
	 * Uploads the file at path to the "financial-advisor" bucket under a name made from the
	 * current time in milliseconds plus ".jpg"; a second upload within the same millisecond gets
	 * the same name.
	 */
	private void textAliYun(String path) {
		OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
				"YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

		String endpoint = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com");
		OSS oss = new OSSClient(this.getApplicationContext(), endpoint,
				credentialProvider);
		// The returned user is not used.
		UserManageUtil.getLoginUser(this);
		final String headImgName = DateUtils.currentTimeMillis()
				+ ".jpg";
		PutObjectRequest put = new PutObjectRequest("financial-advisor",
				headImgName, path);

		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
				LogUtil.debug(LogUtil.TAG, "PutObjectcurrentSize: " + currentSize + " totalSize: "
						+ totalSize);
			}
		});
		// On success the object name is turned into a URL by changeHeadImg; on failure upFailed is
		// set and the client and service errors are logged.
		oss.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
							PutObjectResult result) {
						LogUtil.debug(LogUtil.TAG, " 上传成功s");
						changeHeadImg(headImgName);

					}

					@Override
					public void onFailure(PutObjectRequest request,
							ClientException clientExcepion,
							ServiceException serviceException) {
						upFailed = true;
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							LogUtil.error("ErrorCode", serviceException.getErrorCode());
							LogUtil.error("RequestId", serviceException.getRequestId());
							LogUtil.error("HostId", serviceException.getHostId());
							LogUtil.error("RawMessage",
									serviceException.getRawMessage());
						}
					}
				}).waitUntilFinished();
	}

	private Dialog deleteAllDialog;

	// 退出时 提示是否保存
	private void showExitDialog() {
		// Before any profile has been loaded there is nothing to compare with, so the screen just
		// closes.
		if(userInfoRes != null){
			//看是否发生更改， 如果更改说明没有上传
			if(StringUtils.isEmpty(headImageTop)&& user_info_username_edittext.getText().toString().equals(userInfoRes.getResultData().getNickName()) && user_info_truename_edittext.getText().toString().equals(userInfoRes.getResultData().getRealName()) && user_info_company_edittext.getText().toString().equals(userInfoRes.getResultData().getCompanyName()) && user_info_userarea.getText().toString().equals(userInfoRes.getResultData().getAddress()) && user_info_email_edittext.getText().toString().equals(userInfoRes.getResultData().getUserEmail())&& user_info_zhiwei_edittext.getText().toString().equals(userInfoRes.getResultData().getPosition())
					&& StringUtils.isEmpty(twoCodeImg) && user_info_gerenjianjie_edittext.getText().toString().equals(userInfoRes.getResultData().getIndividualResume())){
				finish();
			}else{
				deleteAllDialog  = ConfigDialogManager.showTwoButtonDialog(
						this, "提示", "个人资料已经修改，是否保存", "保存", "取消",
							new View.OnClickListener() {  
		 							@Override
							public void onClick(View view) {
									switch (view.getId()) {
									// Cancel throws the edits away and closes the screen; save
									// runs the normal validated save, which closes the screen only
									// after the server accepts it.
									case R.id.base_config_dialog_cannel_btn_b:
										deleteAllDialog.dismiss();
										finish();
										break;
									case R.id.base_config_dialog_sure_btn_b:
										saveUserInfo();
										deleteAllDialog.dismiss();
										break;
									default:
										break;
									}
								}
						}).create();
				deleteAllDialog.show();
			}
		}else{
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// The back key runs the same exit check as the title bar instead of calling
		// super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			 showExitDialog();
		}else{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

}
