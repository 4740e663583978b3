/*
 * Shows one marketing poster as a page, for use inside a pager within a PosterListDailog.
 * newInstance puts the poster bean and a type text into the arguments; onCreateView reads them
 * before the base class runs inflaterView and initView. initView picks which poster image to load
 * by the type, onResume overlays the logged-in user's name, phone, company and QR code, and
 * getShareBitmap renders the share area to a Bitmap for the caller. Tapping the image closes the
 * parent dialog.
 */
package com.dordano.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.BitmapUtil;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.PosterListDailog;
import com.bumptech.glide.Glide;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;

public class PosterImageFragment extends BaseFragment{

    /**
     * Argument keys for the Serializable poster bean and the type text.
     */
    public static final String BEAN = "BEAN";
    public static final String TYPE = "TYPE";
    private ImageView iv;
    private PosterMarketingListBean bean;
    private View mView;
    private String type;
    /**
     * Container drawn by getShareBitmap; it holds the user info, company and logo views.
     */
    private RelativeLayout view_share;
    private TextView tv_infor, tv_company;
    private ImageView iv_logo;

    public static PosterImageFragment newInstance(PosterMarketingListBean bean,String type) {
        PosterImageFragment fragment = new PosterImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putString(TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        bean = (PosterMarketingListBean) bundle.getSerializable(BEAN);
        type = bundle.getString(TYPE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.item_my_image_pager,null);
        iv = (ImageView) mView.findViewById(R.id.iv_item);
        tv_infor = (TextView) mView.findViewById(R.id.tv_infor);
        tv_company = (TextView) mView.findViewById(R.id.tv_company);
        iv_logo = (ImageView) mView.findViewById(R.id.iv_logo);
        view_share = (RelativeLayout) mView.findViewById(R.id.view_share);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the parent when it is a PosterListDailog; under any other parent the
                // tap does nothing.
                if(getParentFragment() instanceof PosterListDailog){
                    ((PosterListDailog)getParentFragment()).setDismiss();
                }
            }
        });

        return mView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Type text containing 朋友圈 or 险种 shows the poster URL, text containing 邀请 shows the
        // example image, and any other type loads nothing.
        if(type.contains("朋友圈") || type.contains("险种")) {
            ImageLoaderHelper.displayImageWithDefault(bean.getPosterUrl(), iv, R.drawable.img_default_small_poster);
        } else if(type.contains("邀请")) {
            ImageLoaderHelper.displayImageWithDefault(bean.getPosterExample(), iv, R.drawable.img_default_small_poster);
        }
    }

    private void setData(){
        User user = UserManageUtil.getLoginUser(getActivity());
        // Runs only after all views exist and a user is logged in; a null or empty type skips it.
        if(user != null && tv_company != null && tv_infor != null && mView != null && iv_logo != null && !StringUtils.isEmpty(type)) {
            String infor = user.getRealName() + " " + user.getUserPhone();
            // A null company or QR code becomes "" so neither prints "null".
            String company = user.getCompanyName() == null ? "" : user.getCompanyName() + "";
            String url = user.getWxQRcode() == null ? "" : user.getWxQRcode() +"";
            // Name, company and QR code are filled only for the 朋友圈 or 险种 types, which matches the
            // branch that shows the poster URL.
            if(type.contains("朋友圈") || type.contains("险种")) {
                tv_infor.setText(infor);
                tv_company.setText(company);
                if(!StringUtils.isEmpty(url))
                    Glide.with(getActivity()).load(url).into(iv_logo);
            }
        }
    }

    /**
     * Returns null if the views have not been inflated yet.
     */
    public Bitmap getShareBitmap(){
        if(view_share != null)
            return BitmapUtil.view2Bitmap(view_share);
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filled in each onResume, so changes to the logged-in user show when the page returns.
        setData();
    }
}
