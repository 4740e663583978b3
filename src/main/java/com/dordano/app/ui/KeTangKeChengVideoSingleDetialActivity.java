/*
 * Shows the detail screen of one video course. The course details are fetched on every resume and
 * stored in queryCourseSubjectsDetailsBean, and fillUI uses that bean to set the buy or study
 * button, cover, titles and coupon amount. fillUI then starts a background thread that downloads
 * the detail image and posts message 0 to mHandler, which decodes the file and sizes the image
 * view. A server timestamp is fetched once in initView and must be loaded before showBuyPop opens
 * the purchase dialog. EventBus events reopen that dialog or reload the details after a payment,
 * and the scroll position swaps a top bar for bottom bars.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.event.SelectCouponEEvent;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.music.Music;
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

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 这是课程详情的 单个视频课
 *
 */
public class KeTangKeChengVideoSingleDetialActivity extends BaseActivity implements CPScrollView.OnScrollListener {
    /**
     * Keys for the intent extras that initView reads; COURSE_ID selects the course for every
     * server call, the collection check and the coupon removal in onDestroy.
     */
    public static final String COURSE_ID = "course_id";
    public static final String FROM_BAR = "from_bar";
    public static ShareDialog mDialog;
    /**
     * Views bound with click = true have their taps routed to widgetClick, which switches on these
     * same ids.
     */
    @BindView(id = R.id.kecheng_detial_audio_detial_back_single, click = true)
    private ImageView kecheng_detial_audio_detial_back_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_collect_single)
    private ImageView kecheng_detial_audio_detial_collect_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_img_single)
    private ImageView kecheng_detial_audio_detial_img_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_share_single, click = true)
    private ImageView kecheng_detial_audio_detial_share_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_back_single, click = true)
    private ImageView kecheng_detial_audio_detial_title_back_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_collection_single)
    private ImageView kecheng_detial_audio_detial_title_collection_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_share_single, click = true)
    private ImageView kecheng_detial_audio_detial_title_share_single;
    @BindView(id = R.id.kecheng_detial_audio_detial_title_single)
    private TextView kecheng_detial_audio_detial_title_single;
    @BindView(id = R.id.kecheng_detial_audio_gongkaike_img_single)
    private ImageView kecheng_detial_audio_gongkaike_img_single;
    @BindView(id = R.id.kecheng_detial_audio_introduce_lin_single)
    private LinearLayout kecheng_detial_audio_introduce_lin_single;
    @BindView(id = R.id.kecheng_detial_audio_title_lin_single)
    private TextView kecheng_detial_audio_title_lin_single;
    @BindView(id = R.id.kecheng_detial_detial_bottom_lin_2_audio_single)
    private RelativeLayout kecheng_detial_detial_bottom_lin_2_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_bottom_top_lin_2_audio_single)
    private LinearLayout kecheng_detial_detial_bottom_top_lin_2_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_buy_audio_single, click = true)
    private TextView kecheng_detial_detial_buy_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_g_audio_cpscrollview_single)
    private CPScrollView kecheng_detial_detial_g_audio_cpscrollview_single;
    @BindView(id = R.id.kecheng_detial_detial_go_study_audio_single, click = true)
    private TextView kecheng_detial_detial_go_study_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_top_top_frame_audio_single)
    private FrameLayout kecheng_detial_detial_top_top_frame_audio_single;
    @BindView(id = R.id.kecheng_detial_detial_top_top_lin_audio_single)
    private LinearLayout kecheng_detial_detial_top_top_lin_audio_single;
    @BindView(id = R.id.ketang_detial_audio_float, click = true)
    private FrameLayout ketang_detial_audio_float;
    @BindView(id = R.id.ketang_detial_audio_float_text)
    private TextView ketang_detial_audio_float_text;
    private PlaySingleFragment mPlayFragment;
    @BindView(id = R.id.myview_user)
    private View myview_user;
    /**
     * Filled by the callback in getSystemTimeStampSS; showBuyPop passes its timestamp to the
     * purchase dialog and requests it again while it is null.
     */
    private GetSystemTimeStampRes getSystemTimeStampRes;
    /**
     * Null until the first successful detail response and replaced on each reload; fillUI,
     * widgetClick and showBuyPop all read it, so they assume a response has arrived.
     */
    private QuerySingleCourseAudioDetailsRes.QuerySingleCourseAudioDetailsResBean queryCourseSubjectsDetailsBean;
    private String course_id = "";
    private String from_bar = "";
    private long toOtherPageBackTime = 0;
    /**
     * Cleared after the first load, so later reloads from onResume or a payment event run without
     * the wait dialog.
     */
    private boolean isShowLoadDialog = true;
    private Dialog deleteAllDialog;
    /**
     * Runs on its own thread because downloadFile does blocking network and file I/O. mkdirs also
     * creates any missing parent folders of the download directory.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {

            File file = new File(ShareConfig.downloadDir);

            if (!file.exists()) {
                file.mkdirs();
            }

            // A missing bean, a null details URL or a URL without '/' throws here; the exception
            // is only printed and the detail image stays empty.
            try {
                // 下载详情图片
                downloadFile(queryCourseSubjectsDetailsBean.getCourseInfo().getDetailsUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Written by the download thread in downloadFile and read on the main thread by mHandler after
     * message 0. It holds the last path segment of the details URL.
     */
    private String myFileName = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_kecheng_audio_detial_detial_single);
    }

    @Override
    protected void initView() {
        super.initView();
        // Assumes the launching intent carries an extras bundle; getString returns null for a
        // missing key.
        Bundle bundle = getIntent().getExtras();
        course_id = bundle.getString(KeTangKeChengVideoSingleDetialActivity.COURSE_ID);
        from_bar = bundle.getString(KeTangKeChengVideoSingleDetialActivity.FROM_BAR);

        // Lets onScroll swap the top and bottom bars as the content scrolls.
        kecheng_detial_detial_g_audio_cpscrollview_single.setOnScrollListener(this);

        // Requested only here; showBuyPop requests it again if it has not loaded.
        getSystemTimeStampSS();
        Uitl.getInstance().getIsCollecttionGray(this, course_id, "2", kecheng_detial_audio_detial_collect_single, kecheng_detial_audio_detial_title_collection_single);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the play or purchase screens shows fresh
        // purchase state and rebuilds the whole UI.
        getServerData();
    }

    private void getServerData() {
        // 得到接口数据
        String userId = "";
        String userPhone = "";

        if (UserManageUtil.getLoginUser(this) != null) {
            userId = UserManageUtil.getLoginUser(this).getUserId();
            userPhone = UserManageUtil.getLoginUser(this).getUserPhone();
        }

        if (isShowLoadDialog) {
            waitDialog.show();
            isShowLoadDialog = false;
        }

        MyAPI.queryVideoSingleCourseDetails(userId, userPhone, course_id, new ApiCallback() {
            @Override
            public void dataFailuer(int code, String msg) {

                // The toast shows the raw error code followed by the message.
                ToastUtils.showLongToast(KeTangKeChengVideoSingleDetialActivity.this, "接口报错 ：queryCourseSubjectsDetails " + code + msg);
            }

            @Override
            public void dataFinish() {
                // Not dismissed once the activity is finishing; dataSuccess calls finish when the
                // decoded response or its result data is null.
                if (!isFinishing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void dataSuccess(String resultData) {
                // decryptDataAndDeal returns the typed response or null, and a null response
                // closes the screen instead of showing empty views.
                QuerySingleCourseAudioDetailsRes querySingleCourseAudioDetailsRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengVideoSingleDetialActivity.this, resultData, QuerySingleCourseAudioDetailsRes.class);

                if (querySingleCourseAudioDetailsRes == null || querySingleCourseAudioDetailsRes.getResultData() == null) {
                    finish();
                    return;
                }
                queryCourseSubjectsDetailsBean = querySingleCourseAudioDetailsRes.getResultData();

                fillUI();
            }
        });

    }

    private void fillUI() {
        // The branches are checked in order. Type "2" with isBuy "Y" shows only the study button.
        // Type "2" with isBuy "N" and tradeStatus "3" shows a disabled "订单处理中..." button; this
        // test must come before the plain "N" branch, which would otherwise catch it. Type "2"
        // with isBuy "N" shows a clickable price button. Type "0" shows only the study button. Any
        // other combination leaves both buttons as they were.
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_buy_audio_single.setVisibility(View.GONE);

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N") && queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus() != null && queryCourseSubjectsDetailsBean.getCourseInfo().getTradeStatus().equals("3")) {
            kecheng_detial_detial_buy_audio_single.setText("订单处理中...");
            kecheng_detial_detial_buy_audio_single.setClickable(false);
            kecheng_detial_detial_buy_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.GONE);

        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("N")) {
            kecheng_detial_detial_buy_audio_single.setVisibility(View.VISIBLE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.GONE);
            // For a price of "9.9" the label reads "立即购买￥9.9". setClickable(true) re-enables a
            // button that an earlier load may have disabled for a pending order.
            kecheng_detial_detial_buy_audio_single.setText("立即购买￥" + queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            kecheng_detial_detial_buy_audio_single.setClickable(true);
        } else if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("0")) {
            kecheng_detial_detial_buy_audio_single.setVisibility(View.GONE);
            kecheng_detial_detial_go_study_audio_single.setVisibility(View.VISIBLE);
        }


        Uitl.getInstance().loadImageByUrl(this, R.drawable.default_750_420, queryCourseSubjectsDetailsBean.getCourseInfo().getCoverMaxUrl(), kecheng_detial_audio_detial_img_single);
        // The cover height comes from Uitl for a 750 by 420 reference size. The cast requires the
        // cover's parent to be a FrameLayout.
        int mW = Uitl.getTuiJianBannerHeight(750, 420);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) kecheng_detial_audio_detial_img_single.getLayoutParams();
        linearParams.height = mW;
        kecheng_detial_audio_detial_img_single.setLayoutParams(linearParams);

        kecheng_detial_audio_title_lin_single.setText(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());
        kecheng_detial_audio_detial_title_single.setText(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());

        // A coupon money value of "5" is shown as "5元". This assumes getCoursesShareCouponsInfo2
        // is not null.
        ketang_detial_audio_float_text.setText(queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney() + "元");
        // A new download thread starts every time fillUI runs, that is on every resume and after
        // each payment event.
        new Thread(mdownApkRunnable).start();

    }

    private void showPlayingFragment() {


        // Opens the play screen through UIHelper with the course id; no fragment is involved.
        UIHelper.showPlayVideoSingActivity(this, course_id);


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread and can touch views after the background download.
     */
    private Handler mHandler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // The directory and file name are joined without a separator, so this path
                    // matches the file that downloadFile writes only if downloadDir ends with one.
                    String apkFilePath = ShareConfig.downloadDir + myFileName;
                    LogUtil.log(LogUtil.TAG, KeTangKeChengVideoSingleDetialActivity.class + "下载来的文件 " + apkFilePath);

                    Bitmap bitmap;
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // A sample size of 1 decodes the image at full resolution.
                    opt.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(apkFilePath, opt);

                    // decodeFile returns null for a missing or undecodable file, and the view is
                    // then left unchanged.
                    if (bitmap != null) {
                        LogUtil.log(LogUtil.TAG, KeTangKeChengVideoSingleDetialActivity.class + "下载来的文件  的高度 ：" + bitmap.getHeight());
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) kecheng_detial_audio_gongkaike_img_single.getLayoutParams();
                        // Height is the bitmap height times the factor from getDetialImageHeight,
                        // truncated by intValue; for example, 1200 px with a factor of 0.5 gives
                        // 600. The cast requires a LinearLayout parent.
                        layoutParams.height = new Double(bitmap.getHeight() * Uitl.getInstance().getDetialImageHeight()).intValue();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        kecheng_detial_audio_gongkaike_img_single.setLayoutParams(layoutParams);

                        kecheng_detial_audio_gongkaike_img_single.setImageBitmap(bitmap);
                    }
                }
                break;
            }
        }
    };

    /**
     * 文件下载
     */
    public void downloadFile(String url) {
        // Called on the background thread. For a URL ending in /img/detail.jpg, lastIndexOf finds
        // the final '/', substring gives "/detail.jpg", and replace leaves "detail.jpg". A query
        // string stays part of the name.
        String filePath = ShareConfig.downloadDir;
        int lastLine = url.lastIndexOf("/");

        myFileName = url.substring(lastLine);
        myFileName = myFileName.replace("/", "");

        LogUtil.log(LogUtil.TAG, KeTangKeChengVideoSingleDetialActivity.class + "下载来的文件 名  " + myFileName);
        String fileName = myFileName;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream outStream = null;
        File tmpFile = null;
        try {
            // When external storage is not mounted, nothing is downloaded and no message is sent.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL sourceUrl = new URL(url);
                conn = (HttpURLConnection) sourceUrl.openConnection();
                conn.connect();
                inputStream = conn.getInputStream();
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(filePath, fileName);
                if (apkFile.exists()) {
                }
                // Each thread writes its own temporary file, which is then renamed over any
                // earlier file of the same name, so each visit rewrites the image.
                tmpFile = File.createTempFile("dl_", ".tmp", file);
                outStream = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                // The streams are closed before the rename so the file has all its bytes when it
                // takes its final name. The finally block closes them again.
                outStream.flush();
                outStream.close();
                inputStream.close();
                // If the rename fails, no message is sent and the finally block deletes the
                // temporary file.
                if (!tmpFile.renameTo(apkFile)) {
                    return;
                }
                // Sent only after the file is under its final name, so the handler decodes a
                // complete image.
                mHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            // After a successful rename the temporary path no longer exists, so this deletes only
            // files left behind by a failure.
            if (tmpFile != null && tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Every case except the back buttons reads queryCourseSubjectsDetailsBean, so taps before
        // the first detail response has loaded depend on it being set.
        switch (v.getId()) {
            case R.id.kecheng_detial_audio_detial_title_back_single:
            case R.id.kecheng_detial_audio_detial_back_single:
                finish();
                break;
            case R.id.kecheng_detial_audio_detial_title_share_single:
            case R.id.kecheng_detial_audio_detial_share_single:
                Uitl.getInstance().showShareCommDialog(this, queryCourseSubjectsDetailsBean.getCourseInfo().getTitle(), queryCourseSubjectsDetailsBean.getCourseInfo().getSubtitle(), queryCourseSubjectsDetailsBean.getCourseInfo().getCoverMinUrl(), queryCourseSubjectsDetailsBean.getCoursesShareUrl(), queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(), "", queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2().getMoney(), "课程分享");
                break;
            case R.id.kecheng_detial_detial_buy_audio_single:

                // Reached only while the buy button is clickable; fillUI disables it for a pending
                // order.
                showBuyPop();

                break;
            case R.id.kecheng_detial_detial_go_study_audio_single:

                showPlayingFragment();
                break;
            case R.id.ketang_detial_audio_float:
                Uitl.getInstance().showShareBottomDialog(this, queryCourseSubjectsDetailsBean.getCoursesShareUrl2(), queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo(), queryCourseSubjectsDetailsBean.getCoursesShareCouponsInfo2(), queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId(), "课程分享");
                break;
            default:
                break;
        }
    }

    public void getSystemTimeStampSS() {

        // Failure and finish are ignored, so a failed request leaves the timestamp null until
        // showBuyPop asks again.
        MyAPI.getSystemTimeStamp(new ApiCallback() {
            @Override
            public void dataFailuer(int code, String msg) {

            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataSuccess(String resultData) {

                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(KeTangKeChengVideoSingleDetialActivity.this, resultData, GetSystemTimeStampRes.class);
                // A null decode shows "时间戳出错" and closes the screen. A response with null result
                // data passes here and is caught in showBuyPop.
                if (getSystemTimeStampRes == null) {
                    ToastUtils.showLongToast(KeTangKeChengVideoSingleDetialActivity.this, "时间戳出错");
                    finish();
                }
            }
        });


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; EventBus delivers posted events to the
        // onEvent methods by parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering and removes coupon state kept for this course id.
        Uitl.getInstance().removeCoupon(this, course_id);

    }

    @Override
    public void onScroll(int scrollY) {
        // With a threshold of 400 from getScrollTopHeight, scrollY 400 hides the top bar and shows
        // both bottom bars, and scrollY 399 shows the top bar instead.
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
        // Consumes the back key after finishing, so the default back handling does not run; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void keyEventOpin() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showBuyPop() {
        // Opens the purchase dialog only for type "2" when isBuy is anything other than "Y". The
        // course title, price and id are passed in a Music object.
        if (queryCourseSubjectsDetailsBean.getCourseInfo().getType().equals("2") && !queryCourseSubjectsDetailsBean.getCourseInfo().getIsBuy().equals("Y")) {
            Music music = new Music();
            music.setTitle(queryCourseSubjectsDetailsBean.getCourseInfo().getTitle());
            music.setPrice(queryCourseSubjectsDetailsBean.getCourseInfo().getPrice());
            music.setCourseId(queryCourseSubjectsDetailsBean.getCourseInfo().getCourseId());
            // Without a loaded timestamp the dialog is not opened and the timestamp is requested
            // again.
            if (getSystemTimeStampRes == null || getSystemTimeStampRes.getResultData() == null) {
                getSystemTimeStampSS();
                return;
            }
            // The timestamp comes from the server response, not from the device clock; myview_user
            // and the buy button are also passed to the dialog.
            Uitl.getInstance().showBuyClass(this, this, music, getSystemTimeStampRes.getResultData().getSysTimeStamp(), myview_user, kecheng_detial_detial_buy_audio_single);
        }
    }

    /**
     * Reopens the purchase dialog when a coupon selection is posted; the same type, isBuy and
     * timestamp checks apply.
     */
    public void onEvent(SelectCouponEEvent info) {
        showBuyPop();
    }

    public void onEvent(VidioClassPaySuccessEvent event) {
        LogUtil.log(LogUtil.TAG, KeTangKeChengVideoSingleDetialActivity.class + "   收到支付的订单事件  ");
        // Reloads the details after a payment, so fillUI can switch to the study button; the wait
        // dialog is not shown again.
        getServerData();

    }
}
