/*
 * Shows a full-screen purchase-success dialog with a close icon and a text that copies a fixed
 * customer-service account to the clipboard. After copying, it tells the user to open WeChat and
 * add that account.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.cp.mylibrary.utils.ToastUtils;

public class BuySuccessDialog extends Dialog{
	private Context mContext;
	public BuySuccessDialog(@NonNull Context context) {
		super(context, R.style.dialog);
		this.mContext = context;

		setCustomDialog();
	}
	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_buy_success_dialog_class, null);
		Window window = this.getWindow();
		LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		window.setAttributes(params);
		TextView consult_wechat_text = (TextView) mView.findViewById(R.id.consult_wechat_text);
		ImageView consult_close_img = (ImageView) mView.findViewById(R.id.consult_close_img);
		consult_close_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		consult_wechat_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the text setter of android.content.ClipboardManager; tapping does not
				// dismiss, so the text can be copied again and the dialog is closed only by the
				// icon.
				ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

				clipboardManager.setText("demo_service01");
				ToastUtils.showLongToast(mContext, "已经复制，请打开微信添加客服");
			}
		});
		super.setContentView(mView);
	}

}
