package com.cp.mylibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 对象缓存：把可序列化的对象按键存成文件，放在应用缓存目录（getCacheDir）下的 CacheUtil 目录里，
 * 用于页面先显示上次的数据。另外可统计和清除整个应用缓存（“清除缓存”）。
 */
public class CacheUtil {

    private static final String DIR_NAME = "CacheUtil";

    /** 最近一次取用缓存时传入的 Context */
    public static Context context;
    /** 同 context：最近一次取用缓存时传入的 Context */
    public static Context appContext;

    private static CacheUtil instance;

    private final File cacheDir;

    private CacheUtil(Context ctx) {
        cacheDir = new File(ctx.getApplicationContext().getCacheDir(), DIR_NAME);
    }

    public static synchronized CacheUtil getInstance(Context ctx) {
        context = ctx;
        appContext = ctx;
        // the cache directory of the application now running (a test host gives each test its own)
        if (instance == null || !instance.cacheDir.getParentFile().equals(ctx.getApplicationContext().getCacheDir())) {
            instance = new CacheUtil(ctx);
        }
        return instance;
    }

    public static CacheUtil get(Context ctx) {
        return getInstance(ctx);
    }

    public static CacheUtil with(Context ctx) {
        return getInstance(ctx);
    }

    private File fileOf(String key) {
        // 键可能含有 "/" 等字符，换成 "_" 后再加上 hashCode 区分
        return new File(cacheDir, key.replaceAll("[^A-Za-z0-9_.-]", "_") + "_" + Integer.toHexString(key.hashCode()));
    }

    /**
     * 保存对象，覆盖同一个键的旧值。
     */
    public void put(String key, Serializable value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(value);
            out.flush();
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, CacheUtil.class + " 写缓存失败 " + key + " " + e);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读回对象；没有缓存或读不了时为 null。
     */
    public Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, CacheUtil.class + " 读缓存失败 " + key + " " + e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(fis);
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    /**
     * 清除所有对象缓存。
     */
    public void clear() {
        deleteContents(cacheDir);
    }

    /**
     * 清除整个应用缓存：内部缓存目录（含对象缓存）和外部缓存目录。
     */
    public void clearCache() {
        Context ctx = context;
        deleteContents(cacheDir.getParentFile());
        if (ctx != null) {
            deleteContents(ctx.getExternalCacheDir());
        }
    }

    /**
     * 应用缓存的大小，如 "0K"、"1.25MB"。
     */
    public String getCacheSize(Context ctx) {
        long size = sizeOf(ctx.getCacheDir()) + sizeOf(ctx.getExternalCacheDir());
        return formatSize(size);
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                size += sizeOf(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
