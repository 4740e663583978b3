/*
 * Activity base class: onCreate registers the activity in the shared activity stack, lets the
 * subclass set its content view, creates the status-bar tint manager, binds annotated fields, then
 * runs initData and initView. onDestroy takes it off the stack again. Clicks from bound views go
 * through onClick to widgetClick, and changeFragment swaps a fragment into a container view.
 */
package com.cp.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cp.mylibrary.utils.ActivityStack;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 所有页面的基类。onCreate 里依次调用：
 * setRootView()（子类在这里 setContentView）→ 绑定 @BindView 字段 → initData() → initView()。
 * 绑定时 click = true 的控件点击后进入 widgetClick(View)。
 */
public abstract class MyBaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;
    /** 状态栏着色 */
    public SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before any subclass setup runs, and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        setRootView();
        // Created after setRootView, so the content view already exists when the tint manager sets
        // up.
        tintManager = new SystemBarTintManager(this);
        // Binding needs the content view from setRootView, and initData/initView may use the bound
        // fields, so this order cannot change.
        AnnotateBinder.bind(this, this);
        initData();
        initView();
    }

    /** 设置布局，子类在这里调用 setContentView */
    public void setRootView() {
    }

    /** 读取参数等数据，在 initView 之前调用 */
    public void initData() {
    }

    /** 初始化控件 */
    protected void initView() {
    }

    /** 绑定了 click = true 的控件被点击 */
    /**
     * 用 fragment 替换 resView 容器里的内容
     */
    public void changeFragment(int resView, Fragment fragment) {
        // Uses commit(), which fails if called after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(resView, fragment).commit();
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移出页面栈（旋转等重建时也移出；已销毁的页面不再 finish，免得把新页面也关掉）
        ActivityStack.getInstance().finishActivity(this);
    }
}
