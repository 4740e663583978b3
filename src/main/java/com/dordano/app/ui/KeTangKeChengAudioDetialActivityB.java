/*
 * Loads one audio course and fills a collapsing header, an intro/catalog pager and the bottom
 * buttons from it. onCreate fires two independent requests: the server timestamp, stored for the
 * buy dialog, and the course details. fillUI then builds the UI from detailsBean, after each Music
 * row has been given the course's buy state, price and type. Clicks do nothing until detailsBean
 * is set. EventBus events drive the follow-ups: a purchase success reloads the details, a chosen
 * coupon reopens the buy dialog, and the catalog's scroll state shows or hides the share float.
 */
package com.dordano.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.ResumeAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.ShowFloatViewEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryAudioCourseSubjectsDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.SelfAdaptingViewPager;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 简介和目录合一的语音（系列）课程详情 B。
 * extras：course_id 课程 id；from_my 为 "Y" 时（从「我的」已购进入）直接打开目录页。
 * 页面：ResumeAdapter 的「简介」（TestViewPageFragment）和「目录」（TestViewPageFragment2，点一节进入播放）。
 * 底部：试听 / 立即购买（Uitl.showBuyClass 弹出购买框）/ 进入学习；购买成功事件后重新加载。
 */
public class KeTangKeChengAudioDetialActivityB extends AppCompatActivity implements View.OnClickListener {

    public static final String COURSE_ID = "course_id";
    public static final String FROM_MY = "from_my";

    private CoordinatorLayout ketang_detial_coordinatorlayout;
    private SelfAdaptingViewPager viewPager;
    private TabLayout tabLayout;
    private View myview_user;
    private ImageView kecheng_detial_detial_collect, kecheng_detial_detial_share_share, kecheng_detial_detial_vidioiew;
    private TextView kecheng_detial_detial_free, kecheng_detial_detial_buy_audio, kecheng_detial_detial_go_study_audio,
            kecheng_detial_detial_title, kecheng_detial_audio_sub_title_lin, ketang_detial_audio_float_text;
    private FrameLayout ketang_detial_audio_float;
    private CollapsingToolbarLayout toolbar_layout;
    private Toolbar toolbar;

    /**
     * Both default to "" so the equals checks and API calls still work when the intent has no
     * extras.
     */
    private String course_id = "", from_my = "";

    private QueryAudioCourseSubjectsDetailsBean detailsBean;
    /**
     * Stays null until the timestamp request succeeds; showBuyPop refuses to open the dialog while
     * it is null and asks for it again.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;
    private WaitDialog waitDialog;
    /** 只有第一次加载显示等待框 */
    private boolean isShowLoadDialog = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_detial_detial_b_video);
        // Registration is needed for the onEvent methods below to receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            course_id = extras.getString(COURSE_ID, "");
            from_my = extras.getString(FROM_MY, "");
        }

        myview_user = findViewById(R.id.myview_user);
        toolbar_layout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ketang_detial_coordinatorlayout = (CoordinatorLayout) findViewById(R.id.ketang_detial_coordinatorlayout);
        viewPager = (SelfAdaptingViewPager) findViewById(R.id.viewPager);
        kecheng_detial_detial_title = (TextView) findViewById(R.id.kecheng_detial_detial_title);
        kecheng_detial_audio_sub_title_lin = (TextView) findViewById(R.id.kecheng_detial_audio_sub_title_lin);
        kecheng_detial_detial_free = (TextView) findViewById(R.id.kecheng_detial_detial_free);
        kecheng_detial_detial_buy_audio = (TextView) findViewById(R.id.kecheng_detial_detial_buy_audio);
        kecheng_detial_detial_go_study_audio = (TextView) findViewById(R.id.kecheng_detial_detial_go_study_audio);
        kecheng_detial_detial_vidioiew = (ImageView) findViewById(R.id.kecheng_detial_detial_vidioiew);
        kecheng_detial_detial_share_share = (ImageView) findViewById(R.id.kecheng_detial_detial_share_share);
        kecheng_detial_detial_collect = (ImageView) findViewById(R.id.kecheng_detial_detial_collect);
        ketang_detial_audio_float = (FrameLayout) findViewById(R.id.ketang_detial_audio_float);
        ketang_detial_audio_float_text = (TextView) findViewById(R.id.ketang_detial_audio_float_text);

        kecheng_detial_detial_free.setOnClickListener(this);
        kecheng_detial_detial_buy_audio.setOnClickListener(this);
        kecheng_detial_detial_go_study_audio.setOnClickListener(this);
        ketang_detial_audio_float.setOnClickListener(this);
        kecheng_detial_detial_share_share.setOnClickListener(this);
        // 页面高度随当前页变化
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }
        });

        // The timestamp and detail requests run in parallel, so a fast tap on buy can arrive
        // before the timestamp is known.
        getSystemTimeStampSS();
        getServerData();
        // The collect icon's state is loaded on its own, outside getServerData, so a reload after
        // purchase does not refresh it.
        Uitl.getInstance().getIsCollecttion(this, course_id, "2", kecheng_detial_detial_collect);
    }

    /**
     * 购买框要用服务端时间戳
     */
    private void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengAudioDetialActivityB.this, data, GetSystemTimeStampRes.class);
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int code, String message) {
            }
        });
    }

    private void getServerData() {
        String userId = "", userPhone = "";
        // With no logged-in user, empty id and phone are sent, so guests can still view the
        // course.
        if (UserManageUtil.getLoginUser(this) != null) {
            userId = UserManageUtil.getLoginUser(this).getUserId();
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        // The flag drops to false after the first call, so the reload triggered by a purchase runs
        // without a wait dialog.
        if (isShowLoadDialog) {
            waitDialog = ConfigDialogManager.showWaitDialog(this, "加载中...");
            waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.queryCourseAudioDetails(userId, userPhone, course_id, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                QueryAudioCourseSubjectsDetailsRes res = ServerDataDeal.decryptDataAndDeal(KeTangKeChengAudioDetialActivityB.this,
                        data, QueryAudioCourseSubjectsDetailsRes.class);
                // fillUI and every click path read getCourseInfo(), so a reply without it closes
                // the page instead of filling the UI.
                if (res == null || res.getResultData() == null || res.getResultData().getCourseInfo() == null) {
                    ToastUtils.showLongToast(KeTangKeChengAudioDetialActivityB.this, "数据出错");
                    finish();
                    return;
                }
                detailsBean = res.getResultData();
                // 目录里每一节沿用课程的购买状态、价格和类型，列表按它们显示锁定 / 可播放
                CourseSubjectsListBean courseInfo = detailsBean.getCourseInfo();
                // An empty list lets playAudition and showPlaying call size() without a null
                // check.
                if (detailsBean.getCourseList() == null) {
                    detailsBean.setCourseList(new ArrayList<Music>());
                }
                // Each reload replaces the list, so these values always match the latest course
                // info.
                for (Music music : detailsBean.getCourseList()) {
                    music.setIsBuy(courseInfo.getIsBuy());
                    music.setPrice(courseInfo.getPrice());
                    music.setType(courseInfo.getType());
                }
                fillUI();
            }

            @Override
            public void dataFinish() {
                // isFinishing() skips the dismiss on the error path, which has already called
                // finish(); onDestroy dismisses it then.
                if (waitDialog != null && !isFinishing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void dataFailuer(int code, String message) {
                ToastUtils.showLongToast(KeTangKeChengAudioDetialActivityB.this, "接口报错 ：queryCourseAudioDetails " + code + message);
            }
        });
    }

    /**
     * Called after every successful load, so a new ResumeAdapter gets the fresh detailsBean each
     * time.
     */
    private void fillUI() {
        CourseSubjectsListBean courseInfo = detailsBean.getCourseInfo();
        ketang_detial_coordinatorlayout.setVisibility(View.VISIBLE);

        viewPager.setAdapter(new ResumeAdapter(getSupportFragmentManager(), detailsBean));
        tabLayout.setupWithViewPager(viewPager);

        kecheng_detial_detial_title.setText(courseInfo.getTitle());
        // With totalSection 20 and courseSubjectsNum 5, this reads " 共20课时 | 已更新5节".
        kecheng_detial_audio_sub_title_lin.setText(" 共" + courseInfo.getTotalSection() + "课时 | "
                + "已更新" + courseInfo.getCourseSubjectsNum() + "节");

        int height = Uitl.getTuiJianBannerHeight(750, 422);
        // The cover's height is fixed before the image loads, so the header keeps that size while
        // the placeholder shows.
        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) kecheng_detial_detial_vidioiew.getLayoutParams();
        coverParams.height = height;
        kecheng_detial_detial_vidioiew.setLayoutParams(coverParams);
        Uitl.getInstance().loadImageByUrl(this, R.drawable.default_750_400, courseInfo.getCoverMaxUrl(), kecheng_detial_detial_vidioiew);

        // 按钮：付费课已买 → 进入学习；付款中 → 订单处理中；付费未买 → 试听 + 立即购买；免费课 → 进入学习
        boolean bought = "Y".equals(courseInfo.getIsBuy());
        // The bought check comes first, so a bought course whose tradeStatus is still "3" shows
        // the study button rather than "订单处理中".
        if ("2".equals(courseInfo.getType()) && bought) {
            showStudyButton();
        } else if ("2".equals(courseInfo.getType()) && "3".equals(courseInfo.getTradeStatus())) {
            kecheng_detial_detial_free.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setText("订单处理中...");
            // The button stays visible but cannot be clicked while the order is pending;
            // showStudyButton makes it clickable again after a reload.
            kecheng_detial_detial_go_study_audio.setClickable(false);
        } else if ("2".equals(courseInfo.getType())) {
            kecheng_detial_detial_free.setVisibility(View.VISIBLE);
            kecheng_detial_detial_buy_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.GONE);
            // For a price of 99 this shows "立即购买￥99"; the price goes in exactly as the server sent
            // it.
            kecheng_detial_detial_buy_audio.setText("立即购买￥" + courseInfo.getPrice());
        } else {
            showStudyButton();
        }

        // 从「我的」进来或已购买时先看目录
        if ("Y".equals(from_my) || bought) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Called directly because re-selecting the page already shown does not fire
        // onPageSelected, so the pager would keep its old height.
        viewPager.resetHeight(viewPager.getCurrentItem());

        toolbar_layout.setTitle("课程详情");
        toolbar_layout.setCollapsedTitleGravity(Gravity.LEFT);
        toolbar_layout.setExpandedTitleColor(Color.TRANSPARENT);
        toolbar_layout.setCollapsedTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ketang_back_whait);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        kecheng_detial_detial_share_share.setBackgroundResource(R.drawable.ketang_share_whait);

        // Without the second coupon info, the float keeps the text from the layout.
        if (detailsBean.getCoursesShareCouponsInfo2() != null) {
            ketang_detial_audio_float_text.setText(detailsBean.getCoursesShareCouponsInfo2().getMoney() + "元");
        }
    }

    private void showStudyButton() {
        kecheng_detial_detial_free.setVisibility(View.GONE);
        kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
        kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
        kecheng_detial_detial_go_study_audio.setText("进入学习");
        kecheng_detial_detial_go_study_audio.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive before the first load has filled detailsBean.
        if (detailsBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.kecheng_detial_detial_free:
                playAudition();
                break;
            case R.id.kecheng_detial_detial_buy_audio:
                showBuyPop();
                break;
            case R.id.kecheng_detial_detial_go_study_audio:
                // Entering study always starts at the first catalog item, as a non-audition play.
                showPlaying(0, "N");
                break;
            case R.id.kecheng_detial_detial_share_share:
                CourseSubjectsListBean courseInfo = detailsBean.getCourseInfo();
                // The coupon amount is sent as "" when there is no second coupon info.
                Uitl.getInstance().showShareCommDialog(this, courseInfo.getTitle(), courseInfo.getSubtitle(),
                        courseInfo.getCoverMaxUrl(), detailsBean.getCoursesShareUrl(), courseInfo.getCourseId(), "",
                        detailsBean.getCoursesShareCouponsInfo2() == null ? "" : detailsBean.getCoursesShareCouponsInfo2().getMoney(),
                        "课程目录页分享");
                break;
            case R.id.ketang_detial_audio_float:
                Uitl.getInstance().showShareBottomDialog(this, detailsBean.getCoursesShareUrl2(),
                        detailsBean.getCoursesShareCouponsInfo(), detailsBean.getCoursesShareCouponsInfo2(),
                        detailsBean.getCourseInfo().getCourseId(), "课程目录页分享");
                break;
        }
    }

    /**
     * 试听：目录里第一节标了 isAudition "Y" 的；没有就提示暂无试听。试听按钮点击次数照常统计。
     */
    private void playAudition() {
        // For isAudition values [N, Y, Y], the loop stops at index 1; with no "Y" the index stays
        // -1 and the toast is shown.
        int index = -1;
        for (int i = 0; i < detailsBean.getCourseList().size(); i++) {
            if ("Y".equals(detailsBean.getCourseList().get(i).getIsAudition())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            showPlaying(index, "Y");
        } else {
            ToastUtils.showLongToast(this, "当前课程暂无试听!");
        }
        // The audition-button counter is reported whether or not an audition item was found; its
        // reply is ignored.
        MyAPI.updateCoursesAuditionButtonPv(course_id, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int code, String message) {
            }
        });
    }

    private void showPlaying(int index, String isAudition) {
        // This covers an empty catalog: size 0 <= index 0 gives the "not updated yet" toast
        // instead of an out-of-range get.
        if (detailsBean.getCourseList().size() <= index) {
            ToastUtils.showLongToast(this, "课程暂未更新");
            return;
        }
        UIHelper.showPlayFragment(this, course_id, detailsBean.getCourseList().get(index).getCourseSubjectsId(), index, isAudition);
    }

    /**
     * 付费且未购买时弹出购买框
     */
    private void showBuyPop() {
        CourseSubjectsListBean courseInfo = detailsBean.getCourseInfo();
        // The check is repeated here because the coupon event calls this method directly, whatever
        // the buttons show.
        if (!"2".equals(courseInfo.getType()) || "Y".equals(courseInfo.getIsBuy())) {
            return;
        }
        // The user sees the toast and has to tap again once the new timestamp has arrived.
        if (getSystemTimeStampRes == null || getSystemTimeStampRes.getResultData() == null) {
            ToastUtils.showLongToast(this, "时间戳出错");
            getSystemTimeStampSS();
            return;
        }
        // The buy dialog gets a new Music holding only the title, price and course id.
        Music music = new Music();
        music.setTitle(courseInfo.getTitle());
        music.setPrice(courseInfo.getPrice());
        music.setCourseId(courseInfo.getCourseId());
        Uitl.getInstance().showBuyClass(this, this, music, getSystemTimeStampRes.getResultData().getSysTimeStamp(),
                myview_user, kecheng_detial_detial_buy_audio);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page at once, so the key does not reach any other back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Uitl.getInstance().removeCoupon(this, course_id);
    }

    /** 购买成功后重新加载，按钮和目录按新的购买状态显示 */
    public void onEvent(VidioClassPaySuccessEvent event) {
        LogUtil.log(LogUtil.TAG, KeTangKeChengAudioDetialActivityB.class + " 收到课程购买成功的事件");
        // A reload with the new purchase state rebuilds the buttons and the catalog's lock state
        // through fillUI.
        getServerData();
    }

    /** 选好优惠券后重新打开购买框 */
    public void onEvent(SelectCouponEEvent event) {
        // The event can arrive before the details load, and showBuyPop reads detailsBean.
        if (detailsBean != null) {
            showBuyPop();
        }
    }

    /** 目录列表滚到底时隐藏分享浮标，滚动时显示 */
    public void onEvent(ShowFloatViewEvent event) {
        ketang_detial_audio_float.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }
}
