package com.dordano.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cp.mylibrary.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 头像用的拍照 / 相册选图 / 裁剪。结果回到 activity 的 onActivityResult：
 * 请求码 1 = 拍照完成（再调 startActionCrop(null) 裁剪刚拍的照片），
 * 2 = 相册选图完成（再调 startActionCrop(data.getData())），
 * 0 = 裁剪完成（getUpFile / getUpFilePath 取裁剪后的图片）。
 */
public class CameraUtils {

    public static final int REQUEST_CROP = 0;
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_IMAGE = 2;

    /** 裁剪输出的边长（px） */
    private static final int OUTPUT_SIZE = 200;

    private Activity activity;
    private Context context;
    /** 拍照保存的位置 */
    private Uri cameraUri;
    /** 裁剪后的图片 */
    private File upFile;

    public CameraUtils(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 拍照，照片存到应用的图片目录
     */
    public void startTakePhoto() {
        File dir = getImageDir();
        if (dir == null) {
            return;
        }
        File photo = new File(dir, "photo_" + timeStamp() + ".jpg");
        cameraUri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选一张图片
     */
    public void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE);
    }

    /**
     * 裁剪成正方形。uri 为 null 时裁剪刚拍的照片。
     */
    public void startActionCrop(Uri uri) {
        Uri source = uri == null ? cameraUri : uri;
        if (source == null) {
            ToastUtils.showLongToast(context, "没有可裁剪的图片");
            return;
        }
        File dir = getImageDir();
        if (dir == null) {
            return;
        }
        upFile = new File(dir, "crop_" + timeStamp() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("output", Uri.fromFile(upFile));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_SIZE);
        intent.putExtra("outputY", OUTPUT_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** 裁剪后的图片文件（还没裁剪时为 null） */
    public File getUpFile() {
        return upFile;
    }

    /** 裁剪后的图片路径（还没裁剪时为 ""） */
    public String getUpFilePath() {
        return upFile == null ? "" : upFile.getAbsolutePath();
    }

    private File getImageDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showLongToast(context, "无法保存图片，请检查存储");
            return null;
        }
        return dir;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
