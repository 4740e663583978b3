/*
 * Builds a network connectivity monitor for a listener, choosing the type by whether the app holds
 * the ACCESS_NETWORK_STATE permission.
 */
package com.bumptech.glide.d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * 网络状态监听器的工厂类
 */
public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    private static final String ACCESS_NETWORK_STATE_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context,
                                     @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        // Without the permission, a NullConnectivityMonitor is returned instead of a
        // DefaultConnectivityMonitor, so callers get a monitor object in both cases.
        boolean hasPermission= ContextCompat.checkSelfPermission(context, ACCESS_NETWORK_STATE_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;

        return hasPermission? new DefaultConnectivityMonitor(context, listener):new NullConnectivityMonitor();
    }
}
