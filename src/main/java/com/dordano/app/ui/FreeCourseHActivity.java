/*
 * Hosts the free-course list fragment in free_course_frame, under a title bar whose back button
 * closes the activity. Each onResume finds or creates the fragment, then commits a transaction
 * that hides and shows it, so the list is visible every time the screen resumes.
 */
package com.dordano.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

public class FreeCourseHActivity extends BaseActivity {
    @BindView(id = R.id.activity_free_course_titlebar)
    private TitleBarView activity_free_course_titlebar;//头部条

    /**
     * Cached across resumes so later transactions reuse one fragment.
     */
    private FreeCourseActivity freeCourseActivity;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_free_course_h);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_free_course_titlebar.setTitleStr("免费听听");
        activity_free_course_titlebar.setTitleBackFinshActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment is created only when none exists yet, including one restored by the system.
        // Later resumes reuse the same instance with a new transaction.
        if (freeCourseActivity == null) {
            freeCourseActivity = (FreeCourseActivity) fm.findFragmentById(R.id.free_course_frame);
        }
        if (freeCourseActivity == null) {
            freeCourseActivity = FreeCourseActivity.newInstance("");
            fragmentTransaction.add(R.id.free_course_frame, freeCourseActivity);
        }
        initFragment(freeCourseActivity, fragmentTransaction);
    }

    private void initFragment(Fragment fragment, FragmentTransaction ft) {
        // Hide and show target the same fragment in one transaction. hideFragment runs first, so
        // the later show wins and the fragment ends up visible.
        hideFragment(ft);
        ft.show(fragment);
        ft.commit();
    }

    /***
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        if (freeCourseActivity != null) {
            ft.hide(freeCourseActivity);
        }
    }
}
