/*
 * Shows and edits the signed-in user's profile: it loads the profile into the form, lets the user
 * pick region, company and a head picture, and sends the edits back. A picked picture is uploaded
 * to an OSS bucket in textAliYun. On success, changeHeadImg turns the object name into the URL
 * kept in headImageTop, which saveUserInfo sends. myResponseHandler takes profile query replies:
 * it fills the form, stores the fresh user locally and posts a change event. Leaving by back or
 * the title arrow goes through showExitDialog, which asks to save only when something differs from
 * the loaded profile.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.UserChangeUserHeadEvent;
import com.dordano.app.res.QueryUserAptitudeRes;
import com.dordano.app.res.UserInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.CityPicker;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.PhotoPickerHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.widget.RoundImageView;

public class UserInfoMingPianActivity extends BaseActivity {

    /* EditText */
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_email_edittext)
    private EditText user_info_email_edittext;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_truename_edittext)
    private EditText user_info_truename_edittext;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_username_edittext)
    private EditText user_info_username_edittext;
    /* TextView */
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_userarea)
    private TextView user_info_userarea;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_phone_edittext)
    private TextView user_info_phone_edittext;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_company_edittext)
    private TextView user_info_company_edittext;
    /* ImageView */
    @org.kymjs.kjframe.ui.BindView(id = R.id.user_info_userimg)
    private RoundImageView user_info_userimg;
    /* AutoRelativeLayout */
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_userarea_rel, click = true)
    private AutoRelativeLayout user_info_userarea_rel;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_userimg_rel, click = true)
    private AutoRelativeLayout user_info_userimg_rel;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_gongsi_rel, click = true)
    private AutoRelativeLayout user_info_gongsi_rel;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.user_info_userjifen_rel, click = true)
    private AutoRelativeLayout user_info_userjifen_rel;

    /* TitleBarView */
    @org.kymjs.kjframe.ui.BindView(id = R.id.user_info_titlebar)
    private TitleBarView user_info_titlebar;
    /* Dialog */
    private Dialog deleteAllDialog;
    /* params */
    private UserInfoRes userInfoRes;
    /**
     * Created in initView before any click can reach it. It opens the photo popup, crops or shows
     * the picked picture, and supplies the image file and path that upImage uploads.
     */
    private PhotoPickerHelper cameraAndSelectPicUtil;
    @org.kymjs.kjframe.ui.BindView(id =  R.id.vMasker)
    private View vMasker;

    /**
     * Empty until a head upload succeeds, then the public URL of the uploaded object. saveUserInfo
     * falls back to the stored head image while it is empty, and showExitDialog treats a non-empty
     * value as an unsaved change.
     */
    private String headImageTop = "";
    /** Set when an upload fails; the preview then keeps the picture that a save stores. */
    private boolean upFailed;
    /**
     * Defaults to true. The head row sets it true and the qualification row sets it false, so the
     * row tapped last decides how changeHeadImg treats the next finished upload.
     */
    private boolean isUpHead = true;//是否上传的头像    false  上传的是证书
    private Dialog simplecDialogAge;
    private Dialog simplecDialog;
    /**
     * Filled by the region dialog's confirm handler from the picked names; the form itself shows
     * the names, not these IDs.
     */
    private String provinceID = "";
    private String cityID = "";
    /**
     * Filled by the company dialog, A from the first picker and B from the second; only B is put
     * into the company field and so sent on save.
     */
    private String companyNameA = "";
    private String companyNameB = "";


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_user_info);
    }


    /**
     * Wires the title bar so that back goes through the change check and the right button saves.
     * It then creates the photo helper and requests the profile; the reply fills the form through
     * myResponseHandler.
     */
    @Override
    protected void initView() {
        super.initView();
        LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + " initView , ");
        user_info_titlebar.setTitleStr("个人资料");
        user_info_titlebar.setTitleBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        user_info_titlebar.setTitleRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo();
            }

        });

        cameraAndSelectPicUtil = new PhotoPickerHelper(this, this, vMasker);
        LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + " initData , ");
        getUserInfo();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the form as it stands; the phone field is shown but not passed. With no new upload,
     * headImageTop is filled from the stored login user, so the current picture is resent rather
     * than an empty value. From then on the field is no longer empty, so showExitDialog reports a
     * change.
     */
    private void saveUserInfo() {
        User user = UserManageUtil.getLoginUser(UserInfoMingPianActivity.this);
        if (headImageTop.equals("")) {
            headImageTop = user.getHeadImage();
        }
        changeUserInfo(
                user.getUserId(),
                headImageTop,
                user_info_username_edittext.getText().toString(),
                user_info_truename_edittext.getText().toString(),
                user_info_email_edittext.getText().toString(),
                user_info_userarea.getText().toString(),
                user_info_company_edittext.getText().toString());
    }

    /**
     * Answers the queries from getUserInfo and from a successful save. A null decode result leaves
     * the form and stored user untouched; failure and finish are ignored.
     */
    private ApiCallback myResponseHandler = new ApiCallback() {

        @Override
        public void dataSuccess(String response) {
            LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "  用户信息返回  " + response);
            userInfoRes = ServerDataDeal.decryptDataAndDeal(UserInfoMingPianActivity.this, response, UserInfoRes.class);
            if (userInfoRes != null) {
                User user = userInfoRes.getResultData();


                // Only non-empty values overwrite the fields, so an empty server value leaves the
                // field's earlier text; the address below is set even when empty.
                if (!StringUtils.isEmpty(user.getNickName())) {
                    user_info_username_edittext.setText(user.getNickName());  //昵称
                }
                if (!StringUtils.isEmpty(user.getRealName())) {
                    user_info_truename_edittext.setText(user.getRealName());  //真实姓名
                }

                if (!StringUtils.isEmpty(user.getCompanyName())) {
                    String company = user.getCompanyName();
                    user_info_company_edittext.setText(company);            //公司
                }

                if (!StringUtils.isEmpty(user.getUserPhone())) {
                    user_info_phone_edittext.setText(user.getUserPhone());  //电话
                }
                if (!StringUtils.isEmpty(user.getUserEmail())) {
                    user_info_email_edittext.setText(user.getUserEmail());  //邮箱
                }
                user_info_userarea.setText(user.getAddress());           //地址

                LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "  用户 头像  " + user.getHeadImage());
                // 头像
                if (!StringUtils.isEmpty(user.getHeadImage())) {
                    LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "  用户 头像cc  " + user.getHeadImage());
                    if (!StringUtils.isEmpty(user.getHeadImage())) {
                        ImageLoader.getInstance().displayImage(user.getHeadImage(), user_info_userimg);
                    }
                }
                // Copies the stored login user's fpId onto the fresh user before it replaces the
                // stored one, so that value survives the refresh whenever the stored user has one.
                if (UserManageUtil.getLoginUser(UserInfoMingPianActivity.this) != null &&
                        UserManageUtil.getLoginUser(UserInfoMingPianActivity.this).getFpId() != null) {
                    user.setFpId(UserManageUtil.getLoginUser(UserInfoMingPianActivity.this).getFpId());
                }

                // Replaces the stored login user, then tells event bus subscribers that the user,
                // and maybe its head picture, changed.
                UserManageUtil.saveLoginUser(UserInfoMingPianActivity.this, user);
                UserChangeUserHeadEvent event = new UserChangeUserHeadEvent();
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void dataFailuer(int code, String msg) {

        }

        @Override
        public void dataFinish() {

        }
    };

    /**
     * Queries only when a base user exists; otherwise nothing is requested and the form stays
     * empty.
     */
    private void getUserInfo() {
        if (getUserBase(UserInfoMingPianActivity.this) != null) {
            MyAPI.queryPersonalData(getUserBase(UserInfoMingPianActivity.this).getUserId(),
                    myResponseHandler);
        }

    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Opens the photo popup and marks the coming upload as the head picture; the flag is
            // set before any picked picture can come back through onActivityResult.
            case R.id.user_info_userimg_rel:   //上传头像
                cameraAndSelectPicUtil.createPopupWindow(user_info_userimg);
                isUpHead = true;


                break;
            // Shows the two-picker dialog. Tapping its confirm layout closes it and copies both
            // picked texts; closing it any other way changes nothing.
            case R.id.user_info_gongsi_rel:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.workdialog, null);
                builder.setView(view);
                LinearLayout addressdialog_linearlayout = (LinearLayout) view.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) view
                        .findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) view
                        .findViewById(R.id.city);
                final AlertDialog dialog = builder.show();
                addressdialog_linearlayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        companyNameA = provincePicker.getSelectedText();
                        companyNameB = cityPicker.getSelectedText();

                        LogUtil.info(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的行业 ："
                                + companyNameA + ",," +
                                "选择的公司 ：" + companyNameB + ",," +
                                "选择的区ID：");
                        user_info_company_edittext.setText(companyNameB);
                    }
                });
                break;
            // The region dialog opens only with a network; without one the tap does nothing.
            case R.id.user_info_userarea_rel:
                if (NetworkUtil.isNetworkAvailable(UserInfoMingPianActivity.this)) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    View view2 = LayoutInflater.from(this).inflate(R.layout.addressdialog, null);
                    builder2.setView(view2);
                    LinearLayout addressdialog_linearlayout1 = (LinearLayout) view2.findViewById(R.id.addressdialog_linearlayout);
                    final ScrollerNumberPicker provincePicker1 = (ScrollerNumberPicker) view2
                            .findViewById(R.id.province);
                    final ScrollerNumberPicker cityPicker1 = (ScrollerNumberPicker) view2
                            .findViewById(R.id.city);
                    // Preselects the stored address by splitting it on spaces and reading it as
                    // province then city. This matches the "province city" text the confirm
                    // handler writes: for example, "P C" preselects P and C.
                    if (!StringUtils.isEmpty(getUserBase(UserInfoMingPianActivity.this).getAddress())) {
                        String[] addresss = getUserBase(UserInfoMingPianActivity.this).getAddress().split(" ");
                        CityPicker citypicker_sere = (CityPicker) view2.findViewById(R.id.citypicker);
                        citypicker_sere.setSelectedAddress(addresss[0], addresss[1]);
                    }

                    final AlertDialog areaDialog = builder2.show();
                    addressdialog_linearlayout1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            areaDialog.dismiss();
                            LogUtil.info(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：, 是执行这里了，," + provincePicker1.getSelectedText());
                            String provinceName = provincePicker1.getSelectedText();
                            // The city ID lookup needs the province ID, so the province is
                            // resolved first.
                            provinceID = provincePicker1.getProvinceId(provinceName);
                            String cityName = cityPicker1.getSelectedText();
                            cityID = cityPicker1.getCityId(provinceID, cityName);
                            LogUtil.info(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：" + provinceID + ",,选择的市ID：" + cityID + ",," + "选择的区ID：");
                            user_info_userarea.setText(provinceName + " " + cityName);
                        }
                    });
                }
                break;
            case R.id.user_info_userjifen_rel:      //我的资质
                // Set before the network check, so even without a network the next upload counts
                // as a qualification picture.
                isUpHead = false;
                if (NetworkUtil.isNetworkAvailable(UserInfoMingPianActivity.this)) {      //判断是否有网络

                    MyAPI.queryUserAptitude(UserManageUtil.getLoginUser(UserInfoMingPianActivity.this).getUserId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            QueryUserAptitudeRes userAptitudeRes = ServerDataDeal.decryptDataAndDeal(UserInfoMingPianActivity.this, data, QueryUserAptitudeRes.class);
                            // A null decode or result ends the tap quietly. If there are no
                            // qualification records, the photo popup opens and the picked picture
                            // goes through upImage with isUpHead false; otherwise the
                            // qualification screen is shown.
                            if (userAptitudeRes == null || userAptitudeRes.getResultData() == null) return;
                            if (userAptitudeRes.getResultData().getUserAptitude().size() == 0) {
                                //未上传资质 跳上传图片
                                cameraAndSelectPicUtil.createPopupWindow(user_info_userjifen_rel);
                            } else {
                                UIHelper.showGeRenZiZhiActivity(UserInfoMingPianActivity.this);

                            }
                        }

                        @Override
                        public void dataFailuer(int failIndex, String errorMessage) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });
                }

                break;
        }
    }

    /**
     * Shows a wait dialog that dataFinish dismisses. On success the profile is re-queried and the
     * activity finishes. On a failure or a refused save, the activity stays open with the user's
     * edits.
     */
    private void changeUserInfo(
            String userId,
            final String imgHead,
            String nickName,
            String realName,
            String email,
            String address,
            String company) {
        String message = "提交中...";
        final Dialog dialog = ConfigDialogManager.showWaitDialog(UserInfoMingPianActivity.this, message);
        dialog.show();

        MyAPI.updatePersonalData(userId, imgHead, nickName, realName, email, address,
                company, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "  修改信息返回   " + data);
                        // A refused save shows the server's message and keeps the screen and its edits.
                        MySerEncyiBean saved = ServerDataDeal.decryptDataRes(UserInfoMingPianActivity.this, data);
                        if (saved == null || !"0000".equals(saved.getData().getResultCode())) return;
                        // Both this query and the one in getUserInfo report to myResponseHandler,
                        // which stores the server's copy of the saved profile and posts the change
                        // event. finish is requested without waiting for either.
                        MyAPI.queryPersonalData(UserManageUtil.getLoginUser(UserInfoMingPianActivity.this).getUserId(),
                                myResponseHandler);

                        LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "     发出，，， 修改头像的事件  , ");
                        getUserInfo();
                        finish();
                    }

                    @Override
                    public void dataFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void dataFailuer(int errorNo, String errorMessage) {

                    }
                });
    }

    /**
     * Runs from the upload's success callback. For a head upload it builds the URL from the
     * endpoint host, the bucket name as first path segment and the object name: for example,
     * 123.jpg gives host/financial-advisor/123.jpg. That bucket must match the one textAliYun
     * writes to. For a qualification upload it only logs.
     */
    private void changeHeadImg(String fileName) {
        if (isUpHead) {//上传 头像
            headImageTop = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com") + "/financial-advisor/" + fileName;
        } else {
            LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "    上传的 资质 路径， dd：   http://oss-cn-hangzhou.aliyuncs.com/financial-advisor/" + fileName);
            LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "    上传的 资质 路径， ：   2");
            if (getUserBase(UserInfoMingPianActivity.this) != null) {
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Code 0 uploads the helper's current image; codes 1
        // and 2 pass the picture to cropOrShow, with 2 passing the Uri returned in data.
        if (resultCode == RESULT_OK) {
            // 选图处理
            switch (requestCode) {
                case 0:
                    upImage();
                    break;
                case 1:
                    cameraAndSelectPicUtil.cropOrShow(null, false);
                    break;
                case 2:
                    cameraAndSelectPicUtil.cropOrShow(data.getData(), false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decodes the picked file, resets upFailed and uploads. textAliYun waits for the task to end
     * before upFailed is read here, so a failed upload leaves the preview as it was. A
     * qualification upload never touches the preview.
     */
    private void upImage() {
        Bitmap bitmap = BitmapUtil2.decodeBitmap(cameraAndSelectPicUtil.getImageFile());
        String localURL = cameraAndSelectPicUtil.getImagePath();
        upFailed = false;
        textAliYun(localURL);
        if (upFailed) bitmap = null;
        LogUtil.info(LogUtil.TAG, UserInfoMingPianActivity.class + "   选择完图片 的路径   " + localURL);
        if (bitmap != null) {
            if (isUpHead) {//上传 头像
                user_info_userimg.setImageBitmap(bitmap);
            }

        }

    }

    /**
     * Builds a new OSS client for each upload and puts the local file into the financial-advisor
     * bucket. The object name is the current time in milliseconds plus .jpg: for example, 123456
     * gives 123456.jpg. The put starts asynchronously, but waitUntilFinished blocks the calling
     * thread until it ends.
     */
    private void textAliYun(String localURL) {
        String endpoint = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com");
        String accessKeyId = "YOUR_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        User user = UserManageUtil.getLoginUser(this);
        final String headImgName;
        headImgName = DateUtils.currentTimeMillis() + ".jpg";


        PutObjectRequest put = new PutObjectRequest("financial-advisor", headImgName, localURL);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.info(LogUtil.TAG, "PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.info(LogUtil.TAG, " 上传成功s");
                // Passes this same object name on, so the URL built there points at the object
                // just written.
                changeHeadImg(headImgName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Read by upImage to skip the preview update; headImageTop stays as it was, so a
                // save resends the earlier picture.
                upFailed = true;
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.error("ErrorCode", serviceException.getErrorCode());
                    LogUtil.error("RequestId", serviceException.getRequestId());
                    LogUtil.error("HostId", serviceException.getHostId());
                    LogUtil.error("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        task.waitUntilFinished();
    }


    /**
     * Before the profile has loaded, it just finishes. Otherwise it finishes directly only when no
     * head was uploaded and the five editable texts equal the loaded profile; the phone field is
     * not compared. Any difference opens a save-or-cancel dialog.
     */
    private void showExitDialog() {
        if (userInfoRes != null) {
            if (StringUtils.isEmpty(headImageTop) &&
                    user_info_username_edittext.getText().toString().equals(userInfoRes.getResultData().getNickName()) &&
                    user_info_truename_edittext.getText().toString().equals(userInfoRes.getResultData().getRealName()) &&
                    user_info_company_edittext.getText().toString().equals(userInfoRes.getResultData().getCompanyName()) &&
                    user_info_userarea.getText().toString().equals(userInfoRes.getResultData().getAddress()) &&
                    user_info_email_edittext.getText().toString().equals(userInfoRes.getResultData().getUserEmail())
                    ) {
                finish();
            } else {
                deleteAllDialog = ConfigDialogManager
                        .showTwoButtonDialog(
                                UserInfoMingPianActivity.this, "提示",
                                "个人资料已经修改，是否保存", "保存",
                                "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            // Save does not finish here; changeUserInfo finishes
                                            // only after the server accepts the edits, so a
                                            // refused save leaves the screen open.
                                            case R.id.base_config_dialog_sure_btn_b:// 确定执行的事件
                                                saveUserInfo();
                                                deleteAllDialog.dismiss();
                                                break;

                                            // Cancel drops the edits and leaves.
                                            case R.id.base_config_dialog_cannel_btn_b:
                                                deleteAllDialog.dismiss();
                                                finish();
                                                break;
                                        }
                                    }
                                }).getMainDialog();
                deleteAllDialog.show();
            }
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the change check and super.onKeyDown is not called for it, so the
        // default back handling there is skipped; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
