/*
 * Downloads a course detail image whose URL comes from the bean's course info and shows it at a
 * scaled height, without any loading dialog. initView finds the ImageView and always starts a
 * background thread running downloadFile. downloadFile writes the file under
 * ShareConfig.downloadDir and closes the output stream, input stream and connection in nested
 * finally blocks, in that order. It then sends message 0, and the main-thread handler decodes the
 * file and sizes the view. If storage is not mounted or a step fails, the code only logs, so the
 * view stays empty.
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
import com.dordano.app.res.QueryCourseVideoDetailsRes;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.base.MyBaseFragment;
import com.cp.mylibrary.config.ShareConfig;
import com.cp.mylibrary.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 课程详情 详情图片
 */

public class TestViewPageFragmentDetialBImageWan extends MyBaseFragment implements View.OnClickListener {

    private ImageView kecheng_detial_gongkaike_img;


    /**
     * Leaves the bean null; the download thread still starts in that case.
     */
    public TestViewPageFragmentDetialBImageWan() {
    }

    public TestViewPageFragmentDetialBImageWan(QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean) {
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test1_video, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        kecheng_detial_gongkaike_img = (ImageView) view.findViewById(R.id.kecheng_detial_gongkaike_img);
        // No bean check guards this call. With a null bean, the worker's call in run throws, the
        // exception is only printed, and nothing is shown.
        initDataFragment();
    }

    public QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean;

    private void initDataFragment() {
        new Thread(mdownApkRunnable).start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            File fileDir = new File(ShareConfig.downloadDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            try {
                // The URL is read from the nested course info, not from the bean itself.
                downloadFile(myQueryCourseSubjectsDetailsBean.getCourseInfo().getDetailsUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private String myFileName = "";

    /**
     * Bound to the main looper because it is created with the fragment; only message 0 is ever
     * sent or handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        @TargetApi(16)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    String filePath = ShareConfig.downloadDir + myFileName;
                    LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImageWan.class + "下载来的文件 " + filePath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // Decodes at full resolution; if decoding fails, the view is left empty.
                    Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
                    if (bmp == null) {
                        break;
                    }
                    LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImageWan.class + "下载来的文件  的高度 ：" + bmp.getHeight() + " 成高：" + new Double(bmp.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue());

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) kecheng_detial_gongkaike_img.getLayoutParams();
                    // Height is the bitmap height times the Uitl factor, truncated; for example,
                    // 600 pixels with a factor of 1.5 gives 900. The parent must be a LinearLayout
                    // for the cast.
                    params.height = new Double(bmp.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue();   //设置当前控件布局的高度
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度
                    kecheng_detial_gongkaike_img.setLayoutParams(params);//将设置好的布局参数应用到控件中
                    kecheng_detial_gongkaike_img.setImageBitmap(bmp);
                    break;
                default:
                    break;
            }

        }
    };


    public void downloadFile(String url) {
        String path = ShareConfig.downloadDir;
        // The file name is the final path segment, so "a/b/c.png" gives "c.png". A URL without a
        // slash throws here, and the exception is caught only in run.
        myFileName = url.substring(url.lastIndexOf("/"));
        myFileName = myFileName.replace("/", "");
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                URL myURL = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                // The nested finally blocks release the output stream, the input stream and then
                // the connection, each even when an inner step throws.
                try {
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File ApkFile = new File(path, myFileName);
                        if (ApkFile.exists()) {
                        }
                        // Truncates any existing file of the same name.
                        FileOutputStream fos = new FileOutputStream(ApkFile);
                        try {
                            byte buf[] = new byte[1024];
                            do {
                                int numread = is.read(buf);
                                if (numread == -1) {
                                    break;
                                }
                                fos.write(buf, 0, numread);
                            } while (true);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
                // Reached only when the copy and every close succeed; otherwise the outer catch
                // runs and no message is sent.
                mHandler.sendEmptyMessage(0);
            } else {
                // Without mounted storage nothing is downloaded and no message is sent, so the
                // image stays empty.
                LogUtil.log(LogUtil.TAG, TestViewPageFragmentDetialBImageWan.class + "存储 path 出了问题");
            }
        } catch (Exception e) {
            // Network and file failures are only printed, and the handler is never notified.
            e.printStackTrace();
        }
    }
}
