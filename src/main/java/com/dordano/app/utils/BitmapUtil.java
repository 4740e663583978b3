package com.dordano.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把界面画成图片（海报、分享卡片），拼接图片，保存到相册
 */
public class BitmapUtil {

    /** 相册里的子目录 */
    private static final String GALLERY_DIR = "dordano";

    /**
     * 把已经显示（已布局）的控件按当前大小画成图片；控件还没有大小时先按自身内容测量布局。
     * 控件为空或量出来宽高为 0 时返回 null。
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return view2BitmapforPoster(view);
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    /**
     * 海报用：控件可能刚设为可见、还没布局，所以宽度取父容器（或屏幕）宽度、高度按内容重新测量后再画。
     */
    public static Bitmap view2BitmapforPoster(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        if (width <= 0 && view.getParent() instanceof View) {
            width = ((View) view.getParent()).getWidth();
        }
        if (width <= 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            return null;
        }
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        return draw(view, width, height);
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图：top 在上、bottom 在下。
     *
     * @param isBaseMax true 时按较宽的那张放大另一张，false 时按较窄的那张缩小另一张，使两张同宽
     * @return 拼好的图；有一张为空时返回另一张
     */
    public static Bitmap mergeBitmap_TB(Bitmap top, Bitmap bottom, boolean isBaseMax) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        int width = isBaseMax ? Math.max(top.getWidth(), bottom.getWidth())
                : Math.min(top.getWidth(), bottom.getWidth());
        Bitmap scaledTop = scaleToWidth(top, width);
        Bitmap scaledBottom = scaleToWidth(bottom, width);
        Bitmap result = Bitmap.createBitmap(width, scaledTop.getHeight() + scaledBottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scaledTop, null, new Rect(0, 0, width, scaledTop.getHeight()), null);
        canvas.drawBitmap(scaledBottom, null,
                new Rect(0, scaledTop.getHeight(), width, scaledTop.getHeight() + scaledBottom.getHeight()), null);
        return result;
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 把图片存成 JPG 放进相册（Pictures/dordano），并通知媒体库扫描；结果用 Toast 提示。
     *
     * @return 保存成功返回 true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showLongToast(context, "图片为空");
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showLongToast(context, "保存失败，请检查存储权限");
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress returned false");
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.log(LogUtil.TAG, BitmapUtil.class + " 保存图片失败 " + e.getMessage());
            ToastUtils.showLongToast(context, "保存失败");
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // 已写完，关闭失败不影响结果
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showLongToast(context, "已保存到相册");
        return true;
    }
}
