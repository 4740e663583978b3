package com.cp.mylibrary.base;

/**
 * 页面里的子 Fragment 的基类，生命周期同 BaseFragment。
 */
public abstract class MyBaseFragment extends BaseFragment {
}
