/*
 * Builds the business-skills screen: a title bar, plus a tab layout over a ViewPager holding three
 * CourseListFragment pages. Tab titles come from strings_promote_business. Each fragment gets the
 * category "展业技能" and an index from "0" to "2". One MyPageAdapter feeds both pager and tabs, so
 * each tab matches the page at the same position.
 */
package com.dordano.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.CourseListFragment;
import com.dordano.app.views.MyTablayoutTwo;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

public class PromoteBusinessActivity extends BaseActivity{

    @BindView(id= R.id.view_title)
    private TitleBarView view_title;

    @BindView(id= R.id.tl_activity)
    private MyTablayoutTwo tl;

    @BindView(id= R.id.vp_activity)
    private ViewPager vp;

    @Override
    public void setRootView() {
        super.setRootView();
        // Reuses the professional-knowledge layout, so view_title, tl_activity and vp_activity
        // resolve to the same view ids as in ProfessionalKnowledgeActivity.
        setContentView(R.layout.activity_professional_knowledge);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("展业技能");
        // The order of this array sets each tab's label for the fragment at the same position.
        String []strings = getResources().getStringArray(R.array.strings_promote_business);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CourseListFragment.newInstance("展业技能","0"));
        fragmentList.add(CourseListFragment.newInstance("展业技能","1"));
        fragmentList.add(CourseListFragment.newInstance("展业技能","2"));
        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(),strings,fragmentList);

        vp.setAdapter(myPageAdapter);
        // The tabs use the same item layout and colour resources as the professional-knowledge
        // screen.
        tl.setAdapter(myPageAdapter,vp,strings, R.layout.item_tablayout_professional_knowledge,R.color.color_00000000,R.color.color_text_order_head);
    }

}
