/*
 * Lets a user take a photo or pick one from the gallery, then either crops it or opens it in an
 * image viewer, remembering the resulting file path. createPopupWindow shows a bottom sheet whose
 * buttons launch the camera (request code 1) or the gallery (request code 2) through the host
 * activity. cropOrShow takes the returned Uri, or null to reuse the camera's output Uri, and
 * starts a crop or OneImageShowActivity, both with request code 0. imagePath, set while that
 * intent is built, is what getImagePath, getImageFile and getThumbnail read afterwards.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cp.mylibrary.R;
import com.cp.mylibrary.activity.OneImageShowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPickerHelper {

	/**
	 * Built once, when the class loads, from the external storage root plus StorageUtils.appDir;
	 * crop outputs are written here.
	 */
	private static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + StorageUtils.appDir;
	private File tempFile;
	private int outputWidth = 200;
	private int outputHeight = 200;
	private int aspectX = 200;
	private int aspectY = 200;
	private String imagePath;
	private String capturePath;
	private View anchorView;
	private Context context;
	private Activity activity;
	private Uri cameraUri;
	private Uri cropUri;

	/**
	 * 图片选取帮助类
	 * 
	 * @param context
	 * @param activity
	 *            如果PhotoPickerHelper是直接在activity中使用那么直接传递activty 如果在Fragment中使用那么传递fragment所属的activity
	 * @param anchorView
	 */
	public PhotoPickerHelper(Context context, Activity activity, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		this.activity = activity;
	}

	public PopupWindow createPopupWindow(View view) {
		return new PhotoPopupWindow(context, view);
	}

	public File getImageFile() {
		// Needs imagePath set by cropOrShow first, since new File(null) throws
		// NullPointerException; the result also replaces tempFile.
		tempFile = new File(imagePath);
		return tempFile;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * 获取图片缩略图。
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap getThumbnail(int width, int height) {

		// Returns null when no path is set or the file is gone. The file at imagePath itself is
		// checked.
		Bitmap b = null;
		if (!StringUtils.isEmpty(imagePath)) {
			if (new File(imagePath).exists()) {
				b = BitmapUtil2.decodeSampledBitmap(imagePath, width, height);
			}
		}

		return b;
	}

	/**
	 * pop调用设置屏幕透明度的方法，当pop消失时，需要手动调用
	 * 
	 * @param alpha
	 */
	public void setWindowAlpha(float alpha) {
		// Changes the alpha of the whole activity window through its layout params;
		// DismissRestoreListener sets it back to 1 when the popup closes.
		final WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	// 拍照
	private void takePhoto() {

		// sd stays empty unless external storage is mounted, and the empty check below then aborts
		// with a toast before any intent starts.
		String sd = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			sd = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ StorageUtils.appDir;
			File dir = new File(sd);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		if (StringUtils.isEmpty(sd)) {
			ToastUtils.showLongToast(context, "无法保存照片，请检查SD卡是否挂载");
			return;
		}

		// The shot is named from a timestamp with one-second resolution and a .jpg suffix.
		// cameraUri keeps this name so that a later cropOrShow(null, ...) can find the photo.
		String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		name = "mofoxuser_" + name + ".jpg";
		cameraUri = Uri.fromFile(new File(sd, name));
		capturePath = sd + name;

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to cameraUri instead of returning a
		// thumbnail in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		activity.startActivityForResult(intent, 1);
	}

	// 照片选择
	private void pickFromGallery() {
		// Both branches send a chooser with request code 2; only the base intent differs by
		// platform level.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			// Android 4.4以下使用ACTION_GET_CONTENT
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

			Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
			activity.startActivityForResult(wrapperIntent, 2);

		} else {
			// Android 4.4及以上使用ACTION_PICK
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
			activity.startActivityForResult(wrapperIntent, 2);
		}

	}

	/**
	 * 执行图片裁剪或者执行图片展示，path为null时使用拍照的图片
	 * 
	 * @param path
	 * @param isCrop
	 */
	public void cropOrShow(Uri path, boolean isCrop) {
		if (path == null) {
			path = cameraUri;
		}
		if (isCrop) {
			// The extras ask for the configured aspect ratio and output size (200 by 200 by
			// default) and for the result to go to a new file whose path becomes imagePath.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(path, "image/*");
			intent.putExtra("output", createCropOutputUri(path));
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", getAspectX());
			intent.putExtra("aspectY", getAspectY());
			intent.putExtra("outputX", getOutputWidth());
			intent.putExtra("outputY", getOutputHeight());
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			activity.startActivityForResult(intent, 0);
		} else {
			// The viewer receives the source image's own path under "bundle_key_images";
			// resolveImagePath also stores that path in imagePath.
			Intent showIntent = new Intent(activity, OneImageShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("bundle_key_images", resolveImagePath(path));
			showIntent.putExtras(bundle);
			activity.startActivityForResult(showIntent, 0);
		}
	}

	private Uri createCropOutputUri(Uri fromUri) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(storageDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The crop file keeps the source's extension: a source resolving to a ".png" path
			// yields a name ending in ".png", and one with no extension falls back to ".jpg". The
			// path is first read from the Uri alone and, if that gives nothing, resolved with the
			// activity.
			String name = "mofox_crop_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

			// 无法直接取得路径时借助Context解析
			String destFilePath = BitmapUtil2.getPathFromUri(fromUri);
			String suffix = FileUtil.getFileExtension(StringUtils.isEmpty(destFilePath)
					? BitmapUtil2.getPathFromUri(activity, fromUri) : destFilePath);
			name += "." + (StringUtils.isEmpty(suffix) ? "jpg" : suffix);
			imagePath = storageDir + name;
			tempFile = new File(imagePath);
			cropUri = Uri.fromFile(tempFile);

		} else {
			ToastUtils.showLongToast(context, "无法保存上传的头像，请检查SD卡是否挂载");
			// Returns null when storage is not mounted, leaving imagePath and cropUri as they
			// were.
			return null;
		}
		return cropUri;
	}

	/**
	 * 解析图片的文件路径
	 * 
	 * @param fromUri
	 * 
	 * @return
	 */
	private String resolveImagePath(Uri fromUri) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(storageDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String destFilePath = BitmapUtil2.getPathFromUri(fromUri);
			if (StringUtils.isEmpty(destFilePath)) {

				destFilePath = BitmapUtil2.getPathFromUri(activity, fromUri);
			}

			// No copy is made, so imagePath points at the picked or captured file itself.
			imagePath = destFilePath;

		} else {
			ToastUtils.showLongToast(context, "无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}

		return imagePath;
	}

	public int getAspectX() {
		return aspectX;
	}

	public void setAspectX(int aspectX) {
		this.aspectX = aspectX;
	}

	public int getAspectY() {
		return aspectY;
	}

	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}

	public int getOutputWidth() {
		return outputWidth;
	}

	public void setOutputWidth(int outputWidth) {
		this.outputWidth = outputWidth;
	}

	public int getOutputHeight() {
		return outputHeight;
	}

	public void setOutputHeight(int outputHeight) {
		this.outputHeight = outputHeight;
	}

	//========pop=========
	class DismissRestoreListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Runs on every dismissal, whether from a button, the gray view or an outside touch,
			// and makes the window fully opaque again.
			setWindowAlpha(1f);

		}

	}

	/**
	 * Builds and shows itself in its constructor, so creating an instance is enough to display the
	 * sheet; dismiss hides anchorView again with an exit animation.
	 */
	public class PhotoPopupWindow extends PopupWindow {

		public PhotoPopupWindow(Context context, View v) {

			// 创建一个pop布局 获得 布局
			View view = View.inflate(context,
					R.layout.item_pop_creame_picture, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));

			Button btn1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button btn2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button btn3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);

			View ll_gray_view = view
					.findViewById(R.id.ll_gray_view);

			btn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// dismiss runs only after the intent is launched, so the sheet closes on the
					// way to the camera or gallery.
					takePhoto();
					dismiss();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pickFromGallery();
					dismiss();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			ll_gray_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();

				}
			});

			// 设置动画
			this.setAnimationStyle(R.style.dialogstyle);

			// anchorView stays visible with an enter animation while the popup is open and is
			// hidden again in dismiss.
			anchorView.setVisibility(View.VISIBLE);
			anchorView.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.anim_bookshelf_folder_editer_enter));

			this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.setFocusable(true);

			setWindowAlpha(1f);
			this.setOnDismissListener(new DismissRestoreListener());

			setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			// Full-screen size, a background drawable and outside-touchable together let taps
			// beyond the content reach the popup; the gray view's own click handler also dismisses
			// it.
			this.setBackgroundDrawable(new BitmapDrawable());
			setOutsideTouchable(true);
			setContentView(view);
			// 设置popupwindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
			update();

		}

		@Override
		public void dismiss() {
			anchorView.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.anim_bookshelf_folder_editer_exit));
			// anchorView is hidden before super.dismiss, which in turn triggers
			// DismissRestoreListener.
			anchorView.setVisibility(View.GONE);
			super.dismiss();
		}

	}

}
