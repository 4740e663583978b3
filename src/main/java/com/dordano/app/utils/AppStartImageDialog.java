/*
 * Shows a full-screen dialog whose single image is chosen from the already_study_sum string passed
 * in. The values "0", "5" and "8" each show their own image, and tapping that image closes the
 * dialog. The value "10" shows a completed image; tapping it opens the certification request
 * screen for course_id. Any other value keeps the layout's own image with no click handler.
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
import com.cp.mylibrary.utils.StringUtils;

public class AppStartImageDialog extends Dialog{
	private Context mContext;
	/**
	 * course_id is set only by the three-argument constructor and stays null with the two-argument
	 * one.
	 */
	private String already_study_sum,course_id;
	
	/**
	 * setCustomDialog calls equals on already_study_sum, so passing null throws a
	 * NullPointerException during construction.
	 */
	public AppStartImageDialog(@NonNull Context context,String already_study_sum) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.already_study_sum = already_study_sum;
		setCustomDialog();
	}
	public AppStartImageDialog(@NonNull Context context,String already_study_sum,String course_id) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.already_study_sum = already_study_sum;
		this.course_id = course_id;
		setCustomDialog();
	}
	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_qianren_alerdy_class, null);
		Window window = this.getWindow();
		LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		window.setAttributes(params);
		ImageView popuwindows_qianren_alerdy_img = (ImageView) mView.findViewById(R.id.popuwindows_qianren_alerdy_img);
		if (already_study_sum.equals("0")) {
			popuwindows_qianren_alerdy_img.setImageResource(R.drawable.tankuan_tishi);
			popuwindows_qianren_alerdy_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if (already_study_sum.equals("5")) {
			popuwindows_qianren_alerdy_img.setImageResource(R.drawable.cha_5);
			popuwindows_qianren_alerdy_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if (already_study_sum.equals("8")) {
			popuwindows_qianren_alerdy_img.setImageResource(R.drawable.cha_8);
			popuwindows_qianren_alerdy_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if (already_study_sum.equals("10")) {
			popuwindows_qianren_alerdy_img.setImageResource(R.drawable.img_rifa_learn_completed);
			popuwindows_qianren_alerdy_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With an empty or null course_id, the tap neither opens the screen nor closes
					// the dialog.
					if (!StringUtils.isEmpty(course_id)) {
						UIHelper.showRequestCertificationForCourseActivity(mContext,course_id);
						dismiss();
					}
					
				}
			});
		}
		super.setContentView(mView);
	}

}
