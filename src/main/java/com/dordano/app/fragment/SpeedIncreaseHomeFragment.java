/*
 * Shows a swipeable set of poster pages and lets the user copy a poster's text, view it in an
 * overlay, open the share record screen or share the current poster. On load it fetches the poster
 * list for the logged-in user, or for an empty user ID. It builds one SpeedIncreaseFragment per
 * poster in the same order, so `list` and `list_fragment` share indexes with the ViewPager's
 * current item. A three-step guide shows on first use, and a saved flag stops it showing again.
 * Successful shares are reported back to the server by poster ID.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyIncreasePageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetPosterListRes;
import com.dordano.app.utils.BitmapUtil;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class SpeedIncreaseHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pager holding one SpeedIncreaseFragment per poster; its current item indexes both `list` and
     * `list_fragment`.
     */
    private ViewPager vp_activity;
    private MyIncreasePageAdapter adapter;
    private List<SpeedIncreaseFragment> list_fragment;
    /**
     * Poster data in server order, parallel to `list_fragment`, so `list.get(i)` describes page
     * `i`.
     */
    private List<GetPosterListRes.ResultDataBean.PosterListBean> list;
    private TextView tv_increase_record, tv_increase, tv_text, tv_copy;
    private LinearLayout ll_viewpager, ll_activity;
    private ImageView iv_edit, iv_close, iv_guide;
    private RelativeLayout rl_activity;
    /**
     * Page to select once posters load; taken from the fragment arguments and not checked against
     * the page count.
     */
    private int index;
    private Dialog dialog;
    public final static String INDEX = "index";
    /**
     * SharedPreferences key whose value defaults to true, so the guide shows until the user taps
     * through all of its images.
     */
    public final static String GUIDE = "SpeedIncreaseActivity_Guide";
    private int[] img_guides = {R.drawable.img_increase_guide1, R.drawable.img_increase_guide2,
            R.drawable.img_increase_guide3};
    /**
     * Position in `img_guides` of the guide image now shown; it climbs past the last index when
     * the guide ends.
     */
    private int int_guide = 0;

    /**
     * Passes the start page through the arguments Bundle so it is kept when the system recreates
     * the fragment.
     */
    public static SpeedIncreaseHomeFragment newInstance(int index) {
        SpeedIncreaseHomeFragment speedIncreaseHomeFragment = new SpeedIncreaseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        speedIncreaseHomeFragment.setArguments(bundle);
        return speedIncreaseHomeFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments set, as newInstance does, since getArguments() is dereferenced directly;
        // it is read before the base class builds the view.
        index = getArguments().getInt(INDEX, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_speed_increase_fragment, container, false);
        ll_activity = view.findViewById(R.id.ll_activity);
        tv_text = view.findViewById(R.id.tv_text);
        ll_viewpager = view.findViewById(R.id.ll_viewpager);
        vp_activity = view.findViewById(R.id.vp_activity);
        tv_increase_record = view.findViewById(R.id.tv_increase_record);
        tv_increase_record.setOnClickListener(this);
        tv_increase = view.findViewById(R.id.tv_increase);
        tv_increase.setOnClickListener(this);
        iv_edit = view.findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(this);
        rl_activity = view.findViewById(R.id.rl_activity);
        rl_activity.setOnClickListener(this);
        tv_copy = view.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_guide = view.findViewById(R.id.iv_guide);
        iv_guide.setOnClickListener(this);
        // Forwards every touch on the surrounding layout to the pager, so swipes beside the
        // visible page still change pages.
        ll_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_activity.dispatchTouchEvent(event);
            }
        });
        return view;
    }

    @Override
    public void myInitData() {
        super.myInitData();
        // The wait dialog is created on every load but only shown here when the guide is skipped,
        // hiding the content until loading ends.
        dialog = ConfigDialogManager.showWaitDialog(getActivity(), "加载中...");
        boolean isGuide = SharedPrefUtils.getValue(getActivity(), GUIDE, true);
        if (isGuide) {
            // First run: show the first guide image and leave the content layout as inflated;
            // later taps on iv_guide step through the rest.
            iv_guide.setBackground(Uitl.getImageBackground(getActivity(), img_guides[int_guide]));
            iv_guide.setVisibility(View.VISIBLE);
        } else {
            iv_guide.setVisibility(View.GONE);
            ll_activity.setVisibility(View.GONE);
            dialog.show();
        }

        list_fragment = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new MyIncreasePageAdapter(getChildFragmentManager(), list_fragment);
        // Converts a 25dp gap between pages into pixels for the device density.
        vp_activity.setPageMargin(Uitl.dip2px(getActivity(), 25));
        vp_activity.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so their state survives
        // swiping away.
        vp_activity.setOffscreenPageLimit(3);
        User user_login = UserManageUtil.getLoginUser(getActivity());
        // A logged-out user queries with an empty ID; `finalUserID` copies it because the
        // anonymous callback can only capture an effectively final variable.
        String userID = "";
        if (user_login != null) {
            userID = user_login.getUserId();
        }
        String finalUserID = userID;
        MyAPI.queryPosterList(userID, new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                GetPosterListRes getPosterListRes = ServerDataDeal.decryptDataAndDeal(getActivity(), data, GetPosterListRes.class);
                // Null or empty results return early, leaving both lists and the pager empty;
                // dataFinish still dismisses the dialog.
                if (getPosterListRes == null || getPosterListRes.getResultData() == null
                        || getPosterListRes.getResultData().getPosterList() == null
                        || getPosterListRes.getResultData().getPosterList().size() <= 0) {
                    return;
                }
                list.addAll(getPosterListRes.getResultData().getPosterList());
                // Builds the pages in list order so each page index matches its poster index.
                for (GetPosterListRes.ResultDataBean.PosterListBean b : list) {
                    list_fragment.add(SpeedIncreaseFragment.newInstance(finalUserID, b.getPosterId(), b.getPosterUrl(), b.getH5url()));
                }
                LogUtil.d(LogUtil.TAG, SpeedIncreaseHomeFragment.class + "  加了多数据" + list_fragment.size());
                // The adapter wraps `list_fragment` itself, so it only needs to be told the list
                // changed before the start page is selected.
                adapter.notifyDataSetChanged();
                vp_activity.setCurrentItem(index);
                ll_activity.setVisibility(View.VISIBLE);
            }

            @Override
            public void dataFinish() {
                // Runs whether or not the request succeeded, so the dialog is not left on screen.
                dialog.dismiss();
            }

            @Override
            public void dataFailuer(int errCode, String message) {
                ToastUtils.showLongToast(getActivity(), message);
                // On failure the content is still revealed, empty, so the screen is not left blank
                // behind a closed dialog.
                ll_activity.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copies the current poster's copywriting; the size check stops `list.get` from
                // throwing before any poster has loaded.
                if (adapter != null && vp_activity != null && list.size() > 0) {
                    String text = list.get(vp_activity.getCurrentItem()).getCopywriting();
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    //将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText(text, text));
                    ToastUtils.showLongToast(getActivity(), "文案已复制");

                }
                break;
            case R.id.tv_increase_record:
                UIHelper.showIncreaseRecordActivity(getActivity());
                break;
            case R.id.iv_edit:
                // Fills the overlay text with the current poster's copywriting, then shows the
                // overlay even when no posters have loaded.
                if (adapter != null && vp_activity != null && list.size() > 0) {
                    String text = list.get(vp_activity.getCurrentItem()).getCopywriting();
                    tv_text.setText("" + text);
                }
                if (rl_activity.getVisibility() == View.GONE) {
                    rl_activity.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_activity:
            // Tapping the overlay background or its close icon both hide the overlay.
            case R.id.iv_close:
                if (rl_activity.getVisibility() == View.VISIBLE) {
                    rl_activity.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_increase:
                if (adapter != null && vp_activity != null && list_fragment.size() > 0) {
                    // Asks the adapter for the page at the current position and has that page
                    // share its own image.
                    SpeedIncreaseFragment speedIncreaseFragment = (SpeedIncreaseFragment) adapter.getItem(vp_activity.getCurrentItem());
                    if (speedIncreaseFragment != null) {
                        speedIncreaseFragment.shareImage();
                    } else {
                        ToastUtils.showLongToast(getActivity(), "初始化中,稍后重试...");
                    }
                }
                break;
            case R.id.iv_guide:
                // With three images, taps one and two show images two and three; tap three makes
                // `int_guide` 3, equal to the length, which ends the guide.
                int_guide++;
                if (int_guide < img_guides.length) {
                    iv_guide.setBackground(Uitl.getImageBackground(getActivity(), img_guides[int_guide]));
                } else {
                    iv_guide.setVisibility(View.GONE);
                    // If the wait dialog is still up, the content stays hidden and the load
                    // callback reveals it instead.
                    if (!dialog.isShowing()) {
                        ll_activity.setVisibility(View.VISIBLE);
                    }
                    // Saving false makes myInitData skip the guide on later loads.
                    SharedPrefUtils.putValue(getActivity(), GUIDE, false);
                }
                break;
        }
    }


    /**
     * Renders `view` to a bitmap and shares it to the given platform; `posterId` is only used to
     * report a successful share.
     */
    public void share(final String posterId, SHARE_MEDIA share_media, View view) {
        UMImage umImage = new UMImage(getActivity(), BitmapUtil.view2Bitmap(view));
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.withMedia(umImage);
        shareAction.setPlatform(share_media);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showLongToast(getActivity(), "分享成功");
                //提交上传分享记录
                MyAPI.updatePosterSharePv(posterId, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {

                    }

                    @Override
                    public void dataFinish() {

                    }

                    @Override
                    public void dataFailuer(int errCode, String message) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showLongToast(getActivity(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showLongToast(getActivity(), "取消分享");
            }
        });
        // Starts the share; the listener above reports success, failure or cancellation with a
        // toast.
        shareAction.share();
    }
}
