/*
 * Shows a course home screen as a list fragment: getHeadView builds a header that getHeadData
 * fills from the course-home request, while requestData and parseList supply course pages to the
 * base list. After a successful response the header shows either a not-logged-in banner that opens
 * a marketing web page, or a logged-in panel with study days, completed sections, a course card
 * with progress, and a certificate button whose look and action depend on the response. The last
 * response is kept in queryCourseHomeRes and read later by click listeners. EventBus, registered
 * in onCreate and unregistered in onDestroy, delivers login, logout and sign-up events to the
 * onEvent methods. The sign-up event opens a name form popup, and a successful submission leads to
 * a success popup that reloads header and list; each popup shows the vMasker view while open and
 * hides it in dismiss.
 */
package com.dordano.app.main;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.KeTangHomeAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CourseInfoBean;
import com.dordano.app.bean.responbean.CourseUserStudyListBean;
import com.dordano.app.bean.responbean.QueryCourseListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.BaoMingQianRenJiHuaEEvent;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.res.QueryCourseHomeRes;
import com.dordano.app.res.QueryCourseListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.custom.MySeekBar;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.RoundedCornerTransformation;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Overrides the BaseListFragment hooks inflaterView, initView, getHeadView, requestData,
 * getmAdapter and parseList, and adds the header logic and the three popups on top of them.
 */
public class ShopFragment extends BaseListFragment {
    private TextView item_ketang_home_jiarujihua;
//   课堂首页上半部分 头部
    private   TextView item_ketang_home_title;// 课程名称
    private   TextView item_ketang_home_xiaojie;// 课程  共  xx 小节
    private  TextView item_ketang_home_xueguo;// 已更新 xx 小节
    private TextView item_ketang_home_value; //百分值


    private TextView ketang_home_study_day;//学习天数
    private TextView ketang_home_wancheng_kecheng;// 完成课程


    private MySeekBar item_ketang_home_seekbar; //  进度条
    private ImageView home_ketang_home_img;     //课程图片
    private  LinearLayout home_ketang_home_jiarujihua_all;//上半部分的加入计划的 layout
    private ImageView item_ketang_home_have_new_img;//课程有更新
    private LinearLayout item_ketang_home_xuexijidu;//课程 学习计划
    private LinearLayout shop_main_view_lin;
    private LinearLayout shop_main_lin;
    private View myview_user;
    private LinearLayout ketang_home_top_nologin_img;// 没登录

    private LinearLayout ketang_home_top_login_lin;// 登录之后的
    /**
     * Key passed to setCachePath in inflaterView for this screen's list.
     */
    private String cachePath = "lcs_ketang_home";
    /**
     * Starts empty and is overwritten from the logged-in user in initView, requestData and
     * getHeadData; an empty value is sent as is with both requests when nobody has logged in.
     */
    private String userId	=	"";
    private boolean isRunning = true;
    private int number = 0;
    /**
     * Last decrypted course-home response, written by getHeadData's success callback and read by
     * fillUIQianRenJiHuaTou and by click listeners, which therefore see the newest response rather
     * than the one current when they were attached.
     */
    private QueryCourseHomeRes queryCourseHomeRes;
    /**
     * Study list copied from each successful course-home response.
     */
    private List<CourseUserStudyListBean> courseUserStudyList;
    private	TextView 		study_plan_apply_text;//  申请证书  按钮
    private ImageView shenqinzhenshu_top_image;//   申请证书 图片
    private ImageView yaoqinhaoyou_top_image;//   邀请好友图片
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        setCachePath(cachePath);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        shop_main_lin = (LinearLayout) view.findViewById(R.id.shop_main_lin);
        myview_user = view.findViewById(R.id.vMasker);

        // Seeds userId from the stored login; requestData repeats this check if it is still empty.
        User user = UserManageUtil.getLoginUser(getActivity());
        if (user!=null){
            userId = user.getUserId();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtil.log(LogUtil.TAG,  ShopFragment.class + " 点击到这里了， "+position);
                if (position!=0){
                    // 第 0 项是头部
                    QueryCourseListBean aboutTeacherBean= (QueryCourseListBean) mAdapter.getItem(position-1);
                    if (aboutTeacherBean!=null){
                        UIHelper.showKeTangDetialActivity(getActivity(),aboutTeacherBean.getCourseId());
                    }

                }
            }
        });
        // 初始化页面
        shop_main_view_lin = (LinearLayout) view.findViewById(R.id.shop_main_view_lin);
        // Loads the header once the views exist; onRefresh requests it again on every refresh.
        getHeadData();// 设置头部。
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the public onEvent methods receive posted events for the fragment's
        // whole lifetime; onDestroy unregisters, without which the bus would keep a reference to
        // this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh also requests the header data again, so the header follows login changes.
        getHeadData();
    }

    @Override
    public View getHeadView() {

        View mHeadView;
        // Inflated with a null parent, so the root's own layout attributes from XML are not
        // applied; the banner's params cast to LinearLayout.LayoutParams below depend on its
        // parent inside ketang_home_top.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.ketang_home_top, null);
        ketang_home_study_day = (TextView) mHeadView.findViewById(R.id.ketang_home_study_day);
        ketang_home_wancheng_kecheng = (TextView) mHeadView.findViewById(R.id.ketang_home_wancheng_kecheng);
        item_ketang_home_title = (TextView) mHeadView.findViewById(R.id.item_ketang_home_title);
        item_ketang_home_xiaojie = (TextView) mHeadView.findViewById(R.id.item_ketang_home_xiaojie);
        item_ketang_home_xueguo = (TextView) mHeadView.findViewById(R.id.item_ketang_home_xueguo);
        item_ketang_home_jiarujihua = (TextView) mHeadView.findViewById(R.id.item_ketang_home_jiarujihua);
        study_plan_apply_text = (TextView) mHeadView.findViewById(R.id.study_plan_apply_text);
        item_ketang_home_value = (TextView) mHeadView.findViewById(R.id.item_ketang_home_value);
        home_ketang_home_img = (ImageView) mHeadView.findViewById(R.id.home_ketang_home_img);
        item_ketang_home_have_new_img = (ImageView) mHeadView.findViewById(R.id.item_ketang_home_have_new_img);
        item_ketang_home_seekbar = (MySeekBar) mHeadView.findViewById(R.id.item_ketang_home_seekbar);
        ketang_home_study_day = (TextView) mHeadView.findViewById(R.id.ketang_home_study_day);
        ketang_home_wancheng_kecheng = (TextView) mHeadView.findViewById(R.id.ketang_home_wancheng_kecheng);
        item_ketang_home_xuexijidu = (LinearLayout) mHeadView.findViewById(R.id.item_ketang_home_xuexijidu);
        home_ketang_home_jiarujihua_all = (LinearLayout) mHeadView.findViewById(R.id.home_ketang_home_jiarujihua_all);

        ketang_home_top_nologin_img = (LinearLayout) mHeadView.findViewById(R.id.ketang_home_top_nologin_img);

        // The not-logged-in banner keeps a 750 by 975 ratio: both sizes go to
        // Uitl.getTuiJianBannerHeight and the returned height replaces the banner's layout height.
        int	width		=		750;// 图片的原始宽度
        int	height		=		975;// 图片的原始高度
        int tuiJianBannerHeight =  Uitl.getTuiJianBannerHeight(width, height);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ketang_home_top_nologin_img.getLayoutParams();
        layoutParams.height = tuiJianBannerHeight;
        ketang_home_top_nologin_img.setLayoutParams(layoutParams);

        // This panel and the nologin banner swap visibility in getHeadData, so after a successful
        // response exactly one of them is shown.
        ketang_home_top_login_lin = (LinearLayout) mHeadView.findViewById(R.id.ketang_home_top_login_lin);

        return mHeadView;
    }

    @Override
    protected void requestData() {
        // Fills userId lazily in case the user logged in after initView; otherwise the stored
        // value is reused.
        if (StringUtils.isEmpty(userId)){
            User user = UserManageUtil.getLoginUser(getActivity());
            if (user!=null){
                userId = user.getUserId();
            }
        }
        LogUtil.log(LogUtil.TAG, ShopFragment.class + "      一直在请求数据 吗？ ，   " );
        // The page number is sent as text, so mCurrentPage 2 becomes "2"; responseHandler is the
        // base class's handler.
        MyAPI.queryCourseList3(userId,""+mCurrentPage, responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {

        // Each call builds a new KeTangHomeAdapter bound to the current activity.
        return new KeTangHomeAdapter(getActivity());
    }
    @Override
    protected List parseList(String json) {
        // The body is decrypted and mapped to QueryCourseListRes by ServerDataDeal, then the
        // course list is taken from its result data.
        QueryCourseListRes queryCourseListRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, QueryCourseListRes.class);
        List<QueryCourseListBean> bannerBeen = null;
        bannerBeen = queryCourseListRes.getResultData().getCourseList();
        return  bannerBeen;
    }


    /**
     *   弹出报名框
     * @param event
     */
    public void onEvent(BaoMingQianRenJiHuaEEvent event) {

        LogUtil.log(LogUtil.TAG, ShopFragment.class + "     收到加入 千人计划的事件 ，   ");
        new PopupWindows(shop_main_lin);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not only this fragment; every popup here
        // passes 1f, so the window stays opaque and only the vMasker view's visibility changes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Requests the course-home data for userId and builds the header from the answer; a failed
     * request changes nothing in the header apart from a log line.
     */
    private void getHeadData(){
        //  获取头部的数据
        User user = UserManageUtil.getLoginUser(getActivity());
        if (user!=null){
            userId = user.getUserId();
        }
        MyAPI.queryCourseHome3(userId, new ApiCallback() {
            @Override
            public void dataSuccess(String json) {
                // Kept in the field so later clicks, such as the nologin banner, read this
                // response.
                queryCourseHomeRes = ServerDataDeal.decryptDataAndDeal(getActivity(), json, QueryCourseHomeRes.class);
                if (queryCourseHomeRes !=null&& queryCourseHomeRes.getResultData()!=null){
                    // When the server returns isLogin "1", loginUserExitNoSendEvent is called
                    // before the login check below, so that check sees its effect on the stored
                    // user.
                    if (queryCourseHomeRes.getResultData().getIsLogin().equals("1")){
                        UserManageUtil.loginUserExitNoSendEvent(mContext);
                    }
                    // Logged-out branch: shows only the banner, whose click opens the marketing
                    // page from the stored response.
                    if (UserManageUtil.getLoginUser(getActivity()) == null) {

                        ketang_home_top_nologin_img.setVisibility(View.VISIBLE);
                        ketang_home_top_login_lin.setVisibility(View.GONE);
                        ketang_home_top_nologin_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showQianRenJiHuaWeb(queryCourseHomeRes);
                            }
                        });
                    } else {
                        ketang_home_top_nologin_img.setVisibility(View.GONE);
                        ketang_home_top_login_lin.setVisibility(View.VISIBLE);
                        // Study days and completed sections get unit suffixes, so 12 and 5 become
                        // "12 天" and "5 节".
                        ketang_home_study_day.setText(queryCourseHomeRes.getResultData().getStudyDays() + " 天");
                        ketang_home_wancheng_kecheng.setText(queryCourseHomeRes.getResultData().getPitchNumber() + " 节");
                        // Fills the course card before the certificate button is set up;
                        // fillUIQianRenJiHuaTou may hide the button, and the code below changes
                        // only its text, background and listener, not its visibility.
                        fillUIQianRenJiHuaTou();

                        // isCoursesAuth "0" makes an orange view-certificate button that opens the
                        // certificate screen with "1"; any other value shows the apply text
                        // instead.
                        if (queryCourseHomeRes.getResultData().getIsCoursesAuth().equals("0")){
                            study_plan_apply_text.setBackground(getResources().getDrawable(R.drawable.round_corners_orange_nei_yuan));
                            study_plan_apply_text.setText( "  查看证书  ");
                            study_plan_apply_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (queryCourseHomeRes!=null&&queryCourseHomeRes.getResultData()!=null){
                                        UIHelper.showApplyCertificateActivity(getActivity(), "1");

                                    }
                                }
                            });
                        }else {
                            study_plan_apply_text.setText( "  申请证书  ");
                            // Apply stays gray and only opens the tip popup while the course info
                            // is missing or its studyNum converts below 10, e.g. "7" gives 7 < 10;
                            // from 10 up the blue button opens the certificate screen with "0".
                            if (queryCourseHomeRes.getResultData().getCourseInfo() == null
                                    || StringUtils.toInt(queryCourseHomeRes.getResultData().getCourseInfo().getStudyNum()) < 10){
                                // 申请证书 灰色，点击只弹出提示
                                study_plan_apply_text.setBackground(getResources().getDrawable(R.drawable.round_gray_bg_25));
                                study_plan_apply_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // ~提示申请证书  popup
                                        new PopupWindowsZhenShuTip(shop_main_lin);
                                    }
                                });
                            }else {
                                //是否申请证书，未申请可点
                                study_plan_apply_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                                study_plan_apply_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UIHelper.showApplyCertificateActivity(getActivity(),"0");
                                    }
                                });
                            }
                        }
                    }
                    // Copied on every successful response with result data, whichever branch ran
                    // above.
                    courseUserStudyList = queryCourseHomeRes.getResultData().getCourseUserStudyList();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
                // Failures are only logged; the header keeps whatever it showed before.
                LogUtil.log(LogUtil.TAG, ShopFragment.class + "    queryCourseHome   " + "出问题了  "+errorNo+strMsg);
            }
        });
    }
    /**
     * Fills the logged-in course card from the stored response's course info and does nothing when
     * there is none; isState "0" shows progress and a detail link, "1" shows a join-plan entry,
     * and any other value updates only the image, texts and progress.
     */
    private void fillUIQianRenJiHuaTou() {
        if (queryCourseHomeRes !=null &&queryCourseHomeRes.getResultData().getCourseInfo()!=null){
            final CourseInfoBean courseInfoBean = queryCourseHomeRes.getResultData().getCourseInfo();
            int	width		=		750;
            int	height		=		400;
            // The card image keeps a 750 by 400 ratio, matching the default_750_400 placeholder
            // used while loading and on error.
            int tuiJianBannerHeight =  Uitl.getTuiJianBannerHeight(width,height);
            LogUtil.log(LogUtil.TAG, KeTangHomeAdapter.class + "算出来的图片调"+tuiJianBannerHeight);

            // 设置图片的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) home_ketang_home_img.getLayoutParams();
            layoutParams.height = tuiJianBannerHeight;
            home_ketang_home_img.setLayoutParams(layoutParams);
            // Glide caches all versions on disk, rounds corners with radius 3, cross-fades over
            // 200 ms and shows a half-size thumbnail first.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_750_400)
                    .error(R.drawable.default_750_400)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornerTransformation(3));

            Glide.with(mContext).load(courseInfoBean.getImgUrl())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(200))//渐渐显示
                    .thumbnail(0.5f)//先显示缩略图
                    .into(home_ketang_home_img);
            item_ketang_home_title.setText(courseInfoBean.getTitle());
            item_ketang_home_xueguo.setText("已更新" + courseInfoBean.getCourseSubjectsNum() + "小节");
            item_ketang_home_xiaojie.setText("共" + courseInfoBean.getTotalSection() + "小节");
            // Already joined: the card opens the course detail, and the update badge is visible
            // only for labelNew "Y", otherwise invisible so it still keeps its space.
            if (courseInfoBean.getIsState().equals("0")) {
                item_ketang_home_jiarujihua.setVisibility(View.GONE);
                item_ketang_home_xuexijidu.setVisibility(View.VISIBLE);
                study_plan_apply_text.setVisibility(View.VISIBLE);
                home_ketang_home_jiarujihua_all.setClickable(true);
                home_ketang_home_jiarujihua_all.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UIHelper.showKeTangDetialActivity(mContext,courseInfoBean.getCourseId());

                    }
                });
                if (courseInfoBean.getLabelNew().equals("Y")) {
                    item_ketang_home_have_new_img.setVisibility(View.VISIBLE);
                } else {
                    item_ketang_home_have_new_img.setVisibility(View.INVISIBLE);
                }
            } else if (courseInfoBean.getIsState().equals("1")) {
                item_ketang_home_have_new_img.setVisibility(View.INVISIBLE);
                study_plan_apply_text.setVisibility(View.GONE);
                item_ketang_home_jiarujihua.setVisibility(View.VISIBLE);
                item_ketang_home_xuexijidu.setVisibility(View.GONE);
                home_ketang_home_jiarujihua_all.setClickable(true);
                home_ketang_home_jiarujihua_all.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Login is checked at click time, not when the listener is attached, so a
                        // login in between is honoured.
                        if (UserManageUtil.getLoginUser(mContext) == null) {
                            ToastUtils.showLongToast(mContext,"请先登录");
                            UIHelper.showLogin(mContext);
                        } else {
                            BaoMingQianRenJiHuaEEvent baoMingQianJiHuaEvent = new BaoMingQianRenJiHuaEEvent();
                            EventBus.getDefault().post(baoMingQianJiHuaEvent);
                        }

                    }
                });

            }
            // The seekbar is display-only; bar and text use the same converted percentage, so "45"
            // gives progress 45 and the text "45%".
            item_ketang_home_seekbar.setClickable(false);
            item_ketang_home_seekbar.setEnabled(false);
            item_ketang_home_seekbar.setFocusable(false);
            item_ketang_home_seekbar.setProgress(StringUtils.toInt(courseInfoBean.getPercentage()));
            item_ketang_home_value.setText(StringUtils.toInt(courseInfoBean.getPercentage()) + "%");
        }
    }

    /**
     * 展示千人计划的网页
     *
     * @param queryCourseHomeRes
     */
    private void showQianRenJiHuaWeb(QueryCourseHomeRes queryCourseHomeRes) {
        // With a logged-in user the URL gets "?userId=" plus the id appended; otherwise the
        // marketing URL from the response is opened unchanged.
        if (queryCourseHomeRes != null && queryCourseHomeRes.getResultData() != null) {
            User user = UserManageUtil.getLoginUser(getActivity());
            String marketingWebUrl = queryCourseHomeRes.getResultData().getMarketing();
            if (user!=null){
                marketingWebUrl =   marketingWebUrl+ "?userId=" + user.getUserId();
            }
            UIHelper.showWebViewRIFAActivity(getActivity(), "RIFA", marketingWebUrl);
        }
    }
    /**
     * 登录成功 ，执行事件
     */
    public void onEvent(LoginEvent loginEvent) {
        // Requests the header, then calls onRefresh, which requests it once more together with the
        // base refresh.
        LogUtil.log(LogUtil.TAG, ShopFragment.class + "     收到登录事件   " + loginEvent);
        UserManageUtil.getLoginUser(getActivity());
        getHeadData();
        onRefresh();

    }

    /**
     * 退出登录
     * @param loginEvent
     */
    public void onEvent(ExitUserEvent loginEvent) {
        // Same reload as for login, so header and list are rebuilt for the logged-out state.
        LogUtil.log(LogUtil.TAG, ShopFragment.class + "     收到退出事件   " + loginEvent);
        UserManageUtil.getLoginUser(getActivity());
        getHeadData();
        onRefresh();

    }

    /**
     *   获取 证书相关信息
     *
     *   ~ 也是查看证书的 popup
     */
    public class PopupWindowsZhenShuTip extends PopupWindow {
        @Override
        public void dismiss() {
            // Hides the mask shown by the constructor before the window closes; outside touches
            // and back presses close the window through dismiss too.
            myview_user.setVisibility(View.GONE);
            super.dismiss();
        }

        public PopupWindowsZhenShuTip(View parent) {
            View views = View.inflate(getActivity(), R.layout.popupwindows_zhenshu_tip,
                    null);
            views.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_ins));
            // Tapping the content area closes the tip.
            LinearLayout popuwindows_zhenshu_lin = (LinearLayout) views.findViewById(R.id.popuwindows_zhenshu_lin);
            popuwindows_zhenshu_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setAnimationStyle(R.style.qian_ren_pop_style);
            myview_user.setVisibility(View.VISIBLE);
            // Focusable plus a non-null background lets back presses and outside touches close the
            // window.
            setFocusable(true);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            backgroundAlpha(1f);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setContentView(views);
            // Full width and height at the bottom of the anchor's window, so the popup covers the
            // screen.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
        }
    }
    /**
     * Confirmation popup after a successful sign-up; its button closes it and reloads header and
     * list so the card reflects the new plan.
     */
    public class PopupWindowsBaoMingSuccess extends PopupWindow {
        @Override
        public void dismiss() {
            myview_user.setVisibility(View.GONE);
            super.dismiss();
        }

        public PopupWindowsBaoMingSuccess(View parent) {
            // 报名成功
            View views = View.inflate(getActivity(), R.layout.popupwindows_baoming_success,
                    null);
            views.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_ins));
            TextView popupwindows_baoming_success = (TextView) views.findViewById(R.id.popupwindows_baoming_success);
            popupwindows_baoming_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss runs first so the mask hides before the reload starts.
                    dismiss();
                    getHeadData();
                    onRefresh();
                }
            });
            setAnimationStyle(R.style.qian_ren_pop_style);
            myview_user.setVisibility(View.VISIBLE);
            setFocusable(true);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            backgroundAlpha(1f);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setContentView(views);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
        }
    }
    /**
     * Sign-up form asking for a real name; it is set up and shown only when a login user exists,
     * otherwise the constructed window is never shown.
     */
    public class PopupWindows extends PopupWindow {
        @Override
        public void dismiss() {
            myview_user.setVisibility(View.GONE);
            super.dismiss();
        }

        public PopupWindows(View parent) {
            View views = View.inflate(getActivity(), R.layout.popupwindows_add_plan,
                    null);
            views.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_dialog_enter));
            final TextView baomingButton = (TextView) views.findViewById(R.id.popupwindows_addplan_baoming);
            final EditText popupwindows_addplan_name = (EditText) views.findViewById(R.id.popupwindows_addplan_name);

            // The user is read once here and reused for the id when submitting.
            final User userL = UserManageUtil.getLoginUser(mContext);
            if (userL != null) {
                // Prefills the real name only when it differs from the phone number; otherwise the
                // field stays empty for the user to fill.
                if (!userL.getRealName().equals(userL.getUserPhone())) {
                    popupwindows_addplan_name.setText(userL.getRealName());
                }
                TextView popupwindows_addplan_yuanjia = (TextView) views.findViewById(R.id.popupwindows_addplan_yuanjia);
                ImageView addplan_close = (ImageView) views.findViewById(R.id.addplan_popupwindows_close);
                // Taps on the outer view dismiss the form.
                views.findViewById(R.id.popupwindows_add_plan_main_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       dismiss();
                    }
                });

                popupwindows_addplan_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
                baomingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 报名 ， 千人计划 的地方
                        if (StringUtils.isEmpty(popupwindows_addplan_name.getText().toString().trim())) {
                            ToastUtils.showLongToast(getActivity(), "请输入真实姓名");
                        } else {
                            MyAPI.insertCourseUserStudyPlan(userL.getUserId(), popupwindows_addplan_name.getText().toString().trim(), new ApiCallback() {

                                @Override
                                public void dataSuccess(String json) {
                                    // Only result code "0000" closes the form and opens the
                                    // success popup; other codes and request failures leave the
                                    // form open with no message.
                                    if (ServerDataDeal.decryptDataRes(getActivity(), json).getData().getResultCode().equals("0000")) {
                                        dismiss();
                                        new PopupWindowsBaoMingSuccess(shop_main_lin);

                                    }
                                }

                                @Override
                                public void dataFinish() {

                                }

                                @Override
                                public void dataFailuer(int errorNo, String strMsg) {

                                }
                            });
                        }
                    }
                });
                addplan_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });


                setAnimationStyle(R.style.qian_ren_pop_style);

                // The mask appears here and is hidden again in dismiss.
                myview_user.setVisibility(View.VISIBLE);
                setFocusable(true);
                setInputMethodMode(INPUT_METHOD_NEEDED);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                backgroundAlpha(1f);
                // 填写报名信息的 popupwindows
                setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                setBackgroundDrawable(new BitmapDrawable());
                setOutsideTouchable(true);
                setContentView(views);
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                update();
            }
        }
    }

}
