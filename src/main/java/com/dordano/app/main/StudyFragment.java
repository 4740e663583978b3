/*
 * Builds the Study tab's pager. onCreateView inflates the layout, gives the ViewPager a
 * StudyPagerAdapter, links the TabLayout to it and adds a page listener. The adapter keeps each
 * fragment it attaches in a SparseArray, and the listener looks pages up there to send pause and
 * resume calls. currentPosition is shared by the listener and the initial setCurrentItem.
 */
package com.dordano.app.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.fragment.StudyLearnMyFragment;
import com.dordano.app.fragment.StudyLearnSelectedFragment;
import com.dordano.app.interf.FragmentLifecycle;
import com.dordano.app.ui.StudyActivity;

/**
 * 主界面第三个 Tab「学习」：上方页签（精选 / 我的 / 导航），下方 ViewPager 放
 * StudyLearnSelectedFragment、StudyLearnMyFragment 和学习导航 StudyActivity（专业知识、展业技能、产品讲解的入口）。
 * 两个页面实现 FragmentLifecycle，翻页时离开的页面收到 onPauseFragment，进入的页面收到 onResumeFragment。
 */
public class StudyFragment extends Fragment {

    /**
     * Its length also sets the page count; getItem maps every position past 1 to StudyActivity, so
     * a new title needs its own case there.
     */
    private static final String[] TITLES = {"精选", "我的", "导航"};

    private TabLayout study_tabs;
    private ViewPager study_pager;
    private StudyPagerAdapter pagerAdapter;
    /** 当前显示的页，翻页时用来通知离开的那一页 */
    private int currentPosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_tab, container, false);
        study_tabs = (TabLayout) view.findViewById(R.id.study_tabs);
        study_pager = (ViewPager) view.findViewById(R.id.study_pager);

        // Uses the child fragment manager, so the pages belong to this fragment and are restored
        // with it.
        pagerAdapter = new StudyPagerAdapter(getChildFragmentManager());
        study_pager.setAdapter(pagerAdapter);
        // The tabs take their labels from getPageTitle.
        study_tabs.setupWithViewPager(study_pager);
        study_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this check, selecting the same page again would pause and then resume it
                // in one step.
                if (position == currentPosition) {
                    return;
                }
                FragmentLifecycle leaving = pagerAdapter.getLifecycle(currentPosition);
                if (leaving != null) {
                    leaving.onPauseFragment();
                }
                FragmentLifecycle entering = pagerAdapter.getLifecycle(position);
                if (entering != null) {
                    entering.onResumeFragment();
                }
                // Updated last so the next change pauses this page. For example, moving from 0 to
                // 2 pauses page 0, resumes page 2 and sets currentPosition to 2.
                currentPosition = position;
            }
        });
        // Reopens the stored page when the view is rebuilt in a kept instance; since
        // currentPosition already equals it, the guard sends no pause or resume.
        study_pager.setCurrentItem(currentPosition);
        return view;
    }

    /**
     * 三个固定页面。instantiateItem 记下实际挂上的实例（重建时 FragmentManager 会复用已有实例而不调 getItem）。
     */
    private static class StudyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Entries are replaced on each instantiateItem and never removed.
         */
        private final SparseArray<Fragment> shown = new SparseArray<Fragment>();

        StudyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return StudyLearnSelectedFragment.newInstance();
            }
            return position == 1 ? new StudyLearnMyFragment() : new StudyActivity();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The lookup relies on keeping the instance returned here rather than the one from
            // getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            shown.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * Returns null for a position not yet attached or a fragment without FragmentLifecycle;
         * callers skip it.
         */
        FragmentLifecycle getLifecycle(int position) {
            Fragment fragment = shown.get(position);
            if (fragment instanceof FragmentLifecycle) {
                return (FragmentLifecycle) fragment;
            }
            return null;
        }
    }
}
