/*
 * Saves one Serializable object per file in the app's private files directory with Java
 * serialization and reads it back by the same name. saveObject writes through openFileOutput and
 * readObject resolves the name with getFileStreamPath, both under getFilesDir, so the names pair
 * up. Failures are logged and turned into false or null instead of exceptions. The put, write and
 * save methods are other names for saveObject, and get and read are other names for readObject.
 */
package com.cp.mylibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把可序列化的对象存成应用私有目录（getFilesDir）下的文件，按文件名读回。
 */
public class ObjectFileStore {

    /**
     * 保存对象，覆盖同名文件。成功时为 true。
     */
    public static boolean saveObject(Context context, Serializable obj, String fileName) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            // Every object reachable from obj must be Serializable, otherwise writeObject throws
            // and the method returns false.
            out.writeObject(obj);
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, ObjectFileStore.class + " 保存对象失败 " + fileName + " " + e);
            return false;
        } finally {
            // Runs on both paths, so the stream is closed after success and after failure; out is
            // still null if opening failed.
            closeQuietly(out);
        }
    }

    /**
     * 读回对象；文件不存在或读不了时为 null。
     */
    public static Object readObject(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (file == null || !file.exists()) {
            // A missing file gives null without logging.
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            // The caller must cast the result. A stored null also comes back as null, so it looks
            // the same as a missing or unreadable file.
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, ObjectFileStore.class + " 读取对象失败 " + fileName + " " + e);
            return null;
        } finally {
            // Closing in also closes fis; the second close is harmless, and any error from it is
            // swallowed.
            closeQuietly(in);
            closeQuietly(fis);
        }
    }

    public static boolean putObject(Context context, Serializable obj, String fileName) {
        return saveObject(context, obj, fileName);
    }

    public static boolean write(Context context, Serializable obj, String fileName) {
        return saveObject(context, obj, fileName);
    }

    public static boolean save(Context context, Serializable obj, String fileName) {
        return saveObject(context, obj, fileName);
    }

    public static Object getObject(Context context, String fileName) {
        return readObject(context, fileName);
    }

    public static Object read(Context context, String fileName) {
        return readObject(context, fileName);
    }

    /**
     * Exceptions from close are ignored so they cannot replace the result already being returned.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
