/*
 * Shows a customer's investment orders as four fixed-width tabs, each an OrderManagerFragment for
 * one status code with product type "1". newInstance stores the client id, which onCreateView
 * reads before the base class calls inflaterView and initView. initView links the TabLayout to the
 * pager, gives each tab a custom view with a label and an underline, and keeps their selected look
 * in step through a tab listener. upTabText is called from outside to append order counts to the
 * four labels.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.res.OrderManagerResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerInvestmentFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance of this fragment and holds the value from the most
     * recent onCreateView.
     */
    private static String clientId;

    private ViewPager vp;
    private TabLayout tl;
    private List<Fragment> fragmentList;
    private String[] strings;

    public static OrderManagerInvestmentFragment newInstance(String clientId) {
        OrderManagerInvestmentFragment fragment = new OrderManagerInvestmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        clientId = bundle.getString("clientId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager_parent, null);
        vp = (ViewPager) view.findViewById(R.id.vp_fragment);
        tl = (TabLayout) view.findViewById(R.id.tl_fragment);
        // MODE_FIXED spreads the four tabs evenly over the width instead of scrolling.
        tl.setTabMode(TabLayout.MODE_FIXED);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fragmentList = new ArrayList<>();
        strings = getResources().getStringArray(R.array.strings_order_manager_investment);
        // Page order must match the titles in strings and the counts in upTabText; the first page
        // passes an empty status so it lists every order.
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "", "1"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "0", "1"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "1", "1"));
        fragmentList.add(OrderManagerFragment.newInstance(clientId, "3", "1"));
        MyPageAdapter adapter = new MyPageAdapter(getChildFragmentManager(), strings,fragmentList);
        vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below can look up tabs
        // 0 to getCount()-1.
        tl.setupWithViewPager(vp);
        for(int i = 0; i < adapter.getCount(); i++){
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_tablayout);
            // The listener is attached after this loop, so the initially selected first tab is
            // styled by hand here rather than by onTabSelected.
            if(i == 0) {
                tab.getCustomView().findViewById(R.id.tv_item).setSelected(true);
                tab.getCustomView().findViewById(R.id.view_item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_item);
            textView.setText(strings[i]);
        }

        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_item).setSelected(true);
                tab.getCustomView().findViewById(R.id.view_item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
                // Moving the pager keeps it in step when a tab is tapped; a swipe already selects
                // the tab through setupWithViewPager.
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_item).setSelected(false);
                // Unselected tabs get the plain background colour on the underline view, undoing
                // the main colour set on selection.
                tab.getCustomView().findViewById(R.id.view_item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.xiaoshutou_fegese_f7f7f8));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Expects four tabs; each label becomes its title, a line break and the count in brackets,
     * e.g. "A" with 2 gives "A\n(2)".
     */
    public void upTabText(OrderManagerResponse orderManagerResponse){
        if(orderManagerResponse != null) {
            TextView tvItem0 = (TextView) tl.getTabAt(0).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem1 = (TextView) tl.getTabAt(1).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem2 = (TextView) tl.getTabAt(2).getCustomView().findViewById(R.id.tv_item);
            TextView tvItem3 = (TextView) tl.getTabAt(3).getCustomView().findViewById(R.id.tv_item);
            tvItem0.setText(strings[0] + "\n(" + orderManagerResponse.getResultData().getAllCount() + ")");
            tvItem1.setText(strings[1] + "\n(" + orderManagerResponse.getResultData().getYuyuezhong() + ")");
            tvItem2.setText(strings[2] + "\n(" + orderManagerResponse.getResultData().getShenhezhong() + ")");
            tvItem3.setText(strings[3] + "\n(" + orderManagerResponse.getResultData().getSuccess() + ")");
        }
    }
}
