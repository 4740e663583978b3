package com.cp.mylibrary.base;

/**
 * 与 BaseLayoutActivity 相同：setRootView() 给出布局 id，initView() 初始化控件。
 */
public abstract class BaseCommonActivity extends BaseLayoutActivity {
}
