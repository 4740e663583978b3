/*
 * Shows insurance preservation records in three tabs, each a PreservationFragment for the
 * logged-in user's fpId with its own type code. The first tab comes from the STATE extra.
 * setRedRead marks that tab as read on the server, and the same call runs whenever the user moves
 * to a tab whose red spot is showing. upTabText sets the spots from an OrderManagerResponse. A
 * user who is not logged in is sent to the login screen, and the pager is never set up. onDestroy
 * calls ActivityUtils.showMainOrNot.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.PreservationFragment;
import com.dordano.app.res.BaseRes;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.utils.ActivityUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 保险保全，页签带角标
 */

public class PreservationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(id = R.id.view_title)
    private TitleBarView titleView;
    @BindView(id = R.id.tl_activity)
    private MyTabLayout tl;
    @BindView(id = R.id.vp_activity)
    private ViewPager vp;

    private String[] strings;
    /**
     * Indexed by tab position in setRedRead, so it needs at least one entry per tab, in tab order.
     */
    private String[] strings_state;// 各页签对应的状态值
    private List<Fragment> fragmentList;

    /**
     * Extras key whose value is matched against strings_compensate_or_preservation_states. The
     * matching index becomes the first tab, and no extras, an empty value or no match all leave
     * tab 0.
     */
    public static final String STATE = "STATE";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_compensate);
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setTitleBackFinshActivity(this);
        titleView.setTitleStr("保险保全");
        strings_state = getResources().getStringArray(R.array.strings_1_0_2_states);
        strings = getResources().getStringArray(R.array.strings_compensate);
        fragmentList = new ArrayList<>();
        int position = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String state = bundle.getString(STATE);
            String[] compensateStrings = getResources().getStringArray(R.array.strings_compensate_or_preservation_states);
            for (int i = 0; i < compensateStrings.length; i++) {
                if (!StringUtils.isEmpty(state) && state.equals(compensateStrings[i])) {
                    position = i;
                    break;
                }
            }
        }
        // Runs before the login check and before the tabs exist. It reads the user itself and
        // sends an empty fpId when nobody is logged in, and its success callback looks up the tab
        // at this position.
        setRedRead(position);
        User user = UserManageUtil.getLoginUser(PreservationActivity.this);
        // Returns without an adapter, so the pager stays empty behind the login screen.
        if (user == null) {
            UIHelper.showLogin(PreservationActivity.this);
            return;
        }
        String fpId = user.getFpId();
        // The type codes run "1","0","2" by position, so they must line up with the titles in
        // strings and the values in strings_state.
        fragmentList.add(PreservationFragment.newInstance(fpId, "1"));
        fragmentList.add(PreservationFragment.newInstance(fpId, "0"));
        fragmentList.add(PreservationFragment.newInstance(fpId, "2"));
        MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), strings, fragmentList);
        vp.setAdapter(adapter);
        tl.setAdapter(adapter, vp, strings, R.layout.item_tablayout_compensate, R.color.color_00ffffff, R.color.color_0084ff);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(position);
    }

    /**
     * Sets the three tab spots from a single response: the shenQing, shenHe and jieAn fields go to
     * tabs 0, 1 and 2. A null response or result data leaves the spots unchanged.
     */
    public void upTabText(OrderManagerResponse res) {
        if (res == null || res.getResultData() == null) {
            return;
        }
        //申请的类型，为0时显示角标
        setRedSpotVisiable(res.getResultData().getShenQingType(), 0);
        //审核的类型，为0时显示角标
        setRedSpotVisiable(res.getResultData().getShenHeType(), 1);
        //结案的类型，为0时显示角标
        setRedSpotVisiable(res.getResultData().getJieAnType(), 2);
    }

    /**
     * Only the exact string "0" shows the spot; null, empty or any other value hides it. The tab
     * must exist and carry the custom view from item_tablayout_compensate with iv_red_spot.
     */
    private void setRedSpotVisiable(String state, int position) {
        if (!StringUtils.isEmpty(state) && state.equals("0")) {
            tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.VISIBLE);
        } else {
            tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
        }
    }

    private void setRedRead(int position) {
        User user = UserManageUtil.getLoginUser(PreservationActivity.this);
        String fpId = "";
        if (user != null) {
            fpId = user.getFpId();
        }
        // Sends fpId, the constant "2" and this tab's state value. The spot is hidden only when
        // the reply's result code is "0000"; failures and other codes leave it showing.
        MyAPI.getChangeState(fpId, "2", strings_state[position], new ApiCallback() {
            @Override
            public void dataSuccess(String changeData) {
                BaseRes baseRes = ServerDataDeal.decryptDataAndDeal(PreservationActivity.this, changeData, BaseRes.class);
                if (baseRes != null && !StringUtils.isEmpty(baseRes.getResultCode()) && baseRes.getResultCode().equals("0000")) {
                    tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
                }
            }

            @Override
            public void dataFailuer(int errorCode, String errorMsg) {

            }

            @Override
            public void dataFinish() {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Calls the server only for a tab whose spot is showing, so a tab already marked read
        // sends no further request.
        if (tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).getVisibility() == View.VISIBLE) {
            setRedRead(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, whichever way the screen closes, including the return on the
        // not-logged-in path.
        ActivityUtils.showMainOrNot(PreservationActivity.this);
    }
}
