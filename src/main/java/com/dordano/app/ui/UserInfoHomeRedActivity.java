/*
 * Lets the signed-in user view and edit their profile, upload a new head image or QR image, and
 * save the result. initView wires the title bar and resume counter, reads the withdrawal extra and
 * starts getUserInfo, whose callback fills the fields and keeps the loaded UserInfoRes as the
 * baseline that showExitDialog compares against. A picked picture comes back through
 * onActivityResult to upImage, which uploads it to object storage and records the resulting URL in
 * headImageTop or twoCodeImg, as isUpHead decides. saveUserInfo checks the required fields and
 * calls changeUserInfo. On success that re-runs getUserInfo, and because isSave is now set, the
 * refreshed callback closes the screen.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dordano.app.res.UserInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.city.CityPicker;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.IntentLauncher;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.PhotoPickerHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 个人资料
 */
public class UserInfoHomeRedActivity extends BaseActivity {

    /**
     * Intent extra key. initView reads it into tixian_money, and a non-empty value opens
     * WithdrawalActivity once a save succeeds.
     */
    public static final String TIXIAN_TI = "tixian_ti";
    @BindView(id = R.id.vMasker)
    private View vMasker;

    @BindView(id = R.id.user_info_titlebar)
    private TitleBarView user_info_titlebar;


    @BindView(id = R.id.user_info_userimg)
    private RoundImageView user_info_userimg;

    @BindView(id = R.id.user_info_truename_edittext)
    private EditText user_info_truename_edittext;

    @BindView(id = R.id.user_info_email_edittext)
    private EditText user_info_email_edittext;

    /**
     * The company is a TextView, not typed by the user; only the company dialog in widgetClick or
     * the loaded profile sets it.
     */
    @BindView(id = R.id.user_info_company_edittext)
    private TextView user_info_company_edittext;

    @BindView(id = R.id.user_info_phone_edittext)
    private TextView user_info_phone_edittext;

    /**
     * The area dialog writes province and city joined by one space. The same text is sent
     * unchanged on save, and it is split on that space again to preselect the picker.
     */
    @BindView(id = R.id.user_info_userarea)
    private TextView user_info_userarea;

    @BindView(id = R.id.user_info_username_edittext)
    private EditText user_info_username_edittext;

    @BindView(id = R.id.user_info_zhiwei_edittext)
    private EditText user_info_zhiwei_edittext;

    /**
     * The QR image is itself clickable and starts the QR upload path in widgetClick.
     */
    @BindView(id = R.id.user_info_twocode_img, click = true)
    private ImageView user_info_twocode_img;


    @BindView(id = R.id.user_info_userimg_rel, click = true)
    private AutoRelativeLayout user_info_userimg_rel;


    @BindView(id = R.id.user_info_gongsi_rel, click = true)
    private AutoRelativeLayout user_info_gongsi_rel;

    @BindView(id = R.id.user_info_userarea_rel, click = true)
    private AutoRelativeLayout user_info_userarea_rel;


    /**
     * Used as the anchor for the picture popup when a QR image is chosen.
     */
    @BindView(id = R.id.user_info_userjifen_rel, click = true)
    private AutoRelativeLayout user_info_userjifen_rel;


    @BindView(id = R.id.user_info_gerenjianjie_edittext)
    private EditText user_info_gerenjianjie_edittext;
    @BindView(id = R.id.id_editor_detail_font_count)
    private TextView id_editor_detail_font_count;

    /**
     * Built in initView with this activity and the masker view. Its results come back through
     * onActivityResult, and upImage reads the image file and path from it.
     */
    private PhotoPickerHelper cameraAndSelectPicUtil;


    /**
     * Empty means nothing was uploaded this session. saveUserInfo may fill these from the stored
     * login user, and showExitDialog treats a non-empty value as a change.
     */
    private String headImageTop = "";//用户头像  "上传完成后的路径"
    private String twoCodeImg = "";//公众号二维码  "上传完成后的路径"
    /** Set when an upload fails; the preview then keeps the picture that a save stores. */
    private boolean upFailed;


    /**
     * Set by widgetClick before the popup opens. Later, changeHeadImg uses it to choose which URL
     * field to fill, and upImage uses it to choose which view shows the preview.
     */
    private boolean isUpHead = true;//是否是上传头像  反之为上传二维码

    private boolean twoCodeImgBool = true;


    private String provinceID = "";//省ID
    private String cityID = "";//市ID
    private String companyNameA = "";//行业
    private String companyNameB = "";//公司

    /**
     * Armed when the resume reaches 149 characters, so the limit toast fires once on the step from
     * 149 to 150.
     */
    private boolean islMaxCount = false;

    /**
     * Holds the value passed in under TIXIAN_TI. It is only forwarded to changeUserInfo, which
     * uses it to decide whether to open the withdrawal screen.
     */
    private String tixian_money = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_user_info);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The extra read at the end of this method needs a non-null extras bundle on the launching
        // intent.
        super.initView();
        LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + " initView , ");

        user_info_titlebar.setTitleStr("个人资料");
        // Back in the title bar takes the same unsaved-changes path as the hardware back key in
        // onKeyDown.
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


        cameraAndSelectPicUtil = new PhotoPickerHelper(UserInfoHomeRedActivity.this, this, vMasker);

        user_info_gerenjianjie_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                //  限制不能超过的总 150
                int editTextLength = s.length();

                // Worked example: typing up to 149 characters arms the flag, and the 150th
                // character shows the toast once and disarms it. A paste that jumps from 100 to
                // 150 skips 149, so no toast appears.
                id_editor_detail_font_count.setText(editTextLength + "/150");
                if (editTextLength == 149) {
                    islMaxCount = true;
                }
                if (editTextLength == 150 && islMaxCount) {

                    ToastUtils.showToast(UserInfoHomeRedActivity.this, "已经达到最大输入量了哦~");
                    islMaxCount = false;
                }
            }
        });

        LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + " initData , ");
        tixian_money = getIntent().getExtras().getString(TIXIAN_TI);
        // Starts the async profile query. Its callback fills the fields and stores userInfoRes.
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // The stored login user gives fallbacks for both image URLs when nothing new was uploaded,
        // so a save does not send empty image fields.
        User userNow = UserManageUtil.getLoginUser(UserInfoHomeRedActivity.this);

        if (headImageTop.equals("") && userNow.getHeadImage() != null) {
            // 未上传新头像时沿用当前头像
            headImageTop = userNow.getHeadImage();
        }
        if (twoCodeImg.equals("") && userNow.getWxQRcode() != null) {
            twoCodeImg = userNow.getWxQRcode();
        }

        // The fields are checked in order: nickname, real name, company, position, email. The
        // first empty one shows its toast and stops the save. Phone, area and resume are not
        // checked.
        if (StringUtils.isEmpty(user_info_username_edittext.getText().toString())) {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "请输入昵称");
        } else if (StringUtils.isEmpty(user_info_truename_edittext.getText().toString())) {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "请输入姓名");
        } else if (StringUtils.isEmpty(user_info_company_edittext.getText().toString())) {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "请输入公司");
        } else if (StringUtils.isEmpty(user_info_zhiwei_edittext.getText().toString())) {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "请输入职位");
        } else if (StringUtils.isEmpty(user_info_email_edittext.getText().toString())) {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "请输入邮箱");
        } else {

            // The area is sent as the displayed "province city" text. The uploaded URLs go in the
            // head image and QR slots.
            changeUserInfo(userNow.getUserId()
                    , headImageTop
                    , user_info_username_edittext.getText().toString()
                    , user_info_truename_edittext.getText().toString()
                    , user_info_email_edittext.getText().toString()
                    , user_info_userarea.getText().toString()
                    , user_info_company_edittext.getText().toString()
                    , user_info_zhiwei_edittext.getText().toString()
                    , twoCodeImg
                    , user_info_gerenjianjie_edittext.getText().toString(),
                    tixian_money);
        }
    }

    /**
     * 查询信息
     */
    private void getUserInfo() {
        // With no base user nothing is queried, so userInfoRes stays null and showExitDialog lets
        // the screen close without a prompt.
        if (getUserBase(UserInfoHomeRedActivity.this) != null) {
            MyAPI.queryPersonalData(getUserBase(UserInfoHomeRedActivity.this).getUserId(), myResponseHandler);
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_userimg_rel:
                //用户头像
                isUpHead = true;
                twoCodeImgBool = false;
                cameraAndSelectPicUtil.createPopupWindow(user_info_userimg);
                break;
            case R.id.user_info_gongsi_rel:
                //公司

                final AlertDialog.Builder dialogWorkBuilder = new AlertDialog.Builder(UserInfoHomeRedActivity.this);
                LayoutInflater inflater2 = LayoutInflater.from(UserInfoHomeRedActivity.this);
                View view2 = inflater2.inflate(R.layout.workdialog, null);

                //设置我们自己定义的布局文件作为显示内容
                dialogWorkBuilder.setView(view2);
                final LinearLayout addressDialogLinearLayout2 = (LinearLayout) view2.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker provincePicker2 = (ScrollerNumberPicker) view2.findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker2 = (ScrollerNumberPicker) view2.findViewById(R.id.city);

                // show() is called before the listener is attached, so the listener can dismiss
                // the dialog instance that was returned.
                final AlertDialog dialog2 = dialogWorkBuilder.show();
                addressDialogLinearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();

                        companyNameA = provincePicker2.getSelectedText();
                        companyNameB = cityPicker2.getSelectedText();
                        LogUtil.log(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的行业 ：" + companyNameA + ",,选择的公司 ："
                                + companyNameB + ",,选择的区ID：");
                        user_info_company_edittext.setText(companyNameB);
                    }
                });

                break;
            case R.id.user_info_userarea_rel:
                //所在地
                if (NetworkUtil.isNetworkConnected(UserInfoHomeRedActivity.this)) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserInfoHomeRedActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.addressdialog, null);
                    dialogBuilder.setView(view);
                    final LinearLayout addressDialogLinearLayout = (LinearLayout) view.findViewById(R.id.addressdialog_linearlayout);
                    final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) view.findViewById(R.id.province);
                    final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) view.findViewById(R.id.city);

                    CityPicker citypicker = (CityPicker) view.findViewById(R.id.citypicker);
                    // A saved address such as "A B" preselects province A and city B. This relies
                    // on the space format written at the end of this dialog.
                    if (!StringUtils.isEmpty(getUserBase(UserInfoHomeRedActivity.this).getAddress())) {
                        String rr = getUserBase(UserInfoHomeRedActivity.this).getAddress();
                        citypicker.setDefaultSelection(rr.split(" ")[0], rr.split(" ")[1]);
                    }


                    final AlertDialog dialog = dialogBuilder.show();
                    addressDialogLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            LogUtil.log(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：" + ", 是执行这里了，," + provincePicker.getSelectedText());
                            String s1 = provincePicker.getSelectedText();
                            // The city code lookup needs the province code, so the province code
                            // must be resolved first.
                            provinceID = provincePicker.getProvinceCode(s1);
                            String s2 = cityPicker.getSelectedText();
                            cityID = cityPicker.getCityCode(provinceID, s2);

                            LogUtil.log(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "选择的省ID：" + provinceID + ",,选择的市ID：" + cityID + ",,选择的区ID：");
                            user_info_userarea.setText(s1 + " " + s2);
                        }
                    });
                }
                break;
            case R.id.user_info_twocode_img:
                //二维码
                isUpHead = false;
                twoCodeImgBool =true;
                cameraAndSelectPicUtil.createPopupWindow(user_info_userjifen_rel);
                break;


            default:
                break;

        }
    }


    /**
     * 修改用户信息
     */
    private void changeUserInfo(final String userId,
                                final String headImg,
                                final String nickname,
                                String truename,
                                final String email,
                                final String area,
                                String companyname,
                                String companyduty,
                                String wxnumber,
                                final String resume,
                                final String tixian
    ) {

        // The wait dialog is closed in dataFinish, which runs whether the call succeeds or fails.
        final Dialog submitting = ConfigDialogManager.showWaitDialog(UserInfoHomeRedActivity.this, "提交中...");
        submitting.show();
        // tixian is not part of the request. It is only used after success to decide whether to
        // move on to the withdrawal screen.
        MyAPI.updatePersonalData2(userId, headImg, nickname, truename, email, area, companyname, companyduty, wxnumber,
                resume, new ApiCallback() {
                    @Override
                    public void dataSuccess(String jsonData) {
                        MySerEncyiBean mGetCodeRes = ServerDataDeal.decryptDataResNoSercet(UserInfoHomeRedActivity.this, jsonData);
                        // "0000" is the success code here. Any other code shows the server's
                        // resultMessage to the user.
                        if (mGetCodeRes.getData().getResultCode().equals("0000")) {
                            // Setting isSave before the refresh makes myResponseHandler finish the
                            // screen once the re-query succeeds. The refreshed data is saved as
                            // the login user first.
                            isSave = true;
                            getUserInfo();  // 重新查询 个人信息
                            UserChangeUserHeadEvent userChangeUserHeadEvent = new UserChangeUserHeadEvent();
                            // Tells other screens that the profile, including the head image,
                            // changed.
                            EventBus.getDefault().post(userChangeUserHeadEvent);
                            LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + "   发送了几次事件  , ");
                            LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + "    是否为null  , " + tixian);
                            // The withdrawal screen is started here, while the refresh that closes
                            // this screen is still pending. The user therefore lands on it after
                            // this screen finishes.
                            if (!StringUtils.isEmpty(tixian)) {
                                Bundle bundleB = new Bundle();
                                bundleB.putString("tixian", tixian);
                                IntentLauncher.getInstance().startActivityWithExtras(mContext, WithdrawalActivity.class, bundleB);
                            }
                        } else {
                            ToastUtils.showToast(UserInfoHomeRedActivity.this, mGetCodeRes.getData().getResultMessage());
                        }
                    }

                    @Override
                    public void dataFinish() {
                        submitting.dismiss();
                    }

                    @Override
                    public void dataFailuer(int httpResultCode, String errorMsg) {
                        ToastUtils.showToast(UserInfoHomeRedActivity.this, "保存失败");
                    }
                });
    }

    /**
     * 记录上传后的图片地址
     */
    private void changeHeadImg(String s) {
        // Builds the public URL from the storage host, the bucket path and the object name. For
        // example, object "123.jpg" becomes host + "/financial-advisor/123.jpg".
        String key = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com") + "/financial-advisor/" + s;
        LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + " 上传完后的路径 " + key);
        // isUpHead was fixed when the popup opened, so the URL goes to the field for the image the
        // user chose to replace.
        if (isUpHead) {
            headImageTop = key;
        } else {
            twoCodeImg = key;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so no upload starts and the previews stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The request codes come from PhotoPickerHelper. Code 0 is the final image, which
                // is uploaded. Code 1 has no Uri to pass, so the helper gets null. Code 2 passes
                // the Uri returned in data. Both 1 and 2 go back through the helper before an
                // upload happens.
                case 0:
                    upImage();
                    break;
                case 1:
                    cameraAndSelectPicUtil.cropOrShow(null, true);
                    break;
                case 2:
                    cameraAndSelectPicUtil.cropOrShow(data.getData(), true);
                    break;
            }
        }
    }


    private void upImage() {
        // The bitmap is decoded before the upload, but it is shown only if the upload did not
        // fail.
        Bitmap bitmap = BitmapUtil2.decodeFile(cameraAndSelectPicUtil.getImageFile());
        String path = cameraAndSelectPicUtil.getImagePath();
        // Reset before each upload so that a failure from an earlier attempt does not hide this
        // preview.
        upFailed = false;
        // The call blocks until the upload task finishes, so upFailed already reflects this
        // attempt on the next line.
        textAliYun(path);
        if (upFailed) bitmap = null;
        LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + "   选择完图片 的路径   " + path);

        // A null bitmap, whether the file could not be decoded or the upload failed, leads to the
        // same failure toast.
        if (bitmap != null) {
            if (isUpHead) {
                user_info_userimg.setImageBitmap(bitmap);
            } else {
                user_info_twocode_img.setImageBitmap(bitmap);
            }

        } else {
            ToastUtils.showToast(UserInfoHomeRedActivity.this, "图像不存在，上传失败");
        }
    }

    private ApiCallback myResponseHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String rsd) {
            LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + "  用户信息返回  " + rsd);
            // userInfoRes becomes the baseline that showExitDialog compares the on-screen fields
            // with.
            userInfoRes = ServerDataDeal.decryptDataAndDeal(UserInfoHomeRedActivity.this, rsd, UserInfoRes.class);

            if (userInfoRes != null) {
                User userS = userInfoRes.getResultData();
                // Most fields are written only when the server value is non-empty, so an empty
                // value leaves the box as it is. Address and position are always overwritten.
                if (!StringUtils.isEmpty(userS.getNickName())) {
                    user_info_username_edittext.setText(userS.getNickName());
                }
                if (!StringUtils.isEmpty(userS.getRealName())) {
                    user_info_truename_edittext.setText(userS.getRealName());
                }
                if (!StringUtils.isEmpty(userS.getCompanyName())) {
                    String companyName2 = userS.getCompanyName();
                    user_info_company_edittext.setText(companyName2);
                }
                if (!StringUtils.isEmpty(userS.getUserPhone())) {
                    user_info_phone_edittext.setText(userS.getUserPhone());
                }
                if (!StringUtils.isEmpty(userS.getUserEmail())) {
                    user_info_email_edittext.setText(userS.getUserEmail());
                }

                user_info_userarea.setText(userS.getAddress());

                if (!StringUtils.isEmpty(userS.getHeadImage())) {
                    LogUtil.log(LogUtil.TAG, UserInfoHomeRedActivity.class + "  用户 头像cc  " + userS.getHeadImage());
                    if (!StringUtils.isEmpty(userS.getHeadImage())) {
                        ImageLoader.getInstance().displayImage(userS.getHeadImage(), user_info_userimg);
                    }

                }

                // The fpId from the stored login user is copied into the fresh user, so saving
                // userS below keeps it if the query result does not carry it.
                if(UserManageUtil.getLoginUser(UserInfoHomeRedActivity.this)  !=  null &&  UserManageUtil.getLoginUser(UserInfoHomeRedActivity.this).getFpId() != null){
                    userS.setFpId(UserManageUtil.getLoginUser(UserInfoHomeRedActivity.this).getFpId());
                }


                user_info_zhiwei_edittext.setText(userS.getPosition());


                if (!StringUtils.isEmpty(userS.getWxQRcode())) {
                    ImageLoader.getInstance().displayImage(userS.getWxQRcode(), user_info_twocode_img);
                }

                if (!StringUtils.isEmpty(userS.getIndividualResume())) {
                    user_info_gerenjianjie_edittext.setText(userS.getIndividualResume());
                }

                // The refreshed user replaces the stored login user, which saveUserInfo later
                // reads for its image fallbacks.
                UserManageUtil.saveLoginUser(UserInfoHomeRedActivity.this, userS);//存储用户信息


                // isSave is true only after a successful changeUserInfo, so the first load leaves
                // the screen open.
                if (isSave) {
                    finish();
                }


            }

        }

        @Override
        public void dataFailuer(int httpResultCode, String errorMsg) {

        }

        @Override
        public void dataFinish() {
            // waitDialog belongs to the base class. It is closed whether the query succeeded or
            // failed.
            waitDialog.dismiss();
        }
    };

    private UserInfoRes userInfoRes;


    private void textAliYun(String qiniuFileKey) {

        // The credential provider and client are built anew on every upload, from the key pair and
        // the storage endpoint host.
        String AK = "YOUR_ACCESS_KEY_ID";
        String SK = "YOUR_ACCESS_KEY_SECRET";
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AK, SK);
        //初始化OSSClient
        String endpoint = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com");
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

        UserManageUtil.getLoginUser(UserInfoHomeRedActivity.this);

        // The object name is the current time in milliseconds plus ".jpg". changeHeadImg appends
        // the same name to the public URL.
        final String headImgName = DateUtils.currentTimeMillis() + ".jpg";

        // The upload goes to the "financial-advisor" bucket, read from the local file path of the
        // picked image.
        PutObjectRequest put = new PutObjectRequest("financial-advisor", headImgName, qiniuFileKey);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.log(LogUtil.TAG, "PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtil.log(LogUtil.TAG, " 上传成功s");
                        // Only the success callback records a URL. After a failure, headImageTop
                        // or twoCodeImg keeps its previous value.
                        changeHeadImg(headImgName);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // This flag is what makes upImage skip the preview and show the failure
                        // toast.
                        upFailed = true;
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtil.logError("ErrorCode", serviceException.getErrorCode());
                            LogUtil.logError("RequestId", serviceException.getRequestId());
                            LogUtil.logError("HostId", serviceException.getHostId());
                            LogUtil.logError("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });


        // Blocks until the async put is done, which upImage relies on before it reads upFailed.
        task.waitUntilFinished();
    }


    private Dialog simplecDialog;
    private Dialog simplecDialogAge;
    private Dialog deleteAllDialog;//资料已修改时的保存提示dialog

    /**
     * Set only in changeUserInfo after a "0000" response. It turns the next successful profile
     * refresh into a finish().
     */
    private boolean isSave = false;

    /**
     * 离开此页面前检查资料是否修改，已修改则提示保存
     */
    private void showExitDialog() {


        if (userInfoRes != null) {
            // No prompt is shown only when no new image URL is held and every field equals the
            // loaded value. A field the server returned as null never equals the box text, so such
            // a field counts as changed.
            if (StringUtils.isEmpty(headImageTop)
                    && user_info_username_edittext.getText().toString().equals(userInfoRes.getResultData().getNickName())
                    && user_info_truename_edittext.getText().toString().equals(userInfoRes.getResultData().getRealName())
                    && user_info_company_edittext.getText().toString().equals(userInfoRes.getResultData().getCompanyName())
                    && user_info_userarea.getText().toString().equals(userInfoRes.getResultData().getAddress())
                    && user_info_email_edittext.getText().toString().equals(userInfoRes.getResultData().getUserEmail())
                    && user_info_zhiwei_edittext.getText().toString().equals(userInfoRes.getResultData().getPosition())
                    && StringUtils.isEmpty(twoCodeImg)
                    && user_info_gerenjianjie_edittext.getText().toString().equals(userInfoRes.getResultData().getIndividualResume())) {
                // Unchanged data: homeRedDelWith runs before the screen closes, the same as on the
                // discard path below.
                Uitl.homeRedDelWith(UserInfoHomeRedActivity.this);

                finish();
            } else {
                // The cancel button discards the edits and closes the screen. The save button runs
                // saveUserInfo, which closes the screen only after a successful save and refresh.
                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(UserInfoHomeRedActivity.this,
                        "提示",
                        "个人资料已经修改，是否保存",
                        "保存",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.base_config_dialog_cannel_btn_b:
                                        deleteAllDialog.dismiss();

                                        Uitl.homeRedDelWith(UserInfoHomeRedActivity.this);

                                        finish();
                                        break;
                                    case R.id.base_config_dialog_sure_btn_b:
                                        // A failed check or request leaves the screen open with
                                        // the edits in place, because finishing depends on isSave.
                                        saveUserInfo();
                                        deleteAllDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).build();
                deleteAllDialog.show();
            }

        } else {
            // No profile was loaded, so there is nothing to compare and the screen closes
            // directly.
            Uitl.homeRedDelWith(UserInfoHomeRedActivity.this);

            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // The back key skips super, so showExitDialog alone decides whether the screen closes.
            // Other keys get the default handling.
            case KeyEvent.KEYCODE_BACK: // 返回键:
                showExitDialog();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
