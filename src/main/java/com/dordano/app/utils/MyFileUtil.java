/*
 * Handles file links found in web pages in two modes, chosen by whether a listener was passed to
 * the constructor. Without a listener, it starts WebViewLoadFileActivity with the link and the
 * part of the link before its last slash. With a listener, it downloads the file on a new thread
 * into a "files" folder under the cache directory. It then posts the local path, or "" on failure,
 * back to the main thread through a handler on the main looper.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dordano.app.ui.WebViewLoadFileActivity;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网页里的文件链接（pdf、图片、Office 文档等）。
 * 不带监听时 showFileForWebView 打开 WebViewLoadFileActivity 显示该文件；
 * 带监听时（WebViewLoadFileActivity 自己用）把文件下载到缓存目录，下载完在主线程回调本地路径（失败为 ""）。
 */
public class MyFileUtil {

    /** 链接最后 4 个字符是这些之一时当作文件 */
    public static final String[] MATCH_ARRAY = {".pdf", ".doc", "docx", ".xls", "xlsx", ".ppt", "pptx", ".txt",
            ".png", ".jpg", "jpeg", ".zip", ".rar"};

    /**
     * Used to start activities, to show the failure toast and to locate the cache directory.
     */
    private Context context;
    private onLoadFinishedListener listener;
    /**
     * Bound to the main looper so that the toast and the listener callback run on the UI thread,
     * even though download runs on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyFileUtil(Context context) {
        this(context, null);
    }

    public MyFileUtil(Context context, onLoadFinishedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * str 是否等于 array 中某一项（不分大小写）
     */
    public static boolean isMatch(String[] array, String str) {
        // Each entry in MATCH_ARRAY is exactly four characters long. A caller can therefore
        // compare the last four characters of a link, so "report.DOCX" ends in "DOCX", which
        // equals "docx" ignoring case.
        if (array == null || str == null) {
            return false;
        }
        for (String item : array) {
            if (item.equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示文件：没有监听时打开文件页；有监听时下载文件并回调本地路径
     */
    public void showFileForWebView(final String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        // This listener decides the mode: the page-opening path returns before any thread is
        // started.
        if (listener == null) {
            openFilePage(url);
            return;
        }
        // The network read must stay off the main thread. In the branch below, the listener is
        // known to be non-null because of the check above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String localPath = download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty path is the only failure signal; the listener is still called
                        // with "" after the toast.
                        if (localPath.length() == 0) {
                            ToastUtils.showLongToast(context, "文件下载失败");
                        }
                        listener.onLoadFinished(localPath);
                    }
                });
            }
        }).start();
    }

    /**
     * 打开文件页；标题取链接最后一个 "/" 之后的文件名（MATCH_STR 为它前面的部分）
     */
    private void openFilePage(String url) {
        int slash = url.lastIndexOf('/');
        // For "…/docs/a.pdf" this gives "…/docs". A link whose only slash is its first character,
        // or that has no slash at all, gives "".
        String matchStr = slash > 0 ? url.substring(0, slash) : "";
        Intent intent = new Intent(context, WebViewLoadFileActivity.class);
        intent.putExtra(WebViewLoadFileActivity.URL, url);
        intent.putExtra(WebViewLoadFileActivity.MATCH_STR, matchStr);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 下载到缓存目录 files/，返回本地路径；失败返回 ""
     */
    private String download(String url) {
        File dir = new File(context.getCacheDir(), "files");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // The file name is the text after the last slash, with any query string removed. For
        // example, "…/b.pdf?x=1" gives "b.pdf". A link ending in "/" falls back to the current
        // time in milliseconds.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.length() == 0) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // A file that already has this name in the folder is overwritten.
        File file = new File(dir, name);
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 returns "" before the output file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.log(LogUtil.TAG, MyFileUtil.class + " 文件下载失败 " + url + " " + e.getMessage());
            // Removes a partly written file so that a later caller does not find a truncated copy.
            file.delete();
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // 关闭失败不影响结果
            }
            // Runs on every path, including the early returns, after the streams are closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * onLoadFinished runs on the main thread.
     */
    public interface onLoadFinishedListener {
        /** 下载结束，localPath 为本地文件路径，失败时为 "" */
        void onLoadFinished(String localPath);
    }
}
