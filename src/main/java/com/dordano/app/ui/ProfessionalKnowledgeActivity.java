/*
 * Builds the professional-knowledge screen: a title bar, plus a tab layout over a ViewPager
 * holding three CourseListFragment pages. Tab titles come from the string array
 * strings_professional_knowledge. Each fragment gets the category "专业知识" and an index from "0" to
 * "2". One MyPageAdapter instance feeds both the pager and the tabs, so each tab matches the page
 * at the same position.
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

public class ProfessionalKnowledgeActivity extends BaseActivity{

    @BindView(id= R.id.view_title)
    private TitleBarView view_title;

    @BindView(id= R.id.tl_activity)
    private MyTablayoutTwo tl;

    @BindView(id= R.id.vp_activity)
    private ViewPager vp;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_professional_knowledge);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("专业知识");
        // Titles and fragments both go to MyPageAdapter, so the order of this array sets each
        // tab's label for the fragment at the same position.
        String []strings = getResources().getStringArray(R.array.strings_professional_knowledge);

        List<Fragment> fragmentList = new ArrayList<>();
        // The three fragments differ only in the second argument, "0", "1" or "2", which follows
        // tab order.
        fragmentList.add(CourseListFragment.newInstance("专业知识","0"));
        fragmentList.add(CourseListFragment.newInstance("专业知识","1"));
        fragmentList.add(CourseListFragment.newInstance("专业知识","2"));
        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(),strings,fragmentList);

        vp.setAdapter(myPageAdapter);
        // The tabs use item_tablayout_professional_knowledge as the item layout, with the two
        // colour resources passed as given.
        tl.setAdapter(myPageAdapter,vp,strings, R.layout.item_tablayout_professional_knowledge,R.color.color_00000000,R.color.color_text_order_head);
    }

}
