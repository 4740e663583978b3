/*
 * Full-screen dialog fragment that pages through posters, one PosterImageFragment per bean, with a
 * position counter, a collect toggle and either WeChat share buttons or an edit button.
 * getInstance packs the list, start index, type and parent classify id into arguments.
 * onCreateView unpacks them, builds the page fragments and finds views, and onViewCreated attaches
 * the adapter and selects the start page. setPagerChange keeps index, the counter and the collect
 * labels in step with the shown page. Sharing first checks the user profile, shows a loading
 * dialog, then shares the current page's bitmap.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyImagePageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.PosterImageFragment;
import com.dordano.app.fragment.PosterMarketingImagesFragment;
import com.dordano.app.res.PosterCollectRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.ShareCompleteInformationDialog;
import com.dordano.app.utils.ToastUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 海报大图列表弹窗
 */
public class PosterListDailog extends DialogFragment implements View.OnClickListener, ShareCompleteInformationDialog.ongotoPersonalCenterListener {

    /**
     * Created anew by canGotoShare each time profile fields are missing. gotoPersonalCenter reads
     * it to close the dialog and open the user info screen.
     */
    private Dialog dialog_share_complete_information;

    public static final String LIST = "LIST";
    public static final String INDEX = "INDEX";
    public static final String TYPE = "TYPE";
    public static final String CLASSIFYPARENDID = "classifyParentId";
    /**
     * Static, so it is shared by every instance. Each onCreateView replaces it, and getListSize
     * reports the list loaded last.
     */
    private static List<PosterMarketingListBean> list;
    /**
     * Built in the same order as list, so position i in the pager, in this list and in list.get(i)
     * always refer to the same poster.
     */
    private List<PosterImageFragment> fragment_list;
    private ViewPager viewPager;
    private MyPageListener myPageListener;
    private TextView tv_index;
    private ImageView iv_collection, iv_collection2;
    private LinearLayout ll_collection, ll_collection2,ll_wx_friend, ll_wx_circle, ll_edit;
    private TextView tv_collection,tv_collection2;
    /**
     * Position of the poster the collect button acts on. It is updated by setPagerChange on every
     * page selection and by setCurrentItem.
     */
    private int index = 0;
    private String type;
    private RelativeLayout rl_dialog,rl_share,rl_edit;
    private String classifyParentId;
    /**
     * Loading dialog created in onCreateView but shown only when a share starts. It is dismissed
     * on invalid share input, on share error and in onResume.
     */
    private Dialog dialog_sharing;//分享提示框

    public PosterListDailog() {
    }

    /**
     * The list is stored through a Serializable cast, so the passed list must implement
     * Serializable (an ArrayList does) or the cast throws ClassCastException.
     */
    public static PosterListDailog getInstance(List<PosterMarketingListBean> list2, int i, String type, String classifyParentId) {
        PosterListDailog posterListDailog = new PosterListDailog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list2);
        bundle.putInt(INDEX, i);
        bundle.putString(TYPE, type);
        bundle.putString(CLASSIFYPARENDID, classifyParentId);
        posterListDailog.setArguments(bundle);
        return posterListDailog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        list = (List<PosterMarketingListBean>) bundle.getSerializable(LIST);
        type = bundle.getString(TYPE);
        fragment_list = new ArrayList<>();
        // One page fragment per bean, each given the type so it can render accordingly. An empty
        // list yields an empty pager, and setPagerChange would then fail on list.get.
        for (PosterMarketingListBean bean : list) {
            fragment_list.add(PosterImageFragment.newInstance(bean, type));
        }
        index = bundle.getInt(INDEX);
        classifyParentId = bundle.getString(CLASSIFYPARENDID);

        View view = inflater.inflate(R.layout.dialog_poster_list, null);

        tv_index = view.findViewById(R.id.tv_index);
        viewPager = view.findViewById(R.id.viewpager);
        rl_dialog = view.findViewById(R.id.rl_dialog);
        rl_share = view.findViewById(R.id.rl_share);
        rl_edit = view.findViewById(R.id.rl_edit);
        ll_collection = view.findViewById(R.id.ll_collection);
        ll_collection2 = view.findViewById(R.id.ll_collection2);
        ll_wx_friend = view.findViewById(R.id.ll_wx_friend);
        ll_wx_circle = view.findViewById(R.id.ll_wx_circle);
        ll_edit = view.findViewById(R.id.ll_edit);

        iv_collection = view.findViewById(R.id.iv_collection);
        iv_collection2 = view.findViewById(R.id.iv_collection2);
        tv_collection = view.findViewById(R.id.tv_collection);
        tv_collection2 = view.findViewById(R.id.tv_collection2);

        ll_collection.setOnClickListener(this);
        ll_collection2.setOnClickListener(this);
        ll_wx_friend.setOnClickListener(this);
        ll_wx_circle.setOnClickListener(this);
        ll_edit.setOnClickListener(this);

        // Touches on the outer layout are forwarded to the pager, so swipes outside the visible
        // page still turn pages.
        rl_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        myPageListener = new MyPageListener();
        viewPager.addOnPageChangeListener(myPageListener);

        dialog_sharing = ConfigDialogManager.showLoadingDialog(getActivity(),"请稍候...");
        dialog_sharing.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-screen style with no title bar, anchored to the bottom and stretched to match
        // parent in both directions. A tap outside the content cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.ActionBarFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_poster_list);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可消失
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }


    /**
     * Runs after onCreateView, so the pager and fragment_list already exist here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //设置页面之间的间距
        viewPager.setPageMargin(Uitl.dip2px(getActivity(),25.0f));

        MyImagePageAdapter adapter = new MyImagePageAdapter(getChildFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive, so nearby pages keep their fragments and
        // share bitmaps without being rebuilt.
        viewPager.setOffscreenPageLimit(3);// 缓存数量

        viewPager.setCurrentItem(index);
        // Called directly because selecting the page the pager is already on (for example index 0)
        // need not fire onPageSelected. This fills the counter and collect labels for the start
        // page.
        setPagerChange(index);

        // Types containing "朋友圈" or "险种" get the share bar, and every other type gets the edit
        // bar. type must be non-null here, or contains throws.
        if (type.contains("朋友圈")||type.contains("险种")){
            rl_share.setVisibility(View.VISIBLE);
        }else {
            rl_edit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Works before or after the view exists. The index is also written into the arguments so a
     * later onCreateView starts on it, and the labels and pager are updated only when those
     * objects are present.
     */
    public void setCurrentItem(int index) {
        this.index = index;
        if (getArguments() != null)
            getArguments().putInt(INDEX, index);
        if (myPageListener != null)
            myPageListener.onPageSelected(this.index);
        if (viewPager != null)
            viewPager.setCurrentItem(this.index);
    }

    /**
     * Returns 0 until some instance has loaded a list.
     */
    public static int getListSize() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns 0 before the pager exists.
     */
    public int getCurrentIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * Asks the parent fragment to reload its collection state, but only when that parent is a
     * PosterMarketingImagesFragment; otherwise it does nothing.
     */
    public void setDismiss() {
        if (getParentFragment() instanceof PosterMarketingImagesFragment)
            ((PosterMarketingImagesFragment) getParentFragment()).updateCollecData();
    }

    @Override
    public void onClick(View v) {
        // Both collect buttons run the same toggle. The two share buttons differ only in the
        // target platform, and the isShowing guard stops repeated taps from starting a second
        // share while one is pending.
        int currentItem = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.ll_collection:
            case R.id.ll_collection2:
                setCollect();
                break;
            case R.id.ll_wx_friend:
                //检查个人信息
                if (canGotoShare()){
                    if (!dialog_sharing.isShowing()) {
                        dialog_sharing.show();
                        share(list.get(currentItem).getPosterId(), SHARE_MEDIA.WEIXIN, fragment_list.get(viewPager.getCurrentItem()).getShareBitmap());
                    }
                }
                break;
            case R.id.ll_wx_circle:
                //检查个人信息
                if (canGotoShare()){
                    if (!dialog_sharing.isShowing()) {
                        dialog_sharing.show();
                        share(list.get(currentItem).getPosterId(), SHARE_MEDIA.WEIXIN_CIRCLE, fragment_list.get(viewPager.getCurrentItem()).getShareBitmap());
                    }
                }
                break;
            case R.id.ll_edit:
                // Opens the generate-info screen for the poster on the current page.
                UIHelper.showPosterGenerateInfoCollectActivity(getActivity(), list.get(currentItem));
                break;
        }
    }

    //判断个人信息是否完善
    private boolean canGotoShare() {
        // Each empty profile field clears result and appends its label. When no user is logged in,
        // nothing is checked and true is returned.
        boolean result = true;
        String moDanBanQRCodeUrl = "";
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser != null){
            String wxQRcode = loginUser.getWxQRcode();
            String realName = loginUser.getRealName();
            String companyName = loginUser.getCompanyName();
            if (StringUtils.isEmpty(wxQRcode)){
                result = false;
                moDanBanQRCodeUrl += "二维码、";
            }
            if (StringUtils.isEmpty(realName)){
                result = false;
                moDanBanQRCodeUrl += "姓名、";
            }
            if (StringUtils.isEmpty(companyName)){
                result = false;
                moDanBanQRCodeUrl += "公司";
            }
        }

        if (!StringUtils.isEmpty(moDanBanQRCodeUrl)){
            // Drops one trailing separator. For example, a missing QR code and name give
            // "二维码、姓名、", which becomes "二维码、姓名"; a missing company ends with "公司" and stays
            // unchanged.
            moDanBanQRCodeUrl = moDanBanQRCodeUrl.substring(moDanBanQRCodeUrl.length()-1).equals("、")?moDanBanQRCodeUrl.substring(0,moDanBanQRCodeUrl.length()-1):moDanBanQRCodeUrl;

            //如果个人信息不全，需要完善个人信息
            dialog_share_complete_information = new ShareCompleteInformationDialog(getActivity(), R.style.sureDeleteDialog,moDanBanQRCodeUrl,this);
            dialog_share_complete_information.show();
        }

        return result;
    }

    @Override
    public void onResume() {
        // onResult never dismisses the loading dialog, so after a successful share it is closed
        // here when the fragment resumes on return from the share target.
        super.onResume();
        if (dialog_sharing != null){
            dialog_sharing.dismiss();
        }
    }

    /**
     * 分享
     */
    public void share(String posterId, SHARE_MEDIA wechat, Bitmap shareBitmap) {
        // Requires a rendered bitmap from the page fragment and a non-empty poster id. Otherwise
        // it shows a failure toast, closes the loading dialog and returns without sharing.
        if (null == shareBitmap || StringUtils.isEmpty(posterId)) {
            com.cp.mylibrary.utils.ToastUtils.showLongToast(getActivity(), "初始化失败，请稍后重试");
            if (dialog_sharing != null)
                dialog_sharing.dismiss();
            return;
        }
        // 初始化分享UMImage图片
        UMImage image = new UMImage(getActivity(), shareBitmap);
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.withMedia(image);
        shareAction.setPlatform(wechat);
        shareAction.setCallback(new UMShareListener() {
            // 分享开始的回调
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                com.cp.mylibrary.utils.ToastUtils.showLongToast(getActivity(), "分享成功");

                // 调接口，分享+1；
                MyAPI.updateMarketingPosterPv(posterId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                    }

                    @Override
                    public void dataFinish() {
                    }

                    @Override
                    public void dataFailuer(int status, String error) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                com.cp.mylibrary.utils.ToastUtils.showLongToast(getActivity(), "分享失败");
                if (dialog_sharing != null)
                    dialog_sharing.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                com.cp.mylibrary.utils.ToastUtils.showLongToast(getActivity(), "取消分享");
            }
        });
        shareAction.share();
    }


    /**
     * Logged-out users send an empty user id. The toggle reads index, which setPagerChange keeps
     * equal to the shown page.
     */
    private void setCollect() {
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        String userId = "";
        if (loginUser != null) {
            userId = loginUser.getUserId();
        }

        // An empty flag does nothing. "Y" removes the collection, and any other non-empty value
        // adds it.
        String isCollect = list.get(index).getIsCollect();
        if (!StringUtils.isEmpty(isCollect)) {
            // Captured so the callback updates the bean that was tapped even if the user swipes
            // away before the reply.
            final int currentIndex = index;
            if (isCollect.equals("Y")) {
                //取消收藏
                MyAPI.deleteMarketingPosterUserCollect(userId, list.get(currentIndex).getPosterId(), new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        PosterCollectRes collectRes = ServerDataDeal.decryptDataAndDeal(getActivity(), data, PosterCollectRes.class);
                        if (collectRes != null && collectRes.getResultCode() != null)
                            if (collectRes.getResultCode().equals("0000")) {
                                list.get(currentIndex).setIsCollect("N");

                                // Labels and toast are refreshed only if the user is still on the
                                // same page; otherwise the new flag shows when that page is
                                // selected again.
                                if (currentIndex == viewPager.getCurrentItem()) {
                                    setPagerChange(currentIndex);
                                    ToastUtils.getInstance().showImageToast(R.drawable.img_collection_cancel);
                                }
                            }
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int status, String error) {

                    }
                });
            } else {
                //收藏
                MyAPI.insertMarketingPosterUserCollect(userId, list.get(currentIndex).getPosterId(), list.get(index).getClassifyId(), classifyParentId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        PosterCollectRes collectRes = ServerDataDeal.decryptDataAndDeal(getActivity(), data, PosterCollectRes.class);
                        if (collectRes != null && collectRes.getResultCode() != null)
                            if (collectRes.getResultCode().equals("0000")) {
                                list.get(currentIndex).setIsCollect("Y");
                                if (currentIndex == viewPager.getCurrentItem()) {
                                    setPagerChange(currentIndex);
                                    ToastUtils.getInstance().showImageToast(R.drawable.img_collection_success);
                                }
                            }
                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int status, String error) {

                    }
                });
            }
        }
    }

    //pager的回调
    class MyPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            setPagerChange(arg0);
        }
    }

    /**
     * The counter is one-based, so index 2 in a list of 5 shows "3/5". Both label pairs are
     * updated because either bar may be the visible one. An empty collect flag leaves the labels
     * as they were.
     */
    public void setPagerChange(int arg0) {
        this.index = arg0;
        tv_index.setText((this.index + 1) + "/" + list.size());
        String isCollect = list.get(this.index).getIsCollect();
        if (!StringUtils.isEmpty(isCollect)) {
            if (isCollect.equals("Y")) {
                tv_collection.setText("取消收藏");
                tv_collection2.setText("取消收藏");
                iv_collection.setImageResource(R.drawable.img_collection_yes);
                iv_collection2.setImageResource(R.drawable.img_collection_yes);
            } else {
                tv_collection.setText("收藏");
                tv_collection2.setText("收藏");
                iv_collection.setImageResource(R.drawable.img_collection_no);
                iv_collection2.setImageResource(R.drawable.img_collection_no);
            }
        }
    }

    @Override
    public void gotoPersonalCenter() {
        //去个人信息界面完善信息
        if (dialog_share_complete_information != null && dialog_share_complete_information.isShowing()){
            dialog_share_complete_information.dismiss();
            UIHelper.showUserInfoActivity(getActivity(), "");
        }
    }
}
