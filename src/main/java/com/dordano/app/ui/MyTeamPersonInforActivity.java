/*
 * Shows one team member passed in through the intent. Two fragments share frame_layout and are
 * switched by tab clicks through showXiaoshouFragment, showPersonFragment and showFragment. The
 * save button appears only on the PersonInformationFragment tab. Changing the avatar runs from the
 * photo dialog to the camera or gallery, then a crop, then onActivityResult and upImage. upImage
 * uploads to OSS and blocks until the upload ends. A successful upload rewrites string_head, and
 * the save button hands that value to the fragment.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.MyTeamReponseBean;
import com.dordano.app.fragment.PersonInformationFragment;
import com.dordano.app.fragment.PersonXiaoshouyejiFragment;
import com.dordano.app.utils.CameraUtils;
import com.dordano.app.views.PhotoDialog;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyTeamPersonInforActivity extends BaseActivity implements PhotoDialog.onMyClickListener {
    /**
     * These are indices into fragments. FRAGMENT_COUNT serves as both the array size and an index
     * that matches no fragment.
     */
    private final static int FRAGMENT1 = 0;
    private final static int FRAGMENT2 = 1;
    private final static int FRAGMENT_COUNT = 2;
    private Fragment[] fragments = new Fragment[FRAGMENT_COUNT];
    private FragmentManager fragmentManager;
    /**
     * The initial value matches neither index, so the first showFragment call always builds and
     * shows a fragment.
     */
    private int currentFragment = FRAGMENT_COUNT;

    @BindView(id = R.id.myteam_title)
    TitleBarView titleView;//标题

    @BindView(id = R.id.rl_xiaoshouyeji, click = true)
    RelativeLayout rl_xiaoshouyeji;

    @BindView(id = R.id.rl_gerenziliao, click = true)
    RelativeLayout rl_gerenziliao;

    @BindView(id = R.id.tv_xiaoshouyeji, click = true)
    TextView tv_xiaoshouyeji;

    @BindView(id = R.id.tv_gerenziliao, click = true)
    TextView tv_gerenziliao;

    @BindView(id = R.id.view_xiaoshouyeji, click = true)
    View view_xiaoshouyeji;

    @BindView(id = R.id.view_gerenziliao, click = true)
    View view_gerenziliao;

    @BindView(id = R.id.tv_name)
    TextView tv_name;

    @BindView(id = R.id.img_icon, click = true)
    ImageView iv_icon;

    @BindView(id = R.id.btn_save, click = true)
    Button btn_save;

    private PhotoDialog dialog;// 弹出的更换头像图框
    private CameraUtils cameraUtils;
    /**
     * This starts as the member's logo URL and is replaced only after a successful upload. Save
     * passes whatever it holds at that moment.
     */
    private String string_head = "";//上传后头像的路径
    /** Set when an upload fails; the preview then keeps the picture that a save stores. */
    private boolean upFailed;

    /**
     * Each fragment receives this id only once, when showFragment first creates it.
     */
    private String fp_id;

    public static final String PERSON_INFORMATION = "person_information";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_person_information);
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setTitleBackFinshActivity(this);
        titleView.setTitleStr("个人信息");
        btn_save.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        dialog = new PhotoDialog(this, R.style.photoDialog, this);
        cameraUtils = new CameraUtils(this, this);
        Bundle bundle = getIntent().getExtras();
        MyTeamReponseBean.MyTeamListBean teamListBean = (MyTeamReponseBean.MyTeamListBean) bundle.getSerializable(PERSON_INFORMATION);
        if (teamListBean != null) {
            // Appending an empty string turns a null logo into the text "null", so string_head is
            // never a Java null.
            string_head = teamListBean.getLogoImage() + "";
            ImageLoader.getInstance().displayImage(string_head, iv_icon);
            String name = teamListBean.getName();
            fp_id = teamListBean.getFpID();
            if (name != null) {
                tv_name.setText("理财专家—" + name);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentManager must be set before the show calls, because they begin transactions on
        // it. Showing the person tab and then the sales tab creates both fragments up front, so
        // save can reach fragments[FRAGMENT2]. The FRAGMENT1 tab is left visible.
        fragmentManager = getSupportFragmentManager();
        showPersonFragment();
        showXiaoshouFragment();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.rl_xiaoshouyeji:
            case R.id.tv_xiaoshouyeji:
                showXiaoshouFragment();
                break;
            case R.id.rl_gerenziliao:
            case R.id.tv_gerenziliao:
                showPersonFragment();
                break;
            case R.id.img_icon://弹出更换头像dialog
                if (!dialog.isShowing())
                    dialog.show();
                break;
            case R.id.btn_save:
                if (fragments[FRAGMENT2] != null)
                    ((PersonInformationFragment) fragments[FRAGMENT2]).saveInformation(string_head);
                break;
        }
    }

    private void showXiaoshouFragment() {
        // The selected state of rl_xiaoshouyeji acts as the active-tab flag, so tapping the active
        // tab does nothing. The fragment is switched before the flags are cleared and reset.
        if (!rl_xiaoshouyeji.isSelected()) {
            btn_save.setVisibility(View.GONE);
            showFragment(FRAGMENT1);
            setSelectFalse();

            rl_xiaoshouyeji.setSelected(true);
            tv_xiaoshouyeji.setSelected(true);
            view_xiaoshouyeji.setSelected(true);
            view_xiaoshouyeji.setBackgroundColor(Color.parseColor("#0084ff"));
            view_gerenziliao.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private void showPersonFragment() {
        if (!rl_gerenziliao.isSelected()) {
            btn_save.setVisibility(View.VISIBLE);
            showFragment(FRAGMENT2);
            setSelectFalse();

            rl_gerenziliao.setSelected(true);
            tv_gerenziliao.setSelected(true);
            view_gerenziliao.setSelected(true);
            view_xiaoshouyeji.setBackgroundColor(Color.parseColor("#ffffff"));
            view_gerenziliao.setBackgroundColor(Color.parseColor("#0084ff"));
        }
    }

    public void showFragment(int pos) {
        // Nothing happens when pos is already current. Otherwise every created fragment is hidden,
        // and the chosen one is created and added only on first use, then shown, all in one
        // committed transaction. Example: pos 0 with currentFragment 2 creates, adds and shows
        // fragment 0, and a repeat call with 0 returns at once. A pos other than 0 or 1 updates
        // currentFragment but never commits.
        if (currentFragment != pos) {
            currentFragment = pos;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragment(transaction);
            switch (pos) {
                case FRAGMENT1:
                    if (fragments[pos] == null) {
                        fragments[pos] = PersonXiaoshouyejiFragment.newInstance(fp_id);
                        transaction.add(R.id.frame_layout, fragments[pos]);
                    }
                    transaction.show(fragments[pos]);
                    transaction.commit();
                    break;
                case FRAGMENT2:
                    if (fragments[pos] == null) {
                        fragments[pos] = PersonInformationFragment.newInstance(fp_id);
                        transaction.add(R.id.frame_layout, fragments[pos]);
                    }
                    transaction.show(fragments[pos]);
                    transaction.commit();
                    break;
            }
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        // This hides every fragment created so far and also clears all tab selection flags, so
        // callers must mark the new tab afterwards.
        for (Fragment pager : fragments) {
            if (pager != null) {
                transaction.hide(pager);
            }
        }
        setSelectFalse();
    }

    private void setSelectFalse() {
        rl_xiaoshouyeji.setSelected(false);
        tv_xiaoshouyeji.setSelected(false);
        view_xiaoshouyeji.setSelected(false);

        rl_gerenziliao.setSelected(false);
        tv_gerenziliao.setSelected(false);
        view_gerenziliao.setSelected(false);
    }

    // 监听更换按钮
    @Override
    public void setMyOnClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_camera://相机
                dialog.dismiss();
                cameraUtils.startTakePhoto();
                break;
            case R.id.tv_photo://照片
                dialog.dismiss();
                cameraUtils.startImagePick();
                break;
        }
    }

    // 选择上传图片的结果响应
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Code 1 (camera) and code 2 (gallery) both start a crop,
        // and the crop returns as code 0, which starts the upload. The gallery path passes the
        // picked Uri, while the camera path passes null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:// 裁剪完成后
                    upImage();// 上传头像
                    break;
                case 1:// 拍照后裁剪
                    cameraUtils.startActionCrop(null);
                    break;
                case 2:// 从相册中选择后裁剪
                    cameraUtils.startActionCrop(data.getData());

                    break;

            }
        }

    }

    // 上传图片
    private void upImage() {
        // The crop output is decoded first, and upFailed is reset so that only this upload counts.
        // A failed upload drops the bitmap, so the preview changes only on success. A missing file
        // and a failed upload show the same toast.
        Bitmap bitmap = BitmapUtil2.decodeFile(cameraUtils.getUpFile());
        // 上传头像到服务器
        String path = cameraUtils.getUpFilePath();
        upFailed = false;
        textAliYun(path);
        if (upFailed) bitmap = null;
        LogUtil.log(LogUtil.TAG,"   选择完图片 的路径   " + path);

        if (bitmap != null) {
            iv_icon.setImageBitmap(bitmap);
        } else {
            ToastUtils.showLongToast(this, "图像不存在，上传失败");
        }
    }

    private void textAliYun(final String gestureImgUrl) {
        // A new client is built for every upload. The object name is the current millisecond time
        // plus .jpg, so 1234 gives 1234.jpg. waitUntilFinished blocks the caller until the task
        // completes, which upImage relies on when it reads upFailed.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        String endpoint = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com");
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        final String headImgName = (DateUtils.currentTimeMillis() + ".jpg");
        PutObjectRequest put = new PutObjectRequest("financial-advisor", headImgName, gestureImgUrl);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.log(LogUtil.TAG, "PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.log(LogUtil.TAG, " 上传成功s");
                changeHeadImg(headImgName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                upFailed = true;
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished(); // 可以等待直到任务完成
    }

    // 修改头像
    private void changeHeadImg(String imgPath) {

        // The URL is the endpoint passed through HttpRequest.host, then the bucket path, then the
        // object name, so it ends in /financial-advisor/1234.jpg. The endpoint must match the one
        // in textAliYun.
        string_head = com.cp.mylibrary.api.HttpRequest.host("http://oss-cn-hangzhou.aliyuncs.com") + "/financial-advisor/"
                + (imgPath);
        LogUtil.log(LogUtil.TAG, "修改头像的路径:" + string_head);

    }
}
