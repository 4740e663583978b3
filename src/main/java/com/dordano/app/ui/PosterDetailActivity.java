/*
 * Shows one product poster with the logged-in user's name and phone and a QR code for a share link
 * chosen by product type. initView reads the title, type, product id, company id and poster URL
 * from the intent extras. The title-bar share icon opens MyShareDialog. When a platform is picked,
 * the poster image and the hidden footer layout are captured, stacked into one bitmap and shared.
 * The bottom buttons open the product detail or a call dialog whose callback dials the number.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.BitmapUtil;
import com.dordano.app.utils.GotoDetailUtils;
import com.dordano.app.utils.QRCodeUtils;
import com.dordano.app.utils.ShareUtils;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.CallDialog;
import com.dordano.app.views.MyShareDialog;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;


/**
 * 海报详情页面
 */
public class PosterDetailActivity extends BaseActivity implements CallDialog.onMyClickListener {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.iv_poster)
    private ImageView iv_poster;
    @BindView(id = R.id.tv_name)
    private TextView tv_name;
    @BindView(id = R.id.tv_phone)
    private TextView tv_phone;
    @BindView(id = R.id.iv_qrcode)
    private ImageView iv_qrcode;
    @BindView(id = R.id.tv_look_product, click = true)
    private TextView tv_look_product;
    @BindView(id = R.id.tv_phone_consulation, click = true)
    private TextView tv_phone_consulation;
    @BindView(id = R.id.tv_online_booking, click = true)
    private TextView tv_online_booking;
    @BindView(id = R.id.rl_share)
    private RelativeLayout rl_share;
    @BindView(id = R.id.ll_visiable)
    private LinearLayout ll_visiable;

    private String img_poster;
    private String title;
    private String type;
    private String product_id;
    private String company_id;
    /**
     * Extras keys; the launching intent supplies every value as a String.
     */
    public static final String TITLE = "TITLE";
    public static final String COMPANY_ID = "COMPANY_ID";
    public static final String IMG_POSTER = "IMG_POSTER";
    public static final String TYPE = "type";
    public static final String PRODUCT_ID = "ID";
    /**
     * Type codes, compared as strings with the type extra; each selects one share page in initView
     * and is passed on to GotoDetailUtils.
     */
    public static final String TYPE_PROPERTY = "0";//地产
    public static final String TYPE_INSURANCE = "-1";//保险
    public static final String TYPE_IMMIGRANT = "1";//移民
    public static final String TYPE_OVERSEAS_Float = "3";//海外置业（-固收）
    public static final String TYPE_OVERSEAS_Sequestration = "2";//海外置业（-股权）
    public static final String TYPE_OVERSEAS_Stock_Rightn = "4";//海外置业（-浮息）

    /**
     * Created at the end of initView. The menu listener that uses it can only fire after initView
     * returns.
     */
    private MyShareDialog dialog_share;
    /**
     * Replaced on each consult tap; setMyOnClickListener dismisses whichever dialog was created
     * last.
     */
    private CallDialog dialog_call;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_poster_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        //右上角分享按钮
        view_title.setTitleBarMenuImg(R.drawable.share_icon);
        view_title.setTitlebarMenuImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                // Sharing needs a non-empty poster URL and a dialog that is not already open;
                // otherwise the same toast appears.
                if (!dialog_share.isShowing() && !StringUtils.isEmpty(img_poster)){
                    dialog_share.show();
                }else{
                    ToastUtils.showLongToast(PosterDetailActivity.this,"暂时无法分享");
                }
            }
        });

        // Without extras every field stays null and the title text is left unset.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(TITLE);
            type = bundle.getString(TYPE);
            product_id = bundle.getString(PRODUCT_ID);
            company_id = bundle.getString(COMPANY_ID);
            img_poster = bundle.getString(IMG_POSTER);
            view_title.setTitleStr(title);
        }

        ImageLoaderHelper.displayImageWithDefault(img_poster, iv_poster, 0);

        // For an unknown or null type the link stays empty, so after the suffix the QR code holds
        // only "&isShare=1".
        String share_url = "";
        if (TYPE_PROPERTY.equals(type)) {
            //地产
            share_url = "http://share.example/detail/estateDetail.html?areId=" + product_id;
        } else if (TYPE_INSURANCE.equals(type)) {
            //保险
            share_url = "http://share.example/detail/insuranceDetail.html?areId=" + product_id;
        } else if (TYPE_IMMIGRANT.equals(type)) {
            //移民
            share_url = "http://share.example/detail/immigrantDetail.html?areId=" + product_id;
        } else if (TYPE_OVERSEAS_Float.equals(type)) {
            //海外置业（-固收）
            share_url = "http://share.example/detail/fixedDetail.html?areId=" + product_id;
        } else if (TYPE_OVERSEAS_Sequestration.equals(type)) {
            //海外置业（-股权）
            share_url = "http://share.example/detail/stockDetail.html?areId=" + product_id;
        } else if (TYPE_OVERSEAS_Stock_Rightn.equals(type)) {
            //海外置业（-浮息）
            share_url = "http://share.example/detail/floatDetail.html?areId=" + product_id;
        }
        // Appended with & because every chosen page path already ends in an areId query parameter.
        share_url = share_url + "&isShare=1";
        //二维码生成
        Bitmap bitmap = QRCodeUtils.generateBitmap(share_url, 400, 400);
        // The code bitmap is generated at 400 by 400 pixels.
        iv_qrcode.setImageBitmap(bitmap);
        // The logged-in user is read here without a null check; "" + converts each value, so a
        // null name shows as the text "null".
        User user = UserManageUtil.getLoginUser(this);
        tv_name.setText(""+user.getRealName());
        tv_phone.setText(""+user.getUserPhone());

        //获取屏幕分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The screen width in pixels replaces FILL_PARENT on both parameter objects as an exact
        // width.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); // 布局控件宽高
        // 设置控制宽度将图片撑满屏幕
        params.width = outMetrics.widthPixels;
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.width = outMetrics.widthPixels;

        dialog_share = new MyShareDialog(this, R.style.photoDialog,new MyShareDialog.onMyClickListener() {
            @Override
            public void setMyOnClickListener(View v, SHARE_MEDIA platform) {
                // The footer must be VISIBLE to be drawn into a bitmap; it is set back to GONE
                // after sharing, so the screen layout stays the same.
                ll_visiable.setVisibility(View.VISIBLE);

                Bitmap bitmap1 = BitmapUtil.view2BitmapforPoster(iv_poster);
                 Bitmap bitmap2 = BitmapUtil.view2BitmapforPoster(ll_visiable);
                //图片和文字拼在一起
                Bitmap map = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
                ShareUtils.shareImage(PosterDetailActivity.this, platform, map);
                ll_visiable.setVisibility(View.GONE);


            }
        });


    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_look_product://查看产品
                // Product detail needs a known type; GotoDetailUtils chooses the detail screen
                // from it and the ids.
                if (!StringUtils.isEmpty(type)) {
                    GotoDetailUtils.gotoProductDetail(this, type, product_id, company_id, title);
                }
                break;
            case R.id.tv_phone_consulation://电话咨询
                // Each tap builds a new dialog with a fixed number, and this activity receives its
                // click callback.
                dialog_call = new CallDialog(PosterDetailActivity.this, "000-00000000", R.style.photoDialog, this);
                if (!dialog_call.isShowing()) {
                    dialog_call.show();
                }
                break;
            case R.id.tv_online_booking://在线预约
                if (!StringUtils.isEmpty(type)) {
                    //TODO 在线预约

                }
                break;
        }
    }

    @Override
    public void setMyOnClickListener(View v, String mobile) {
        // Dials only a non-empty number, passing a tel: string to call; the dialog is dismissed in
        // either case.
        if (!StringUtils.isEmpty(mobile)) {
            call("tel:" + mobile);
        }
        dialog_call.dismiss();
    }

}
