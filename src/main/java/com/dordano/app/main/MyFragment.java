/*
 * Inflates the fragment_my layout, sizes a certification image and a top banner container to
 * heights computed by Uitl.getTuiJianBannerHeight, and routes taps on that image by login state.
 * initView finds the views, sizes the image, then calls getFragmentData, which leads to fillUI;
 * fillUI looks up the CycleViewPager fragment and sizes the banner container. widgetClick opens
 * the certification screen for a logged-in user, or shows a toast and the login screen otherwise.
 */
package com.dordano.app.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.banner.CycleViewPager;
import com.cp.mylibrary.utils.ToastUtils;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private Dialog waitDialog;
    private ImageView home_licaiguihua_renzheng_img;
    private CycleViewPager fragment_shoppp_viewpager_content;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    private FrameLayout shoppp_fragment_top_banner_rel;

    @Override
    public void initView(View view) {

        home_licaiguihua_renzheng_img = (ImageView) view.findViewById(R.id.home_licaiguihua_renzheng_img);
        home_licaiguihua_renzheng_img.setOnClickListener(this);


        int h = Uitl.getTuiJianBannerHeight(750, 300);
        // The cast only holds if the image's parent in fragment_my is a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams aly = (LinearLayout.LayoutParams) home_licaiguihua_renzheng_img
                .getLayoutParams();
        aly.height = h;
        home_licaiguihua_renzheng_img.setLayoutParams(aly);

        shoppp_fragment_top_banner_rel = (FrameLayout) view.findViewById(R.id.shoppp_fragment_top_banner_rel);
        // Must run after the banner container is assigned on the line above, because fillUI reads
        // its layout params.
        getFragmentData();
    }

    private void getFragmentData() {
        if (UserManageUtil.getLoginUser(getActivity()) != null) {
        }

        fillUI();
    }

    /**
     * 处理界面
     *
     */
    private void fillUI() {

        // Searches the activity's framework FragmentManager rather than this fragment's child
        // manager, so the view pager fragment is found at activity level.
        fragment_shoppp_viewpager_content = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.fragment_shoppp_viewpager_content);

        int h = Uitl.getTuiJianBannerHeight(750, 365);
        LinearLayout.LayoutParams aly = (LinearLayout.LayoutParams) shoppp_fragment_top_banner_rel
                .getLayoutParams();
        aly.height = h;
        shoppp_fragment_top_banner_rel.setLayoutParams(aly);

    }

    /**
     * 界面点击事件
     */
    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.home_licaiguihua_renzheng_img:
                // Login is checked again on each tap, so a user who logs in after the view was
                // built reaches the certification screen.
                if (UserManageUtil.getLoginUser(getActivity()) != null) {
                    UIHelper.showLiCaiShiRenZhengActivity2(getActivity());
                } else {
                    ToastUtils.showLongToast(getActivity(), "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;

            default:
                break;
        }
    }
}
