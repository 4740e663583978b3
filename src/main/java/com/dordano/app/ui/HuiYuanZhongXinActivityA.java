/*
 * Member-centre screen: it looks up its views by id, then on every resume loads the logged-in
 * user's membership info and fills the header, the VIP badge and expiry line, the renew/buy button
 * and a banner carousel. The request runs only when UserManageUtil returns a user, and a loading
 * dialog stays up until the callback's dataFinish. fillUI switches between member and
 * ordinary-user states from the isMember flag. initViewPger then converts the server banners into
 * BannerItems and hands them to BannerHelper, with mAdCycleViewListener handling taps. onClick
 * routes three of the clickable areas to other screens.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.BannerBean;
import com.dordano.app.bean.responbean.QueryUserMemberInfoBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryUserMemberInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.banner.BannerHelper;
import com.cp.mylibrary.banner.BannerItem;
import com.cp.mylibrary.banner.CycleViewPager;
import com.cp.mylibrary.base.BaseCommonActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.widget.RoundImageView;

public class HuiYuanZhongXinActivityA extends BaseCommonActivity implements View.OnClickListener {

    private TitleBarView activity_huiyuan_titlebar;

    private RoundImageView huiyuanzhongxin_userimg;
    private ImageView huiyuanzhongxin_vip;
    private TextView huiyuanzhongxin_name;
    private TextView huiyuanzhongxin_date;
    private FrameLayout fragment_huiyuanzhongxing_framgent;

    private AutoRelativeLayout huiyuanzhongxin_yongjin_rel;
    private AutoRelativeLayout huiyuanzhongxin_chongzhi_rel;

    private LinearLayout huiyuanzhongxin_vip_lin;
    private LinearLayout huiyuanzhongxin_kecheng_lin;
    private LinearLayout huiyuanzhongxin_baogao_lin;

    private TextView huiyuanzhongxin_xufei_text;

    /**
     * Looked up from the fragment manager by id inside initViewPger, each time banners are shown,
     * rather than in initView.
     */
    private CycleViewPager fragment_huiyuanzhongxing_viewpager_content;


    @Override
    protected int setRootView() {
        return R.layout.activity_huiyuanzhongxin;
    }

    @Override
    protected void initView() {
        // Views are bound by hand here. Six areas get this activity as click listener, but onClick
        // handles only the renew button and the recharge and commission rows; taps on the other
        // areas reach its default case.
        activity_huiyuan_titlebar = (TitleBarView) findViewById(R.id.activity_huiyuan_titlebar);

        huiyuanzhongxin_userimg = (RoundImageView) findViewById(R.id.huiyuanzhongxin_userimg);
        huiyuanzhongxin_vip = (ImageView) findViewById(R.id.huiyuanzhongxin_vip);
        huiyuanzhongxin_name = (TextView) findViewById(R.id.huiyuanzhongxin_name);
        huiyuanzhongxin_date = (TextView) findViewById(R.id.huiyuanzhongxin_date);
        fragment_huiyuanzhongxing_framgent = (FrameLayout) findViewById(R.id.fragment_huiyuanzhongxing_framgent);
        huiyuanzhongxin_yongjin_rel = (AutoRelativeLayout) findViewById(R.id.huiyuanzhongxin_yongjin_rel);
        huiyuanzhongxin_yongjin_rel.setOnClickListener(this);
        huiyuanzhongxin_chongzhi_rel = (AutoRelativeLayout) findViewById(R.id.huiyuanzhongxin_chongzhi_rel);
        huiyuanzhongxin_chongzhi_rel.setOnClickListener(this);
        huiyuanzhongxin_xufei_text = (TextView) findViewById(R.id.huiyuanzhongxin_xufei_text);
        huiyuanzhongxin_xufei_text.setOnClickListener(this);
        huiyuanzhongxin_baogao_lin = (LinearLayout) findViewById(R.id.huiyuanzhongxin_baogao_lin);
        huiyuanzhongxin_baogao_lin.setOnClickListener(this);
        huiyuanzhongxin_kecheng_lin = (LinearLayout) findViewById(R.id.huiyuanzhongxin_kecheng_lin);
        huiyuanzhongxin_kecheng_lin.setOnClickListener(this);
        huiyuanzhongxin_vip_lin = (LinearLayout) findViewById(R.id.huiyuanzhongxin_vip_lin);
        huiyuanzhongxin_vip_lin.setOnClickListener(this);
        huiyuanzhongxin_date = (TextView) findViewById(R.id.huiyuanzhongxin_date);
        huiyuanzhongxin_date.setOnClickListener(this);
        activity_huiyuan_titlebar.setTitleStr("会员中心");
        activity_huiyuan_titlebar.setTitleBackFinshActivity(this);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initView reloads the membership state whenever the screen
        // returns to the foreground, such as after the renewal screen opened from onClick closes.
        super.onResume();
        getServerData();
    }

    private void getServerData() {
        User loginUser = UserManageUtil.getLoginUser(this);
        if (loginUser != null) {
            // The dialog is local to this request, so each resume creates its own and dismisses it
            // in that request's dataFinish.
            final Dialog waitDialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
            MyAPI.queryUserMemberInfo(loginUser.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    QueryUserMemberInfoRes res = ServerDataDeal.decryptDataAndDeal(HuiYuanZhongXinActivityA.this, data, QueryUserMemberInfoRes.class);
                    // A null decrypted result or missing resultData leaves the screen as it was.
                    if (res != null) {
                        if (res.getResultData() != null) {
                            fillUI(res.getResultData());
                        }
                    }

                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int code, String message) {
                    LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + "     " + "会员中心接口出问题了，" + code + message);
                }
            });
        }
    }

    private void fillUI(QueryUserMemberInfoBean queryUserMemberInfoBean) {
        // Only the exact string "1" counts as a member; any other value, e.g. "0", takes the
        // ordinary-user branch.
        if (queryUserMemberInfoBean.getIsMember().equals("1")) {//是VIP
            // The date line shows the 会员到期: label together with getValidTime through
            // TextStyleUtils; the ordinary branch replaces it with plain 普通用户 and hides the VIP
            // badge.
            TextStyleUtils.setLabelAndValue(huiyuanzhongxin_date, "会员到期:", queryUserMemberInfoBean.getValidTime(), "#333333", "#fe4509");
            huiyuanzhongxin_vip.setVisibility(View.VISIBLE);
            huiyuanzhongxin_xufei_text.setText("立即续费");
            huiyuanzhongxin_xufei_text.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corners_orange_nei));
        } else {
            huiyuanzhongxin_vip.setVisibility(View.GONE);
            huiyuanzhongxin_date.setText("普通用户");
            // Both branches restyle the same view, so onClick opens the renewal screen whether the
            // button reads 立即续费 or 购买会员.
            huiyuanzhongxin_xufei_text.setText("购买会员");
            huiyuanzhongxin_xufei_text.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corners_lan_nei));

        }
        huiyuanzhongxin_name.setText(queryUserMemberInfoBean.getNickName());
        ImageLoader.getInstance().displayImage(queryUserMemberInfoBean.getHeadImage(), huiyuanzhongxin_userimg);
        // The banner is rebuilt from this response on every successful load, so each resume
        // restarts it.
        initViewPger(queryUserMemberInfoBean);
    }

    private void initViewPger(QueryUserMemberInfoBean userMemberInfoBean) {

        List<BannerBean> bannerBeenList = userMemberInfoBean.getBannerList();

        // With an empty banner list nothing is built and the frame keeps its layout height.
        if (bannerBeenList.size() != 0) {
            List<BannerItem> bannerItemArrayList = new ArrayList<>();
            for (BannerBean bannerBean : bannerBeenList) {
                BannerItem bannerItem = new BannerItem();
                LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + " bannerBean.getImgUrl() " + bannerBean.getImgUrl());
                bannerItem.setImgUrl(bannerBean.getImgUrl());
                // The image URL also serves as the thumbnail URL.
                bannerItem.setThumbUrl(bannerBean.getImgUrl());
                LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + " bannerBean.getTitle() " + bannerBean.getTitle());
                bannerItem.setTitle(bannerBean.getTitle());
                // srcUrl is copied only when non-empty, so the click listener's empty check
                // decides whether a banner opens anything.
                if (!StringUtils.isEmpty(bannerBean.getSrcUrl())) {
                    bannerItem.setSrcUrl(bannerBean.getSrcUrl());
                }
                bannerItemArrayList.add(bannerItem);
            }
            fragment_huiyuanzhongxing_viewpager_content = (CycleViewPager) getFragmentManager()
                    .findFragmentById(R.id.fragment_huiyuanzhongxing_viewpager_content);

            // The frame is resized to the height Uitl computes from 750 and 365 before the banner
            // is started inside it.
            int bannerHeight = Uitl.getTuiJianBannerHeight(750, 365);
            // The cast requires the frame's parent to supply LinearLayout.LayoutParams; any other
            // parent layout would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment_huiyuanzhongxing_framgent.getLayoutParams();
            layoutParams.height = bannerHeight;
            fragment_huiyuanzhongxing_framgent.setLayoutParams(layoutParams);

            BannerHelper bannerHelper = new BannerHelper();
            bannerHelper.initBanner(HuiYuanZhongXinActivityA.this, true, 2000, bannerItemArrayList, fragment_huiyuanzhongxing_viewpager_content, mAdCycleViewListener);
        }

    }


    private CycleViewPager.AdCycleViewListener mAdCycleViewListener = new CycleViewPager.AdCycleViewListener() {
        @Override
        public void onImageClick(BannerItem bannerItem, int position, View view) {

            LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + " title " + bannerItem.getTitle());

            // Banners without a source URL ignore taps. The share title and content are only
            // logged, and the web view receives the banner title and URL with empty strings for
            // every remaining argument.
            if (!StringUtils.isEmpty(bannerItem.getSrcUrl())) {

                LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + " title  分享 " + bannerItem.getShareTitle());

                LogUtil.e(LogUtil.TAG, HuiYuanZhongXinActivityA.class + "    分享 内容  " + bannerItem.getShareContent());

                UIHelper.showWebView(HuiYuanZhongXinActivityA.this, bannerItem.getTitle(), bannerItem.getSrcUrl(), "", "", "", "", "", "", "");
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huiyuanzhongxin_xufei_text:
                UIHelper.showHuiYuanXuFeiActivity(this);
                break;
            case R.id.huiyuanzhongxin_chongzhi_rel:
                UIHelper.showPayRecordActivity(this, "充值记录");
                break;
            case R.id.huiyuanzhongxin_yongjin_rel:
                UIHelper.showMyYongJinActivity(this);
                break;
            default:
                break;
        }
    }
}
