/*
 * Renders an event poster from two serializable extras: a GeneratePosterInfoBean with the event
 * texts and code-image path, and a PosterMarketingListBean with the poster image URL and id.
 * fillUI writes labelled lines and hides the optional ones that are empty. Save and the two share
 * buttons each capture poster_share_poster_lin, the poster image plus its texts, as one bitmap.
 * Sharing goes through Umeng's ShareAction to the WEIXIN or WEIXIN_CIRCLE platform. After a
 * successful share, the poster id is reported with updateMarketingPosterPv. setTextChangeListener
 * caps an EditText's length and shows a running count.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.mybean.GeneratePosterInfoBean;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.utils.BitmapUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.BitmapUtil2;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;


/**
 * 海报生成与领取界面
 */
public class PosterGenerateAndShareActivity extends BaseActivity {

    @BindView(id = R.id.poster_generate_share_back, click = true)
    private ImageView poster_generate_share_back;

    @BindView(id = R.id.poster_generate_title)
    private TextView poster_generate_title;
    @BindView(id = R.id.poster_generate_master)
    private TextView poster_generate_master;
    @BindView(id = R.id.poster_address_master)
    private TextView poster_address_master;
    @BindView(id = R.id.poster_time_master)
    private TextView poster_time_master;
    @BindView(id = R.id.poster_present_master)
    private TextView poster_present_master;
    @BindView(id = R.id.poster_client_master)
    private TextView poster_client_master;
    @BindView(id = R.id.poster_linkman_master)
    private TextView poster_linkman_master;
    @BindView(id = R.id.poster_phone_master)
    private TextView poster_phone_master;
    @BindView(id = R.id.poster_remark_master)
    private TextView poster_remark_master;
    @BindView(id = R.id.poster_twocode_master)
    private ImageView poster_twocode_master;
    @BindView(id = R.id.poster_generate_image)
    private ImageView poster_generate_image;


    @BindView(id = R.id.poster_share_save_lin, click = true)
    private LinearLayout poster_share_save_lin;
    @BindView(id = R.id.poster_share_friend_lin, click = true)
    private LinearLayout poster_share_friend_lin;
    @BindView(id = R.id.poster_share_monment_lin, click = true)
    private LinearLayout poster_share_monment_lin;
    @BindView(id = R.id.poster_share_poster_lin)
    private LinearLayout poster_share_poster_lin;

    /**
     * Extras keys; GENERATE_BEAN is required, and POSTER_BEAN supplies the image URL and the
     * poster id.
     */
    public static final String GENERATE_BEAN = "generate_bean";
    public static final String POSTER_BEAN = "poster_bean";
    private GeneratePosterInfoBean generatePosterInfoBean;
    private PosterMarketingListBean posterMarketingListBean;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_poster_generate_share);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        // Only the generate bean is checked; the poster bean is used later in fillUI and in the
        // share cases.
        generatePosterInfoBean = (GeneratePosterInfoBean) bundle.getSerializable(GENERATE_BEAN);
        posterMarketingListBean = (PosterMarketingListBean) bundle.getSerializable(POSTER_BEAN);
        if (generatePosterInfoBean == null) {
            ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "传值为空");
            finish();
            // finish does not end initView, so the return keeps fillUI from reading the null bean.
            return;
        }
        fillUI();
    }

    private void fillUI() {
        poster_generate_title.setText(generatePosterInfoBean.getTitle());
        poster_generate_master.setText("主 办 方: " + generatePosterInfoBean.getMaster());
        poster_address_master.setText("活动地址: " + generatePosterInfoBean.getAddress());
        // The newline and padding spaces put the end time on a second line, indented to sit under
        // the value after the label.
        poster_time_master.setText("时    间: " + generatePosterInfoBean.getStartTime() + " 至  \n              " + generatePosterInfoBean.getEndTime());
        // Each optional line is hidden with GONE when empty, so the lines below it move up instead
        // of leaving a gap.
        if (!StringUtils.isEmpty(generatePosterInfoBean.getPresent())) {
            poster_present_master.setText("礼    品: " + generatePosterInfoBean.getPresent());
        } else {
            poster_present_master.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(generatePosterInfoBean.getShare_client())) {
            poster_client_master.setText("嘉     宾: " + generatePosterInfoBean.getShare_client());
        } else {
            poster_client_master.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(generatePosterInfoBean.getLinkman())) {
            poster_linkman_master.setText("联 系 人: " + generatePosterInfoBean.getLinkman());
        } else {
            poster_linkman_master.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(generatePosterInfoBean.getCallphone())) {
            poster_phone_master.setText("报名电话: " + generatePosterInfoBean.getCallphone());
        } else {
            poster_phone_master.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(generatePosterInfoBean.getOther())) {
            poster_remark_master.setText("补充说明: " + generatePosterInfoBean.getOther());
        } else {
            poster_remark_master.setVisibility(View.GONE);
        }
        // The code image is read from the picked file at the bean's path. When that path is empty,
        // INVISIBLE keeps the image's space, so the layout around it does not shift.
        if (!StringUtils.isEmpty(generatePosterInfoBean.getTwocode())) {
            poster_twocode_master.setImageBitmap(BitmapUtil2.decodeSampledBitmap(generatePosterInfoBean.getTwocode(), 0, 0));
        } else {
            poster_twocode_master.setVisibility(View.INVISIBLE);
        }
        // default_big is shown while the image loads or when it can't be loaded.
        ImageLoaderHelper.displayImageWithDefault(posterMarketingListBean.getPosterUrl(), poster_generate_image, R.drawable.default_big);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.poster_generate_share_back:
                finish();
                break;
            // Captures the whole poster layout, with image, texts and code, and hands the bitmap
            // to saveImageToGallery.
            case R.id.poster_share_save_lin:
                //保存到本地
                BitmapUtil.saveImageToGallery(PosterGenerateAndShareActivity.this, BitmapUtil.view2Bitmap(poster_share_poster_lin));
                break;
            case R.id.poster_share_friend_lin:
                //分享至好友
                Bitmap bitmap_friend = BitmapUtil.view2Bitmap(poster_share_poster_lin);
                // A null capture shows a toast instead of starting a share; the moments case below
                // follows the same rule.
                if (bitmap_friend != null) {
                    posterShare(posterMarketingListBean.getPosterId(), SHARE_MEDIA.WEIXIN, bitmap_friend);
                } else {
                    ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "图片为空");
                }

                break;
            case R.id.poster_share_monment_lin:
                //分享至朋友圈
                Bitmap bitmap_monment = BitmapUtil.view2Bitmap(poster_share_poster_lin);
                if (bitmap_monment != null) {
                    posterShare(posterMarketingListBean.getPosterId(), SHARE_MEDIA.WEIXIN_CIRCLE, bitmap_monment);
                } else {
                    ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "图片为空");
                }
                break;

        }
    }

    /**
     * Wraps the bitmap in a UMImage, sets the platform and callback, then calls share; posterId is
     * final so the success callback can report it.
     */
    public void posterShare(final String posterId, SHARE_MEDIA share_media, Bitmap bitmap) {
        UMImage image = new UMImage(PosterGenerateAndShareActivity.this, bitmap);  //bitmap文件
        ShareAction action = new ShareAction(this);
        action.withMedia(image);
        action.setPlatform(share_media);
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only a successful result reports the share to the server; that request ignores
                // every outcome, so a failed count stays silent.
                ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "分享成功");
                //分享成功
                MyAPI.updateMarketingPosterPv(posterId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                    }

                    @Override
                    public void dataFailuer(int status, String msg) {
                    }

                    @Override
                    public void dataFinish() {
                    }
                });

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Errors and cancels only show a toast; the share count is not sent.
                ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "取消分享");
            }
        });
        action.share();

    }

    /**
     * LengthFilter blocks input beyond maxSize, so the counter never goes above it; for example,
     * with maxSize 50, typing the 50th character shows 50/50 and the limit toast.
     */
    private void setTextChangeListener(EditText editText, final TextView tvSize, final int maxSize) {
        //判断edittext输入长度
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit, deletions included; deleting from 50 to 49 characters shows
            // 49/50 without a toast.
            @Override
            public void afterTextChanged(Editable s) {
                /** 得到当前用户输入的长度  */
                int currentLength = s.length();

                /** 在TextView中设置当前的输入汉字和上限汉字 */
                tvSize.setText(currentLength + "/" + maxSize);
                /** 判断Edittext是否达到长度如果达到长度则提示用戶 */
                if (currentLength == maxSize || currentLength >= maxSize) {
                    ToastUtils.showLongToast(PosterGenerateAndShareActivity.this, "已经达到最大输入量了哦~");
                }
            }
        });
    }


}
