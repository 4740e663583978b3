/*
 * Shows a poster page: a background image loaded from a URL, a QR code built from an address plus
 * posterId and userId, and the logged-in user's real name. A long press on the poster opens a
 * share-or-save dialog. Sharing first needs a real name: if none is known, InputNameDialog asks
 * for one, the name is sent to the server, and after success it is saved on the local user and the
 * share dialog opens. Saving sends a count request to the server and writes a bitmap of the poster
 * view to the gallery, and the actual sharing is passed to the parent SpeedIncreaseHomeFragment or
 * to SpeedIncreaseActivity.
 */
package com.dordano.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.ui.SpeedIncreaseActivity;
import com.dordano.app.utils.BitmapUtil;
import com.dordano.app.utils.InputNameDialog;
import com.dordano.app.utils.MyShareImageDialog;
import com.dordano.app.utils.QRCodeUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.ShareOrSaveImageDialog;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SpeedIncreaseFragment extends BaseFragment implements InputNameDialog.onSureNameListener, MyShareImageDialog.onMyClickListener, ShareOrSaveImageDialog.onMyClickListener {
	/**
	 * Keys for the arguments Bundle built in newInstance and read back in onCreateView.
	 */
	public static final String STRING_BG = "string_bg";
	public static final String STRING_ADDRESS = "string_address";
	public static final String POSTER_ID = "posterId";
	public static final String USER_ID = "userId";
	private ImageView iv_bg;
	private ImageView iv_address;

	private MyShareImageDialog dialog_share;
	private InputNameDialog dialog_input_name;
	private ShareOrSaveImageDialog dialog_share_or_save;

	private TextView tv_name;
	private RelativeLayout rl_view;
	private String string_bg;
	private String string_address;
	private String posterId;
	private String userId;
	/**
	 * An empty value means no real name is known yet, which makes shareImage ask for one before
	 * sharing.
	 */
	private String string_name = "";
	/**
	 * 创建Fragment方法
	 */

	public static SpeedIncreaseFragment newInstance( String userId , String posterId, String string_bg, String string_address) {
		// Unlike the step fragments, this one is not pushed to FragmentMangagerUitl, and its
		// values travel in the arguments Bundle that Android keeps when it recreates the fragment.
		SpeedIncreaseFragment mFragment = new SpeedIncreaseFragment();
		Bundle mArgs = new Bundle();
		mArgs.putString(STRING_BG, string_bg);
		mArgs.putString(STRING_ADDRESS, string_address);
		mArgs.putString(POSTER_ID, posterId);
		mArgs.putString(USER_ID, userId);
		mFragment.setArguments(mArgs);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fields are filled before super.onCreateView is called, so they are already set when
		// the view it returns is built. posterId and userId have no default here, so a missing one
		// stays null.
		Bundle mBundle = getArguments();
		string_bg = mBundle.getString(STRING_BG, "");
		string_address = mBundle.getString(STRING_ADDRESS, "");
		posterId = mBundle.getString(POSTER_ID);
		userId = mBundle.getString(USER_ID);
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_increase, null);
		iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
		iv_address = (ImageView) view.findViewById(R.id.iv_address);

		tv_name = (TextView) view.findViewById(R.id.tv_name);
		rl_view = (RelativeLayout) view.findViewById(R.id.rl_fragment);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			setUserName();
		}
	}

	/**
	 * 设置用户姓名
	 */
	private void setUserName() {
		User mUser = UserManageUtil.getLoginUser(getActivity());
		if (tv_name != null && mUser != null) {
			// Concatenation turns a null real name into the text "null"; only an empty string
			// shows the "-  -" placeholder and leaves string_name empty.
			string_name = "" + mUser.getRealName();
			if (string_name.equals("")) {
				tv_name.setText("-  -");
			} else {
				tv_name.setText(string_name);
			}
		}
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// The dialog is created before the long-click listener that shows it is set.
		dialog_share_or_save = new ShareOrSaveImageDialog(getActivity(), R.style.sureDeleteDialog,this);
		createCode();
		setUserName();
		LogUtil.d(LogUtil.TAG, SpeedIncreaseHomeFragment.class + " " + "下载图片" + " " + string_bg);
		if (!StringUtils.isEmpty(string_bg)) {
			ImageLoaderHelper.displayImageWithDefault(string_bg, iv_bg, R.drawable.img_default_speed_increase);
		}

		rl_view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if (!dialog_share_or_save.isShowing())
					dialog_share_or_save.show();
				return true;
			}
		});


	}

	/**
	 * 生成二维码
	 */
	private void createCode() {
		// Example: "a/b" becomes "a/b?", giving the QR text "a/b?&posterId=7&userId=3", while
		// "a/b?x=1" gives "a/b?x=1&posterId=7&userId=3". A null address is not changed and appears
		// as "null" at the start of the text.
		if (string_address != null && !string_address.equals("")) {
			if (!string_address.contains("?")) {
				string_address = string_address + "?";
			}
		}

		// The code is drawn at 500 by 500 pixels, and iv_address is left as it is when no bitmap
		// is returned.
		Bitmap mBitmap = QRCodeUtils.generateBitmap(string_address + "&posterId=" + posterId + "&userId=" + userId, 500, 500);
		if (mBitmap != null) {
			iv_address.setImageBitmap(mBitmap);
		}
	}


	public void shareImage() {
		// A fresh share dialog is built on every call, so dialog_share is set before
		// showShareDialog or the name callback uses it.
		dialog_share = new MyShareImageDialog(getActivity(), R.style.shareImageDialog, this);
		if (string_name.equals("")) {
			dialog_input_name = new InputNameDialog(getActivity(), R.style.sureDeleteDialog, this);
			if (!dialog_input_name.isShowing())
				dialog_input_name.show();
		} else {
			if (!dialog_share.isShowing())
				showShareDialog();
		}
	}

	private void showShareDialog() {
		if (!dialog_share.isShowing())
			dialog_share.show();
	}

	/** Shares the poster through its host: the marketing hub's recruitment page, or SpeedIncreaseActivity. */
	private void shareTo(SHARE_MEDIA media) {
		// The parent check decides the host, and every share passes rl_view, so the shared image
		// includes the name and QR code drawn on it.
		if (getParentFragment() instanceof SpeedIncreaseHomeFragment)
			((SpeedIncreaseHomeFragment) getParentFragment()).share(posterId, media, rl_view);
		else
			((SpeedIncreaseActivity) getActivity()).share(posterId, media, rl_view);
	}

	@Override
	public void setMyOnClickListener(View v) {
		// tv_share and tv_save close the share-or-save dialog. ll_circle shares to WEIXIN_CIRCLE,
		// and ll_group and ll_friend both share to WEIXIN.
		switch (v.getId()) {
			case R.id.tv_share:
				dialog_share_or_save.dismiss();
				shareImage();
				break;
			case R.id.ll_circle:
				dialog_share.dismiss();
				shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.ll_group:
			case R.id.ll_friend:
				dialog_share.dismiss();
				shareTo(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.tv_save:
				dialog_share_or_save.dismiss();
				// The count request is sent without waiting for its result, so the image is saved
				// to the gallery even if the request fails.
				MyAPI.updatePosterSaveQuantityPv(posterId, new ApiCallback() {
					@Override
					public void dataSuccess(String data) {
						LogUtil.d(LogUtil.TAG, "保存图片 统计 + 1 ");
					}

					@Override
					public void dataFinish() {
					}

					@Override
					public void dataFailuer(int statusCode, String status) {
					}
				});
				BitmapUtil.saveImageToGallery(getActivity(), BitmapUtil.view2Bitmap(rl_view));
				break;
		}
	}

	/**
	 * 输入姓名后的确认回调
	 *
	 * @param name
	 */
	@Override
	public void setOnSureNameListener(final String name) {
		// An empty name shows a toast and leaves the dialog open so the user can try again.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.showLongToast(getActivity(), "请输入您的真实姓名");
		} else {
			// The dialog closes before the user and network checks, so with no logged-in user or
			// no network it closes and nothing else happens.
			dialog_input_name.dismiss();
			final User user = UserManageUtil.getLoginUser(getActivity());
			if (user != null && NetworkUtil.isNetworkAvailable(getActivity()))
				MyAPI.updatePersonalDataRealName(user.getUserId(), name, new ApiCallback() {
					@Override
					public void dataSuccess(String data) {
						// Only result code "0000" counts as success; then the name is kept in
						// string_name, saved on the local user and shown, and the share dialog
						// opens.
						if (ServerDataDeal.decryptDataRes(getActivity(), data).getData().getResultCode().equals("0000")) {
							string_name = name;
							user.setRealName(name);
							UserManageUtil.saveLoginUser(getActivity(), user);
							ToastUtils.showLongToast(getActivity(), "保存姓名成功");
							showShareDialog();
							tv_name.setText(name);
						} else {
							tv_name.setText("-  -");
							ToastUtils.showLongToast(getActivity(), "数据出错");
						}
					}

					@Override
					public void dataFinish() {

					}

					@Override
					public void dataFailuer(int statusCode, String status) {
						// On failure the share dialog is not opened and string_name stays empty,
						// so the next share asks for a name again.
						ToastUtils.showLongToast(getActivity(), "保存姓名失败");
					}
				});

		}
	}
}
