/*
 * Shows one customer's record, switches between an editable details tab and an orders tab, and
 * lets the user replace the customer's head picture. The client id arrives in the launching intent
 * under MY_CLIENT_TAG. getServerData sends that id to the server, and myResponseHandler fills the
 * header views, hands the decoded bean to the details fragment and binds the renewal list. Tapping
 * the head picture opens PhotoDialog, whose choice starts the camera or the gallery through
 * CameraUtils. onActivityResult routes the results to cropping and then to upImage, which uploads
 * the file to OSS. A successful upload rewrites string_head, which the save button later passes to
 * the details fragment.
 */
package com.dordano.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dordano.app.R;
import com.dordano.app.adapter.MyCustomerRenewalAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.MyCustomerDataResponseBean;
import com.dordano.app.fragment.MyCustomerInformationFragment;
import com.dordano.app.fragment.MyCustomerProductFragment;
import com.dordano.app.res.MyCustomerDataResponse;
import com.dordano.app.utils.CameraUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.MyCustomerListView;
import com.dordano.app.views.PhotoDialog;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * description: 客户资料
 */
public class MyCustomerInforActivity extends BaseActivity implements PhotoDialog.onMyClickListener {

    /**
     * Intent extra key for the client id; initView reads the id from the extras bundle under this
     * key.
     */
    public static final String MY_CLIENT_TAG = "my_client_tag";

    @BindView(id = R.id.myclient_detial_title)
    private TitleBarView myclient_detial_title;
    @BindView(id = R.id.myclient_detial_headimg, click = true)
    private RoundImageView iv_head_logo;
    @BindView(id = R.id.myclient_detial_name)
    private TextView tv_name;
    @BindView(id = R.id.myclient_detial_email)
    private TextView tv_email;
    @BindView(id = R.id.myclient_detial_phone)
    private TextView tv_phone;
    @BindView(id = R.id.my_client_ziliao_lin, click = true)
    private LinearLayout my_client_ziliao_lin;
    @BindView(id = R.id.my_client_ziliao_view)
    private View my_client_ziliao_view;
    @BindView(id = R.id.my_client_ziliao_text)
    private TextView my_client_ziliao_text;
    @BindView(id = R.id.my_client_order_lin, click = true)
    private LinearLayout my_client_order_lin;
    @BindView(id = R.id.my_client_order_view)
    private View my_client_order_view;
    @BindView(id = R.id.my_client_order_text)
    private TextView my_client_order_text;
    @BindView(id = R.id.my_client_plan_lin, click = true)
    private LinearLayout my_client_plan_lin;
    @BindView(id = R.id.my_client_plan_view)
    private View my_client_plan_view;
    @BindView(id = R.id.my_client_plan_text)
    private TextView my_client_plan_text;
    @BindView(id = R.id.btn_save, click = true)
    private Button btn_save;

    /**
     * Renewal list, given a new adapter each time a reply carries a non-null list.
     */
    @BindView(id = R.id.lv_activity)
    private MyCustomerListView lv_renewal;

    /**
     * Client id from the intent, used for the customer data request and handed to the orders
     * fragment when that fragment is first created.
     */
    private String clientId;
    /**
     * Created on the first call to initZiLiaoFragment and reused after that; it receives the
     * server data and performs the save.
     */
    private MyCustomerInformationFragment ziliaoFragment;
    private Fragment orderFragment;
    private Fragment planFragment;
    /**
     * Head picture URL: first the logo URL from the server reply, then, after a successful upload,
     * the object URL built by changeHeadImg. The save button passes whatever value it holds at
     * that moment.
     */
    private String string_head;
    /** Set when an upload fails; the preview then keeps the picture that a save stores. */
    private boolean upFailed;
    /**
     * Created in initData; the head picture click and the dialog callbacks expect it to exist by
     * then.
     */
    private PhotoDialog dialog;
    /**
     * Created in initData with this activity; the picker and crop results come back through
     * onActivityResult.
     */
    private CameraUtils cameraUtils;
    @BindView(id = R.id.sv_view)
    private ScrollView sv_view;

    /**
     * Callback for the customer data request: it decrypts the reply and, when both the response
     * and its result data are non-null, fills name, email and phone, loads the logo, feeds the
     * details fragment and builds the renewal adapter.
     */
    private ApiCallback myResponseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String result) {
            LogUtil.debug(LogUtil.TAG, MyClientsActivity.class + " 我的客户，" + result);
            MyCustomerDataResponse cdr = ServerDataDeal.decryptDataAndDeal(MyCustomerInforActivity.this, result, MyCustomerDataResponse.class);
            if (cdr != null) {
                MyCustomerDataResponseBean resultData = cdr.getResultData();
                if (resultData != null) {
                    tv_name.setText(resultData.getName() + "");
                    tv_email.setText(resultData.getEmail() + "");
                    tv_phone.setText(resultData.getPhone() + "");

                    // Keep the server's logo URL, so a save with no new upload passes the server's
                    // own URL.
                    string_head = resultData.getLogoImage();
                    ImageLoader.getInstance().displayImage(string_head, iv_head_logo);
                    // If the fragment does not exist yet, it gets no data from this reply.
                    if (ziliaoFragment != null)
                        ziliaoFragment.setData(resultData);


                    List<MyCustomerDataResponseBean.ListBean> list = resultData.getList();
                    // Without a list, any adapter set earlier stays in place.
                    if (list != null) {
                        MyCustomerRenewalAdapter adapter = new MyCustomerRenewalAdapter(MyCustomerInforActivity.this, list);
                        lv_renewal.setAdapter(adapter);
                    }

                }
            }
        }

        @Override
        public void dataFailuer(int statuCode, String message) {

        }

        @Override
        public void dataFinish() {
            // Closes the wait dialog that getServerData opened before the request.
            waitDialog.dismiss();
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mycustomer_infor);
    }


    @Override
    protected void initView() {
        super.initView();
        myclient_detial_title.setTitleStr("客户资料");
        myclient_detial_title.setTitleBackFinshActivity(this);

        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here, so the launching intent has to carry the MY_CLIENT_TAG
        // extra.
        clientId = bundle.getString(MY_CLIENT_TAG);

        getServerData();
    }

    @Override
    public void initData() {
        super.initData();
        // This activity is the dialog's listener, so taps on its options arrive in
        // setMyOnClickListener.
        dialog = new PhotoDialog(this, R.style.photoDialog, this);
        cameraUtils = new CameraUtils(this, this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orders fragment is added first and the details fragment last, so both are attached
        // but only details is visible and the save button ends up shown. initOrderFragment hands
        // over clientId, so the id must already be read by this point.
        initOrderFragment();
        initZiLiaoFragment();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // Passes the current head URL: either the server logo or the URL of the most
                // recent successful upload.
                if (ziliaoFragment != null) ziliaoFragment.saveInformation(string_head);
                break;
            case R.id.myclient_detial_headimg:
                // Stops repeated taps from showing the dialog again while it is already open.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.my_client_ziliao_lin:
                // Showing the details tab also makes the save button visible. The lines below give
                // this tab's indicator and text color_0084ff and reset the other tabs to a white
                // indicator and color_424242 text.
                initZiLiaoFragment();
                my_client_ziliao_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0084ff));
                my_client_ziliao_text.setTextColor(ContextCompat.getColor(this, R.color.color_0084ff));
                my_client_order_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                my_client_order_text.setTextColor(ContextCompat.getColor(this, R.color.color_424242));
                my_client_plan_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                my_client_plan_text.setTextColor(ContextCompat.getColor(this, R.color.color_424242));

                break;
            case R.id.my_client_order_lin:
                // Showing the orders tab hides the save button, which only the details tab shows;
                // the colors below mirror the details case with the roles swapped.
                initOrderFragment();
                my_client_order_view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0084ff));
                my_client_order_text.setTextColor(ContextCompat.getColor(this, R.color.color_0084ff));
                my_client_ziliao_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                my_client_ziliao_text.setTextColor(ContextCompat.getColor(this, R.color.color_424242));
                my_client_plan_view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                my_client_plan_text.setTextColor(ContextCompat.getColor(this, R.color.color_424242));
                break;
        }
    }

    private void getServerData() {
        // Shown before the request; the callback's dataFinish dismisses it.
        waitDialog.show();
        MyAPI.getMyCustomerData(clientId, myResponseHandler);
    }


    //初始化  客户资料 Fragment
    private void initZiLiaoFragment() {
        // Adds the fragment only on first use. In the same transaction it then hides every
        // existing fragment and shows this one, so a newly added fragment is hidden and shown
        // again before the commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (ziliaoFragment == null) {
            ziliaoFragment = MyCustomerInformationFragment.newInstance();
            fragmentTransaction.add(R.id.my_client_frame_layout, ziliaoFragment);
        }
        hideFragment(fragmentTransaction);

        fragmentTransaction.show(ziliaoFragment);
        fragmentTransaction.commit();
        btn_save.setVisibility(View.VISIBLE);

    }

    //加载 产品详情的Fragment
    private void initOrderFragment() {
        // Same pattern as initZiLiaoFragment: add once with clientId, hide all, show this one,
        // commit.
        FragmentTransaction FragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (orderFragment == null) {
            orderFragment = MyCustomerProductFragment.newInstance(clientId);//订单
            FragmentTransaction.add(R.id.my_client_frame_layout, orderFragment);
        }
        hideFragment(FragmentTransaction);

        FragmentTransaction.show(orderFragment);
        FragmentTransaction.commit();
        btn_save.setVisibility(View.GONE);

    }

    /**
     * Hides every fragment created so far within the caller's transaction; the caller then shows
     * its own fragment in that same transaction.
     */
    private void hideFragment(FragmentTransaction FragmentTransaction) {
        //记录切换之前的y值
        int scrollY = sv_view.getScrollY();
        // Scrolls to the position it just read, so the scroll view keeps its place across the tab
        // switch.
        sv_view.smoothScrollTo(0, scrollY);

        if (ziliaoFragment != null) {
            FragmentTransaction.hide(ziliaoFragment);
        }
        if (orderFragment != null) {
            FragmentTransaction.hide(orderFragment);
        }
        if (planFragment != null) {
            FragmentTransaction.hide(planFragment);
        }
    }

    @Override
    public void setMyOnClickListener(View view) {
        // Dismisses the dialog before starting the camera or gallery picker; any other view id is
        // ignored.
        switch (view.getId()) {
            case R.id.tv_camera:
                dialog.dismiss();
                cameraUtils.startTakePhoto();
                break;
            case R.id.tv_photo:
                dialog.dismiss();
                cameraUtils.startImagePick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // Case 0 uploads the cropped file. Cases 1 and 2 start cropping: case 1 passes no URI,
            // and case 2 passes the URI from the returned intent, so only case 2 needs data to be
            // non-null.
            switch (requestCode) {
                case 0:
                    upImage();
                    break;
                case 1:
                    cameraUtils.startActionCrop(null);// 裁剪图片
                    break;
                case 2:
                    cameraUtils.startActionCrop(data.getData());// 裁剪图片
                    break;
            }
        }
    }

    /**
     * Decodes the chosen file for the header preview; the upload starts before the decode result
     * is checked, so it runs even when the toast reports a missing image. A failed upload shows
     * the same toast and leaves the preview as it was.
     */
    private void upImage() {
        String path;
        // Decoded from CameraUtils' upload file; this stays null when nothing can be decoded.
        Bitmap upLoadBitmap = BitmapUtil2.decodeFile(cameraUtils.getUpFile());
        path = cameraUtils.getUpFilePath();

        // Reset before each upload, so a failure from an earlier attempt does not carry over.
        upFailed = false;
        textAliYun(path);
        // Reading upFailed here depends on textAliYun returning only after the put has ended.
        if (upFailed) upLoadBitmap = null;
        LogUtil.debug(LogUtil.TAG, MyCustomerInforActivity.class + "   选择完图片 的路径   " + path);
        if (upLoadBitmap != null) {
            iv_head_logo.setImageBitmap(upLoadBitmap);
        } else {
            ToastUtils.showLongToast(this, "图像不存在，上传失败");
        }

    }

    //测试阿里云
    private void textAliYun(String path) {
        String accessKeyId = "YOUR_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        // The endpoint goes through HttpRequest.host, and changeHeadImg builds its URL from the
        // same call, so the stored URL points at the host that received the upload.
        String endpoint = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com");
        // A new client is built for every upload.
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);


        // 构造上传请求
        String nameTag = DateUtils.currentTimeMillis() + ".jpg";
        // Final copy for use inside the completion callback; the key is the current milliseconds
        // plus .jpg, e.g. 12345 gives 12345.jpg.
        final String finalNameTag = nameTag;
        // Uploads the local file at path into the financial-advisor bucket under that key.
        PutObjectRequest put = new PutObjectRequest("financial-advisor", nameTag, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.debug(LogUtil.TAG, "PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Asynchronous put; the trailing waitUntilFinished holds this method until the task is
        // done, and upImage relies on that when it reads upFailed.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.debug(LogUtil.TAG, " 上传成功s");

                // On success only string_head changes; the preview image is set by upImage.
                changeHeadImg(finalNameTag);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Flag read by upImage to drop the decoded bitmap and show the failure toast.
                upFailed = true;
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service-side failures log the error code, request id, host id and raw message
                // separately.
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.error("ErrorCode", serviceException.getErrorCode());
                    LogUtil.error("RequestId", serviceException.getRequestId());
                    LogUtil.error("HostId", serviceException.getHostId());
                    LogUtil.error("RawMessage", serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished();
    }

    private void changeHeadImg(String objectName) {

        // Example: object 12345.jpg yields the host, then /financial-advisor/12345.jpg.
        string_head = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com") + "/" + "financial-advisor" + "/" + objectName;
        LogUtil.debug(LogUtil.TAG, MyCustomerInforActivity.class + "修改头像的路径cc:" + string_head);

    }
}
