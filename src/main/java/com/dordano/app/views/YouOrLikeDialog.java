/*
 * Builds a centered dialog that shows the first two free courses from a
 * ListFreeCoursesHomePageRes, each with a rounded cover image, a view count and a title. The
 * constructor only stores the context and the response. setCustomDialog must be called to inflate
 * the layout, size the window and fill the views. Tapping a cover opens the course list screen for
 * that course's id and dismisses the dialog; the close icon only dismisses it.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.res.ListFreeCoursesHomePageRes;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.ScreenUtils;

import java.util.List;

public class YouOrLikeDialog extends Dialog {
	private Context mContext;
	private ListFreeCoursesHomePageRes myListFreeCoursesHomePageRes;

	public YouOrLikeDialog(@NonNull Context context, ListFreeCoursesHomePageRes listFreeCoursesHomePageRes) {
		super(context, R.style.dialog);
		mContext = context;
		this.myListFreeCoursesHomePageRes = listFreeCoursesHomePageRes;

	}

	/**
	 * This method is public and not called by the constructor, so the caller must invoke it before
	 * showing the dialog for any content to appear.
	 */
	public void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_youorlike, null);

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		// The window takes 80% of the screen width and 70% of its height, truncated to int; on a
		// 1080×1920 screen that is 864×1344.
		lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
		lp.height = (int) (ScreenUtils.getScreenHeight() * 0.7);

		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		dialogWindow.setAttributes(lp);
		dialogWindow.setContentView(mView);

		ImageView imageView00 = (ImageView) mView.findViewById(R.id.voice_show_img_00);
		ImageView imageViewMask00 = (ImageView) mView.findViewById(R.id.voice_show_img_mask_00);
		TextView pvTextView00 = (TextView) mView.findViewById(R.id.voice_show_text_00);
		ImageView imageView01 = (ImageView) mView.findViewById(R.id.voice_show_img_01);
		ImageView imageViewMapk01 = (ImageView) mView.findViewById(R.id.voice_show_img_mask_01);
		TextView pvTextView01 = (TextView) mView.findViewById(R.id.voice_show_text_01);
		TextView voiceShowTitle01 = (TextView) mView.findViewById(R.id.voice_show_title_01);
		TextView voiceShowTitle00 = (TextView) mView.findViewById(R.id.voice_show_title_00);
		// The list must hold at least two courses, or get(1) throws IndexOutOfBoundsException.
		// Entries after the second are ignored.
		List<VoiceViewPagerBean> dataSource = myListFreeCoursesHomePageRes.getResultData().getListFreeCourses();
		/**
		 * 显示两个课程
		 */
		final VoiceViewPagerBean customView00 = dataSource.get(0);
		final VoiceViewPagerBean customView01 = dataSource.get(1);
		ImageView close = (ImageView) mView.findViewById(R.id.huodong_popupwindows_close);

		// The mask images are read back from the inflated layout and set again with corners
		// rounded at radius 8, so their drawables must be BitmapDrawable or the cast fails.
		Bitmap mapk = ((BitmapDrawable) imageViewMask00.getDrawable()).getBitmap();
		mapk = BitmapUtil2.toRoundCorner(mapk, 8.0F);
		imageViewMask00.setImageBitmap(mapk);
		imageViewMapk01.setImageBitmap(BitmapUtil2.toRoundCorner(((BitmapDrawable) imageViewMapk01.getDrawable()).getBitmap(), 8.0F));

		Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100, customView00.getCoverImg(), imageView00, 8);
		Uitl.getInstance().loadImageByUrlRound(R.drawable.default_100_100, customView01.getCoverImg(), imageView01, 8);

		pvTextView00.setText(customView00.getVideoPv());
		pvTextView01.setText(customView01.getVideoPv());
		voiceShowTitle00.setText(customView00.getTitle());
		voiceShowTitle01.setText(customView01.getTitle());

		// Each listener captures its own final course, so a tap opens the list screen for that
		// course's id and then dismisses this dialog.
		imageView00.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UIHelper.showFreeListenListActivity(mContext, customView00.getCoursesId());
				YouOrLikeDialog.this.dismiss();

			}
		});
		imageView01.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UIHelper.showFreeListenListActivity(mContext, customView01.getCoursesId());
				YouOrLikeDialog.this.dismiss();

			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YouOrLikeDialog.this.dismiss();
			}
		});
	}
}
