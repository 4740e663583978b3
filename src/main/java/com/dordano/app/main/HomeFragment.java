/*
 * Drives the app's home screen: it inflates one layout, restores the last home payload from
 * CacheUtil or requests it from the server, and spreads that payload over a top carousel, an
 * operation banner, a news list, one promoted news row and a popup activity dialog. The payload
 * lives in queryMainInfoResBean, which fillUI, widgetClick and the banner helpers all read, so it
 * must be set before any of them run. Pull-to-refresh re-runs the server request, and taps on
 * tiles, banners and news route through UIHelper or Uitl. A logged-in user also triggers an invite
 * reward query that can open its own dialog.
 */
package com.dordano.app.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dordano.app.R;
import com.dordano.app.adapter.HomeNewsCommAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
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
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.VoiceInitUtil;
import com.dordano.app.utils.VpSwipeRefreshLayout;
import com.dordano.app.views.HomeRedRawadPackDialog;
import com.dordano.app.views.HuoDongDialog;
import com.dordano.app.views.VoiceCycleViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.banner.BannerHelper;
import com.cp.mylibrary.banner.BannerItem;
import com.cp.mylibrary.banner.CycleViewPager;
import com.cp.mylibrary.custom.CPScrollView;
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


/**
 * widgetClick switches on the ids of the views that initView registers with this fragment as their
 * click listener.
 */
public class HomeFragment extends BaseFragment {
    private Dialog simplecDialog;
    private CPScrollView main_cpScrollview;
    private FrameLayout home_fragment_top_banner_rel;
    private FrameLayout home_fragment_voice_show_rel;
    private VoiceCycleViewPager fragment_home_voice_show_viewpager_content;//精彩推荐

    /**
     * Set from the cache in getDateServerOrCache or from a successful server reply, and only
     * replaced when a reply carries non-null resultData.
     */
    private QueryMainInfoResBean queryMainInfoResBean;
    /**
     * Carousel fragment looked up through the activity's FragmentManager each time initViewPger
     * runs; it is not created by this class.
     */
    private CycleViewPager cycleViewPager;
    private LinearLayout main_activity_rel;
    private LinearLayout home_licaiguihua_licaiguihua_lin;//理财规划
    private LinearLayout home_licaiguihua_baozhangguihua_lin;//保障规划
    private LinearLayout home_yanglaoguihua_lin;//赚钱的工具
    private LinearLayout home_education_lin;//教育规划

    /**
     * Kept after the first inflation, so inflaterView hands back the same view tree on every later
     * call.
     */
    private View view;
    private RelativeLayout home_fragment_news_refresh_lin;
    private View myview_user;
    /**
     * Pull-to-refresh container; it is disabled while a load runs and whenever the scroll view is
     * away from its top.
     */
    private VpSwipeRefreshLayout main_refresh_layout;
    /**
     * CacheUtil key under which the whole QueryMainInfoResBean is stored after each successful
     * server load and read back on the first display.
     */
    private String home_cache = "lcs_home_cache";
    private RecyclerView rlv_hot_course;
    /**
     * 最新的资讯
     */
    private RecyclerView home_fragment_news_recyclerview;
    /**
     * 金融常识
     */
    private TextView item_home_news_content;
    private TextView item_home_news_pv;
    private RelativeLayout item_home_news_rel;


    private ImageView item_home_right_img;
    /**
     * Operation banner image whose height, image source, visibility and click listener fillUI sets
     * from the first operation banner entry.
     */
    private ImageView home_coupon_banner_img;
    /**
     * 精彩
     */
    private TextView home_hot_recommond;

    /**
     * Loading dialog created anew by each getDataServer call and dismissed in that request's
     * dataFinish.
     */
    private Dialog waitDialog;

    /**
     * 依次加载的进行
     */
    private int pageIndes = 1;

    /**
     * Inflates fragment_home without attaching it to container; when view is already set,
     * inflation is skipped and the stored tree is returned.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return view;
    }


    /**
     * Registers with the default EventBus so the onEvent methods below receive LoginEvent and
     * ExitUserEvent; onDestroy unregisters, and the two calls must stay paired or the bus keeps a
     * reference to a destroyed fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds views, wires refresh, scroll and click handling, then starts the home load and the
     * invite reward query; the load follows the bindings because fillUI writes into the views
     * found here.
     */
    @Override
    public void initView(View view) {
        main_cpScrollview = (CPScrollView) view.findViewById(R.id.main_cpScrollview);
        home_fragment_top_banner_rel = (FrameLayout) view.findViewById(R.id.home_fragment_top_banner_rel);
        home_fragment_voice_show_rel = (FrameLayout) view.findViewById(R.id.home_fragment_voice_show_rel);
        myview_user = view.findViewById(R.id.home_vMasker);
        main_refresh_layout = (VpSwipeRefreshLayout) view.findViewById(R.id.main_refresh_layout);
        // A request is sent only when the network is up; otherwise the spinner is stopped at once,
        // since no dataFinish would arrive to end it.
        main_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    getDataServer();
                    // The loading state is applied after getDataServer has sent the request; its
                    // setEnabled(false) blocks a second pull until dataFinish calls
                    // executeOnLoadFinish.
                    setSwipeRefreshLoadingState();
                } else {
                    setSwipeRefreshLoadedState();
                }

            }
        });

        if (null != main_cpScrollview) {
            main_cpScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (null != main_refresh_layout) {
                        // Refresh is allowed only at scrollY 0, so a downward drag inside scrolled
                        // content scrolls the page instead: at scrollY 120 the layout is disabled,
                        // and back at 0 it is enabled again.
                        main_refresh_layout.setEnabled(main_cpScrollview.getScrollY() == 0);
                    }
                }
            });
        }

        rlv_hot_course = (RecyclerView) view.findViewById(R.id.rlv_hot_course);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置线性排列
        rlv_hot_course.setLayoutManager(layoutManager);//设置布局管理器

        home_licaiguihua_licaiguihua_lin = (LinearLayout) view.findViewById(R.id.home_licaiguihua_licaiguihua_lin);
        home_licaiguihua_licaiguihua_lin.setOnClickListener(this);

        home_licaiguihua_baozhangguihua_lin = (LinearLayout) view.findViewById(R.id.home_licaiguihua_baozhangguihua_lin);//保障规划
        home_licaiguihua_baozhangguihua_lin.setOnClickListener(this);

        //咨询更多的
        home_fragment_news_refresh_lin = (RelativeLayout) view.findViewById(R.id.home_fragment_news_refresh_lin);//咨询
        home_fragment_news_refresh_lin.setOnClickListener(this);

        home_hot_recommond = (TextView) view.findViewById(R.id.home_hot_recommond);//精彩推荐
        home_hot_recommond.setOnClickListener(this);

        home_yanglaoguihua_lin = (LinearLayout) view.findViewById(R.id.home_yanglaoguihua_lin);//养老赚钱规划
        home_yanglaoguihua_lin.setOnClickListener(this);

        home_education_lin = (LinearLayout) view.findViewById(R.id.home_education_lin);//教育规划
        home_education_lin.setOnClickListener(this);


        // Gets its adapter and layout manager later in fillUINews.
        home_fragment_news_recyclerview = (RecyclerView) view.findViewById(R.id.home_fragment_news_recyclerview);

        // Views of the single promoted news row that showBaoWenDingZhiDingSI fills and makes
        // clickable.
        item_home_news_content = (TextView) view.findViewById(R.id.item_home_news_content);
        item_home_news_pv = (TextView) view.findViewById(R.id.item_home_news_pv);
        item_home_right_img = (ImageView) view.findViewById(R.id.item_home_right_img);
        home_coupon_banner_img = (ImageView) view.findViewById(R.id.home_coupon_banner_img);

        item_home_news_pv = (TextView) view.findViewById(R.id.item_home_news_pv);
        item_home_news_rel = (RelativeLayout) view.findViewById(R.id.item_home_news_rel);
        main_activity_rel = (LinearLayout) view.findViewById(R.id.main_activity_rel);

        // Cached data is shown immediately when present; the server is asked from here only when
        // the cache is empty.
        getDateServerOrCache();

        // PayTask is built only to read the Alipay SDK version string for the log.
        PayTask alipay = new PayTask(getActivity());
        String alv = alipay.getVersion();
        LogUtil.log(LogUtil.tag, HomeFragment.class + "  支付宝版本 ： " + alv);
        getUserInviteRed();
    }

    /**
     * Runs only for a logged-in user: the reward list is fetched by user id, stored as JSON in
     * preferences, and its first entry, if any, is shown in a HomeRedRawadPackDialog.
     */
    private void getUserInviteRed() {

        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser != null) {

            MyAPI.getInviteUserRegisterMoneyList(loginUser.getUserId(),
                    new ApiCallback() {

                        @Override
                        public void dataSuccess(String resultStr) {
                            GetInviteUserRegisterMoneyListRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), resultStr,
                                    GetInviteUserRegisterMoneyListRes.class);
                            // The result is re-serialized and written under both home_red_record2
                            // and home_red_record with the same JSON; the write comes before the
                            // null check below, so it happens for every reply.
                            String s = JsonUtils.toJson(res);
                            SharedPrefUtils.putValue(mContext, "home_red_record2", s);

                            SharedPrefUtils.putValue(mContext, "home_red_record", s);

                            // Only entry 0 of a non-empty money list is shown; a reply with three
                            // entries opens one dialog, for the first.
                            if (res != null && res.getResultData() != null
                                    && res.getResultData().getMoneyList().size() > 0) {
                                new HomeRedRawadPackDialog(getActivity(),
                                        res.getResultData().getMoneyList().get(0))
                                        .show();
                            }
                        }

                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int error, String msg) {

                        }
                    });
        }
    }

    /**
     * 获取到首页的数据
     */
    private void getDateServerOrCache() {

        //读取缓存操作
        queryMainInfoResBean = (QueryMainInfoResBean) CacheUtil.with(getActivity()).get(home_cache);
        LogUtil.log(LogUtil.tag, HomeFragment.class + "    缓存中取出 ，" + queryMainInfoResBean);
        // On a cache hit the server is not contacted here; newer data then comes only through a
        // pull-to-refresh.
        if (queryMainInfoResBean != null) {
            // 如果有数据就直接用了
            fillUI();

        } else {
            // 如果没有，再从服务器上面取，
            getDataServer();
        }
    }

    /**
     * 从服务器获取首页数据
     */
    private void getDataServer() {
        // Without network the method returns without showing a dialog or sending a request, so no
        // dataFinish follows.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            User user = UserManageUtil.getLoginUser(getActivity());
            // A logged-out user sends an empty childId instead of a user id.
            String childId = "";
            if (user != null) {
                childId = user.getUserId();
            }
            waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "加载中...");
            waitDialog.show();

            MyAPI.queryMainInfo7(childId, new ApiCallback() {
                @Override
                public void dataSuccess(String resultStr) {
                    // This reply is decoded with decryptDataAndDealNoSecret, while the other
                    // requests in this class use decryptDataAndDeal.
                    QueryMainInfoRes res = ServerDataDeal.decryptDataAndDealNoSecret(getActivity(), resultStr,
                            QueryMainInfoRes.class);
                    if (res != null && res.getResultData() != null) {

                        // The UI is filled before the cache write, and a reply without resultData
                        // changes neither, leaving the previous data on screen and in the cache.
                        queryMainInfoResBean = res.getResultData();
                        fillUI();
                        CacheUtil.with(getActivity()).put(home_cache, queryMainInfoResBean);
                    }
                }

                @Override
                public void dataFinish() {
                    // Ends the request: the dialog closes and the refresh layout returns to its
                    // idle, enabled state.
                    waitDialog.dismiss();
                    executeOnLoadFinish();
                }

                @Override
                public void dataFailuer(int error, String msg) {

                }
            });
        }
    }

    /**
     * 填充首页的数据
     */
    private void fillUI() {
        // Order is carousel, operation banner, news, promoted item, then the popup query, which
        // sends a new request on every fillUI, so each cache fill and each successful refresh can
        // show the popup again within its stored count.
        initViewPger();//顶部的
        showIsLogin();

        // **********************************显示优惠券卡券
        if (queryMainInfoResBean.getBannerOperationList().size() > 0 && !StringUtils
                .isEmpty(queryMainInfoResBean.getBannerOperationList().get(0).getBannerId())) {
            // The banner appears only when the operation list has an entry whose first bannerId is
            // non-empty, and only entry 0 is ever displayed; otherwise it is hidden.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_750_400);
            options.error(R.drawable.default_750_400);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            LogUtil.log(LogUtil.tag,
                    HomeFragment.class + " 图片 " + queryMainInfoResBean.getBannerOperationList().get(0).getImgUrl());
            // Height is taken from Uitl.getTuiJianBannerHeight(750, 200) and written into the
            // existing params, which are cast to LinearLayout.LayoutParams, so the image's parent
            // must be a LinearLayout.
            int imageHeight = Uitl.getTuiJianBannerHeight(750, 200);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) home_coupon_banner_img.getLayoutParams();
            linearParams.height = imageHeight;
            home_coupon_banner_img.setLayoutParams(linearParams);

            // Glide shows default_750_400 while loading and on error, caches both source and
            // transformed images on disk, loads a half-size thumbnail first and cross-fades over
            // 200 ms.
            Glide.with(getContext())
                    .load(queryMainInfoResBean.getBannerOperationList().get(0).getImgUrl())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(200))
                    .thumbnail(.5f)
                    .into(home_coupon_banner_img);

            home_coupon_banner_img.setVisibility(View.VISIBLE);
            // The click listener is attached only on the visible branch; widgetClick repeats the
            // same check before navigating.
            home_coupon_banner_img.setOnClickListener(this);
        } else {
            home_coupon_banner_img.setVisibility(View.GONE);
        }

        //************************************显示新闻资讯
        List<HomeNewsBean> newsList = queryMainInfoResBean.getNewList();
        // An empty news list skips fillUINews, so the adapter from an earlier fill stays in place.
        if (newsList.size() > 0) {
            fillUINews(newsList);
        }

        // 金融常识
        showBaoWenDingZhiDingSI(queryMainInfoResBean.getPromotionalNew());

        // 活动弹窗
        showHuoDong();
    }

    /**
     * 显示新的资讯的处理一下
     */
    private void fillUINews(List<HomeNewsBean> newsList) {
        // A new adapter and layout manager are created on every call, replacing what the list
        // showed before.
        HomeNewsCommAdapter adapter = new HomeNewsCommAdapter(getActivity(), newsList);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        home_fragment_news_recyclerview.setLayoutManager(manager);
        home_fragment_news_recyclerview.setAdapter(adapter);
    }

    @Override
    protected void widgetClick(View v) {
        // The login state is read once per click; only the education and yanglao tiles need it,
        // and without a user they toast and open the login screen instead.
        User user = UserManageUtil.getLoginUser(getActivity());
        switch (v.getId()) {
            case R.id.home_licaiguihua_licaiguihua_lin://理财规划
                UIHelper.showFreeCourseHActivity(getActivity());
                break;
            case R.id.home_licaiguihua_baozhangguihua_lin://保障规划
                UIHelper.showMainActivity(getActivity(), "1");
                break;
            case R.id.home_education_lin://教育规划
                if (user != null) {
                    UIHelper.showMarketToolHomeActivity(getActivity());
                } else {
                    ToastUtils.showLongToast(getActivity(), "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;

            case R.id.home_yanglaoguihua_lin://养老规划
                if (user != null) {
                    UIHelper.showPlanToolHomeActivity(getActivity(), queryMainInfoResBean);
                } else {
                    ToastUtils.showLongToast(getActivity(), "请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;

            case R.id.home_coupon_banner_img://卡券处理办法
                if (queryMainInfoResBean.getBannerOperationList().size() > 0 && !StringUtils
                        .isEmpty(queryMainInfoResBean.getBannerOperationList().get(0).getBannerId())) {
                    // The whole operation list is converted, but only item 0 is used, which is the
                    // same entry fillUI displayed.
                    BannerItem item = adapterBanner(queryMainInfoResBean.getBannerOperationList()).get(0);
                    goToComme(item);
                }
                break;

            case R.id.home_hot_recommond://精彩推荐
                UIHelper.showFreeCourseHActivity(getActivity());
                break;
            case R.id.home_fragment_news_refresh_lin://资讯的处理
                UIHelper.showHomeNewsMoreActivity(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * 获取弹窗活动
     */
    private void showHuoDong() {
        // Popup activities are queried each time this runs, and only the first one returned is
        // considered.
        MyAPI.listPopupActivityMapper(new ApiCallback() {

            @Override
            public void dataSuccess(String resultStr) {
                ListPopupActivityMapperRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), resultStr,
                        ListPopupActivityMapperRes.class);
                if (res != null && res.getResultData().getListPopupActivity().size() > 0) {

                    ListPopupActivityBean listPopupActivityBean = res.getResultData().getListPopupActivity().get(0);

                    // The show count is stored in preferences under huodongtan_sum followed by the
                    // activity id and its nowDate, so a new nowDate value starts a fresh count at
                    // 0.
                    Object kk = SharedPrefUtils.getValue(getActivity(), "huodongtan_sum" + listPopupActivityBean.getId() + listPopupActivityBean.getNowDate(), "0");
                    int numm = StringUtils.toInt(kk);
                    // The counter is raised and saved before the dialog opens. With showNum 2:
                    // stored 0 is saved as 1 and shown, 1 is saved as 2 and shown, then 2 is not
                    // below 2, so the method returns and nothing appears.
                    if (numm < listPopupActivityBean.getShowNum()) {
                        numm++;
                        SharedPrefUtils.putValue(getActivity(), "huodongtan_sum" + listPopupActivityBean.getId() + listPopupActivityBean.getNowDate(), numm + "");

                    } else {

                        return;
                    }

                    HuoDongDialog dialog = new HuoDongDialog(getActivity(), listPopupActivityBean);
                    dialog.show();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int error, String msg) {
                LogUtil.log(LogUtil.tag, HomeFragment.class + "   .listPopupActivityMapper() " + error + msg);
            }
        });
    }

    /**
     * 初始化ViewPger
     */
    private void initViewPger() {
        // An empty banner list leaves the carousel untouched, so earlier slides stay after a
        // refresh that returns none.
        List<BannerBean> beanList = queryMainInfoResBean.getBannerList();

        // **********************************把bannerList数据拷贝到bannerBeanList中处理
        if (beanList.size() != 0) {

            //*********************************banner的处理
            List<BannerItem> bannerList = adapterBanner(beanList);
            //***************************初始化***************************
            cycleViewPager = (CycleViewPager) getActivity().getFragmentManager().findFragmentById(R.id.fragment_home_viewpager_content);
            // The container height from Uitl.getTuiJianBannerHeight(750, 365) is applied before
            // BannerHelper sets up the pager inside it.
            int imageHeight = Uitl.getTuiJianBannerHeight(750, 365);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) home_fragment_top_banner_rel.getLayoutParams();
            linearParams.height = imageHeight;
            home_fragment_top_banner_rel.setLayoutParams(linearParams);
            // BannerHelper receives the converted items, the flag true, the value 5000 and
            // mAdCycleViewListener, which handles taps on the slides.
            new BannerHelper().initBanner(getActivity(), true, 5000, bannerList, cycleViewPager, mAdCycleViewListener);
        }
    }

    /**
     * 处理精彩推荐
     */
    private void initVoiceViewCycle() {
        // Splits the free course list into pages of six items each for the VoiceCycleViewPager.
        List<VoiceViewPagerListBean> listBeanList = new ArrayList<>();
        List<VoiceViewPagerBean> beanList = queryMainInfoResBean.getFreeCoursesList();

        //**********************************基准个数，例：6个一行
        int line = 0;//模操所需的行数
        // The page count is the ceiling of size / 6: 14 items give 14 % 6 = 2, so 14 / 6 + 1 = 3
        // pages; 12 items give exactly 2; an empty list gives 0 pages.
        if (beanList.size() % 6 > 0) {
            line = beanList.size() / 6 + 1;
        } else {
            line = beanList.size() / 6;
        }

        int cont = 0;//当前进行到的容器
        for (int i = 0; i < line; i++) {
            VoiceViewPagerListBean listBean = new VoiceViewPagerListBean();
            // The item index is i * 6 + j, which reduces to j on the first page; cont counts taken
            // items and ends the last page when the list runs out, so 14 items fill pages of 6, 6
            // and 2.
            for (int j = 0; j < 6 && cont != beanList.size(); j++) {
                VoiceViewPagerBean bean;
                if (i == 0) {
                    bean = beanList.get(j);
                } else {
                    bean = beanList.get((i * 6) + j);
                }
                // A null entry ends the current page early; the next page still starts at its
                // fixed i * 6 offset.
                if (null == bean) {
                    break;
                }
                ++cont;
                listBean.getBeanList().add(bean);
            }
            listBeanList.add(listBean);
        }

        //***************************初始化***************************
        fragment_home_voice_show_viewpager_content = (VoiceCycleViewPager) getActivity().getFragmentManager().findFragmentById(R.id.fragment_home_voice_show_viewpager_content);
        // The container height comes from Uitl.getTuiJianBannerHeight(750, 680) and is set before
        // VoiceInitUtil fills the pager.
        int imageHeight = Uitl.getTuiJianBannerHeight(750, 680);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) home_fragment_voice_show_rel.getLayoutParams();
        linearParams.height = imageHeight;
        home_fragment_voice_show_rel.setLayoutParams(linearParams);
        VoiceInitUtil voiceInitUtil = new VoiceInitUtil();
        voiceInitUtil.initVoiceShowViewPager(getActivity(), true, 5000, listBeanList, fragment_home_voice_show_viewpager_content, imageCycleViewListener);
    }

    private VoiceCycleViewPager.ImageCycleViewListener imageCycleViewListener = new VoiceCycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(VoiceViewPagerListBean info, int postion, View imageView) {
        }

    };

    /**
     * banner 的点击
     **/
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        // Navigation comes first, then the tap is reported through updateBannerPv with the slide's
        // bannerId; that report's reply is not read.
        @Override
        public void onImageClick(BannerItem info, int position, View imageView) {
            LogUtil.log(LogUtil.tag, HomeFragment.class + " title " + info.toString());
            goToComme(info);
            MyAPI.updateBannerPv(info.getBannerId(), new ApiCallback() {

                @Override
                public void dataSuccess(String resultStr) {

                }

                @Override
                public void dataFinish() {

                }

                @Override
                public void dataFailuer(int error, String msg) {

                }
            });
        }
    };


    /**
     * 适配数据到BannerItem
     */
    private List<BannerItem> adapterBanner(List<BannerBean> bannerList) {

        // Builds one BannerItem per BannerBean in input order, so index k of the result matches
        // index k of the input; the image URL fills the thumbnail URL too.
        List<BannerItem> bannerBeanList = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {

            BannerItem bannerBeantem = new BannerItem();

            // **************************************把数据从bannerBean中获取出来，设置到bannerBeantem中去
            LogUtil.log(LogUtil.tag, HomeFragment.class + " bannerBean.getBannerId() : " + bannerBean.getBannerId());
            bannerBeantem.setBannerId(bannerBean.getBannerId());
            bannerBeantem.setImgUrl(bannerBean.getImgUrl());
            bannerBeantem.setThumbUrl(bannerBean.getImgUrl());//缩略图

            // 是分享的标题
            bannerBeantem.setParameter(bannerBean.getParameter());

            //是否带入分享
            bannerBeantem.setShareType(bannerBean.getShareType());

            LogUtil.log(LogUtil.tag,
                    HomeFragment.class + bannerBean.getTitle() + " bannerBean.getGotoType() " + bannerBean.getGotoType());
            // 标题
            bannerBeantem.setTitle(bannerBean.getTitle());

            // **************************************关键点来了，过来时带参数处理
            if (!bannerBean.getGotoType().equals("0")) {
                // A gotoType of "0" leaves the item's gotoType unset; any other value is copied,
                // and only these types copy ids: 4 the course, 5 course and issue, 11 the event
                // type with the course plus the issue unless the event type is "5", and 12 and 14
                // the course.
                bannerBeantem.setGotoType(bannerBean.getGotoType());
                // 判断从那个界面过来
                if (bannerBean.getGotoType().equals("4")) {
                    bannerBeantem.setCourseId(bannerBean.getCourseId());// 课程ID
                }
                if (bannerBean.getGotoType().equals("5")) {
                    bannerBeantem.setCourseId(bannerBean.getCourseId());// 课程ID
                    bannerBeantem.setIssueId(bannerBean.getIssueId());// 问题ID
                }
                if (bannerBean.getGotoType().equals("11")) {
                    bannerBeantem.setEventPlanningType(bannerBean.getEventPlanningType());//  EventPlanningType==5  代表这个事件是活动测评引导

                    if (bannerBean.getEventPlanningType().equals("5")) {
                        bannerBeantem.setCourseId(bannerBean.getCourseId());
                    } else {
                        bannerBeantem.setCourseId(bannerBean.getCourseId());// 课程ID
                        bannerBeantem.setIssueId(bannerBean.getIssueId());// 问题ID

                    }
                }
                if (bannerBean.getGotoType().equals("12")) {// 跳转到测评考试
                    bannerBeantem.setCourseId(bannerBean.getCourseId());// 课程ID
                }
                if (bannerBean.getGotoType().equals("14")) {// 跳转活动用到了
                    bannerBeantem.setCourseId(bannerBean.getCourseId());// 课程ID
                }
            }

            // URL
            if (!StringUtils.isEmpty(bannerBean.getSrcUrl())) {
                // setUrl is called only for a non-empty srcUrl.
                bannerBeantem.setUrl(bannerBean.getSrcUrl());
            }

            // 添加到bannerBeanList中去
            bannerBeanList.add(bannerBeantem);

        }

        return bannerBeanList;
    }

    /**
     * 判断界面跳转（banner）
     */
    private void goToComme(BannerItem info) {

        // Navigation happens only for a non-empty gotoType; the item is copied into a
        // ListPopupActivityBean so Uitl.goToTypeActivity routes a banner with the same bean type
        // as a popup activity.
        if (!StringUtils.isEmpty(info.getGotoType()))// 跳转类型
        {
            ListPopupActivityBean listPopupActivityBean = new ListPopupActivityBean();
            listPopupActivityBean.setGotoType(info.getGotoType());
            listPopupActivityBean.setUrl(info.getUrl());

            listPopupActivityBean.setTitle(info.getTitle());

            listPopupActivityBean.setShareType(info.getShareType());

            listPopupActivityBean.setParameter(info.getParameter());

            if (info.getGotoType().equals("4")) {
                listPopupActivityBean.setCourseId(info.getCourseId());
            }
            if (info.getGotoType().equals("5")) {
                listPopupActivityBean.setCourseId(info.getCourseId());
                // The banner's issueId travels in the routing bean as courseSubjectsId.
                listPopupActivityBean.setCourseSubjectsId(info.getIssueId());
            }


            //事件通知
            if (info.getGotoType().equals("11")) {
                if (info.getEventPlanningType().equals("5")) {
                    listPopupActivityBean.setCourseId(info.getCourseId());
                } else {
                    listPopupActivityBean.setCourseId(info.getCourseId());// 课程ID
                    listPopupActivityBean.setCourseSubjectsId(info.getIssueId());// 问题ID

                }

                // For type 11 the eventPlanningType is copied after the course fields, whichever
                // branch set them.
                listPopupActivityBean.setEventPlanningType(info.getEventPlanningType());
            }

            // 测评
            if (info.getGotoType().equals("12")) {
                LogUtil.log(LogUtil.tag, HomeFragment.class + "  courID  :  " + info.getCourseId());

                listPopupActivityBean.setCourseId(info.getCourseId());
            }

            //活动用到了
            if (info.getGotoType().equals("14")) {
                LogUtil.log(LogUtil.tag, HomeFragment.class + "  courID  :  " + info.getCourseId());

                listPopupActivityBean.setCourseId(info.getCourseId());
            }
            Uitl.getInstance().goToTypeActivity(mContext, listPopupActivityBean);
        }
    }

    /**
     * 显示不同的消息
     **/
    private void showBaoWenDingZhiDingSI(final HomeNewsBean queryInsuranceProductListBean) {


        // **************************************显示保温杯的数据
        Uitl.getInstance().loadImageByUrlRound(R.drawable.default_200_110, queryInsuranceProductListBean.getIconUrl(), item_home_right_img, 8);
        // Subtitle and view count come from the promoted news item; its icon is loaded by Uitl
        // with the drawable default_200_110 and corner value 8.
        item_home_news_content.setText(queryInsuranceProductListBean.getSubTitle());
        item_home_news_pv.setText("浏览量: " + queryInsuranceProductListBean.getPv());

        // 如果本地存在，字体颜色从新的设置
        LogUtil.log(LogUtil.tag, HomeNewsCommAdapter.class + "  存在本地的  " + SharedPrefUtils
                .getValue(mContext, queryInsuranceProductListBean.getNewsId(), ""));
        // Read state is a preference entry keyed by newsId: any non-empty stored value paints the
        // subtitle in the 999999 color, otherwise it gets 333333.
        if (!StringUtils.isEmpty(SharedPrefUtils
                .getValue(mContext, queryInsuranceProductListBean.getNewsId(), ""))) {
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
        } else {
            item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_333333));

        }

        item_home_news_rel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != queryInsuranceProductListBean) {
                    // Saving newsId under its own key is what makes the check above choose the
                    // grey color on later fills; the color is also changed right away without a
                    // reload.
                    SharedPrefUtils.putValue(mContext, queryInsuranceProductListBean.getNewsId(),
                            queryInsuranceProductListBean.getNewsId());// 点击过之后，字体颜色为灰色
                    item_home_news_content.setTextColor(mContext.getResources().getColor(R.color.xiaoshutou_text_999999));
                    // Opens the web view with the item's title and subtitle plus two fixed page
                    // URLs.
                    UIHelper.showWebViewBaoWenActivity(mContext, queryInsuranceProductListBean.getTitle(),
                            queryInsuranceProductListBean.getSubTitle(), "http://app.example/news/make.html",
                            "http://app.example/news/share.html");

                }
            }
        });
    }

    /**
     * EventBus 2 delivers posted events to public methods named onEvent by parameter type; both
     * this handler and the ExitUserEvent one only call showIsLogin.
     */
    public void onEvent(LoginEvent event) {

        showIsLogin();
    }

    public void onEvent(ExitUserEvent event) {

        showIsLogin();
    }

    private void showIsLogin() {
    }

    /**
     * Sets the image's height from Uitl.getTuiJianBannerHeight(750, 190) and its layout weight to
     * one third of the screen width that ScreenUtils reports.
     */
    private void showImageHeight(ImageView image) {
        int imageHeight = Uitl.getTuiJianBannerHeight(750, 190);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) image.getLayoutParams();
        p.height = imageHeight;
        p.weight = ScreenUtils.getScreenWidth() / 3.0f;
        image.setLayoutParams(p);
    }


    /**
     * Called from the home request's dataFinish to take the refresh layout out of its loading
     * state.
     */
    protected void executeOnLoadFinish() {

        setSwipeRefreshLoadedState();
    }

    /**
     * Shows the spinner and disables pulling so no second refresh starts while one runs; the null
     * check covers calls before initView bound the layout.
     */
    protected void setSwipeRefreshLoadingState() {
        if (null != main_refresh_layout) {
            main_refresh_layout.setRefreshing(true);
            main_refresh_layout.setEnabled(false);
        }
    }

    /**
     * Stops the spinner and allows pulling again, though the scroll listener disables it again
     * whenever the page is not at its top.
     */
    protected void setSwipeRefreshLoadedState() {
        if (null != main_refresh_layout) {
            main_refresh_layout.setRefreshing(false);
            main_refresh_layout.setEnabled(true);
        }
    }
}
