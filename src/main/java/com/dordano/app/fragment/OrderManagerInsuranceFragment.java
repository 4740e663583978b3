/*
 * Shows a customer's insurance orders as eight swipeable tabs, each an OrderManagerFragment
 * filtered by a status code, with badge counts and unread red dots on the tabs. newInstance stores
 * the client id and the starting tab in the arguments, and onCreateView reads them back before the
 * base class runs inflaterView and initView. initView builds the pages, joins the pager and tab
 * strip through one adapter, and jumps to the requested tab. When a page is selected while its red
 * dot shows, or the start tab is above 0, setRedRead asks the server to mark that status as read
 * and hides the dot on a "0000" result. upTabText is called from outside with the count response
 * to refresh the tab labels and dots.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyOrderPagerAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.BaseRes;
import com.dordano.app.res.OrderManagerResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerInsuranceFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Argument keys; the key values differ from the constant names, but only these constants are
     * used to write and read them.
     */
    public static final String CLIENID = "CLIENDID";
    public static final String POSITION = "POSITION";

    /**
     * Static, so it is shared by every instance of this fragment and holds the value from the most
     * recent onCreateView.
     */
    private static String clientId;

    private ViewPager vp;
    private List<Fragment> fragmentList;
    /**
     * Tab titles, indexed like the pages; strings_state holds the status sent to the server when a
     * tab is marked read, indexed by tab minus one.
     */
    private String[] strings;
    private String[] strings_state;
    private MyTabLayout tl;
    /**
     * Tab to open first, taken from the arguments; 0 means the all-orders tab.
     */
    private int position = 0;

    public static OrderManagerInsuranceFragment newInstance(String clientId, int pos) {
        OrderManagerInsuranceFragment fragment = new OrderManagerInsuranceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLIENID, clientId);
        bundle.putInt(POSITION, pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Must run before super.onCreateView, which leads to initView, where clientId and position
        // are used to build the pages.
        clientId = bundle.getString(CLIENID);
        position = bundle.getInt(POSITION);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager_parent, null);
        vp = (ViewPager) view.findViewById(R.id.vp_fragment);
        tl = (MyTabLayout) view.findViewById(R.id.tl_fragment);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fragmentList = new ArrayList<>();
        strings = getResources().getStringArray(R.array.strings_order_manager_insurance);
        strings_state = getResources().getStringArray(R.array.strings_order_states);

        // Tab 0 has no entry in strings_state (setRedRead reads position-1), so only a start tab
        // of 1 or more is marked read, e.g. position 3 sends strings_state[2].
        if (position > 0) {
            setRedRead(position);
        }

        // Page order here must match the title order in strings and the count order in upTabText;
        // the first page passes an empty status so it lists every order.
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00100001", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00100002", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00100003", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00020003", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00100004", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00020006", "0"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "00020010", "0"));
        MyOrderPagerAdapter adapter = new MyOrderPagerAdapter(getChildFragmentManager(), strings, fragmentList);
        vp.setAdapter(adapter);
        // The custom tab layout supplies the tv_item label and iv_red_spot view that upTabText,
        // setRedSpotVisiable and onPageSelected look up by id.
        tl.setAdapter(adapter, vp, strings, R.layout.item_tablayout_insurance, R.color.color_00ffffff, R.color.color_0084ff);
        vp.addOnPageChangeListener(this);
        // Set after the listener is added, so a start tab above 0 also reaches onPageSelected.
        vp.setCurrentItem(position);
    }

    /**
     * Expects eight tabs; each label becomes its title, a line break and the count in brackets,
     * e.g. title "A" with count 5 gives "A\n(5)". Tab 0 gets a count but no red-dot update.
     */
    public void upTabText(OrderManagerResponse orderManagerResponse){
        if(orderManagerResponse != null && orderManagerResponse.getResultData() != null) {
            TextView tvItem0 = (TextView) tl.getTabAt(0).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem1 = (TextView) tl.getTabAt(1).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem2 = (TextView) tl.getTabAt(2).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem3 = (TextView) tl.getTabAt(3).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem4 = (TextView) tl.getTabAt(4).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem5 = (TextView) tl.getTabAt(5).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem6 = (TextView) tl.getTabAt(6).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem7 = (TextView) tl.getTabAt(7).getCustomView().findViewById(R.id.tv_item);
            tvItem0.setText(strings[0] + "\n(" + orderManagerResponse.getResultData().getAllCount() + ")");
            tvItem1.setText(strings[1] + "\n(" + orderManagerResponse.getResultData().getYuyuezhong() + ")");
            tvItem2.setText(strings[2] + "\n(" + orderManagerResponse.getResultData().getYuyuesuccess() + ")");
            tvItem3.setText(strings[3] + "\n(" + orderManagerResponse.getResultData().getHasorder() + ")");
            tvItem4.setText(strings[4] + "\n(" + orderManagerResponse.getResultData().getShoulizhong() + ")");
            tvItem5.setText(strings[5] + "\n(" + orderManagerResponse.getResultData().getZhaohuizhong() + ")");
            tvItem6.setText(strings[6] + "\n(" + orderManagerResponse.getResultData().getShengxiao() + ")");
            tvItem7.setText(strings[7] + "\n(" + orderManagerResponse.getResultData().getShixiao() + ")");
            setRedSpotVisiable(orderManagerResponse.getResultData().getYuyuezhongType(),1);
            setRedSpotVisiable(orderManagerResponse.getResultData().getYuyuesuccessType(),2);
            setRedSpotVisiable(orderManagerResponse.getResultData().getHasorderType(),3);
            setRedSpotVisiable(orderManagerResponse.getResultData().getShoulizhongType(),4);
            setRedSpotVisiable(orderManagerResponse.getResultData().getZhaohuizhongType(),5);
            setRedSpotVisiable(orderManagerResponse.getResultData().getShengxiaoType(),6);
            setRedSpotVisiable(orderManagerResponse.getResultData().getShixiaoType(),7);
        }
    }

    // 状态为 "0" 时显示红点
    private void setRedSpotVisiable(String type,int pos){
        // Only the exact string "0" shows the dot; null, empty or any other value hides it, e.g.
        // ("0", 3) shows the dot on tab 3 and ("1", 3) hides it.
        if(StringUtils.isEmpty(type) || !type.equals("0"))
            tl.getTabAt(pos).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
        else
            tl.getTabAt(pos).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only tabs whose dot is showing trigger a server call, so swiping across already-read
        // tabs sends nothing.
        if(tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).getVisibility() == View.VISIBLE) {
            setRedRead(position);
        }
    }

    /**
     * The red dot is hidden only after the server confirms with result code "0000"; on any other
     * code or on failure it stays visible.
     */
    private void setRedRead(final int position){
        User user = UserManageUtil.getLoginUser(getActivity());
        // With no logged-in user an empty id is sent instead of skipping the call.
        String fpId = user != null ? user.getFpId() : "";
        MyAPI.getChangeState(fpId, "0", strings_state[position-1], new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                BaseRes baseRes = ServerDataDeal.decryptDataAndDeal(getActivity(), s, BaseRes.class);
                if(baseRes != null){
                    if(!StringUtils.isEmpty(baseRes.getResultCode()) && baseRes.getResultCode().equals("0000")){
                        tl.getTabAt(position).getCustomView().findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String msg) {

            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
