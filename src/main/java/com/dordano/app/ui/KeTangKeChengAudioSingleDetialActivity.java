/*
 * Shows the detail screen for one audio course and lets the user buy it, share it or start
 * listening. initView reads the course id from the intent, hooks the scroll listener, fetches a
 * server timestamp and sets the collection icons. Each onResume reloads the course details, and
 * fillUI then sets the buy and study buttons from the course type and purchase state. fillUI also
 * starts a worker thread that downloads the detail image; mHandler shows it on the main thread,
 * using the file name in myFileName. Greenrobot EventBus events reopen the purchase dialog or
 * reload the details after payment.
 */
package com.dordano.app.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.AudioPlayChangeEEvent;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.music.Music;
import com.dordano.app.music.PlayFragment;
import com.dordano.app.music.PlaySingleFragment;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QuerySingleCourseAudioDetailsRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.config.ShareConfig;
import com.cp.mylibrary.custom.CPScrollView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*--------------------------------------------------------------------------------------------语音单课课程详情----------------------------------------------------- start */

public class KeTangKeChengAudioSingleDetialActivity extends BaseActivity implements CPScrollView.OnScrollListener {
    /**
     * course_id is sent to the detail request, the collection check, the play screen, both share
     * dialogs and coupon removal in onDestroy.
     */
    private String course_id = "", from_bar = "";
    private long toOtherPageBackTime = 0;
    /**
     * Set to false after the first getServerData call, so only the first load shows waitDialog;
     * later reloads from onResume or payment events run without it.
     */
    private boolean isShowLoadDialog = true;
    private Dialog deleteAllDialog;
    /*------------------------------------------------------------------------------------------购买-------------------------------------------------- start */
    private GetSystemTimeStampRes getSystemTimeStampRes;
    /*------------------------------------------------------------------------------------------购买-------------------------------------------------- end */

    /*------------------------------------------------------------------------------------------播放-------------------------------------------------- start */
    private PlaySingleFragment mPlayFragment;
    /*------------------------------------------------------------------------------------------播放-------------------------------------------------- end */
    public static final String COURSE_ID = "course_id";
    /**
     * Keys for the intent extras read in initView; the launching intent must carry an extras
     * bundle with COURSE_ID, since getExtras() is dereferenced directly.
     */
    public static final String FROM_BAR = "from_bar";

    /*------------------------------------------------------------------------------------------业务-------------------------------------------------- start */
    @BindView(id = R.id.kecheng_detial_audio_detial_img_single)
    private ImageView kecheng_detial_audio_detial_img_single;
    @BindView(id = R.id.kecheng_detial_audio_title_lin_single)
    private TextView kecheng_detial_audio_title_lin_single;

    @BindView(id = R.id.kecheng_detial_audio_detial_collect_single)
    private ImageView kecheng_detial_audio_detial_collect_single;
    @BindView(id = R.id.kecheng_detial_detial_top_top_frame_audio_single)
    private FrameLayout kecheng_detial_detial_top_top_frame_audio_single;

    @BindView(id = R.id.kecheng_detial_detial_top_top_lin_audio_single)
    private LinearLayout kecheng_detial_detial_top_top_lin_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_bottom_top_lin_2_audio_single)
    private LinearLayout kecheng_detial_detial_bottom_top_lin_2_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_bottom_lin_2_audio_single)
    private RelativeLayout kecheng_detial_detial_bottom_lin_2_audio_single;

    @BindView(id = R.id.kecheng_detial_audio_detial_title_single)
    private TextView kecheng_detial_audio_detial_title_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_collection_single)
    private ImageView kecheng_detial_audio_detial_title_collection_single;
    /**
     * The views marked click = true have their taps dispatched to widgetClick, which switches on
     * these ids.
     */
    @BindView(id = R.id.kecheng_detial_audio_detial_title_back_single, click = true)
    private ImageView kecheng_detial_audio_detial_title_back_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_share_single, click = true)
    private ImageView kecheng_detial_audio_detial_title_share_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_back_single, click = true)
    private ImageView kecheng_detial_audio_detial_back_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_share_single, click = true)
    private ImageView kecheng_detial_audio_detial_share_single;
    /**
     * Scroll position is reported to onScroll, which swaps the top and bottom title bars.
     */
    @BindView(id = R.id.kecheng_detial_detial_g_audio_cpscrollview_single)
    private CPScrollView kecheng_detial_detial_g_audio_cpscrollview_single;
    @BindView(id = R.id.kecheng_detial_audio_introduce_lin_single)
    private LinearLayout kecheng_detial_audio_introduce_lin_single;
    @BindView(id = R.id.kecheng_detial_audio_gongkaike_img_single)
    private ImageView kecheng_detial_audio_gongkaike_img_single;

    /**
     * Only one of this view and the buy view below is made visible by fillUI, depending on type
     * and purchase state.
     */
    @BindView(id = R.id.kecheng_detial_detial_go_study_audio_single, click = true)
    private TextView kecheng_detial_detial_go_study_audio_single;//进入学习
    @BindView(id = R.id.kecheng_detial_detial_buy_audio_single, click = true)
    private TextView kecheng_detial_detial_buy_audio_single;//立即购买

    /**
     * Passed to showBuyClass when the purchase dialog opens.
     */
    @BindView(id = R.id.myview_user)
    private View myview_user;

    /**
     * Tapping it opens the share-for-coupon bottom dialog; its text shows the coupon amount set in
     * fillUI.
     */
    @BindView(id = R.id.ketang_detial_audio_float, click = true)
    private FrameLayout ketang_detial_audio_float;
    @BindView(id = R.id.ketang_detial_audio_float_text)
    private TextView ketang_detial_audio_float_text;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_kecheng_audio_detial_detial_single);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle b = getIntent().getExtras();
        course_id = b.getString(COURSE_ID);
        from_bar = b.getString(FROM_BAR);

        kecheng_detial_detial_g_audio_cpscrollview_single.setOnScrollListener(KeTangKeChengAudioSingleDetialActivity.this);


        // The timestamp is fetched once here; showBuyPop requests it again if it is still missing
        // when the user tries to buy.
        getSystemTimeStampSS();

        //根据是否已经收藏设置图片
        Uitl.getInstance().getIsCollecttionGray(KeTangKeChengAudioSingleDetialActivity.this, course_id, "2", kecheng_detial_audio_detial_collect_single, kecheng_detial_audio_detial_title_collection_single);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a purchase made elsewhere is reflected when the
        // user comes back.
        getServerData();
    }


    private QuerySingleCourseAudioDetailsRes.QuerySingleCourseAudioDetailsResBean queryCourseSubjectsDetailsBean;

    private void getServerData() {

        String userId = "";
        String userPhone = "";
        if (UserManageUtil.getLoginUser(this) != null) {
            userId = UserManageUtil.getLoginUser(this).getUserId();
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }

        // Only the first request shows the dialog; dataFinish dismisses it.
        if (isShowLoadDialog) {
           this.waitDialog.show();
            isShowLoadDialog = false;
        }
        MyAPI.querySingleCourseAudioDetails(userId, userPhone, course_id, new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                QuerySingleCourseAudioDetailsRes res = ServerDataDeal.decryptDataAndDeal(KeTangKeChengAudioSingleDetialActivity.this, result, QuerySingleCourseAudioDetailsRes.class);
                // An undecodable response or one without result data closes the screen instead of
                // showing empty fields.
                if (res == null || res.getResultData() == null) {
                    finish();
                    return;
                }
                // Stored for later clicks; the share, buy and float handlers dereference this
                // field, so they depend on a successful load having happened first.
                queryCourseSubjectsDetailsBean = res.getResultData();
                fillUI();
            }

            @Override
            public void dataFinish() {
                // Skipped when the activity is already finishing, for example after dataSuccess
                // called finish().
                if (!isFinishing())
                    waitDialog.dismiss();
            }

            @Override
            public void dataFailuer(int code, String msg) {
                // A failed request only shows a toast; the previously loaded data, if any, stays
                // on screen.
                ToastUtils.showLongToast(KeTangKeChengAudioSingleDetialActivity.this, "接口报错 ：queryCourseSubjectsDetails " + code + msg);
            }
        });
    }


    /**
     * Runs after each successful detail load. It sets the buttons, cover, titles and coupon
     * amount, then starts a new download thread for the detail image, so every reload downloads
     * the image again.
     */
    private void fillUI() {


        // Branches are checked in order. Type "2" with isBuy "Y" shows study; type "2", "N" and
        // trade status "3" shows a disabled buy button; any other type "2", "N" case shows an
        // enabled buy button with the price; type "0" shows study. The trade status branch must
        // come before the plain "N" branch, which would otherwise catch it. Other combinations
        // leave visibility as it was. Type and isBuy must be non-null because equals is called on
        // them; trade status is null-checked.
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_buy_audio_single.setVisibility(View.GONE);
        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")
                &&queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus()!=null && queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus().equals("3")) { //付款中
            kecheng_detial_detial_buy_audio_single.setText("订单处理中...");
            kecheng_detial_detial_buy_audio_single.setClickable(false);
            kecheng_detial_detial_buy_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.GONE);

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")) {
            kecheng_detial_detial_buy_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.GONE);
            kecheng_detial_detial_buy_audio_single.setText("立即购买￥" + queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            // Clickability is restored here because an earlier load may have disabled the button
            // in the trade status "3" branch.
            kecheng_detial_detial_buy_audio_single.setClickable(true);
        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("0")) {
            kecheng_detial_detial_buy_audio_single.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.VISIBLE);
        }

        Uitl.getInstance().loadImageByUrl(this,R.drawable.default_750_420,queryCourseSubjectsDetailsBean.getCourseInfo().getCoverMaxUrl(),kecheng_detial_audio_detial_img_single);
        // Cover height follows a 750 by 420 ratio, the same ratio as the placeholder
        // default_750_420, so the placeholder and the loaded image fill the same box.
        int height = Uitl.getTuiJianBannerHeight(750, 420);
        FrameLayout.LayoutParams kecheng_detial_audio_detial_img_lp = (FrameLayout.LayoutParams) kecheng_detial_audio_detial_img_single.getLayoutParams();
        kecheng_detial_audio_detial_img_lp.height = height;
        kecheng_detial_audio_detial_img_single.setLayoutParams(kecheng_detial_audio_detial_img_lp);

        kecheng_detial_audio_title_lin_single.setText(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());

        kecheng_detial_audio_detial_title_single.setText(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());

        // Shows the coupon amount from the second share-coupon info, followed by a currency
        // suffix; getCoursesShareCouponsInfo2() must be non-null.
        ketang_detial_audio_float_text.setText(queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney() + "元");

        //下载图片
        new Thread(mdownApkRunnable).start();


    }



    /**
     * Opens the single-course player for this course id.
     */
    private void showPlayingFragment() {
        UIHelper.showPlaySingleFragment(this, course_id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


//--------------------------------------------------------------------------------------------显示公开课

    public void downloadFile(String url) {
        // Runs on the worker thread started by mdownApkRunnable. The file name is the last path
        // segment of the URL: for ".../img/detail.png", substring from the last '/' gives
        // "/detail.png", and replace leaves "detail.png". A URL ending in '/' gives an empty name.
        String filepath = ShareConfig.downloadDir;
        myFileName = url.substring(url.lastIndexOf("/"));  //文件名字
        myFileName = myFileName.replace("/", "");
        LogUtil.log(LogUtil.TAG, KeTangKeChengAudioSingleDetialActivity.class + "下载来的文件 名  " + myFileName);
        try {
            String sdStatus = Environment.getExternalStorageState();
            // With external storage not mounted it returns early, no message is sent, and the
            // detail image stays as laid out.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            URL myURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            File file1 = new File(filepath);
            // mkdir creates only the last directory level; mdownApkRunnable has already called
            // mkdirs for the same path.
            if (!file1.exists()) {
                file1.mkdir();
            }
            File file = new File(filepath, myFileName);
            if (file.exists()) {
            }
            // Opening the stream replaces any file of the same name from an earlier download.
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            is.close();
            // Message 0 is sent only after the whole file has been written and the streams closed;
            // any exception before this line is printed and no message is sent.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by the worker thread in downloadFile and read by mHandler after message 0, so the
     * handler decodes the file name from the latest download.
     */
    private String myFileName = "";

    /**
     * Reads the details URL from the loaded bean, so it must run only after
     * queryCourseSubjectsDetailsBean is set, as fillUI ensures.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            File fileDir = new File(ShareConfig.downloadDir);
            if (!fileDir.exists()) fileDir.mkdirs();
            try {
                downloadFile(queryCourseSubjectsDetailsBean.getCourseInfo().getDetailsUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Rebuilds the path of the file downloadFile just wrote from the download
                    // directory and myFileName.
                    String temppath = ShareConfig.downloadDir + myFileName;

                    LogUtil.log(LogUtil.TAG, KeTangKeChengAudioSingleDetialActivity.class + "下载来的文件 " + temppath);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inSampleSize = 1;   //设置缩放比例
                    //根据路径获得Bitmap图片
                    Bitmap bit = BitmapFactory.decodeFile(temppath, opt);
                    // A null bitmap leaves the image view's layout and content unchanged.
                    if (bit != null) {
                        LogUtil.log(LogUtil.TAG, KeTangKeChengAudioSingleDetialActivity.class + "下载来的文件  的高度 ：" + bit.getHeight());
                        LinearLayout.LayoutParams kecheng_detial_audio_gongkaike_img_lp = (LinearLayout.LayoutParams) kecheng_detial_audio_gongkaike_img_single.getLayoutParams();
                        // Height is the bitmap height times the factor from getDetialImageHeight,
                        // truncated by intValue; with a factor of 0.5, a 1200-pixel-tall image
                        // gets a 600-pixel view.
                        kecheng_detial_audio_gongkaike_img_lp.height = new Double(bit.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue();
                        kecheng_detial_audio_gongkaike_img_lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        kecheng_detial_audio_gongkaike_img_single.setLayoutParams(kecheng_detial_audio_gongkaike_img_lp);
                        kecheng_detial_audio_gongkaike_img_single.setImageBitmap(bit);
                    }
                    break;
            }
        }
    };

//--------------------------------------------------------------------------------------------监听点击



    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Both title bars carry back and share buttons, so each action lists two ids.
        switch (v.getId()) {

            case R.id.kecheng_detial_audio_detial_title_back_single:
            case R.id.kecheng_detial_audio_detial_back_single:
                finish();
                break;
            case R.id.kecheng_detial_audio_detial_title_share_single:
            case R.id.kecheng_detial_audio_detial_share_single:
                // Sharing needs a logged-in user, whose id goes into the share link; without one
                // it shows a toast and opens the login screen.
                User user = UserManageUtil.getLoginUser(this);
                if (user != null) {
                    String userid = user.getUserId();
                    // The user id is appended to the course share URL as an extra parameter after
                    // '&'.
                    Uitl.getInstance().showShareCommDialog(KeTangKeChengAudioSingleDetialActivity.this,queryCourseSubjectsDetailsBean.getCourseInfo().getTitle(),queryCourseSubjectsDetailsBean.getCourseInfo().getSubtitle(),queryCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl(),queryCourseSubjectsDetailsBean.getCoursesShareUrl() + "&userId=" + userid,course_id,"", queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(), "课程目录页分享");
                } else {
                    ToastUtils.showLongToast(KeTangKeChengAudioSingleDetialActivity.this, "请先登录");
                    UIHelper.showLogin(KeTangKeChengAudioSingleDetialActivity.this);
                }

                break;

            case R.id.kecheng_detial_detial_buy_audio_single:
                // showBuyPop itself checks type and purchase state, so a tap while already bought
                // does nothing.
                showBuyPop();
                break;

            case R.id.kecheng_detial_detial_go_study_audio_single:
                showPlayingFragment();
                break;
            case R.id.ketang_detial_audio_float:  //显示分享
                // Uses the second share URL and both coupon infos from the loaded details.
                Uitl.getInstance().showShareBottomDialog(this,queryCourseSubjectsDetailsBean.getCoursesShareUrl2(),queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo(),queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2(),queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(),"课程目录页分享");
                break;
            default:
                break;
        }
    }


    /**
     * Stores the result in getSystemTimeStampRes for showBuyPop. An undecodable response shows a
     * toast and closes the screen; a network failure leaves the field as it was without any
     * message.
     */
    public void getSystemTimeStampSS() {
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataSuccess(String result) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengAudioSingleDetialActivity.this, result, GetSystemTimeStampRes.class);
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(KeTangKeChengAudioSingleDetialActivity.this, "时间戳出错");
                    finish();
                    return;
                }
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int code, String msg) {
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the public onEvent methods below are the
        // handlers EventBus calls for each event type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the coupon stored for this course when the screen is destroyed.
        Uitl.getInstance().removeCoupon(KeTangKeChengAudioSingleDetialActivity.this, course_id);
    }


    public static ShareDialog mDialog;

    @Override
    public void onScroll(int scrollY) {
        // At or past the threshold from getScrollTopHeight, the top overlay bar is hidden and both
        // bottom bars are shown; above it, the reverse.
        if (scrollY >= Uitl.getInstance().getScrollTopHeight()) {
            kecheng_detial_detial_top_top_lin_audio_single.setVisibility(View.GONE);
            kecheng_detial_detial_bottom_top_lin_2_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_bottom_lin_2_audio_single.setVisibility(View.VISIBLE);
        } else {
            kecheng_detial_detial_top_top_lin_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_bottom_top_lin_2_audio_single.setVisibility(View.GONE);
            kecheng_detial_detial_bottom_lin_2_audio_single.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void keyEventOpin() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /*-------------------------------------------------------------------------------------------购买------------------------------------------------------------------------------------------- start */

    private void showBuyPop() {
        // Opens the purchase dialog only for type "2" courses not yet bought; other courses fall
        // through silently.
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && !queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {
            Music music = new Music();
            music.setTitle(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());
            music.setPrice(queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            music.setCourseId(queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId());
            // The purchase dialog receives the server timestamp fetched in initView. Without it
            // the dialog is not opened and the timestamp is requested again.
            if (getSystemTimeStampRes == null || getSystemTimeStampRes.getResultData() == null) {
                getSystemTimeStampSS();
                return;
            }
            // The dialog receives the course data in music, the server timestamp, the anchor view
            // and the buy button.
            Uitl.getInstance().showBuyClass(this, this, music, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user,kecheng_detial_detial_buy_audio_single);
        }
    }


    public void onEvent(AudioPlayChangeEEvent audioPlaychangeEvent) {
        // Only logs the course and subject ids carried by the play-state change.
        LogUtil.log(LogUtil.TAG, PlayFragment.class + "   收到状态 改变 ：   " + audioPlaychangeEvent.getCourseId() + " cousid :" + audioPlaychangeEvent.getCourseSubjectsId());
    }


    public void onEvent(SelectCouponEEvent selectCouponEEvent) {
        // Re-runs showBuyPop after a coupon is chosen, so the purchase dialog is built again with
        // the same checks.
        showBuyPop();
    }


    public void onEvent(VidioClassPaySuccessEvent vidioPayStatusChangeEEvent) {
        LogUtil.log(LogUtil.TAG, KeTangKeChengAudioSingleDetialActivity.class + "   收到支付的订单事件  ");
        // Reloads the details after payment, so fillUI can switch from the buy button to the study
        // button once isBuy becomes "Y".
        getServerData();
    }




    /*-------------------------------------------------------------------------------------------购买------------------------------------------------------------------------------------------- end */


}
/*--------------------------------------------------------------------------------------------语音单课课程详情----------------------------------------------------- end */
