/*
 * Shows one video course's detail page, with the intro and the lesson catalog in one tabbed pager.
 * onCreate reads the course id from the intent, binds the views, and then starts three separate
 * requests: the server timestamp, the course details and the collected state. When the details
 * arrive, the course-level purchase state, price and type are copied onto every lesson entry, and
 * fillUI builds the pager, picks which action buttons to show and sets up the toolbar and share
 * entry. The stored timestamp is needed before the purchase popup can open. EventBus events reload
 * the details after a payment and reopen the popup after a coupon is chosen.
 */
package com.dordano.app.ui;

import android.app.Dialog;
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
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.ResumeVideoWanAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryCourseVideoDetailsRes;
import com.dordano.app.utils.ConsultDialog;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.SelfAdaptingViewPager;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 简介和目录合一 的视频B
 */

public class KeTangKeChengDetialActivityBVideo extends AppCompatActivity implements View.OnClickListener {
    /**
     * Root layout of the page; fillUI sets it visible once the course details have been loaded.
     */
    private CoordinatorLayout ketang_detial_coordinatorlayout;

    /**
     * Pager with the intro and catalog tabs; its height is reset to fit the current page on every
     * scroll and page selection.
     */
    private SelfAdaptingViewPager viewPager;

    private TabLayout tabLayout;

    private View myview_user;

    private ImageView kecheng_detial_detial_collect, kecheng_detial_detial_share_share;

    /**
     * The go-study button's text is overwritten with "订单处理中..." while an order is pending, so its
     * layout text is saved in goStudyAudioText.
     */
    private TextView kecheng_detial_detial_free, kecheng_detial_detial_buy_audio, kecheng_detial_detial_go_study_audio,
            kecheng_detial_detial_title, kecheng_detial_audio_sub_title_lin, ketang_detial_audio_float_text;
    private ImageView kecheng_detial_detial_vidioiew;
    private FrameLayout ketang_detial_audio_float;
    /**
     * Text of the go-study button as read from the layout in onCreate. The bought branch of fillUI
     * restores it after an earlier pending-order state has replaced it.
     */
    private CharSequence goStudyAudioText;

    /**
     * Course-level info taken from the details response; its isBuy, price and type are copied onto
     * each lesson entry.
     */
    private CourseSubjectsListBean courseListBean;

    private ResumeVideoWanAdapter mPagerAdapter;

    /**
     * Null until the first successful details response. The click handlers, share and buy paths
     * read it without a null check, so they rely on the details having loaded.
     */
    private QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean queryCourseSubjectsDetailsBean;

    public ShareDialog mDialog;

    public static final String COURSE_ID = "course_id";

    /**
     * fillUI sets from_my to "Y" (bought) or "N" (not bought) to choose the starting tab. The type
     * "0" branch leaves it unchanged, so it keeps the value from an earlier load, or "" on the
     * first load.
     */
    private String course_id = "", from_my = "";


    private String currentShopTag = "介绍";

    private Dialog deleteAllDialog;

    /**
     * Makes the wait dialog show only on the first getServerData call; reloads after a payment run
     * without it.
     */
    private boolean isShowLoadDialog = true;

    private WaitDialog waitDialog;

    /**
     * Response of the timestamp request; showBuyPop does nothing until this and its result data
     * are non-null.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;

    private CollapsingToolbarLayout toolbar_layout;

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_detial_detial_b_video);
        EventBus.getDefault().register(this);

        // The launching intent must carry extras with COURSE_ID; getExtras() returns null
        // otherwise. The id is then used by every request on this page.
        course_id = getIntent().getExtras().getString(COURSE_ID);

        myview_user = findViewById(R.id.myview_user);

        toolbar_layout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        ketang_detial_coordinatorlayout = (CoordinatorLayout) findViewById(R.id.ketang_detial_coordinatorlayout);

        viewPager = (SelfAdaptingViewPager) findViewById(R.id.viewPager);

        kecheng_detial_detial_title = (TextView) findViewById(R.id.kecheng_detial_detial_title);


        ketang_detial_audio_float = (FrameLayout) findViewById(R.id.ketang_detial_audio_float);
        ketang_detial_audio_float.setOnClickListener(this);


        kecheng_detial_detial_free = (TextView) findViewById(R.id.kecheng_detial_detial_free);
        kecheng_detial_detial_free.setOnClickListener(this);

        kecheng_detial_detial_buy_audio = (TextView) findViewById(R.id.kecheng_detial_detial_buy_audio);

        kecheng_detial_detial_go_study_audio = (TextView) findViewById(R.id.kecheng_detial_detial_go_study_audio);
        // Saved here, before any branch of fillUI can change the button text.
        goStudyAudioText = kecheng_detial_detial_go_study_audio.getText();

        kecheng_detial_audio_sub_title_lin = (TextView) findViewById(R.id.kecheng_detial_audio_sub_title_lin);

        kecheng_detial_detial_vidioiew = (ImageView) findViewById(R.id.kecheng_detial_detial_vidioiew);
        kecheng_detial_detial_share_share = (ImageView) findViewById(R.id.kecheng_detial_detial_share_share);
        kecheng_detial_detial_collect = (ImageView) findViewById(R.id.kecheng_detial_detial_collect);


        kecheng_detial_detial_go_study_audio.setOnClickListener(this);
        kecheng_detial_detial_buy_audio.setOnClickListener(this);
        kecheng_detial_detial_vidioiew.setOnClickListener(this);


        ketang_detial_audio_float = (FrameLayout) findViewById(R.id.ketang_detial_audio_float);
        ketang_detial_audio_float_text = (TextView) findViewById(R.id.ketang_detial_audio_float_text);
        ketang_detial_audio_float.setOnClickListener(this);

        // The three requests run independently and their responses can arrive in any order, which
        // is why showBuyPop checks the timestamp for null.
        getSystemTimeStampSS();
        getServerData("");
        Uitl.getInstance().getIsCollecttion(this, course_id, "2", kecheng_detial_detial_collect);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取系统时间戳
     */
    public void getSystemTimeStampSS() {
        // If the response cannot be decoded into a timestamp, the page shows "时间戳出错" and closes. A
        // request failure leaves the field null, and the buy popup then stays disabled.
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengDetialActivityBVideo.this, data, GetSystemTimeStampRes.class);

                if (getSystemTimeStampRes == null){
                    ToastUtils.showLongToast(KeTangKeChengDetialActivityBVideo.this,"时间戳出错");
                    finish();
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String message) {

            }
        });
    }


    /**
     * A non-empty showListOrImage makes fillUI reset the pager height to page 0. onCreate passes
     * "" and the payment-success event passes "Y".
     */
    private void getServerData(final String showListOrImage) {

        String userId = "", userPhone = "";

        // A visitor who is not logged in sends an empty user id and phone.
        if (UserManageUtil.getLoginUser(this) != null) {
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
            userId = UserManageUtil.getLoginUser(this).getUserId();
        }
        // Only the first call creates and shows the dialog. Later calls reuse the same waitDialog
        // reference in dataFinish.
        if (isShowLoadDialog) {
            waitDialog = ConfigDialogManager.showWaitDialog(KeTangKeChengDetialActivityBVideo.this, "加载中...");
            waitDialog.show();
            isShowLoadDialog = false;
        }

        MyAPI.queryCourseVideoDetails(userId, userPhone, course_id, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                QueryCourseVideoDetailsRes queryCourseSubjectsDetailsRes =
                        ServerDataDeal.decryptDataAndDeal(KeTangKeChengDetialActivityBVideo.this, data, QueryCourseVideoDetailsRes.class);
                // A missing response or missing result data is treated as fatal: the page shows a
                // toast and closes.
                if (queryCourseSubjectsDetailsRes != null &&
                        queryCourseSubjectsDetailsRes.getResultData() != null) {

                    queryCourseSubjectsDetailsBean = queryCourseSubjectsDetailsRes.getResultData();
                    courseListBean = queryCourseSubjectsDetailsBean.getCourseInfo();

                    // Each lesson then carries the course's buy state, price and type, because the
                    // adapter receives the whole bean, lesson list included.
                    for (CourseSubjectsListBean bean : queryCourseSubjectsDetailsBean.getCourseList()) {
                        bean.setIsBuy(courseListBean.getIsBuy());
                        bean.setPrice(courseListBean.getPrice());
                        bean.setType(courseListBean.getType());
                    }

                    fillUI(showListOrImage);
                } else {
                    ToastUtils.showLongToast(KeTangKeChengDetialActivityBVideo.this, "数据出错");
                    finish();
                }
            }

            @Override
            public void dataFinish() {
                // Runs after a success or a failure, so the wait dialog from the first load is
                // always dismissed.
                waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int code, String message) {
                // On failure the page only shows a toast with the code and message, and stays open
                // in its current state.
                ToastUtils.showLongToast(KeTangKeChengDetialActivityBVideo.this, "接口报错 ：" + "queryCourseSubjectsDetails " + code + message);
            }
        });
    }

    private void fillUI(String showListOrImage) {

        ketang_detial_coordinatorlayout.setVisibility(View.VISIBLE);

        // A new adapter is built on each fillUI call, so a reload after payment rebuilds both tabs
        // with the new purchase state.
        mPagerAdapter = new ResumeVideoWanAdapter(getSupportFragmentManager(), queryCourseSubjectsDetailsBean);

        viewPager.setAdapter(mPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        kecheng_detial_detial_title.setText(courseListBean.getTitle());
        // For a total of 20 sections with 12 already updated, the text reads " 共20课时 | 已更新12节".
        kecheng_detial_audio_sub_title_lin.setText(" 共" + queryCourseSubjectsDetailsBean.getCourseInfo().getTotalSection() + "课时 | "
                + "已更新" + queryCourseSubjectsDetailsBean.getCourseInfo().getCourseSubjectsNum() + "节");

        // The height returned for the 750 by 422 pair is applied to the cover image's layout
        // params.
        int height = Uitl.getTuiJianBannerHeight(750, 422);
        FrameLayout.LayoutParams lps_asking_banner = (FrameLayout.LayoutParams) kecheng_detial_detial_vidioiew.getLayoutParams();
        lps_asking_banner.height = height;
        kecheng_detial_detial_vidioiew.setLayoutParams(lps_asking_banner);

        // The branches are checked in order. Type "2" and bought shows only the go-study button
        // with its saved text. Type "2", not bought and trade status "3" shows a disabled go-study
        // button reading "订单处理中...". Type "2" and not bought otherwise shows the trial and buy
        // buttons. Type "0" shows only go-study. The pending-order branch must come before the
        // plain not-bought branch, or it would never be reached.
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2")
                && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {

            kecheng_detial_detial_free.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setText(goStudyAudioText);
            kecheng_detial_detial_go_study_audio.setClickable(true);
            from_my = "Y";

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2")
                && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")
                && queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus() != null
                && queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus().equals("3")) {

            kecheng_detial_detial_free.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setText("订单处理中...");
            kecheng_detial_detial_go_study_audio.setClickable(false);
            from_my = "N";

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2")
                && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")) {

            kecheng_detial_detial_free.setVisibility(View.VISIBLE);
            kecheng_detial_detial_buy_audio.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.GONE);
            // A price of 99 gives "立即购买￥99".
            kecheng_detial_detial_buy_audio.setText("立即购买￥" + queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            from_my = "N";

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("0")) {

            kecheng_detial_detial_free.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio.setVisibility(View.VISIBLE);
        }

        // A bought course opens on page 1, a course not bought on page 0, and any other value of
        // from_my keeps the pager's current page.
        if (from_my.equals("Y")) {
            viewPager.setCurrentItem(1);
        } else if (from_my.equals("N")) {
            viewPager.setCurrentItem(0);
        }

        // Resizing on both scroll and select keeps the pager's height matched to whichever page is
        // showing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewPager.resetHeight(position);
                LogUtil.log(LogUtil.TAG, KeTangKeChengDetialActivityB.class + "重直高度 ");
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // After a reload triggered by payment, the height is recalculated for page 0.
        if (!StringUtils.isEmpty(showListOrImage)) {
            viewPager.resetHeight(0);
        }


        Uitl.getInstance().loadImageByUrl(KeTangKeChengDetialActivityBVideo.this, R.drawable.default_750_400,
                courseListBean.getCoverMaxUrl(), kecheng_detial_detial_vidioiew);

        toolbar_layout.setTitle("课程详情");

        toolbar_layout.setCollapsedTitleGravity(Gravity.LEFT);

        toolbar_layout.setExpandedTitleMargin(0, 0, 10, 0);

        toolbar.setNavigationIcon(R.drawable.ketang_back_whait);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The expanded title is transparent, so "课程详情" is visible only once the toolbar has
        // collapsed.
        toolbar_layout.setExpandedTitleColor(Color.TRANSPARENT); //设置还没收缩时状态下字体颜色
        toolbar_layout.setCollapsedTitleTextColor(Color.WHITE);  //设置收缩后Toolbar上字体的颜色

        // The share icon opens the course share dialog.
        setToolbarRight(null, R.drawable.ketang_share_whait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareKeTangData();
            }
        });

        // A coupon amount of 10 shows as "10元" on the floating share button.
        ketang_detial_audio_float_text.setText(queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney() + "元");
    }

    /**
     * When right is non-null it becomes the share icon's background. The click listener is set in
     * every case, and text is not read.
     */
    protected void setToolbarRight(String text, @Nullable Integer right,
                                   View.OnClickListener onClickListener) {
        if (right != null) {
            kecheng_detial_detial_share_share.setBackgroundResource(right);
            kecheng_detial_detial_share_share.getLayoutParams();
        }
        kecheng_detial_detial_share_share.setOnClickListener(onClickListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Sets the title and cover from courseListBean, the same way fillUI does.
     */
    private void showCurrentKeView() {

        kecheng_detial_detial_title.setText(courseListBean.getTitle());

        Uitl.getInstance().loadImageByUrl(this, R.drawable.default_750_400, courseListBean.getCoverMaxUrl(), kecheng_detial_detial_vidioiew);
    }

    /**
     * 分享课程 的url
     */
    private void getShareKeTangData() {

        // Shares the course title, subtitle, cover, share URL, course id and the second coupon's
        // amount, tagged "课程目录页分享".
        String coursesShareUrl = queryCourseSubjectsDetailsBean.getCoursesShareUrl();
        Uitl.getInstance().showShareCommDialog(this, courseListBean.getTitle(),
                courseListBean.getSubtitle(), courseListBean.getCoverMaxUrl(), coursesShareUrl,
                queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(),
                "", queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(), "课程目录页分享");

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the destroyed activity no longer receives
        // payment or coupon events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEvent = false;
        // The back key closes the page and is consumed. All other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            isEvent = true;
        } else {
            isEvent = super.onKeyDown(keyCode, event);
        }
        return isEvent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Trial plays the first lesson whose isAudition is "Y". If the course allows a trial
            // but no lesson is marked, index stays 0 and the first lesson plays.
            case R.id.kecheng_detial_detial_free:

                //试听 去目录第一节的isAudition "Y"   视频
                if (queryCourseSubjectsDetailsBean.getCourseInfo().getIsAudition().equals("Y")) {

                    int index = 0;
                    for (int i = 0; i < queryCourseSubjectsDetailsBean.getCourseList().size(); i++) {
                        CourseSubjectsListBean subjectsBean = queryCourseSubjectsDetailsBean.getCourseList().get(i);
                        if (subjectsBean.getIsAudition().equals("Y")) {
                            index = i;
                            break;
                        }
                    }

                    LogUtil.log(LogUtil.TAG, KeTangKeChengDetialActivityBVideo.class + " 试听的在哪一节 ：" + index);
                    showPlayingFragment(index, "Y");

                } else {
                    ToastUtils.showLongToast(KeTangKeChengDetialActivityBVideo.this, "当前课程暂无试听!");
                }

                // The trial button's view counter is sent on every tap, whether or not a trial
                // exists, and its callbacks ignore the result.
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

                break;
            case R.id.kecheng_detial_detial_buy_audio:

                showBuyPop();

                break;
            case R.id.kecheng_detial_detial_go_study_audio:

                // Go-study always starts the player at the first entry of the lesson list.
                showPlayingFragment(0, "N");

                break;
            case R.id.kecheng_detial_detial_showimg_back:
                KeTangKeChengDetialActivityBVideo.this.finish();
                break;
            case R.id.kecheng_detial_detial_showimg_share:
                getShareKeTangData();
                break;
            case R.id.kecheng_detial_detial_daka:
                getShareKeTangData();
                break;
            case R.id.kecheng_detial_detial_consult:

                // The consult button's view counter is sent before the consult dialog opens, and
                // its result is ignored.
                MyAPI.updateCoursesConsultButtonPv(course_id, new ApiCallback() {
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

                new ConsultDialog(this).show();
                break;

            // The floating button opens the bottom share dialog with the second share URL and both
            // coupon infos for this course.
            case R.id.ketang_detial_audio_float:

                Uitl.getInstance().showShareBottomDialog(this, queryCourseSubjectsDetailsBean.getCoursesShareUrl2(),
                        queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo(),
                        queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2(),
                        queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(), "课程目录页分享");

                break;
        }
    }

    /**
     * Opens the video player with the course id and the lesson id at index, so index must lie
     * inside the lesson list.
     */
    private void showPlayingFragment(int index, String isAudition) {
        UIHelper.showPlayVideoActivity(this, course_id,queryCourseSubjectsDetailsBean.getCourseList().get(index).getCourseSubjectsId());
    }

    /**
     * Only a type "2" course that is not bought, with the timestamp loaded, opens the purchase
     * popup. In every other case nothing happens and no message is shown.
     */
    private void showBuyPop() {
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2")) {
            if (queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {

            } else if (getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {

                // The Music object only carries the title, price and course id for the purchase
                // popup. The server timestamp and the two anchor views are passed alongside it.
                Music music = new Music();
                music.setTitle(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());
                music.setPrice(queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
                music.setCourseId(queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId());

                Uitl.getInstance().showBuyClass(KeTangKeChengDetialActivityBVideo.this,
                        KeTangKeChengDetialActivityBVideo.this,
                        music,
                        getSystemTimeStampRes.getResultData().getSysTimeStamp(),
                        myview_user, kecheng_detial_detial_buy_audio);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * After a successful payment the details are reloaded with "Y", so the buttons switch to the
     * bought state and the pager height is reset.
     */
    public void onEvent(VidioClassPaySuccessEvent vpay) {
        LogUtil.log(LogUtil.TAG, KeTangKeChengDetialActivityBVideo.class + "     收到课程购买成功的事件   ");
        getServerData("Y");
    }

    /**
     * A chosen coupon runs showBuyPop again, which reopens the purchase popup under the same
     * conditions as a tap on the buy button.
     */
    public void onEvent(SelectCouponEEvent selectCouponEEvent) {
        showBuyPop();
    }
}
