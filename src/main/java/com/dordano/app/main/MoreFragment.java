/*
 * Builds the personal-center screen: the user's name, avatar, coupon count, red-packet total and
 * status badges, plus rows that open other screens. Each resume checks login. Logged-out users get
 * placeholder values. Logged-in users see a cached QueryPersonalCenterPageBean, or, if nothing is
 * cached, one fetched from the server and then cached. EventBus events reset the screen on logout
 * and refetch the data when the avatar changes. Most row taps pass through a login check that
 * opens the login screen instead of the target when nobody is logged in.
 */
package com.dordano.app.main;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.QueryPersonalCenterPageBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.ExitUserEvent;
import com.dordano.app.event.LoginEvent;
import com.dordano.app.event.NewMessageEvent;
import com.dordano.app.event.UserChangeUserHeadEvent;
import com.dordano.app.res.QueryPersonalCenterPageRes;
import com.dordano.app.res.QueryUserFinancialPlannerStatusRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.BadgeView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.PermissionHelper;
import com.cp.mylibrary.utils.RoundedCornerTransformation;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.CacheUtil;
import com.cp.mylibrary.utils.UpdateManagerUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.widget.RoundImageView;

public class MoreFragment extends BaseFragment {
    private AutoRelativeLayout my_setting_rel;//设置
    /**
     * Root view kept in a field, so the layout is inflated once and the same view is returned on
     * every later call.
     */
    private View view;
    private AutoRelativeLayout my_card_rel;//我的银行卡
    private AutoRelativeLayout my_study_path_rel;//学习之路
    private LinearLayout my_coupon_rel;//优惠券
    private TextView my_huiyuan_textview;//会员中心
    private TextView my_gerenziliao_name;//个人资料姓名
    private LinearLayout my_invite_friend_rel;//邀请好友
    private BadgeView more_coupone_sum;//优惠券数量
    private TextView more_changjian_renzheng_text;
    private RoundImageView my_gerenziliao_head;//个人资料头像
    private ImageView my_gerenziliao_vip;//会员标志
    private ImageView my_gerenziliao_licaishi;//理财师标志
    private AutoRelativeLayout my_gongzutai_rel;//工作台
    private AutoRelativeLayout my_business_card_rel;//个人名片
    private AutoRelativeLayout my_collection_rel;//我的收藏
    private AutoRelativeLayout private_treasure_manager;//私人财富管家
    private AutoRelativeLayout treasure_plan_server;//理财服务
    private AutoRelativeLayout my_message_rel;//消息
    private AutoRelativeLayout rl_pay_record;//支付记录
    private ImageView more_message_img;//消息提醒
    /**
     * Loading dialog for the personal-center request, created in getServerData and closed in that
     * request's dataFinish.
     */
    private Dialog waitDialog;
    /**
     * Current personal-center data, whether read from the cache or from the server; fillUI reads
     * only this field.
     */
    private QueryPersonalCenterPageBean queryPersonalCenterPageBean;
    /**
     * Cache key under which the personal-center data is written after a fetch and read back on
     * resume.
     */
    private String cachePath = "lcs_my";
    private TextView my_red_pack_text;//红包
    private LinearLayout my_red_packrel;//红包

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy. EventBus therefore delivers
        // the onEvent methods below even while the view is not on screen.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the stored view keeps its widgets and their current state across view
        // recreations instead of inflating a fresh layout.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_more, container, false);
        }
        return view;
    }



    @Override
    public void initView(View view) {
        // Every clickable row is registered with this fragment as its listener, so taps arrive in
        // widgetClick and are told apart by view id.
        super.initView(view);
        my_setting_rel = (AutoRelativeLayout) view.findViewById(R.id.my_setting_rel);
        my_setting_rel.setOnClickListener(this);
        my_card_rel = (AutoRelativeLayout) view.findViewById(R.id.my_card_rel);
        my_card_rel.setOnClickListener(this);
        my_study_path_rel = (AutoRelativeLayout) view.findViewById(R.id.my_study_path_rel);

        my_study_path_rel.setOnClickListener(this);
        my_coupon_rel = (LinearLayout) view.findViewById(R.id.my_coupon_rel);
        my_red_packrel = (LinearLayout) view.findViewById(R.id.my_red_packrel);
        my_red_packrel.setOnClickListener(this);
        my_coupon_rel.setOnClickListener(this);
        more_coupone_sum = (BadgeView) view.findViewById(R.id.more_coupone_sum);
        my_huiyuan_textview = (TextView) view.findViewById(R.id.my_huiyuan_textview);
        my_red_pack_text = (TextView) view.findViewById(R.id.my_red_pack_text);
        my_huiyuan_textview.setOnClickListener(this);
        my_gerenziliao_name = (TextView) view.findViewById(R.id.my_gerenziliao_name);
        my_invite_friend_rel = (LinearLayout) view.findViewById(R.id.my_invite_friend_rel);
        my_invite_friend_rel.setOnClickListener(this);
        my_gongzutai_rel = (AutoRelativeLayout) view.findViewById(R.id.my_gongzutai_rel);
        my_gongzutai_rel.setOnClickListener(this);
        my_business_card_rel = (AutoRelativeLayout) view.findViewById(R.id.my_business_card_rel);
        my_business_card_rel.setOnClickListener(this);
        my_collection_rel = (AutoRelativeLayout) view.findViewById(R.id.my_collection_rel);
        my_collection_rel.setOnClickListener(this);
        private_treasure_manager = (AutoRelativeLayout) view.findViewById(R.id.private_treasure_manager);
        private_treasure_manager.setOnClickListener(this);
        treasure_plan_server = (AutoRelativeLayout) view.findViewById(R.id.treasure_plan_server);
        treasure_plan_server.setOnClickListener(this);
        my_message_rel = (AutoRelativeLayout) view.findViewById(R.id.my_message_rel);
        my_message_rel.setOnClickListener(this);
        rl_pay_record = (AutoRelativeLayout) view.findViewById(R.id.rl_pay_record);
        rl_pay_record.setOnClickListener(this);
        my_gerenziliao_head = (RoundImageView) view.findViewById(R.id.my_gerenziliao_head);
        my_gerenziliao_head.setOnClickListener(this);
        my_gerenziliao_vip = (ImageView) view.findViewById(R.id.my_gerenziliao_vip);

        my_gerenziliao_licaishi = (ImageView) view.findViewById(R.id.my_gerenziliao_licaishi);
        my_gerenziliao_licaishi.setOnClickListener(this);
        Uitl.getInstance();
        // The avatar size is derived from both screen dimensions, so it scales with the display.
        int heady = Uitl.getHeadImageHeight(ScreenUtils.getScreenHeight(getActivity()), ScreenUtils.getScreenWidth(getActivity()));
        LogUtil.d(LogUtil.TAG , MoreFragment.class+"  返回的头像高度 "+heady);
        // Width and height both get the same value, which keeps the avatar square.
        RelativeLayout.LayoutParams layout_rl = (RelativeLayout.LayoutParams) my_gerenziliao_head.getLayoutParams();
        layout_rl.width = heady;
        layout_rl.height = heady;
        my_gerenziliao_head.setLayoutParams(layout_rl);
        more_message_img = (ImageView) view.findViewById(R.id.more_message_img);
        more_changjian_renzheng_text = (TextView) view.findViewById(R.id.more_changjian_renzheng_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked again on every resume, so logging in or out elsewhere changes
        // what this screen shows when it returns.
        boolean b = UserManageUtil.userIsLogin(getActivity());
        LogUtil.d(LogUtil.TAG , MyFragment.class+"用户是否登录 "+b);
        if(!b){
            noLoginShowUi();
        }else{
            // For a logged-in user, cached data is used first; the server is asked only when the
            // cache holds nothing.
            getDateServerOrCache();
        }
    }
    /**
     * Replaces all user-specific content with logged-out placeholders: default avatar, no coupon
     * badge, no VIP or certification icons, a login prompt as the name, and a zero red-packet
     * amount.
     */
    private void noLoginShowUi(){
        more_coupone_sum.setVisibility(View.GONE);
        my_gerenziliao_licaishi.setVisibility(View.VISIBLE);
        my_gerenziliao_head.setImageResource(R.drawable.default_head);
        my_gerenziliao_vip.setVisibility(View.GONE);
        my_gerenziliao_licaishi.setVisibility(View.GONE);
        my_gerenziliao_name.setText("登录/注册   ");
        my_red_pack_text.setText("0.00元");
        // Setting this listener makes the name clickable again, so each logged-out reset restores
        // the tap-to-login path that fillUI switches off.
        my_gerenziliao_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showLogin(getActivity());
            }
        });
    }
    private void getDateServerOrCache() {
        // The cached object is cast straight to QueryPersonalCenterPageBean, so only that type may
        // be stored under this key.
        queryPersonalCenterPageBean = (QueryPersonalCenterPageBean) CacheUtil.getInstance(getActivity()).getObject(cachePath);
        LogUtil.d(LogUtil.TAG , MoreFragment.class+"    缓存中取出 ，"+queryPersonalCenterPageBean);
        // A cache hit skips the network entirely. Cached values then stay on screen until
        // getServerData runs again, as it does after an avatar-change event.
        if (queryPersonalCenterPageBean!=null){
            fillUI();
        }else{
            getServerData();
        }
    }

    private void getServerData() {
        // A missing login user falls back to the logged-out UI instead of sending a request with
        // no user id.
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser != null){
            // The dialog is stored in a field so the callback's dataFinish can close the same
            // instance.
            waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(),"加载中...");
            waitDialog.show();
            MyAPI.queryPersonalCenterPageNew(loginUser.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    QueryPersonalCenterPageRes queryPersonalCenterPageRes = ServerDataDeal.decryptDataAndDeal(getActivity(), response, QueryPersonalCenterPageRes.class);
                    // A reply that cannot be decoded, or that has no result data, leaves both the
                    // screen and the cache as they were.
                    if(queryPersonalCenterPageRes!=null && queryPersonalCenterPageRes.getResultData()!=null){
                        queryPersonalCenterPageBean = queryPersonalCenterPageRes.getResultData();
                        // Caching before filling means later resumes show this data straight from
                        // the cache without another request.
                        CacheUtil.getInstance(getActivity()).put(cachePath , queryPersonalCenterPageBean);
                        fillUI();
                    }
                }

                @Override
                public void dataFinish() {
                    // dataSuccess can return without touching the UI, so the dialog is closed here
                    // and not in the success branch.
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errCode, String errMsg) {
                    // Failures are only logged, so the screen keeps whatever it showed before the
                    // request.
                    LogUtil.d(LogUtil.TAG , MoreFragment.class+" queryPersonalCenterPage   接口出问题了 !"+errCode+errMsg);
                }
            });
        }else {
            noLoginShowUi();
        }
    }

    /**
     * Fills the header from queryPersonalCenterPageBean and does nothing when that field is null.
     * Each flag field is compared with the string "1" to choose between two icons or two
     * visibility states.
     */
    private void fillUI() {
        if (queryPersonalCenterPageBean!=null){
            // With no real name, the phone number shortened by subString(0, 8) and followed by
            // "..." is shown instead.
            if (StringUtils.isEmpty(queryPersonalCenterPageBean.getRealName()))
                my_gerenziliao_name.setText(StringUtils.subString(0,8,queryPersonalCenterPageBean.getUserPhone()) + "...   ");
            else if(queryPersonalCenterPageBean.getRealName().length()>=8 && queryPersonalCenterPageBean.getRealName().length()!=8){
                // Only names longer than eight characters are shortened. A 10-character name
                // passes both tests and gets subString(0, 8) plus "...". An 8-character name fails
                // the second test and is shown whole by the else branch.
                my_gerenziliao_name.setText(StringUtils.subString(0,8,queryPersonalCenterPageBean.getRealName()) + "...   ");
            }else my_gerenziliao_name.setText(queryPersonalCenterPageBean.getRealName() + "   ");
            // The badge is shown for any count string other than exactly "0": "3" shows a badge
            // reading 3, while "0" hides it.
            if (!queryPersonalCenterPageBean.getUserCouponsNum().equals("0")){
                more_coupone_sum.setVisibility(View.VISIBLE);
                more_coupone_sum.setText(queryPersonalCenterPageBean.getUserCouponsNum());
            }else more_coupone_sum.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.default_head);
            requestOptions.error(R.drawable.default_head);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            //圆角
            requestOptions.transform(new RoundedCornerTransformation(10));
            // With an empty head image address, no load is started and the avatar keeps the image
            // it already shows, such as the default head.
            if(!StringUtils.isEmpty(queryPersonalCenterPageBean.getHeadImage()))
                ImageLoader.getInstance().displayImage(queryPersonalCenterPageBean.getHeadImage() , my_gerenziliao_head);
            // Both badge views are made visible here because noLoginShowUi may have hidden them.
            my_gerenziliao_vip.setVisibility(View.VISIBLE);
            my_gerenziliao_licaishi.setVisibility(View.VISIBLE);
            // Switches off the tap-to-login handler that noLoginShowUi attached to the name.
            my_gerenziliao_name.setClickable(false);
            LogUtil.d(LogUtil.TAG , MoreFragment.class+"  queryPersonalCenterPageRes.getAuthFinancialPlanner() !"+queryPersonalCenterPageBean.getAuthFinancialPlanner());
            // "1" selects the certified icon and hides the certification prompt; any other value
            // shows the uncertified icon and the prompt.
            if (queryPersonalCenterPageBean.getAuthFinancialPlanner().equals("1")){
                my_gerenziliao_licaishi.setImageResource(R.drawable.yes_renzhen);
                more_changjian_renzheng_text.setVisibility(View.GONE);
            }
            else {
                my_gerenziliao_licaishi.setImageResource(R.drawable.no_renzhen);
                more_changjian_renzheng_text.setVisibility(View.VISIBLE);
            }
            // "1" shows the new-message dot; any other value hides it.
            if (queryPersonalCenterPageBean.getMessageStatus().equals("1")){
                more_message_img.setVisibility(View.VISIBLE);
            }else{
                more_message_img.setVisibility(View.GONE);
            }
            // "1" shows the member icon; anything else shows the non-member icon.
            if (queryPersonalCenterPageBean.getIsMember().equals("1")){
                my_gerenziliao_vip.setImageResource(R.drawable.vip_yes);
            }else{
                my_gerenziliao_vip.setImageResource(R.drawable.vip_no);
            }
            // The red-packet total is shown as the server sends it, followed by the yuan sign.
            my_red_pack_text.setText(queryPersonalCenterPageBean.getMoneyDaySum()+"元");
        }
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.my_gongzutai_rel:
                approveEnter();
                break;
            case R.id.my_huiyuan_textview://会员
                if(isNoLoginGo())
                    UIHelper.showHuiYuanZhongXinActivityA(getActivity());
                break;
            case R.id.my_gerenziliao_head://头像
                // The avatar and the business-card row both open the same user info screen with an
                // empty argument.
                if (isNoLoginGo())
                    UIHelper.showUserInfoActivity(getActivity(), "");
                break;
            case R.id.my_red_packrel://红包
                if (isNoLoginGo())
                    UIHelper.showRedPackActivity(getActivity());
                break;
            case R.id.my_coupon_rel://优惠券
                if (isNoLoginGo())
                    UIHelper.showMyCouponActivity(getActivity());
                break;
            case R.id.my_invite_friend_rel://邀请好友
                if (isNoLoginGo())
                    UIHelper.showWebViewActivityInviteFriend(getActivity());
                break;
            case R.id.my_study_path_rel://学习之路
                if (isNoLoginGo())
                    UIHelper.showMyStudyPath(getActivity());
                break;
            case R.id.my_card_rel://银行卡
                if (isNoLoginGo())
                    UIHelper.showMyCardCityActivity(getActivity());
                break;
            case R.id.my_business_card_rel://我的名片
                if (isNoLoginGo())
                    UIHelper.showUserInfoActivity(getActivity(), "");
                break;
            case R.id.my_collection_rel://我的收藏
                if (isNoLoginGo())
                    UIHelper.showMyCollectionActivity(getActivity());
                break;
            case R.id.treasure_plan_server://理财规划服务
                // These two web entries check login inline and append the user id as a query
                // parameter. They then open the page in a web view titled with the row's name.
                User loginUser3 = UserManageUtil.getLoginUser(getActivity());
                if (loginUser3!=null){
                    String url = "https://app.example/aylcs/share/show.html?userId="+loginUser3.getUserId();
                    UIHelper.showWebViewMessageActivity(getActivity(),"理财规划服务" , url);
                }else {
                    ToastUtils.showLongToast(getActivity(),"请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;
            case R.id.private_treasure_manager://私人财富管家
                User loginUser2 = UserManageUtil.getLoginUser(getActivity());
                if (loginUser2!=null){
                    String url = "https://app.example/aylcs/share/shows.html?userId="+loginUser2.getUserId();
                    UIHelper.showWebViewMessageActivity(getActivity(),"私人财富管家" , url);
                }else {
                    ToastUtils.showLongToast(getActivity(),"请先登录");
                    UIHelper.showLogin(getActivity());
                }
                break;
            case R.id.rl_pay_record://交易记录
                if (isNoLoginGo())
                    UIHelper.showPayRecordActivity(getActivity() , "支付记录");
                break;
            case R.id.my_message_rel://消息中心
                if (isNoLoginGo()){
                    // The unread dot is hidden before the message center opens. It stays hidden
                    // until fillUI runs again with a messageStatus of "1".
                    more_message_img.setVisibility(View.GONE);
                    UIHelper.showMessageCenterActivity(getActivity());
                }
                break;
            case R.id.my_setting_rel://设置
                if (isNoLoginGo())
                    UIHelper.showSettingActivity(getActivity());
                break;
        }

    }
    /**
     * Returns true only when a login user exists. Otherwise it shows a "please log in" toast,
     * opens the login screen and returns false, so callers navigate only on true.
     */
    private boolean isNoLoginGo(){
        boolean bool = false;
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser == null){
            ToastUtils.showLongToast(getActivity(),"请先登录");
            UIHelper.showLogin(getActivity());
        }else bool = true;
         return bool;
    }

    /**
     * Asks the server for the user's planner certification status and opens a different screen for
     * each status. The loading dialog covers the whole request.
     */
    private void approveEnter() {
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser == null){
            ToastUtils.showLongToast(getActivity(),"请先登录");
            UIHelper.showLogin(getActivity());
        }
        else {
            // Declared final so the anonymous callback can dismiss this dialog.
            final Dialog planDialog = ConfigDialogManager.showLoadingDialog(getActivity(),"加载中...");
            planDialog.show();
            MyAPI.queryUserFinancialPlannerStatus(loginUser.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    QueryUserFinancialPlannerStatusRes queryUserFinancialPlannerStatusRes = ServerDataDeal.decryptDataAndDeal(getActivity(), response, QueryUserFinancialPlannerStatusRes.class);
                    // "1" opens the work platform with argument "0", "0" opens the second
                    // certification screen, and "2" opens the third. Any other value, or a reply
                    // without result data, falls back to the second screen.
                    if (queryUserFinancialPlannerStatusRes!=null && queryUserFinancialPlannerStatusRes.getResultData()!=null && queryUserFinancialPlannerStatusRes.getResultData().getAuthFinancialPlanner().equals("1"))
                        UIHelper.showMainWorkPlatActivity(mContext , "0");
                    else if(queryUserFinancialPlannerStatusRes!=null && queryUserFinancialPlannerStatusRes.getResultData()!=null && queryUserFinancialPlannerStatusRes.getResultData().getAuthFinancialPlanner().equals("0"))
                        UIHelper.showLiCaiShiRenZhengActivity2(getActivity());
                    else if(queryUserFinancialPlannerStatusRes!=null && queryUserFinancialPlannerStatusRes.getResultData()!=null && queryUserFinancialPlannerStatusRes.getResultData().getAuthFinancialPlanner().equals("2"))
                        UIHelper.showLiCaiShiRenZhengActivity3(getActivity());
                    else UIHelper.showLiCaiShiRenZhengActivity2(getActivity());
                }

                @Override
                public void dataFinish() {
                    planDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errCode, String errMsg) {
                // On failure nothing opens; the error is only logged after the dialog closes in
                // dataFinish.
                LogUtil.d(LogUtil.TAG , MoreFragment.class+" queryUserFinancialPlannerStatus  接口出错，， "+errCode+errMsg);
                }
            });

        }

    }

    /**
     * Runs an update check only when external-storage write permission is already granted;
     * otherwise it requests the permission and does not check on this call.
     */
    private void checkUpdate(){
        LogUtil.d(LogUtil.TAG , "  检查更新 !");
       if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            // Turns the update dialog off before calling checkUpdate on this instance.
            updateManagerUtilS.setShowDialog(false);
            updateManagerUtilS.checkUpdate();
       }else PermissionHelper.requestPermission(getActivity());
    }
/**
 * Anonymous UpdateManagerUtil whose getServerUpdate hook forwards to getServerUpdateS in this
 * fragment.
 */
private UpdateManagerUtil updateManagerUtilS = new UpdateManagerUtil(getActivity()) {
    @Override
    public void getServerUpdate() {
        getServerUpdateS();
    }
};

    private void getServerUpdateS() {
    }


    public void onEvent(NewMessageEvent event){
    }
    /**
     * On logout the widgets return to their logged-out state; this handler does not touch the
     * cached data.
     */
    public void onEvent(ExitUserEvent event){
        noLoginShowUi();
    }
    public void onEvent(LoginEvent event){
    }

    /**
     * An avatar change always refetches from the server and skips the cache lookup, so a
     * successful reply also replaces the cached data under cachePath.
     */
    public void onEvent(UserChangeUserHeadEvent event){
        getServerData();
        LogUtil.d(LogUtil.TAG , MoreFragment.class+"  收到修改头像的事件  , ");
    }
}
