/*
 * Reads and writes UTF-8 text files in the app's private files directory, works out file
 * extensions and deletes files, and hands web downloads to the system DownloadManager. The static
 * helpers need only their arguments, while writeFile, readFile and downloadFile use the Context
 * given to the constructor. writeFile opens the name with openFileOutput, and readFile looks up
 * the same name under getFilesDir, so a name written by one is the file the other reads.
 * downloadFile only queues the request and returns its id; the transfer runs later in the system
 * service.
 */
package com.cp.mylibrary.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：读写应用私有目录（getFilesDir）下的文本文件，以及用系统下载管理器下载网络文件。
 */
public class FileUtil {

    /**
     * Context used for private file access and for looking up the download service.
     */
    private Context mContext;

    public FileUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 应用私有文件目录。
     */
    public static File getFileDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * 删除 dir 下名为 fileName 的文件。删掉了为 true，文件本来不存在为 false。
     */
    public static boolean deleteFile(File dir, String fileName) {
        File file = new File(dir, fileName);
        // exists() is checked first, so a missing file gives false without calling delete; a file
        // that exists but cannot be deleted also gives false.
        return file.exists() && file.delete();
    }

    /**
     * 文件扩展名（不含点），如 "a/b.jpg" 为 "jpg"；没有扩展名时为 ""。
     */
    public static String getFileExtension(String path) {
        // null, empty and whitespace-only paths all give "".
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, and a trailing dot has nothing
        // after it. Traces: "a.b/c" has dot 1 and slash 3, so ""; "file." ends in its dot, so "";
        // ".bashrc" has dot 0 and slash -1, so "bashrc".
        if (dot < 0 || dot < slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * 以 UTF-8 写入私有目录下的文件，覆盖原内容。
     */
    public void writeFile(String fileName, String content) throws IOException {
        // MODE_PRIVATE truncates an existing file, so old content is replaced rather than appended
        // to; null content leaves an empty file.
        OutputStream out = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            out.flush();
        } finally {
            // Closing in finally releases the stream even when write throws; the IOException still
            // reaches the caller.
            out.close();
        }
    }

    /**
     * 读出私有目录下文件的全部内容（UTF-8）；文件不存在时为 ""。
     */
    public String readFile(String fileName) throws IOException {
        File file = new File(getFileDir(mContext), fileName);
        if (!file.exists()) {
            return "";
        }
        InputStream in = new FileInputStream(file);
        try {
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads is still decoded whole.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 交给系统下载管理器下载 url 指向的文件，存到公共下载目录，完成后在通知栏提示。
     * 返回下载任务的 id，url 无效时为 -1。
     */
    public long downloadFile(String url) {
        // Only http and https are let through, the schemes DownloadManager.Request takes; anything
        // else, or blank text, is logged and gives -1 without touching the service.
        if (StringUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            LogUtil.e(LogUtil.TAG, FileUtil.class + " 无效的下载地址 " + url);
            return -1;
        }
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        if (StringUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once with the id that identifies this download to
            // DownloadManager; the transfer itself happens afterwards.
            long id = dm.enqueue(request);
            LogUtil.log(LogUtil.TAG, FileUtil.class + " 开始下载 " + url + " -> " + name + " id " + id);
            return id;
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, FileUtil.class + " 下载失败 " + url + " " + e);
            return -1;
        }
    }

    public long download(String url) {
        return downloadFile(url);
    }
}
