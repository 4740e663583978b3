/*
 * Stores the running Application in a static field during onCreate, so code without a Context can
 * reach it through getInstance.
 */
package com.cp.mylibrary.config;

import android.app.Application;

/**
 * 应用的 Application 基类，保存当前实例，供没有 Context 的地方使用。
 */
public class ShareApplication extends Application {

    private static ShareApplication instance;

    /**
     * onCreate 之前为 null。
     */
    public static ShareApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
