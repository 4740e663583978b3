/*
 * Shows a full-screen dialog with two images. One opens the share-plan page in the RIFA web view
 * and then closes the dialog; the other only closes it.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.User;

public class AppStartImageGeneDialog extends Dialog{
	private Context mContext;
	public AppStartImageGeneDialog(@NonNull Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
		setCustomDialog();
	}
	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_image_gene_dialog_class, null);
		Window window = this.getWindow();
		LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		window.setAttributes(params);
		ImageView popuwindows_qianren_alerdy_img = (ImageView) mView.findViewById(R.id.popuwindows_qianren_alerdy_img);
		ImageView popuwindows_qianren_chacha_img = (ImageView) mView.findViewById(R.id.popuwindows_qianren_chacha_img);
		popuwindows_qianren_alerdy_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// A logged-in user adds their id as the userId query parameter. For a user
						// id of 42, "?userId=42" is appended to the page address; with no user the
						// bare address is used.
						User user = UserManageUtil.getLoginUser(mContext);
						String url = "https://service.example/marketing1/planShares.html";
						if (user != null) {
							url = "https://service.example/marketing1/planShares.html?userId="+user.getUserId();
						}
						UIHelper.showWebViewRIFAActivity(mContext,"RIFA",url);
					// Dismissed right after the web view is requested, so the dialog is gone when
					// the user comes back.
					dismiss();
				}
			});
		
		popuwindows_qianren_chacha_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		super.setContentView(mView);
	}

}
