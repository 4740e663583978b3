/*
 * Shows a monthly income summary with two tabs and a year/month picker. initView takes the current
 * year and month from DateUtils.todayString and calls getServerData. getServerData sends the
 * user's fpId, the tab code and the period to MyAPI.getUserIncomeList1, and on success fills the
 * month and total labels and mounts the fragment for the active tab. The fields yearString,
 * monthString and baoXianOrTouZi are shared: tab clicks and the date dialog overwrite them. Only
 * the date dialog sends a new request; tab clicks just rebuild the fragment. Each fragment build
 * removes the held fragments before adding a new one into the single frame layout
 * shouru_main_frame_layout.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.BaoXianShouRuFragment;
import com.dordano.app.fragment.TouZiShouruFragment;
import com.dordano.app.res.GetUserIncomeListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ResponseCallback;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.city.YearPicker;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;

public class ShouRuHomeActivity extends BaseActivity {


    //保险与投资切换
    @BindView(id = R.id.shouru_mai_baoxian_top, click = true)
    private TextView shouru_mai_baoxian_top;

    //投资
    @BindView(id = R.id.shouru_mai_touzi_top, click = true)
    private TextView shouru_mai_touzi_top;

    //上面的时间、钱
    @BindView(id = R.id.shouru_main_date, click = true)
    private TextView shouru_main_date;

    @BindView(id = R.id.shouru_main_benyue_text)
    private TextView shouru_main_benyue_text;

    @BindView(id = R.id.shouru_main_zonggong_text)
    private TextView shouru_main_zonggong_text;

    //保险和投资的横线
    @BindView(id = R.id.shouru_mai_baoxian_top_white)
    private TextView shouru_mai_baoxian_top_white;

    @BindView(id = R.id.shouru_mai_touzi_top_white)
    private TextView shouru_mai_touzi_top_white;

    @BindView(id = R.id.shouru_main_back, click = true)
    private ImageView shouru_main_back;

    /**
     * fragemnt
     */
    private Fragment baoxianFragment;
    private Fragment fundFragment;
    /**
     * Used only until initView overwrites both with today's year and month; they are passed as
     * strings to the API and to both fragment factories.
     */
    private String yearString = "2017";
    private String monthString = "09";

    /**
     * Sent as the income type to getUserIncomeList1 and read again in the success callback to
     * choose the fragment. It starts at "1", so the first load mounts the fund fragment.
     */
    private String baoXianOrTouZi = "1";// 2 是保险 和 1 投资

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_shouruhome);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化
        String dateTime = DateUtils.todayString();
        // Relies on todayString putting the year in characters 0-3 and the month in characters
        // 5-6. A string shorter than seven characters would throw StringIndexOutOfBoundsException
        // here.
        yearString = dateTime.substring(0, 4);
        monthString = dateTime.substring(5, 7);
        shouru_main_date.setText(yearString + "年" + monthString + "月");
        // The first request runs here, so the summary labels and the first fragment appear only
        // after it succeeds.
        getServerData();
    }

    @Override
    public void widgetClick(View v) {//点击
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.shouru_main_back:
                finish();
                break;

            case R.id.shouru_main_date:
                // Builds a dialog from yeardialog. The YearPicker is preset to the current
                // selection, and the two ScrollerNumberPicker views supply the chosen values when
                // the linear layout is tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialView = LayoutInflater.from(this).inflate(R.layout.yeardialog, null);
                builder.setView(dialView);

                LinearLayout addressdialog_linearlayout = (LinearLayout) dialView.findViewById(R.id.addressdialog_linearlayout);
                final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) dialView.findViewById(R.id.province);
                final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) dialView.findViewById(R.id.city);
                // The dialog is created and shown here because the click listener below captures
                // it to dismiss it.
                final AlertDialog dialog = builder.show();
                YearPicker yearPicker = (YearPicker) dialView.findViewById(R.id.workpicker);
                yearPicker.setYearMonth(yearString, monthString);
                addressdialog_linearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.log(LogUtil.TAG, String.valueOf(ShouRuHomeActivity.class) + "选择的省ID：" + ", 是执行这里了，," + provincePicker.getSelectedText());
                        //选择的月份
                        yearString = provincePicker.getSelectedText();
                        monthString = cityPicker.getSelectedText();
                        //设置时间文字
                        shouru_main_date.setText(yearString + "年" + monthString + "月");
                        //刷新
                        getServerData();
                    }
                });
                break;


            case R.id.shouru_mai_baoxian_top:
                shouru_mai_touzi_top.setTextColor(getResources().getColor(R.color.color_333333));
                shouru_mai_baoxian_top.setTextColor(getResources().getColor(R.color.base_color));
                shouru_mai_baoxian_top_white.setVisibility(View.VISIBLE);
                shouru_mai_touzi_top_white.setVisibility(View.GONE);
                // Only the tab code and the fragment change here; no request is sent, so the
                // income labels keep the values from the last getServerData call.
                baoXianOrTouZi = "2";
                //初始化保险  刷新数据  获取数据  保险
                initBaoXianFragment(yearString, monthString);
                break;

            case R.id.shouru_mai_touzi_top:
                shouru_mai_touzi_top.setTextColor(getResources().getColor(R.color.base_color));
                shouru_mai_baoxian_top.setTextColor(getResources().getColor(R.color.color_333333));

                shouru_mai_touzi_top_white.setVisibility(View.VISIBLE);
                shouru_mai_baoxian_top_white.setVisibility(View.GONE);
                baoXianOrTouZi = "1";
                //初始化投资  刷新数据  获取数据  投资
                initFundFragment(yearString, monthString);

                break;
        }
    }

    /**
     * 获取收入首页数据
     */
    private void getServerData() {
        // With no logged-in user, nothing is requested and the wait dialog is not shown.
        if (getUserBase(this) != null) {
            waitDialog.show();
            // The callback reads baoXianOrTouZi when the response arrives rather than when the
            // request was sent. If the tab is switched while the request is pending, the newer tab
            // decides which fragment is mounted.
            MyAPI.getUserIncomeList1(getUserBase(this).getFpId(), "0", baoXianOrTouZi,
                    yearString, monthString, new ResponseCallback() {
                        @Override
                        public void dataSuccess(String data) {
                            GetUserIncomeListRes deal = ServerDataDeal.decryptDataAndDeal(ShouRuHomeActivity.this, data, GetUserIncomeListRes.class);
                            // A null result from decryptDataAndDeal stops here, leaving the labels
                            // and the fragment as they were.
                            if (deal == null) {
                                return;
                            }
                            //本月收入和总共收入
                            shouru_main_benyue_text.setText(deal.getResultData().getMonthInCome());
                            shouru_main_zonggong_text.setText(deal.getResultData().getSumInCome());
                            if (baoXianOrTouZi.equals("1")) {
                                initFundFragment(yearString, monthString);
                            } else {
                                initBaoXianFragment(yearString, monthString);
                            }
                        }

                        @Override
                        public void dataFinish() {
                            // Closes the dialog shown before the request. dataFailuer is empty, so
                            // a failed request shows no message.
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {

                        }
                    });
        }

    }

    /**
     * 初始化Fragment  保险
     */
    private void initBaoXianFragment(String yearString, String monthString) {
        // Removes the held fragments and adds a new BaoXianShouRuFragment built from the given
        // period, then shows and commits it in one transaction. hideFragment has to run before the
        // fields are reset, because it removes fragments through those references.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        baoxianFragment = null;
        fundFragment = null;
        if (baoxianFragment == null) {
            baoxianFragment = BaoXianShouRuFragment.newInstance(yearString, monthString);
            transaction.add(R.id.shouru_main_frame_layout, baoxianFragment);
        }
        LogUtil.log(LogUtil.TAG, String.valueOf(ShouRuHomeActivity.class) + "执行了 保险");
        transaction.show(baoxianFragment);
        transaction.commit();
    }

    /**
     * 初始化Fragment  投资
     */
    private void initFundFragment(String yearString1, String monthString2) {
        // Same sequence as initBaoXianFragment, but a TouZiShouruFragment is added to the same
        // frame layout.
        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction1);
        baoxianFragment = null;
        fundFragment = null;
        if (fundFragment == null) {
            fundFragment = TouZiShouruFragment.newInstance(yearString1, monthString2);
            transaction1.add(R.id.shouru_main_frame_layout, fundFragment);
        }
        LogUtil.log(LogUtil.TAG, String.valueOf(ShouRuHomeActivity.class) + "执行了");
        transaction1.show(fundFragment);
        transaction1.commit();
    }

    /**
     * 移除所有的的Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Despite its name, this removes each non-null fragment in the caller's transaction rather
        // than hiding it. Nothing is committed here; the caller commits.
        if (baoxianFragment != null) {
            transaction.remove(baoxianFragment);
        }
        if (fundFragment != null) {
            transaction.remove(fundFragment);

        }
    }


}
