/*
 * Downloads a course detail image into the app's download directory and shows it at a scaled
 * height. initView finds the ImageView and creates a loading dialog. Only when a bean was given
 * does it start a background thread that runs downloadFile on the bean's detailsUrl. downloadFile
 * streams the URL to a file named after its last path segment, stores that name in myFileName, and
 * posts message 0, 1 or 2 to mHandler. The handler runs on the main thread, dismisses the dialog,
 * and for 0 decodes the file and sizes the view. myFileName is written on the worker thread before
 * the message is sent and read in the handler after it arrives.
 */
package com.dordano.app.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.base.MyBaseFragment;
import com.cp.mylibrary.config.ShareConfig;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 课程详情 详情图片
 */

public class TestViewPageFragmentDetialBImage extends MyBaseFragment implements View.OnClickListener {

    private ImageView kecheng_detial_gongkaike_img;


    public TestViewPageFragmentDetialBImage(QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean) {
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    /**
     * Used by the system when it re-creates the fragment; no bean is available then.
     */
    public TestViewPageFragmentDetialBImage() {
    }

    private WaitDialog waitDialog;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test1_video, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        kecheng_detial_gongkaike_img = (ImageView) view.findViewById(R.id.kecheng_detial_gongkaike_img);
        // initDataFragment shows this dialog; without a bean no download starts.
        waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
        if (myQueryCourseSubjectsDetailsBean != null) {
            initDataFragment();
        }
    }

    /**
     * Set by the constructor; the worker thread reads detailsUrl from it.
     */
    public QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean;

    private void initDataFragment() {
        waitDialog.show();
        new Thread(mdownApkRunnable).start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            // mkdirs creates the whole directory chain up front, whereas downloadFile later calls
            // mkdir, which only creates the last level.
            File fileDir = new File(ShareConfig.downloadDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            try {
                // downloadFile catches network and file errors itself. Exceptions raised before
                // its try, such as from the file-name parsing, end up here and are only printed.
                downloadFile(myQueryCourseSubjectsDetailsBean.getDetailsUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private String myFileName = "";

    /**
     * Created by the fragment on the main thread, so this Handler binds to the main looper. UI
     * updates from the download therefore run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @TargetApi(16)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // downloadFile sends 0 on success, 1 or 2 otherwise. Cases 1 and 2 just close the dialog.
            switch (msg.what) {
                case 0:
                    waitDialog.dismiss();
                    String filePath = ShareConfig.downloadDir + myFileName;
                    LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImage.class + "下载来的文件 " + filePath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes at full resolution.
                    options.inSampleSize = 1;
                    Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
                    // If the file cannot be decoded, the dialog is already dismissed and the image
                    // stays empty.
                    if (bmp == null) {
                        break;
                    }
                    LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImage.class + "下载来的文件  的高度 ：" + bmp.getHeight() + " 成高：" + new Double(bmp.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue());

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) kecheng_detial_gongkaike_img.getLayoutParams();
                    // Height is the bitmap height times the factor from Uitl, truncated by
                    // intValue. For example, 801 pixels with a factor of 1.25 gives 1001.25, which
                    // becomes 1001. The cast requires the ImageView's parent to be a LinearLayout.
                    params.height = new Double(bmp.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue();   //设置当前控件布局的高度
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度
                    kecheng_detial_gongkaike_img.setLayoutParams(params);//将设置好的布局参数应用到控件中
                    kecheng_detial_gongkaike_img.setImageBitmap(bmp);
                    break;
                case 1:
                    waitDialog.dismiss();
                    break;
                case 2:
                    waitDialog.dismiss();
                    break;
                default:
                    break;
            }

        }
    };


    public void downloadFile(String url) {
        String path = ShareConfig.downloadDir;
        // Takes the text after the last slash and strips it, so "a/b/c.jpg" gives "/c.jpg" and
        // then "c.jpg". A URL with no slash makes lastIndexOf return -1, and substring(-1) throws.
        myFileName = url.substring(url.lastIndexOf("/"));
        myFileName = myFileName.replace("/", "");
        try {
            // Downloads only while external storage is mounted. Otherwise it logs and sends
            // message 1.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                URL myURL = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                conn.connect();
                is = conn.getInputStream();
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                File ApkFile = new File(path, myFileName);
                if (ApkFile.exists()) {
                }
                // FileOutputStream truncates any existing file of the same name, so a repeat
                // download overwrites it.
                fos = new FileOutputStream(ApkFile);
                byte buf[] = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                do {
                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (true);
                // The streams are closed here and again in the finally block with errors ignored,
                // so a failure mid-copy still releases them.
                fos.flush();
                fos.close();
                is.close();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                    conn.disconnect();
                }
                // Sent only after the copy and cleanup finish without an exception.
                mHandler.sendEmptyMessage(0);
            } else {
                LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImage.class + "存储 path 出了问题");
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while connecting, reading or writing sends 2, which only dismisses the
            // dialog.
            mHandler.sendEmptyMessage(2);
        }
    }
}
