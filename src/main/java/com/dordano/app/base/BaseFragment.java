package com.dordano.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. onCreateView asks the subclass for its root view
 * (inflaterView), keeps it in {@link #view}, then calls initData, initView(view) and myInitData
 * in that order. Clicks on views that take this fragment as listener go to widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** Root view returned by inflaterView. */
    protected View view;

    /** The host activity, set when the fragment is attached. */
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        view = inflaterView(inflater, container, savedInstanceState);
        initData();
        initView(view);
        myInitData();
        return view;
    }

    /** Builds and returns the fragment's root view. */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called before initView, for work that needs no views. */
    public void initData() {
    }

    /** Finds and sets up the views of the root view. */
    public void initView(View view) {
    }

    /** Called after initView, typically to load the page's data. */
    public void myInitData() {
    }

    /** Handles a click on a view whose listener is this fragment. */
    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
