/*
 * Hosts two order-list tabs in a ViewPager and needs a logged-in user to build them. initView
 * creates an insurance fragment, told which state to open, and an investment fragment. It hands
 * both, with the title array, to MyPageAdapter and MyTabLayout. The search button passes the
 * current page index to the search screen, and onDestroy calls ActivityUtils.showMainOrNot.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.OrderManagerInsuranceFragment;
import com.dordano.app.fragment.OrderManagerInvestmentFragment;
import com.dordano.app.utils.ActivityUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.utils.StringUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */

public class OrderManagerActivity extends BaseActivity {

    /**
     * Intent extra key whose value is matched against R.array.strings_order_states to choose the
     * starting state inside the insurance tab.
     */
    public static final String STATE = "state";

    @BindView(id = R.id.tl_activity)
    private MyTabLayout tl;
    @BindView(id = R.id.vp_activity)
    private ViewPager vp;
    @BindView(id = R.id.iv_back, click = true)
    private ImageView iv_back;
    @BindView(id = R.id.iv_search, click = true)
    private ImageView iv_search;

    private String[] strings;
    private List<Fragment> fragmentList;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_order_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        strings = getResources().getStringArray(R.array.strings_order_manager);
        fragmentList = new ArrayList<>();
        User loginUser = UserManageUtil.getLoginUser(this);
        // Without a login the login screen is opened, and the pager gets no adapter or fragments.
        if (loginUser == null) {
            UIHelper.showLogin(this);
        } else {
            int currentIndex = 0;
            // position of the passed order state, shifted by one; 0 if none matches
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String state = bundle.getString(STATE);
                String[] stringsStates = getResources().getStringArray(R.array.strings_order_states);
                for (int i = 0; i < stringsStates.length; i++) {
                    if (!StringUtils.isEmpty(state) && state.equals(stringsStates[i])) {
                        // Index 0 is kept for the no-match case, so a state equal to the second
                        // entry (i = 1) gives currentIndex 2.
                        currentIndex = 1 + i;
                        break;
                    }
                }
            }

            String userId = loginUser.getFpId();
            // List order fixes the page positions: insurance is page 0 and investment is page 1.
            fragmentList.add(OrderManagerInsuranceFragment.newInstance(userId, currentIndex));
            fragmentList.add(OrderManagerInvestmentFragment.newInstance(userId));
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), strings, fragmentList);
            vp.setAdapter(adapter);

            tl.setAdapter(adapter, vp, strings, R.layout.item_tablayout_order,
                    R.color.color_00ffffff, R.color.color_white);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The current page is sent as a string: "0" on the insurance page and "1" on the
                // investment page.
                UIHelper.showSearchOrderActivity(OrderManagerActivity.this, vp.getCurrentItem() + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy; ActivityUtils.showMainOrNot decides on its own whether to
        // show the main screen.
        ActivityUtils.showMainOrNot(this);
    }
}
