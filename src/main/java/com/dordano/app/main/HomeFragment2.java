/*
 * Runs a home screen built as a paged news list with a large header view above it. The header
 * holds a banner carousel, shortcut entries, one promoted news item and an operation banner image.
 * initView binds the header, then loads the main-info bean from CacheUtil, or from
 * MyAPI.queryMainInfo7 when nothing is cached, and fillUI spreads that bean over the header before
 * asking the server for a popup campaign. The news rows come from the inherited paging flow:
 * requestData sends the current page, and parseList unpacks the reply and records the page size
 * that getPageSize later reports. A logged-in user may also get an invite reward dialog, and login
 * or logout events arrive through EventBus between onCreate and onDestroy.
 */
package com.dordano.app.main;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.HomeNewsCommAdapter;
import com.dordano.app.adapter.HomeNewsListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.BannerBean;
import com.dordano.app.bean.responbean.HomeNewsBean;
import com.dordano.app.bean.responbean.ListPopupActivityBean;
import com.dordano.app.bean.responbean.QueryMainInfoResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.bean.responbean.VoiceViewPagerListBean;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.res.GetInviteUserRegisterMoneyListRes;
import com.dordano.app.res.ListPopupActivityMapperRes;
import com.dordano.app.res.QueryMainInfoRes;
import com.dordano.app.res.QueryNewsInfoListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.VoiceInitUtil;
import com.dordano.app.views.HomeRedRawadPackDialog;
import com.dordano.app.views.HuoDongDialog;
import com.dordano.app.views.VoiceCycleViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.banner.BannerHelper;
import com.cp.mylibrary.banner.BannerItem;
import com.cp.mylibrary.banner.CycleViewPager;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.custom.MyLinearLayoutManager;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseListFragment {

    /**
     * Key under which the whole QueryMainInfoResBean is stored in CacheUtil; once an entry exists,
     * getDateServerOrCache reads it and never calls the server.
     */
    private String home_cache = "lcs_home_cache" ;
    private CycleViewPager cycleViewPager;
    private FrameLayout home_fragment_top_banner_rel ;

    private FrameLayout home_fragment_voice_show_rel ;
    private VoiceCycleViewPager fragment_home_voice_show_viewpager_content ;

    private View home_top_lin ;
    private View myview_user ;

    private int pageIndes = 1;
    /**
     * Shared by fillUI, the click handler and the carousel helpers; it must be non-null before
     * fillUI runs, because fillUI and its callees read its lists directly.
     */
    private QueryMainInfoResBean queryMainInfoResBean;
    /**
     * waitDialog is created anew for each server load of the main info and dismissed in that
     * request's dataFinish.
     */
    private Dialog waitDialog , simplecDialog;

    // 理财推荐
    private RecyclerView rlv_hot_course ;
    private LinearLayout home_licaiguihua_licaiguihua_lin , home_licaiguihua_baozhangguihua_lin , home_yanglaoguihua_lin;
    private LinearLayout home_education_lin; //教育金管理

    // 新闻推送单独处理
    private RelativeLayout home_fragment_news_refresh_lin , item_home_news_rel ;
    private ImageView item_home_right_img , home_coupon_banner_img;
    private TextView home_hot_recommond ,item_home_news_content ,item_home_news_pv;
    private RecyclerView home_fragment_news_recyclerview ;

    private LinearLayout main_activity_rel ;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views are inflated only on the first call and kept afterwards, so a recreated view
        // hierarchy reuses the same root and the same header with its already bound children.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_home2, container, false);
        }
        if(home_top_lin == null) {
            home_top_lin = inflater.inflate(R.layout.fragment_home_top, container, false);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the window in which the onEvent
        // methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View inflater) {
        super.initView(inflater);

        /******心得体会的分割线与背景色-*******/
        mListView.setDividerHeight(0) ; // 不显示线
        mListView.setBackgroundColor(Color.parseColor("#f7f7f9")); // 整个背景颜色
        // Removing first keeps the kept header from being added twice when initView runs again.
        mListView.removeHeaderView(home_top_lin);
        mListView.addHeaderView(home_top_lin); // 上面的轮播图表等等

        // Order matters: fillViewTop must bind the header children before getDateServerOrCache,
        // because a cache hit calls fillUI at once and fillUI writes into those views.
        fillViewTop() ;
        getDateServerOrCache() ;
        getUserInviteRed() ;
    }

    /**
     * 填充顶部的数据
     */
    public void fillViewTop() {
        // 顶部的banner的占位布局
        home_fragment_top_banner_rel = home_top_lin.findViewById(R.id.home_fragment_top_banner_rel) ;
        // 推荐的子女教育还是计划
        home_fragment_voice_show_rel = home_top_lin.findViewById(R.id.home_fragment_voice_show_rel) ;

        myview_user = home_top_lin.findViewById(R.id.home_vMasker);

        rlv_hot_course = home_top_lin.findViewById(R.id.rlv_hot_course) ;
        // A horizontal manager makes the recommended course row scroll sideways.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 默认垂直
        rlv_hot_course.setLayoutManager(mLinearLayoutManager);

        // 理财课堂和理财小视频和看答案
        home_licaiguihua_licaiguihua_lin = home_top_lin.findViewById(R.id.home_licaiguihua_licaiguihua_lin) ;
        // Each shortcut registers the fragment itself as listener, so its clicks reach
        // widgetClick, which tells them apart by view id.
        home_licaiguihua_licaiguihua_lin.setOnClickListener(this);

        // 保险规划
        home_licaiguihua_baozhangguihua_lin = home_top_lin.findViewById(R.id.home_licaiguihua_baozhangguihua_lin) ;
        home_licaiguihua_baozhangguihua_lin.setOnClickListener(this);

        home_fragment_news_refresh_lin = home_top_lin.findViewById(R.id.home_fragment_news_refresh_lin) ;
        home_fragment_news_refresh_lin.setOnClickListener(this);

        home_hot_recommond = home_top_lin.findViewById(R.id.home_hot_recommond) ;
        home_hot_recommond.setOnClickListener(this);

        home_yanglaoguihua_lin = home_top_lin.findViewById(R.id.home_yanglaoguihua_lin) ;
        home_yanglaoguihua_lin.setOnClickListener(this);

        home_education_lin = home_top_lin.findViewById(R.id.home_education_lin) ;
        home_education_lin.setOnClickListener(this);

        home_fragment_news_recyclerview = home_top_lin.findViewById(R.id.home_fragment_news_recyclerview) ;
        item_home_news_content = home_top_lin.findViewById(R.id.item_home_news_content) ;
        item_home_news_pv = home_top_lin.findViewById(R.id.item_home_news_pv) ;

        item_home_right_img = home_top_lin.findViewById(R.id.item_home_right_img) ;
        home_coupon_banner_img = home_top_lin.findViewById(R.id.home_coupon_banner_img) ;

        item_home_news_pv = home_top_lin.findViewById(R.id.item_home_news_pv) ;
        item_home_news_rel = home_top_lin.findViewById(R.id.item_home_news_rel) ;
        main_activity_rel = home_top_lin.findViewById(R.id.main_activity_rel) ;
    }


    /**
     * 获取 用户收益红包数据
     */
    private void getUserInviteRed() {

        // Only a logged-in user is asked for reward data; for a guest nothing is requested or
        // shown.
        User loginUser = UserManageUtil.getLoginUser(getActivity());

        if(loginUser!= null) {
            MyAPI.getInviteUserRegisterMoneyList(loginUser.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String json) {
                    GetInviteUserRegisterMoneyListRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), json, GetInviteUserRegisterMoneyListRes.class);
                    // The parsed reply is serialized back to JSON and written under two preference
                    // keys, so both keys hold the same text after each success.
                    String resJson = JsonUtils.toJson(res);
                    // 记录红包弹出信息
                    SharedPrefUtils.putValue(mContext, "home_red_record2", resJson);
                    SharedPrefUtils.putValue(mContext, "home_red_record", resJson);

                    // Only the first entry of the money list is shown, in a single
                    // HomeRedRawadPackDialog; an empty list shows nothing.
                    if (res != null && res.getResultData().getMoneyList().size() > 0) {
                        new HomeRedRawadPackDialog(getActivity() , res.getResultData().getMoneyList().get(0)).show();
                    }
                }

                @Override public void dataFinish() { }

                @Override public void dataFailuer(int status, String message) {
                }
            });
        }
    }

    /**
     * 获取课程的顶部--来自服务和缓存
     */
    private void getDateServerOrCache() {

        // A cache hit fills the header straight from stored data and skips the network, so main
        // info is only fetched when the cache holds nothing under home_cache.
        queryMainInfoResBean = (QueryMainInfoResBean) CacheUtil.getInstance(getActivity()).get(home_cache);
        LogUtil.print(LogUtil.tag, HomeFragment2.class + "    缓存中取出 ，" + queryMainInfoResBean);
        if(queryMainInfoResBean != null){
            fillUI() ;
        }else{
            getDataServer() ;
        }
    }

    /**
     * 获取服务器数据
     */
    private void getDataServer() {
        // Without a network nothing happens here: no wait dialog, no request and no
        // executeOnLoadFinish call.
        if(NetworkUtil.isNetworkAvailable(getActivity())) {
            User loginUser = UserManageUtil.getLoginUser(getActivity());

            // Guests still make the request, with an empty user id.
            String userId = "";
            if(loginUser != null) {
                userId = loginUser.getUserId();
            }
            waitDialog = ConfigDialogManager.showWaitDialog(getActivity() , "加载中...");
            waitDialog.show();

            MyAPI.queryMainInfo7(userId,new ApiCallback() {
                @Override
                public void dataSuccess(String json) {

                    QueryMainInfoRes res = ServerDataDeal.decryptDataAndDealNoSecret(getActivity(), json, QueryMainInfoRes.class);
                    if (res != null) {
                        if(res.getResultData()!= null) {
                            // The UI is filled before the bean is cached, and only a reply with
                            // non-null result data replaces the field and the cache; otherwise
                            // both stay as they were.
                            queryMainInfoResBean = res.getResultData();
                            fillUI();
                            CacheUtil.getInstance(getActivity()).put(home_cache, queryMainInfoResBean);
                        }
                    }
                }
                @Override
                public void dataFinish() { // 数据完成
                    // Closes the wait dialog and then tells the base list that loading has ended
                    // through executeOnLoadFinish.
                    waitDialog.dismiss();
                    executeOnLoadFinish() ;
                }
                @Override
                public void dataFailuer(int status, String message) {
                }
            });
        }
    }

    /**
     * 开始填充UI
     */
    private void fillUI() {
        // 填充轮播图
        initViewPger();
        // 登录状态的处理
        showIsLogin();

        // The operation banner image is shown only when the list has an entry whose first bannerId
        // is non-empty; otherwise it is hidden. widgetClick applies the same test before
        // navigating.
        if(queryMainInfoResBean.getBannerOperationList().size() > 0 && !StringUtils.isEmpty(queryMainInfoResBean.getBannerOperationList().get(0).getBannerId())) {

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_750_400);
            options.error(R.drawable.default_750_400);
            // ALL keeps both the downloaded source and the resized result on disk, and the same
            // default drawable stands in while loading and on error.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);

            LogUtil.print(LogUtil.tag , HomeFragment2.class + " 图片 " + queryMainInfoResBean.getBannerOperationList().get(0).getImgUrl());
            // Height comes from Uitl.getTuiJianBannerHeight given the 750 by 200 design size; the
            // cast requires the image to sit in a LinearLayout, or a ClassCastException is thrown.
            int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750, 200);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) home_coupon_banner_img.getLayoutParams();
            layoutParams.height = tuiJianBannerHeight;
            home_coupon_banner_img.setLayoutParams(layoutParams);

            // A half-size thumbnail request runs alongside the full one, and the full image
            // replaces it with a 200 ms cross-fade.
            Glide.with(getContext())
                    .load(queryMainInfoResBean.getBannerOperationList().get(0).getImgUrl())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(200))
                    .thumbnail(0.5f)
                    .into(home_coupon_banner_img);
            home_coupon_banner_img.setVisibility(View.VISIBLE);
            // The click is handled in widgetClick under home_coupon_banner_img.
            home_coupon_banner_img.setOnClickListener(this);
        } else {
            home_coupon_banner_img.setVisibility(View.GONE);
        }
        // getPromotionalNew must be non-null, since showBaoWenDingZhiDingSI reads its fields
        // directly.
        showBaoWenDingZhiDingSI(queryMainInfoResBean.getPromotionalNew());

        // The popup campaign request starts only after the header is filled, whether the data came
        // from the cache or the server.
        showHuoDong(); // 显示内容
    } // end fillui


    /**
     * 填充新闻推送
     * @param datas
     */
    private void fillUINews(List<HomeNewsBean> datas) {
        // 完完新闻部分
        HomeNewsCommAdapter newsAdapter = new HomeNewsCommAdapter(getActivity() , datas );
        // A new adapter and layout manager replace the previous ones on every call, so the
        // RecyclerView shows only the list passed last.
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity()) ;
        home_fragment_news_recyclerview.setLayoutManager(myLinearLayoutManager); // 默认垂直
        home_fragment_news_recyclerview.setAdapter(newsAdapter);
    }

    /*
     * 单击事件
     */
    @Override
    protected void widgetClick(View v) {
        // Looked up once per click; the education tool, the pension tool and the news share entry
        // need a user, and the other entries do not.
        User logUser = UserManageUtil.getLoginUser(getActivity());
        switch (v.getId()) {
            // 理财课程
            case R.id.home_licaiguihua_licaiguihua_lin:
                // 理财课堂 理财小视频 看答案
                UIHelper.showFreeCourseHActivity(getActivity());

                break;
            case R.id.home_licaiguihua_baozhangguihua_lin:
                // 保障规划
                UIHelper.showMainActivity(getActivity() , "1");

                break;

            case R.id.home_education_lin:
                if(logUser != null) {
                    // 教育金管理工具
                    UIHelper.showMarketToolHomeActivity(getActivity());
                } else {
                    // Guests get a toast and are sent to login instead of the tool.
                    ToastUtils.showLongToast(getActivity() , "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;
            case R.id.home_yanglaoguihua_lin:
                if(logUser != null) {
                    // Hands the current main-info bean to the pension tool, so this entry expects
                    // main info to be loaded.
                    UIHelper.showPlanToolHomeActivity(getActivity() ,queryMainInfoResBean);
                } else {
                    ToastUtils.showLongToast(getActivity() , "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;

            case R.id.home_coupon_banner_img:
                if(queryMainInfoResBean.getBannerOperationList().size() > 0 && !StringUtils.isEmpty(queryMainInfoResBean.getBannerOperationList().get(0).getBannerId())) {
                    // The whole operation list is converted, but only its first item is used,
                    // which matches the image fillUI loaded.
                    BannerItem bannerItem = adapterBanner(queryMainInfoResBean.getBannerOperationList()).get(0);
                    goToComme(bannerItem);
                }
                break;
            case R.id.home_hot_recommond:
                UIHelper.showFreeCourseHActivity(getActivity());
                break;
            case R.id.home_fragment_news_refresh_lin:
                // Reads the login state again instead of using logUser; both come from the same
                // lookup.
                if(UserManageUtil.getLoginUser(getActivity()) != null) {
                    UIHelper.showMyShareBaoWenActivity(getActivity());
                } else {
                    ToastUtils.showLongToast(getActivity() , "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;
        }
    }

    //对应 ListPopupActivityMapperRes
    private void showHuoDong() {
        //获取活动弹框的配置
        MyAPI.listPopupActivityMapper(new ApiCallback() {
            @Override
            public void dataSuccess(String json) {
                ListPopupActivityMapperRes res = ServerDataDeal.decryptDataAndDeal(getActivity() ,json, ListPopupActivityMapperRes.class);
                // Only the first popup in the list is considered.
                if (res!=null&&res.getResultData().getListPopupActivity().size()>0){
                    ListPopupActivityBean listPopupActivityBean = res.getResultData().getListPopupActivity().get(0);  // 一个
                    // The show counter is kept as a string per popup id and per server nowDate,
                    // defaulting to "0". With showNum 2 and the same date, the first load reads 0,
                    // stores 1 and shows; the second reads 1, stores 2 and shows; the third reads
                    // 2 and shows nothing. A new nowDate forms a new key, so counting starts again
                    // from 0.
                    int sharedValueSum = StringUtils.parseInt(SharedPrefUtils.getValue(getActivity(), "huodongtan_sum" + listPopupActivityBean.getId() + listPopupActivityBean.getNowDate(), "0"));
                    if (sharedValueSum<listPopupActivityBean.getShowNum()){ //当前已经弹框的次数小于配置的弹框次数
                        //弹框
                        sharedValueSum++;
                        // The counter is written before the dialog opens, so a show counts even if
                        // the dialog is closed at once.
                        SharedPrefUtils.putValue(getActivity(), "huodongtan_sum" + listPopupActivityBean.getId() + listPopupActivityBean.getNowDate(), sharedValueSum + "");
                        new HuoDongDialog(getActivity() , listPopupActivityBean).show();
                    }
                }
            }
            @Override
            public void dataFinish() {
            }
            @Override
            public void dataFailuer(int status, String message) {
                LogUtil.print(LogUtil.tag, HomeFragment2.class + "   .listPopupActivityMapper() " + status + message);
            }
        });

    }

    /**
     * 展示轮播图
     */
    private void initViewPger() {
        // An empty banner list returns before the carousel is touched, so whatever it showed
        // before stays.
        List<BannerBean> bannerList = queryMainInfoResBean.getBannerList();
        LogUtil.print(LogUtil.tag , HomeFragment2.class + " 多少的广告 " + bannerList.size()) ;
        if (bannerList.size() == 0){
            return;
        }
        List<BannerItem> banner = adapterBanner(bannerList);

        // The carousel is a fragment found by id in the activity's FragmentManager, not in this
        // fragment's child manager, so it must already be attached there.
        cycleViewPager = (CycleViewPager)getActivity()
                .getFragmentManager()
                .findFragmentById(R.id.fragment_home_viewpager_content);

        int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750 , 365);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) home_fragment_top_banner_rel.getLayoutParams();
        layoutParams.height = tuiJianBannerHeight ;
        home_fragment_top_banner_rel.setLayoutParams(layoutParams);

        BannerHelper bannerhelper = new BannerHelper() ;
        // mAdCycleViewListener is passed here, so carousel taps reach it.
        bannerhelper.init(getActivity() , true , 5 * 1000 , banner , cycleViewPager ,mAdCycleViewListener);
    }

    /**
     * 初始化课堂等的数据
     */
    private void initVoiceViewCycle() {

        List<VoiceViewPagerListBean> beanList = new ArrayList<VoiceViewPagerListBean>();

        List<VoiceViewPagerBean> freeCoursesList = queryMainInfoResBean.getFreeCoursesList();

        // Courses are split into pages of six, rounding up. Example: 14 courses give 14 % 6 = 2,
        // so 14 / 6 + 1 = 3 pages. Page 0 takes indexes 0 to 5, page 1 takes 6 to 11, and page 2
        // takes 12 and 13, after which count reaches 14 and the inner loop stops. An empty list
        // gives zero pages.
        int a = freeCoursesList.size() % 6;
        // 6 个一页， +1 表示 有余数的情况
        int viewPagerSize = a > 0 ? freeCoursesList.size() / 6 + 1 : freeCoursesList.size() / 6 ;
        int count = 0 ;
        // 循环几次
        for(int i = 0 ; i < viewPagerSize ; i++) {
            VoiceViewPagerListBean voiceViewPagerListBean = new VoiceViewPagerListBean() ;
            for(int j = 0 ; j < 6 ; j++ ) {
                if(count == freeCoursesList.size()) {
                    break ;
                } else {
                    VoiceViewPagerBean voiceViewPagerBean ;
                    // On page 0, j equals i * 6 + j, so both branches read the same position.
                    if(i == 0) {
                        voiceViewPagerBean = freeCoursesList.get(j) ;
                    }else{
                        voiceViewPagerBean = freeCoursesList.get(i * 6 + j) ;
                    }
                    // A null course ends the current page early; the next page still begins at its
                    // fixed offset i * 6.
                    if(voiceViewPagerBean == null) {
                        break ;
                    }else {
                        count ++ ;
                        voiceViewPagerListBean.getBeanList().add(voiceViewPagerBean) ;
                    }
                }
            } // end for
            // Every page object is added, even one left empty by a null first entry.
            beanList.add(voiceViewPagerListBean) ;
        }

        fragment_home_voice_show_viewpager_content = (VoiceCycleViewPager)getActivity()
                .getFragmentManager()
                .findFragmentById(R.id.fragment_home_voice_show_viewpager_content);

        // Same height scheme as the banners, with a 750 by 680 design size for the course pager
        // container.
        int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750 , 680);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) home_fragment_voice_show_rel.getLayoutParams();
        layoutParams.height = tuiJianBannerHeight ;
        home_fragment_voice_show_rel.setLayoutParams(layoutParams);

        VoiceInitUtil voiceInitUtil = new VoiceInitUtil() ;
        voiceInitUtil.initVoiceShowViewPager(getActivity() , true , 5 * 1000 , beanList, fragment_home_voice_show_viewpager_content, imageCycleViewListener);

    }

    // 上面的自动轮播
    private CycleViewPager.ImageClickListener mAdCycleViewListener = new CycleViewPager.ImageClickListener() {
        @Override
        public void onImageClick(BannerItem adBean, int position, View imageView) {
            // A tap navigates first and then reports the banner id through updateBannerPv; the
            // reply to that report is ignored.
            LogUtil.print(LogUtil.tag , HomeFragment2.class + " title " + adBean.toString());
            // 自动轮播的条目单击处理
            goToComme(adBean);
            // 更新点击数量
            MyAPI.updateBannerPv(adBean.getBannerId(), new ApiCallback() {
                @Override public void dataSuccess(String json) { }
                @Override public void dataFinish() { }
                @Override public void dataFailuer(int status, String message) {}
            });
        }
    };

    // 图片轮播更多课程推荐
    private VoiceCycleViewPager.ImageCycleViewListener imageCycleViewListener = new VoiceCycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(VoiceViewPagerListBean viewPagerItem, int position, View view) {
        }
    };

    /**
     * 单击轮播图事件的转换
     * @param bannerItem
     */
    private void goToComme(BannerItem bannerItem) {
        // Banners without a gotoType do nothing on tap; adapterBanner copies gotoType only when it
        // is not "0".
        if(!StringUtils.isEmpty(bannerItem.getGotoType()) ){
            // Banner data is copied into a ListPopupActivityBean, the same bean type the popup
            // campaign uses, so that Uitl.goToTypeActivity can dispatch it.
            ListPopupActivityBean listPopupActivityBean = new ListPopupActivityBean() ;
            listPopupActivityBean.setGotoType(bannerItem.getGotoType());
            listPopupActivityBean.setUrl(bannerItem.getUrl());
            listPopupActivityBean.setTitle(bannerItem.getTitle());
            listPopupActivityBean.setShareType(bannerItem.getShareType());
            listPopupActivityBean.setParameter(bannerItem.getParameter());


            // The ids copied depend on the goto type. "4" and "12" carry a course id, and "5"
            // carries a course id and a subject id. "11", "14", "17" and "18" also carry the event
            // planning type, and leave out the subject id when that type is "5".
            if (bannerItem.getGotoType().equals("4")) { //服务表ID
                listPopupActivityBean.setCourseId(bannerItem.getCourseId());
            }

            if (bannerItem.getGotoType().equals("5")) { //服务表ID
                listPopupActivityBean.setCourseId(bannerItem.getCourseId());
                listPopupActivityBean.setCourseSubjectsId(bannerItem.getCourseSubjectsId());
            }

            // 跳页面需要的ID
            if (bannerItem.getGotoType().equals("11") || bannerItem.getGotoType().equals("14") || bannerItem.getGotoType().equals("17") || bannerItem.getGotoType().equals("18")) {
                // eventPlanningType must be non-null for these goto types, since equals is called
                // on it.
                if (bannerItem.getEventPlanningType().equals("5")) {
                    listPopupActivityBean.setCourseId(bannerItem.getCourseId());
                } else {
                    listPopupActivityBean.setCourseId(bannerItem.getCourseId());
                    listPopupActivityBean.setCourseSubjectsId(bannerItem.getCourseSubjectsId());
                }
                listPopupActivityBean.setEventPlanningType(bannerItem.getEventPlanningType());
            }
            if (bannerItem.getGotoType().equals("12")) {
                LogUtil.print(LogUtil.tag, HomeFragment2.class + "  courID  :  " + bannerItem.getCourseId());
                listPopupActivityBean.setCourseId(bannerItem.getCourseId());
            }

            Uitl.getInstance().goToTypeActivity(getActivity(), listPopupActivityBean);
        }
    }

    /**
     * 广告轮播处理
     * @param listBeans
     * @return
     */
    private List<BannerItem> adapterBanner(List<BannerBean> listBeans) {
        // Builds one BannerItem per BannerBean in the same order, so index 0 of the result matches
        // index 0 of the input; an empty input gives an empty list.
        List<BannerItem> adBeanList = new ArrayList<BannerItem>() ;
        for(BannerBean bannerBean : listBeans) {
            BannerItem adBean = new BannerItem();
            LogUtil.print(LogUtil.tag, HomeFragment2.class + " bannerBean.getBannerId() : " + bannerBean.getBannerId());
            adBean.setBannerId(bannerBean.getBannerId());
            adBean.setImgUrl(bannerBean.getImgUrl());
            // The image URL is copied into both image fields of BannerItem.
            adBean.setImageUrl(bannerBean.getImgUrl());
            adBean.setParameter(bannerBean.getParameter());
            adBean.setShareType(bannerBean.getShareType());
            LogUtil.print(LogUtil.tag, HomeFragment2.class + bannerBean.getTitle() + " bannerBean.getGotoType() " + bannerBean.getGotoType());
            adBean.setTitle(bannerBean.getTitle());
            // Every bean needs a non-null gotoType, since equals is called on it; type "0" leaves
            // the item's goto type and course ids unset.
            if(!bannerBean.getGotoType().equals("0")) {
                adBean.setGotoType(bannerBean.getGotoType());
                if (bannerBean.getGotoType().equals("4")) { // 4 单个服务
                    adBean.setCourseId(bannerBean.getCourseId());
                }

                if (bannerBean.getGotoType().equals("5")) { //5 定投服务
                    adBean.setCourseId(bannerBean.getCourseId());
                    // The bean's issueId becomes the item's course subject id.
                    adBean.setCourseSubjectsId(bannerBean.getIssueId());
                }

                // 跳页面需要ID
                if (bannerBean.getGotoType().equals("11") || bannerBean.getGotoType().equals("14") || bannerBean.getGotoType().equals("17") || bannerBean.getGotoType().equals("18")) {
                    adBean.setEventPlanningType(bannerBean.getEventPlanningType());
                    if (bannerBean.getEventPlanningType().equals("5")) {
                        adBean.setCourseId(bannerBean.getCourseId());
                    } else {
                        adBean.setCourseId(bannerBean.getCourseId());
                        adBean.setCourseSubjectsId(bannerBean.getIssueId());
                    }
                }

                if (bannerBean.getGotoType().equals("12")) {
                    adBean.setCourseId(bannerBean.getCourseId());
                }
            }
            // srcUrl becomes the item's url only when it is non-empty.
            if(!StringUtils.isEmpty(bannerBean.getSrcUrl())) {
                adBean.setUrl(bannerBean.getSrcUrl());
            }
            adBeanList.add(adBean) ;
        }

        return adBeanList ;
    }


    /**
     * Delivered by EventBus while the fragment is registered; login and logout both lead to
     * showIsLogin.
     */
    public void onEvent(LoginEvent event){
        showIsLogin();
    }

    public void onEvent(ExitUserEvent event){
        showIsLogin();
    }


    /**
     * 判断是否已经登录
     */
    private void showIsLogin() {
    }


    /**
     * Starts at 10 and is replaced by the page size from each parsed news reply, which getPageSize
     * then returns.
     */
    private  int pageSize = 10 ;

    @Override
    protected List parseList(String json) {
        QueryNewsInfoListRes res = ServerDataDeal.decryptDataAndDealNoSecret(getActivity(), json, QueryNewsInfoListRes.class);
        // The page size is taken from the reply before the list is returned, so it follows the
        // server's latest value.
        pageSize = res.getResultData().getPageSize() ;
        LogUtil.print(LogUtil.tag , HomeFragment2.class + "   新闻的数量 分页数  " + pageSize);
        return res.getResultData().getNewList();
    }

    @Override
    protected void requestData() {
        super.requestData();
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        String userId = "";
        if(loginUser != null) {
            userId = loginUser.getUserId();
        }
        // mCurrentPage and responseHandler come from BaseListFragment; the page number is sent as
        // text, and guests send an empty user id.
        MyAPI.queryNewsInfoList(userId, mCurrentPage + "", responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        // 完善新闻 部分 ， 设置适配器
        HomeNewsListAdapter recordListAdapter = new HomeNewsListAdapter(getActivity()) ;
        // A new HomeNewsListAdapter is built on each call.
        return recordListAdapter ;
    }

    @Override
    protected int getPageSize() {
        return pageSize ;
    }


    /**
     * 填充最新保单
     */
    private void showBaoWenDingZhiDingSI(final HomeNewsBean newsBean) {
        // 定制保单
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, newsBean.getIconUrl(), item_home_right_img ,8);
        // 新闻标题 内容
        item_home_news_content.setText(newsBean.getSubTitle()) ;
        // 下面的信息内容
        item_home_news_pv.setText(newsBean.getCreateTime() + "  " + newsBean.getTranspond() + "人转发");

        LogUtil.print(LogUtil.tag, HomeNewsCommAdapter.class + "  存在本地的  " +  SharedPrefUtils.getValue(mContext, newsBean.getNewId(), ""));
        // 判断那些是没看过的
        String newsDetailRecordStr = SharedPrefUtils.getValue(mContext, newsBean.getNewId(), "");
        if (!StringUtils.isEmpty(newsDetailRecordStr)) {
            // 已读
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        } else {
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));
        }

        item_home_news_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click stores the id under its own key and greys the text at once, so the
                // look matches without a reload. It then opens the web view with the title, the
                // subtitle and two fixed page URLs.
                if (newsBean != null) {
                    SharedPrefUtils.putValue(mContext, newsBean.getNewId(), newsBean.getNewId());
                    item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    UIHelper.showWebViewBaoWenActivity(mContext
                            , newsBean.getTitle()
                            , newsBean.getSubTitle()
                            , "http://app.example/news/make.html"
                            , "http://app.example/news/share.html");
                }
            }
        });
    }

    private void showImageHeight(ImageView view) {
        // Sets the height from a 750 by 190 design size and the layout weight to a third of the
        // screen width; the cast requires a LinearLayout parent.
        int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750, 190);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = tuiJianBannerHeight;
        layoutParams.weight = ScreenUtils.getScreenWidth() / 3.0f; // 屏幕宽度的三分之一
        view.setLayoutParams(layoutParams);
    }

}
