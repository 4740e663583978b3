/*
 * Narrows LibraryBaseFragment by redeclaring inflaterView as abstract, so every subclass must
 * supply its own layout view.
 */
package com.cp.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类，生命周期见 LibraryBaseFragment；子类必须在 inflaterView 里给出布局。
 */
public abstract class BaseFragment extends LibraryBaseFragment {

    @Override
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
