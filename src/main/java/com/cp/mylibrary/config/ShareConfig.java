package com.cp.mylibrary.config;

import android.os.Environment;

import java.io.File;

/**
 * 库的公共配置。
 */
public class ShareConfig {

    /**
     * 下载文件（图片、音视频、安装包）的目录，以 "/" 结尾，文件名直接拼在后面。
     */
    public static String downloadDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "dordano" + File.separator + "download" + File.separator;
}
