/*
 * Asks the user for external storage read and write access on behalf of an Activity.
 */
package com.cp.mylibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 运行时权限申请。结果回到 Activity 的 onRequestPermissionsResult，requestCode 为 REQUEST_STORAGE。
 */
public class PermissionHelper {

    /**
     * The Activity compares this against the requestCode it receives to tell this request apart
     * from others.
     */
    public static final int REQUEST_STORAGE = 1001;

    /**
     * 申请读写外部存储的权限。activity 为 null 时不做事。
     */
    public static void requestWriteStoragePermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Returns at once; the grant or denial arrives later through the Activity callback.
        // requestStoragePermission and requestPermission do the same.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public static void requestStoragePermission(Activity activity) {
        requestWriteStoragePermission(activity);
    }

    public static void requestPermission(Activity activity) {
        requestWriteStoragePermission(activity);
    }
}
