/*
 * Shows the user's commission screen: a banner carousel, the balance and the total commission,
 * plus four links to related screens. initView binds the views and listeners, then calls
 * getServerData. When the reply succeeds, fillUI builds the banner and sets both amounts. A failed
 * request is only logged, and the loading dialog closes in dataFinish whatever the outcome.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.BannerBean;
import com.dordano.app.bean.responbean.QueryUserCommissionInfoHomeBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryUserCommissionInfoHomeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.banner.BannerHelper;
import com.cp.mylibrary.banner.BannerItem;
import com.cp.mylibrary.banner.CycleViewPager;
import com.cp.mylibrary.base.BaseLayoutActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/***************************************
 * 类描述: 我的佣金
 ***************************************/

public class MyYongJinActivity extends BaseLayoutActivity implements View.OnClickListener {

    private TitleBarView activity_myyongjin_titlebar;
    private TextView myyongjin_zongyongjin_text;
    private TextView myyongjin_yue_text;
    private CycleViewPager fragment_myyongjin_viewpager_content;
    private AutoRelativeLayout myyongjin_yaoqingjilv_rel;
    private AutoRelativeLayout myyongjin_jinzhangmingxi_rel;
    private AutoRelativeLayout myyongjin_tixianmingxi_rel;
    private TextView myyongjin_tixian_text;
    private FrameLayout fragment_myyongjin_framgent;

    @Override
    protected int setRootView() {
        return R.layout.activity_myyongjin;
    }

    @Override
    protected void initView() {
        activity_myyongjin_titlebar = (TitleBarView) findViewById(R.id.activity_myyongjin_titlebar);
        myyongjin_zongyongjin_text = (TextView) findViewById(R.id.myyongjin_zongyongjin_text);
        myyongjin_yue_text = (TextView) findViewById(R.id.myyongjin_yue_text);
        fragment_myyongjin_framgent = (FrameLayout) findViewById(R.id.fragment_myyongjin_framgent);

        myyongjin_yaoqingjilv_rel = (AutoRelativeLayout) findViewById(R.id.myyongjin_yaoqingjilv_rel);
        myyongjin_jinzhangmingxi_rel = (AutoRelativeLayout) findViewById(R.id.myyongjin_jinzhangmingxi_rel);
        myyongjin_tixianmingxi_rel = (AutoRelativeLayout) findViewById(R.id.myyongjin_tixianmingxi_rel);
        myyongjin_tixian_text = (TextView) findViewById(R.id.myyongjin_tixian_text);

        myyongjin_yaoqingjilv_rel.setOnClickListener(this);
        myyongjin_jinzhangmingxi_rel.setOnClickListener(this);
        myyongjin_tixianmingxi_rel.setOnClickListener(this);
        myyongjin_tixian_text.setOnClickListener(this);

        activity_myyongjin_titlebar.setTitleStr("我的佣金");
        activity_myyongjin_titlebar.setTitleBackFinshActivity(this);
        // This runs last, so the views used by fillUI are already bound when data arrives.
        getServerData();
    }

    //请求 网络
    private void getServerData() {
        User user = UserManageUtil.getLoginUser(MyYongJinActivity.this);
        // Without a logged-in user, nothing is requested and the fields keep their layout values.
        // The query is keyed by userId, not fpId.
        if (user != null) {
            final Dialog waitDialog = ConfigDialogManager.showLoadingDialog(MyYongJinActivity.this, "加载中...");
            waitDialog.show();
            MyAPI.queryUserCommissionInfoHome(user.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String serverData) {
                    QueryUserCommissionInfoHomeRes queryUserCommissionInfoHomeRes = ServerDataDeal.decryptDataAndDeal(
                            MyYongJinActivity.this, serverData, QueryUserCommissionInfoHomeRes.class);
                    // A null parse result leaves the screen unfilled. The dialog is closed in
                    // dataFinish rather than here, so it also closes on failure.
                    if (queryUserCommissionInfoHomeRes != null) {
                        QueryUserCommissionInfoHomeBean resultData = queryUserCommissionInfoHomeRes.getResultData();
                        fillUI(resultData);
                    }
                }

                @Override
                public void dataFinish() {
                    // Closing the dialog here, and not in dataSuccess or dataFailuer, means it is
                    // dismissed whether the request succeeds or fails.
                    waitDialog.dismiss();

                }

                @Override
                public void dataFailuer(int errCode, String errMsg) {
                    LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + "    我的佣金接口出错了，。，，  ，，  ，"
                            + errCode + errMsg);
                }
            });
        }
    }

    private void fillUI(QueryUserCommissionInfoHomeBean resultData) {
        // The banner is built before the two amount fields are filled.
        initViewPger(resultData);
        //填充 余额 数据
        myyongjin_yue_text.setText(resultData.getBalance());
        //填充 总佣金 数据
        myyongjin_zongyongjin_text.setText(resultData.getAmountHistory());

    }

    //轮播图
    private void initViewPger(QueryUserCommissionInfoHomeBean resultData) {
        List<BannerBean> bannerBeen = resultData.getBannerList();
        List<BannerItem> bannerData = new ArrayList<>();
        // Each BannerBean becomes a BannerItem, with the same image URL used for display and for
        // sharing. A URL is set only when srcUrl is non-empty, and the click listener uses that to
        // decide whether to open a page.
        for (BannerBean bannerBean : bannerBeen) {
            BannerItem bannerItem = new BannerItem();
            LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + " bannerBean.getImgUrl() " + bannerBean.getImgUrl());
            bannerItem.setImageUrl(bannerBean.getImgUrl());
            bannerItem.setShareImageUrl(bannerBean.getImgUrl());
            LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + " bannerBean.getTitle() " + bannerBean.getTitle());
            bannerItem.setTitle(bannerBean.getTitle());
            if (!StringUtils.isEmpty(bannerBean.getSrcUrl())) {
                bannerItem.setUrl(bannerBean.getSrcUrl());
            }
            bannerData.add(bannerItem);
        }

        // The carousel is found through getFragmentManager, not a support manager, so it must be
        // declared as a platform fragment in the layout.
        fragment_myyongjin_viewpager_content = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_myyongjin_viewpager_content);

        final int bannerHeight = Uitl.getTuiJianBannerHeight(750, 365);
        // The cast requires the frame's parent to be a LinearLayout. The height from
        // Uitl.getTuiJianBannerHeight replaces the layout's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment_myyongjin_framgent.getLayoutParams();
        layoutParams.height = bannerHeight;
        fragment_myyongjin_framgent.setLayoutParams(layoutParams);
        new BannerHelper().initBanner(this, true, 2000, bannerData, fragment_myyongjin_viewpager_content, mAdCycleViewListener);
    }

    //轮播图 监听
    private CycleViewPager.OnImageClickListener mAdCycleViewListener = new CycleViewPager.OnImageClickListener() {
        @Override
        public void onImageClick(final BannerItem info, int position, View imageView) {
            LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + " title " + info.getTitle());

            // Items without a URL do nothing on click. Items with a URL open the web view with the
            // item's title and all other extras left empty.
            if (StringUtils.isEmpty(info.getUrl())) {
                //按钮 事件 是其他的
            } else {
                LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + " title  分享 " + info.getShareTitle());
                LogUtil.log(LogUtil.TAG, MyYongJinActivity.class + "    分享 内容  " + info.getShareContent());
                //按钮 事件 是打开网页
                String url = info.getUrl();
                String title = info.getTitle();
                UIHelper.showWebView(MyYongJinActivity.this, title, url, "", "", "", "", "", "", "");
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each of the four views opens its own screen, and nothing here waits for the commission
        // data.
        switch (v.getId()) {
            case R.id.myyongjin_tixian_text://提现按钮
                UIHelper.showYongJinTiXianActivity(MyYongJinActivity.this);
                break;
            case R.id.myyongjin_tixianmingxi_rel://提现记录
                UIHelper.showTiXianJiLvActivity(MyYongJinActivity.this);
                break;
            case R.id.myyongjin_jinzhangmingxi_rel://账单明细
                UIHelper.showJinZhangMiXiJActivity(MyYongJinActivity.this);
                break;
            case R.id.myyongjin_yaoqingjilv_rel://邀请记录
                UIHelper.showYaoQinJiLvActivity(MyYongJinActivity.this);
                break;
        }
    }
}
