/*
 * Activity base that registers itself with ActivityStack on creation, inflates the layout id from
 * setRootView, then calls initView once the views exist. It removes itself from the stack on
 * destroy.
 */
package com.cp.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cp.mylibrary.utils.ActivityStack;

/**
 * 由布局 id 建页面的基类：onCreate 里 setContentView(setRootView())，然后 initView()。
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, before initView runs.
     */
    protected Context mContext;

    /** 页面布局 id */
    protected abstract int setRootView();

    /** 初始化控件 */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.getInstance().addActivity(this);
        // Must come before initView, so that lookups there find the layout's views.
        setContentView(setRootView());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移出页面栈（旋转等重建时也移出；已销毁的页面不再 finish，免得把新页面也关掉）
        ActivityStack.getInstance().finishActivity(this);
    }
}
