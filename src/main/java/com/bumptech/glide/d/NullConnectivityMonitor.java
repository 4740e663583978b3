package com.bumptech.glide.d;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * 没有网络状态权限时使用：不监听网络变化
 */
class NullConnectivityMonitor implements ConnectivityMonitor {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
