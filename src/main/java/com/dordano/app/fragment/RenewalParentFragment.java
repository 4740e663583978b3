/*
 * Hosts three RenewalFragment pages in a ViewPager with a tab layout, plus a month-range filter
 * and a red dot on each tab. Arguments supply the client id and the starting tab. myInitData
 * builds the two date dialogs and the pages, then selects the starting tab. The three pages, the
 * tab titles in strings and the state values in string_state are all indexed by the same tab
 * position. A caller pushes counts and dot states in through updateData. Selecting a tab whose dot
 * is visible sends a change-state request, and the dot is hidden only when the server answers
 * "0000".
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyOrderPagerAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.RenewalResponseBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.BaseRes;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyDatePickerDialog;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RenewalParentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    /**
     * Taken from the arguments and handed unchanged to each of the three RenewalFragment pages.
     */
    private String clientId;
    private ViewPager vp;
    private MyTabLayout tl;
    private LinearLayout ll_date1;
    private LinearLayout ll_date2;
    private TextView tv_date_start;
    private TextView tv_date_end;
    private TextView tv_set;
    private MyDatePickerDialog datePick_start;
    private MyDatePickerDialog datePick_end;
    /**
     * Chosen bounds as millis at the start of the picked day. A value of 0 means the bound has not
     * been chosen yet, which turns off the cross-check in the other picker.
     */
    private long time_start = 0;
    private long time_end = 0;
    private List<Fragment> fragmentList;
    private String[] strings;
    public static final String POSITION = "POSITION";
    /**
     * Starting tab from the arguments. It indexes string_state in setRedRead and is passed to
     * setCurrentItem, so it has to be a valid tab index.
     */
    private int position;
    /**
     * Per-tab values sent as the state argument of the change-state request, looked up by tab
     * position.
     */
    private String[] string_state;


    public static RenewalParentFragment newInstance(String clientId,int position) {
        RenewalParentFragment fragment = new RenewalParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", clientId);
        bundle.putInt(POSITION,position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read before super.onCreateView is called, so clientId and position are already set for
        // any setup the base class runs from there.
        Bundle bundle = getArguments();
        clientId = bundle.getString("userId");
        position = bundle.getInt(POSITION);


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_renewal, null);


        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        vp = (ViewPager) view.findViewById(R.id.vp_fragment);
        tl = (MyTabLayout) view.findViewById(R.id.tl_fragment);


        ll_date1 = (LinearLayout) view.findViewById(R.id.ll_date1);
        ll_date2 = (LinearLayout) view.findViewById(R.id.ll_date2);
        tv_date_start = (TextView) view.findViewById(R.id.tv_date_start);
        tv_date_end = (TextView) view.findViewById(R.id.tv_date_end);
        tv_set = (TextView) view.findViewById(R.id.tv_set);

        tv_set.setOnClickListener(this);
        ll_date1.setOnClickListener(this);
        ll_date2.setOnClickListener(this);

    }

    @Override
    public void myInitData() {
        super.myInitData();

        // Must be loaded before setRedRead on the next line, which indexes this array with
        // position.
        string_state = getResources().getStringArray(R.array.strings_renewal_states);

        setRedRead(position);//设置已读未读在fragment创建的时候，并传值之前
        Calendar now = Calendar.getInstance(Locale.CHINA);
        time_start = 0;
        time_end = 0;
        datePick_start = new MyDatePickerDialog(getActivity(),
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // All fields are cleared before year, month and day are set, so the millis
                        // are at the start of that day. Both bounds are compared that way.
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year, month, day);
                        long millions = c.getTime().getTime();
                        // A start later than an already chosen end is refused with a toast, and
                        // the dialog stays open. A start on the same day as the end passes.
                        if (time_end != 0 && millions > time_end) {
                            ToastUtils.showLongToast(getActivity(), "请选择正确的区间");
                            return;
                        }
                        time_start = millions;
                        // DatePicker months are zero-based, and the addition runs before the
                        // string concatenation. So month 2 gives "3", not "21". The label shows
                        // only the year and month, though time_start keeps the exact day.
                        String string = month + 1 + "";
                        string = MyViewUtils.setInt2String(string);
                        tv_date_start.setText(year + "-" + string);
                        datePick_start.dismiss();
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        MyViewUtils.setDatePickerDividerColor(datePick_start.getDatePickerStart());

        datePick_end = new MyDatePickerDialog(getActivity(),
                new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year, month, dayOfMonth);
                        long millions = c.getTime().getTime();
                        // Mirrors the start check: an end earlier than a chosen start is refused
                        // and the dialog stays open.
                        if (time_start != 0 && millions < time_start) {
                            ToastUtils.showLongToast(getActivity(), "请选择正确的区间");
                            return;
                        }
                        time_end = millions;
                        String string = month + 1 + "";
                        string = MyViewUtils.setInt2String(string);
                        tv_date_end.setText(year + "-" + string);
                        datePick_end.dismiss();
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        MyViewUtils.setDatePickerDividerColor(datePick_end.getDatePickerStart());


        // Page order 0, 1, 2 must match the order of the titles in strings and of string_state,
        // because tabs, pages and state values share one index.
        fragmentList = new ArrayList<>();

        strings = getResources().getStringArray(R.array.strings_renewal);
        fragmentList.add(RenewalFragment.newInstance(clientId, "0"));
        fragmentList.add(RenewalFragment.newInstance(clientId, "1"));
        fragmentList.add(RenewalFragment.newInstance(clientId, "2"));
        MyOrderPagerAdapter myOrderPagerAdapter = new MyOrderPagerAdapter(getChildFragmentManager(), strings, fragmentList);
        vp.setAdapter(myOrderPagerAdapter);
        // Built from the same adapter as the pager, so tab i is page i. updateData,
        // setRedSpotVisiable and setRedRead expect each custom tab view from
        // item_tablayout_renewal to contain tv_item and iv_red_spot.
        tl.setAdapter(myOrderPagerAdapter, vp, strings, R.layout.item_tablayout_renewal, R.color.color_00ffffff, R.color.color_0084ff);
        vp.addOnPageChangeListener(this);


        // Runs after the page listener is registered and after the starting tab was already marked
        // by setRedRead above.
        vp.setCurrentItem(position);

    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_date1:
                // The isShowing guard keeps repeated taps from showing the same dialog again.
                if (!datePick_start.isShowing()) {
                    datePick_start.show();
                }
                break;
            case R.id.ll_date2:
                if (!datePick_end.isShowing()) {
                    datePick_end.show();
                }
                break;
            case R.id.tv_set:
                // The filter screen receives the displayed "year-month" labels, not the stored
                // millis. If either label is still empty, nothing is opened.
                String start_date = tv_date_start.getText().toString();
                String end_date = tv_date_end.getText().toString();
                if (start_date.equals("")||end_date.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请选择日期");
                    return;
                }

                UIHelper.showRenewalFilterActivity(getActivity(),start_date,end_date);
                break;
        }
    }


    /**
     * Relabels each tab with its title, a newline and a count in brackets: a getCountTen of 5
     * gives strings[1] + "\n(5)". It can only run after myInitData, which creates strings and the
     * tabs.
     */
    public void updateData(RenewalResponseBean data){
        ((TextView) tl.getTabAt(0).getCustomView()
                .findViewById(R.id.tv_item)).setText(strings[0] + "\n(" + data.getCountKuan() + ")");
        ((TextView) tl.getTabAt(1).getCustomView()
                .findViewById(R.id.tv_item)).setText(strings[1] + "\n(" + data.getCountTen() + ")");
        ((TextView) tl.getTabAt(2).getCustomView()
                .findViewById(R.id.tv_item)).setText(strings[2] + "\n(" + data.getCountThr() + ")");

        setRedSpotVisiable(data.getKuanxType(),0);
        setRedSpotVisiable(data.getTenType(),1);
        setRedSpotVisiable(data.getThrType(),2);
    }


    private void setRedSpotVisiable(String data,int tab){
        // The dot is shown only for exactly "0". A null value, an empty value or any other text
        // hides it.
        if(!StringUtils.isEmpty(data) && data.equals("0")){
            tl.getTabAt(tab).getCustomView()
                    .findViewById(R.id.iv_red_spot).setVisibility(View.VISIBLE);
        }else{
            tl.getTabAt(tab).getCustomView()
                    .findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
        }
    }

    private void setRedRead(final int position){
        User loginUser = UserManageUtil.getLoginUser(getActivity());
        // With no logged-in user the request is still sent, using an empty fpId.
        String fpId = "";
        if(loginUser != null){
            fpId = loginUser.getFpId();
        }
        MyAPI.getChangeState(fpId, "3", string_state[position], new ApiCallback() {
            @Override
            public void dataSuccess(String t) {
                BaseRes baseRes = ServerDataDeal.decryptDataAndDeal(getActivity(), t, BaseRes.class);
                // On a null result or a code other than "0000", the dot stays visible. dataFailuer
                // does nothing either, so the next selection of that tab retries.
                if (baseRes == null||StringUtils.isEmpty(baseRes.getResultCode())|| !baseRes.getResultCode().equals("0000")) {
                    return;
                }
                // Uses the captured position parameter, not the field, so the dot is cleared on
                // the tab the request was made for.
                tl.getTabAt(position).getCustomView()
                        .findViewById(R.id.iv_red_spot).setVisibility(View.GONE);
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }

        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A request is sent only while the dot is visible, so switching back to an already-read
        // tab costs no network call.
        if(tl.getTabAt(position).getCustomView()
                .findViewById(R.id.iv_red_spot).getVisibility() == View.VISIBLE){
            setRedRead(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
