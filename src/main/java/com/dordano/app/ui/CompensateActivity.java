package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.CompensateFragment;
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

import java.util.ArrayList;
import java.util.List;

public class CompensateActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    public static final String STATE = "STATE";
    @BindView(id = R.id.tl_activity)
    private MyTabLayout tl;
    @BindView(id = R.id.vp_activity)
    private ViewPager vp;

    private List<Fragment> fragmentList;
    @BindView(id = R.id.view_title)
    private TitleBarView titleView;
    private String[] strings;
    private String[] strings_state;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_compensate);
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setTitleBackFinshActivity(this);
        titleView.setTitleStr("保险理赔");
        // Entries are indexed by tab position when a tab is marked read, so this array needs at
        // least as many entries as there are tabs.
        strings_state = getResources().getStringArray(R.array.strings_1_0_2_states);
        strings=getResources().getStringArray(R.array.strings_compensate);
        fragmentList=new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        int position = 0;
        if (bundle != null) {
            String state = bundle.getString(STATE);
            // This local array shadows the title field. It maps the STATE extra to a tab index,
            // and position stays 0 when the extra is absent, empty or unmatched.
            String[] strings = getResources().getStringArray(R.array.strings_compensate_or_preservation_states);
            for (int i = 0; i < strings.length; i++) {
                if (!StringUtils.isEmpty(state) && state.equals(strings[i])) {
                    position = i;
                    break;
                }
            }
        }
        // The starting tab is marked read directly. onPageSelected only covers later switches, and
        // only while a tab's red spot is showing.
        setRedRead(position);
        User user = UserManageUtil.getLoginUser(this);
        String fpId = "";
        // Without a login the login screen opens, but the tabs are still built with an empty fpId.
        if (user == null) {
            UIHelper.showLogin(this);
        } else {
            fpId = user.getFpId();
        }
        // Tab order is type "1", "0", "2". It must match the titles in strings and the red-spot
        // indices used in upTabText.
        fragmentList.add(CompensateFragment.newInstance(fpId,"1"));
        fragmentList.add(CompensateFragment.newInstance(fpId,"0"));
        fragmentList.add(CompensateFragment.newInstance(fpId,"2"));
        MyPageAdapter adapter=new MyPageAdapter(getSupportFragmentManager(),strings,fragmentList);
        vp.setAdapter(adapter);
        tl.setAdapter(adapter,vp,strings,R.layout.item_tablayout_compensate,R.color.color_00ffffff,R.color.color_0084ff);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(position);
    }

    /**
     * A null response or result leaves every red spot as it was. Index 0 is ShenQing, 1 is ShenHe
     * and 2 is JieAn.
     */
    public void upTabText(OrderManagerResponse baseRes){
        if (null != baseRes && null != baseRes.getResultData()) {
            setRedSpotVisiable(baseRes.getResultData().getShenQingType(), 0);
            setRedSpotVisiable(baseRes.getResultData().getShenHeType(), 1);
            setRedSpotVisiable(baseRes.getResultData().getJieAnType(), 2);
        }
    }

    /**
     * The spot shows only for exactly "0". Null, empty or any other value hides it.
     */
    private void setRedSpotVisiable(String type, int index) {
        if (!StringUtils.isEmpty(type) && type.equals("0")) {
            tl.getTabAt(index).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.VISIBLE);
        } else {
            tl.getTabAt(index).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
        }
    }

    private void setRedRead(final int position) {
        User loginUser = UserManageUtil.getLoginUser(CompensateActivity.this);
        String fpId = "";
        if (loginUser != null) {
            fpId = loginUser.getFpId();
        }
        // The spot is hidden only when the result code is "0000". Failure and other codes leave it
        // visible.
        MyAPI.getChangeState(fpId, "1", strings_state[position], new ApiCallback() {
            @Override
            public void dataFinish() {
            }

            @Override
            public void dataSuccess(String content) {
                BaseRes baseRes = ServerDataDeal.decryptDataAndDeal(CompensateActivity.this, content, BaseRes.class);
                if (null != baseRes && !StringUtils.isEmpty(baseRes.getResultCode())
                        && baseRes.getResultCode().equals("0000")) {
                    tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
                }
            }

            @Override
            public void dataFailuer(int code, String message) {
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The server is called only while the spot is visible, so returning to an already read tab
        // sends nothing.
        boolean isVisiable = tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).getVisibility() == View.VISIBLE;
        if (isVisiable) {
            setRedRead(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.showMainOrNot(this);
    }
}
