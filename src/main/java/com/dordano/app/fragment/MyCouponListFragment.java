/*
 * Shows the logged-in user's coupons as a pull-to-refresh list, where the title argument picks the
 * request, the adapter and the empty-state view, and it must equal one of three exact strings
 * (unused, used, expired). newInstance stores title and type in the arguments, and onCreateView
 * reads them before delegating to the base list fragment, so initView, requestData and getmAdapter
 * can all branch on title. The base class sends the server reply to parseList, which decrypts it
 * into coupons. The fragment stays subscribed to EventBus from onCreate to onDestroy and reloads
 * when a DuiHuanJuanSuccessEvent is posted.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.MyCouponAlReadUseListAdapter;
import com.dordano.app.adapter.MyCouponListAdapter;
import com.dordano.app.adapter.MyCouponNoUserListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.DuiHuanJuanSuccessEvent;
import com.dordano.app.res.ListCouponsManageRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.NoCouponListViewBg;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 优惠券列表，按标题区分未使用、已使用、已过期
 */
public class MyCouponListFragment extends BaseListFragment {

    /**
     * Argument keys shared by newInstance and onCreateView; both sides must use these same
     * constants or the values are lost.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    /**
     * Replaced from the arguments in onCreateView; every later branch compares it with equals
     * against the three literal titles.
     */
    private String title = "";
    private String type = "";
    private NoCouponListViewBg noCouponListViewBg;

    public static MyCouponListFragment newInstance(String title, String typeOfCoupons) {
        MyCouponListFragment myCouponListFragment = new MyCouponListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, typeOfCoupons);
        args.putString(TITLE, title);
        myCouponListFragment.setArguments(args);
        return myCouponListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments before delegating to the base class, so title is already set for any
        // later step that branches on it.
        Bundle bundle = getArguments();
        type = bundle.getString(TYPE);
        title = bundle.getString(TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null root, so the view comes back unattached and the caller places it.
        return inflate.inflate(R.layout.activity_my_coupon, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#f7f7f9"));
        noCouponListViewBg = new NoCouponListViewBg(getActivity());
        // Only these three titles set text and image; any other title keeps the view's defaults,
        // and the expired tab uses a different face image from the other two.
        if (title.equals("未使用")) {
            noCouponListViewBg.getTextView().setText("你帐户里还没有可使用的券哦~\n去领券中心看看");
            noCouponListViewBg.getImageView().setImageResource(R.drawable.fack_sad);
        } else if (title.equals("已使用")) {
            noCouponListViewBg.getTextView().setText("你帐户里还没有已使用的券哦~\n去领券中心看看");
            noCouponListViewBg.getImageView().setImageResource(R.drawable.fack_sad);
        } else if (title.equals("已过期")) {
            noCouponListViewBg.getTextView().setText("你帐户里还没有已过期的券哦~\n去领券中心看看");
            noCouponListViewBg.getImageView().setImageResource(R.drawable.face_happy);
        }
        // The go-to-center link opens the coupon center screen on every tab.
        noCouponListViewBg.getTextViewGoCenter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showGetCouponCenterActivity(getActivity());
            }
        });
        // Makes this custom view what the error layout shows when the list comes back empty.
        mErrorLayout.setNodataView(noCouponListViewBg);
    }

    @Override
    protected void requestData() {
        // The result is used directly for getUserId, so a logged-in user must exist; a title
        // matching none of the three sends no request.
        User user = UserManageUtil.getLoginUser(getActivity());
        if (title.equals("未使用")) {
            MyAPI.listCouponsManageStatusUnused(user.getUserId(), responseHandler);
        } else if (title.equals("已使用")) {
            MyAPI.listCouponsManageStatusUsed(user.getUserId(), responseHandler);
        } else if (title.equals("已过期")) {
            MyAPI.listCouponsManageStatusPast(user.getUserId(), responseHandler);
        }
    }

    @Override
    protected List parseList(String object) {
        // Decrypts the raw reply into ListCouponsManageRes and returns its coupon list; the chain
        // has no null checks, so the reply must decrypt to an object with result data.
        return ServerDataDeal.decryptDataAndDeal(getActivity(), object, ListCouponsManageRes.class).getResultData().getListCoupons();
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        // Starts with MyCouponListAdapter so an unmatched title still gets an adapter; the expired
        // tab uses that same class.
        ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> listBaseAdapter = new MyCouponListAdapter(getActivity());
        if (title.equals("未使用")) {
            listBaseAdapter = new MyCouponNoUserListAdapter(getActivity());
        } else if (title.equals("已使用")) {
            listBaseAdapter = new MyCouponAlReadUseListAdapter(getActivity());
        } else if (title.equals("已过期")) {
            listBaseAdapter = new MyCouponListAdapter(getActivity());
        }
        return listBaseAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription lasts the fragment's whole
        // life, also while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this subscriber by the method name onEvent and its parameter type; onRefresh
     * reloads the list for the current tab.
     */
    public void onEvent(DuiHuanJuanSuccessEvent event) {
        onRefresh();
    }
}
