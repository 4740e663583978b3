/*
 * Fragment base class: onCreateView gets the root from the subclass, binds annotated fields
 * against it, then runs initData and initView(View) in that order. The root is kept in view.
 * Clicks from bound views come through onClick and go on to widgetClick.
 */
package com.cp.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类。onCreateView 里依次调用：
 * inflaterView()（子类给出布局）→ 绑定 @BindView 字段 → initData() → initView(View)。
 * 绑定时 click = true 的控件点击后进入 widgetClick(View)。子类也可以自己重写 onCreateView。
 */
public class LibraryBaseFragment extends Fragment implements View.OnClickListener {

    /** 本 Fragment 的根布局 */
    protected View view;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is available by the time onCreateView and the init hooks run.
        mContext = context;
    }

    /** 子类给出根布局 */
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves the fragment with no view; onCreateView then skips initView.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflaterView(inflater, container, savedInstanceState);
        view = root;
        AnnotateBinder.bind(this, root, this, LibraryBaseFragment.class);
        initData();
        // initData runs either way, but initView needs a root to work on.
        if (root != null) {
            initView(root);
        }
        return root;
    }

    /** 读取参数等数据，在 initView 之前调用 */
    public void initData() {
    }

    /** 初始化控件 */
    public void initView(View view) {
    }

    /** 绑定了 click = true 的控件被点击 */
    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
