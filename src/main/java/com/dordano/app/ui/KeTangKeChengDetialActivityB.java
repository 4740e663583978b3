/*
 * Loads one RIFA video course and fills the shared detail layout: a header, an intro/catalog pager
 * and the sign-up or study button. onCreate hides the trial, share-float, share and collect views,
 * sets up the toolbar, and then requests the server timestamp and the course details in parallel.
 * fillUI decides the buttons from isBought, getIsCurriculum and isFull. Playing a subject from the
 * study button or from a catalog event both go through playSubject, which applies the same bought,
 * free or audition rule. A purchase-success event reloads everything.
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
import com.dordano.app.adapter.ResumeVideoAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.event.KeTangDetialMenuClickEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryCourseSubjectsDetailsRIFAListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.GoBuyKeTangVideoPop;
import com.dordano.app.views.SelfAdaptingViewPager;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 简介和目录合一的 RIFA（分期开课）课程详情 B。
 * extras：course_id 课程 id；sub_course_id 从某一节进来时的小节 id（可为空，非空时先看目录）。
 * 数据：queryCourseSubjectsDetailsRIFAList；页面：ResumeVideoAdapter 的「简介」（详情长图）和「目录」。
 * 底部：报名中且未购买 → 「立即报名￥价格」弹出 GoBuyKeTangVideoPop（开课时间、微信 / 支付宝）；
 * 已购买或免费 → 「进入学习」；目录里点一节（KeTangDetialMenuClickEvent）已购买、免费或可试听时进入视频播放。
 */
public class KeTangKeChengDetialActivityB extends AppCompatActivity implements View.OnClickListener {

    public static final String COURSE_ID = "course_id";
    public static final String SUB_COURSE_ID = "sub_course_id";

    private CoordinatorLayout ketang_detial_coordinatorlayout;
    private SelfAdaptingViewPager viewPager;
    private TabLayout tabLayout;
    private View myview_user;
    private ImageView kecheng_detial_detial_vidioiew, kecheng_detial_detial_share_share, kecheng_detial_detial_collect;
    private TextView kecheng_detial_detial_free, kecheng_detial_detial_buy_audio, kecheng_detial_detial_go_study_audio,
            kecheng_detial_detial_title, kecheng_detial_audio_sub_title_lin;
    private FrameLayout ketang_detial_audio_float;
    private CollapsingToolbarLayout toolbar_layout;
    private Toolbar toolbar;

    /**
     * Both default to ""; firstSubject calls sub_course_id.equals, and fillUI tests it with
     * isEmpty.
     */
    private String course_id = "", sub_course_id = "";

    private QueryCourseSubjectsDetailsRIFAListResBean detailsBean;
    private GetSystemTimeStampRes getSystemTimeStampRes;
    private WaitDialog waitDialog;
    /**
     * Set to false after the first load, so the reload after payment shows no wait dialog.
     */
    private boolean isShowLoadDialog = true;
    /** 目录点击事件只在本页位于前台时处理（视频详情页也会发同一个事件） */
    private boolean isForeground = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_detial_detial_b_video);
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            course_id = extras.getString(COURSE_ID, "");
            sub_course_id = extras.getString(SUB_COURSE_ID, "");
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

        // RIFA 课程没有试听、分享券和收藏
        kecheng_detial_detial_free.setVisibility(View.GONE);
        ketang_detial_audio_float.setVisibility(View.GONE);
        kecheng_detial_detial_share_share.setVisibility(View.GONE);
        kecheng_detial_detial_collect.setVisibility(View.GONE);

        // Only these two buttons get listeners; the views hidden above stay without click
        // handling.
        kecheng_detial_detial_buy_audio.setOnClickListener(this);
        kecheng_detial_detial_go_study_audio.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }
        });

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

        // Both requests run at once; showBuyPop refetches the timestamp if it is still missing
        // when tapped.
        getSystemTimeStampSS();
        getServerData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag follows resume and pause, so an instance covered by another page ignores
        // catalog clicks meant for that page.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengDetialActivityB.this, data, GetSystemTimeStampRes.class);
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
        if (UserManageUtil.getLoginUser(this) != null) {
            userId = UserManageUtil.getLoginUser(this).getUserId();
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }
        if (isShowLoadDialog) {
            waitDialog = ConfigDialogManager.showWaitDialog(this, "加载中...");
            waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.queryCourseSubjectsDetailsRIFAList(userId, course_id, userPhone, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                QueryCourseSubjectsDetailsRIFAListRes res = ServerDataDeal.decryptDataAndDeal(KeTangKeChengDetialActivityB.this,
                        data, QueryCourseSubjectsDetailsRIFAListRes.class);
                if (res == null || res.getResultData() == null) {
                    ToastUtils.showLongToast(KeTangKeChengDetialActivityB.this, "数据出错");
                    // The dialog is dismissed here because finish() runs first, and dataFinish
                    // skips its dismiss once isFinishing() is true.
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    finish();
                    return;
                }
                detailsBean = res.getResultData();
                // 目录页直接取列表大小，没有小节时给空列表
                if (detailsBean.getCourseSubjectsList() == null) {
                    detailsBean.setCourseSubjectsList(new ArrayList<CourseSubjectsListBean>());
                }
                fillUI();
            }

            @Override
            public void dataFinish() {
                if (waitDialog != null && !isFinishing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void dataFailuer(int code, String message) {
                ToastUtils.showLongToast(KeTangKeChengDetialActivityB.this, "接口报错 ：queryCourseSubjectsDetailsRIFAList " + code + message);
            }
        });
    }

    private void fillUI() {
        ketang_detial_coordinatorlayout.setVisibility(View.VISIBLE);
        // A new adapter is built on every load, so the fragments see the latest detailsBean after
        // a purchase reload.
        viewPager.setAdapter(new ResumeVideoAdapter(getSupportFragmentManager(), detailsBean));
        tabLayout.setupWithViewPager(viewPager);

        kecheng_detial_detial_title.setText(detailsBean.getTitle());
        // With periodsNumber 3, a limit of "30" and "12" buyers, the line becomes "第3期 |
        // 开课时间：<start> | 限员30人，已有12人加入"; with no limit, the last part is left off.
        String sub = "第" + detailsBean.getPeriodsNumber() + "期 | 开课时间：" + detailsBean.getCurriculumStartTime();
        if (!StringUtils.isEmpty(detailsBean.getLimitedMemberNum())) {
            sub += " | 限员" + detailsBean.getLimitedMemberNum() + "人，已有" + detailsBean.getBuyMemberNum() + "人加入";
        }
        kecheng_detial_audio_sub_title_lin.setText(sub);

        int height = Uitl.getTuiJianBannerHeight(750, 422);
        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) kecheng_detial_detial_vidioiew.getLayoutParams();
        coverParams.height = height;
        kecheng_detial_detial_vidioiew.setLayoutParams(coverParams);
        // This page always shows the default cover drawable and loads no cover URL.
        kecheng_detial_detial_vidioiew.setImageResource(R.drawable.default_750_400);

        // Clickability is restored before every decision, so a "名额已满" state from an earlier load
        // does not carry over after a reload.
        kecheng_detial_detial_buy_audio.setClickable(true);
        if (isBought()) {
            kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setText("进入学习");
        } else {
            kecheng_detial_detial_go_study_audio.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio.setVisibility(View.VISIBLE);
            // Only getIsCurriculum "1" allows sign-up, and it is checked before isFull, so a
            // closed course shows "暂不可报名" even when it is full.
            if (!"1".equals(detailsBean.getIsCurriculum())) {
                // 不在报名中（未开放或已开课）
                kecheng_detial_detial_buy_audio.setText("暂不可报名");
                kecheng_detial_detial_buy_audio.setClickable(false);
            } else if (isFull()) {
                kecheng_detial_detial_buy_audio.setText("名额已满");
                kecheng_detial_detial_buy_audio.setClickable(false);
            } else {
                kecheng_detial_detial_buy_audio.setText("立即报名￥" + detailsBean.getPrice());
            }
        }

        // 从某一节进来或已购买时先看目录
        if (!StringUtils.isEmpty(sub_course_id) || isBought()) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        viewPager.resetHeight(viewPager.getCurrentItem());
    }

    /** 已购买，或免费课程（type "0"，如 KeTangKeChengDetialActivityBVideo） */
    private boolean isBought() {
        // isBuy "N" with type "0" still counts as bought, so free courses get the study button and
        // play every subject.
        return "Y".equals(detailsBean.getIsBuy()) || "0".equals(detailsBean.getType());
    }

    /** 限员（limitedMemberNum 为空表示不限）且已购买人数达到名额 */
    private boolean isFull() {
        if (StringUtils.isEmpty(detailsBean.getLimitedMemberNum())) {
            return false;
        }
        // With "30" bought and a limit of "30", the course is full; with "29", it is not.
        return StringUtils.toInt(detailsBean.getBuyMemberNum()) >= StringUtils.toInt(detailsBean.getLimitedMemberNum());
    }

    @Override
    public void onClick(View v) {
        if (detailsBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.kecheng_detial_detial_buy_audio:
                showBuyPop();
                break;
            case R.id.kecheng_detial_detial_go_study_audio:
                // Starts from the entry subject if there is one, otherwise from the first subject;
                // see firstSubject.
                playSubject(firstSubject());
                break;
        }
    }

    /** 进入学习：从进来时的那一节开始，没有就从第一节 */
    private CourseSubjectsListBean firstSubject() {
        List<CourseSubjectsListBean> list = detailsBean.getCourseSubjectsList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (CourseSubjectsListBean bean : list) {
            // When no id matches, including the case where sub_course_id is "", the loop ends and
            // the first subject is returned.
            if (sub_course_id.equals(bean.getCourseSubjectsId())) {
                return bean;
            }
        }
        return list.get(0);
    }

    private void playSubject(CourseSubjectsListBean subject) {
        // A null here means the catalog is empty, either from firstSubject or from the event.
        if (subject == null) {
            ToastUtils.showLongToast(this, "课程暂未开始");
            return;
        }
        // An audition subject plays even for users who have not bought the course; other subjects
        // need isBought.
        if (isBought() || "Y".equals(subject.getIsAudition())) {
            UIHelper.showPlayVideoActivity(this, course_id, subject.getCourseSubjectsId());
        } else {
            ToastUtils.showLongToast(this, getString(R.string.buy_after_play_video));
        }
    }

    private void showBuyPop() {
        // Bought or free courses have nothing to buy, so the tap is ignored.
        if (isBought()) {
            return;
        }
        // Guests are sent to login before any price dialog opens.
        if (UserManageUtil.getLoginUser(this) == null) {
            ToastUtils.showLongToast(this, "请先登录");
            UIHelper.showLogin(this);
            return;
        }
        // The user gets the toast and must tap again once the refetched timestamp has arrived.
        if (getSystemTimeStampRes == null || getSystemTimeStampRes.getResultData() == null) {
            ToastUtils.showLongToast(this, "时间戳出错");
            getSystemTimeStampSS();
            return;
        }
        // The sign-up dialog gets the title, price and start time, plus a label like "A 第2期" for
        // title "A" and periodsNumber 2.
        CourseSubjectsListBean music = new CourseSubjectsListBean();
        music.setCourseId(course_id);
        music.setTitle(detailsBean.getTitle());
        music.setPrice(detailsBean.getPrice());
        music.setCurriculumStartTime(detailsBean.getCurriculumStartTime());
        music.setZongQiShu(detailsBean.getTitle() + " 第" + detailsBean.getPeriodsNumber() + "期");
        new GoBuyKeTangVideoPop(this, this, music, getSystemTimeStampRes.getResultData().getSysTimeStamp(),
                myview_user, kecheng_detial_detial_buy_audio);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 目录里点了一节 */
    public void onEvent(KeTangDetialMenuClickEvent event) {
        // Catalog clicks are ignored while this page is paused or before its data has loaded.
        if (!isForeground || detailsBean == null) {
            return;
        }
        playSubject(event.getCourseSubjectsListBean());
    }

    /** 购买成功后重新加载 */
    public void onEvent(VidioClassPaySuccessEvent event) {
        LogUtil.log(LogUtil.TAG, KeTangKeChengDetialActivityB.class + " 收到课程购买成功的事件");
        // Reloads silently; fillUI then switches to the study button and opens the catalog tab
        // because isBought is now true.
        getServerData();
    }
}
