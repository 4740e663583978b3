/*
 * Builds the pager with a TabAdapter and hands it to subclasses already typed as TabAdapter; the
 * final bridge method keeps subclasses from overriding the base-typed hook.
 */
package com.cp.mylibrary.base;

import com.cp.mylibrary.adapter.TabAdapter;
import com.cp.mylibrary.adapter.ViewPageFragmentAdapter;

/**
 * 同 BaseViewPagerFragment，子类在 onSetupTabAdapter(TabAdapter) 里 addTab。
 */
public abstract class BaseTabFragment extends BaseViewPagerFragment {

    protected abstract void onSetupTabAdapter(TabAdapter adapter);

    @Override
    ViewPageFragmentAdapter createAdapter() {
        return new TabAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
    }

    @Override
    protected final void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The cast holds because onCreateView passes in the adapter that createAdapter here made.
        onSetupTabAdapter((TabAdapter) adapter);
    }
}
