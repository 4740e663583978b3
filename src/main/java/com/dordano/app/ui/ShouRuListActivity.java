/*
 * Shows the logged-in user's daily red-envelope income: a header with the day's total and study
 * time, plus a paged list from BaseListActivity. currentDay is a day offset from today, and
 * Uitl.getStringDateIncoe turns it into the date string used by both requests. The left and right
 * buttons change the offset, reset mCurrentPage to 0, and reload the header through getServerDataA
 * and the list through requestData. requestData hands the list request to responseHandler.
 * parseList decrypts a list response into red-envelope records, and getmAdapter supplies the
 * ShourRuRedPackListAdapter that displays them.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.ShourRuRedPackListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryCourseContentsStudyMoneyRedEnvelopeDetailRes;
import com.dordano.app.res.QueryUserRedEnvelopeListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ResponseCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.DateUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

public class ShouRuListActivity extends BaseListActivity {


    @BindView(id = R.id.listview_refresh_title)
    private TitleBarView listview_refresh_title;

    @BindView(id = R.id.shouru_recyclerView)
    private LinearLayout recyclerView;//这个变成线性


    //红包带你看世界
    @BindView(id = R.id.shouru_red_lin)
    private LinearLayout shouru_red_lin;

    //日期
    @BindView(id = R.id.shouru_redpack_title)
    private TextView shouru_redpack_title;

    @BindView(id = R.id.shouru_redpack_left, click = true)
    private TextView shouru_redpack_left;
    @BindView(id = R.id.shouru_redpack_right, click = true)
    private TextView shouru_redpack_right;

    /**
     * Offset in days from today. It starts at 0, the left button lowers it and the right button
     * raises it, with no limit either way.
     */
    private int currentDay = 0;

    @BindView(id = R.id.shouru_redpack_money_all, click = true)
    private TextView shouru_redpack_money_all;//总钱数
    //红包的时长与学习时长
    @BindView(id = R.id.shouru_redpack_study_time, click = true)
    private TextView shouru_redpack_study_time;

    @BindView(id = R.id.shouru_red_to_study, click = true)
    private TextView shouru_red_to_study;

    @BindView(id = R.id.shouru_redpack_money_all_rel)
    private RelativeLayout shouru_redpack_money_all_rel;

    /**
     * Reloaded from UserManageUtil on every getServerDataA call, so a logout between calls is
     * noticed.
     */
    private User user;//登录者

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_listview_shouru_mingxi);

    }

    @Override
    public void initView() {
        super.initView();
        listview_refresh_title.setTitleBackFinshActivity(this);
        listview_refresh_title.setTitleStr("收入明细");//标题

        // Empty-state image and text for the list's error layout.
        mErrorLayout.setNoDataImg(R.drawable.no_shouru);
        mErrorLayout.setNoDataContent("暂时没有收入哦");
        // The first header load uses today's string straight from DateUtils. Later loads use
        // Uitl.getStringDateIncoe(currentDay).
        getServerDataA(DateUtils.todayString());
    }

    //请求服务器数据
    private void getServerDataA(String time) {
        user = UserManageUtil.getLoginUser(this);
        // The date label changes before the login check, so it updates even when no request is
        // sent.
        shouru_redpack_title.setText(time);
        //登录了
        if (user != null) {
            MyAPI.queryUserRedEnvelopeDetail(user.getUserId(), time, new ResponseCallback() {
                @Override
                public void dataSuccess(String data) {
                    QueryCourseContentsStudyMoneyRedEnvelopeDetailRes deal = ServerDataDeal.decryptDataAndDeal(
                            ShouRuListActivity.this, data, QueryCourseContentsStudyMoneyRedEnvelopeDetailRes.class);
                    if (deal == null) {
                        ToastUtils.showLongToast(ShouRuListActivity.this, "数据有误");
                    } else {
                        //总钱数
                        String shouru_redpack_money_all_string = "红包总额: " + "<font color=\"#FF0000\"> " + deal.getResultData().getRedEnvelopeMoneyDay() + "元" + "</font>";
                        shouru_redpack_money_all.setText(Html.fromHtml(shouru_redpack_money_all_string));

                        //时长
                        //如果今天，加上学习时长。单位是分钟。
                        String toDay = DateUtils.todayString();
                        // Today is detected by comparing strings with DateUtils.todayString, so a
                        // match requires the requested string to have exactly the same format.
                        boolean toDaySame = toDay.equals(time);
                        String shouru_redpack_study_time_string = "";
                        if (toDaySame) {
                            //是今天
                            //获取时长
                            shouru_redpack_study_time_string = "学习时长: " + "<font color=\"#FF0000\"> " + Uitl.getInstance().getShouRuToDayStudyText(ShouRuListActivity.this) + " 分钟" + "</font>";
                        } else {
                            shouru_redpack_study_time_string = "学习时长: " + "<font color=\"#FF0000\"> " + deal.getResultData().getPlayedDurationDay() + "</font>";
                        }
                        shouru_redpack_study_time.setText(Html.fromHtml(shouru_redpack_study_time_string));
                        //如果是今天，你没学习不显示
                        if (toDaySame) {
                            float todayStudyRed = StringUtils.toFloat(deal.getResultData().getRedEnvelopeMoneyDay());
                            // The row is hidden only when both the server amount and the local
                            // minutes are zero. For example, an amount of "0" with 5 local minutes
                            // still shows the row.
                            if (todayStudyRed == 0 && Uitl.getInstance().getShouRuToDayStudyText(ShouRuListActivity.this) == 0) {
                                //不显示
                                shouru_redpack_money_all_rel.setVisibility(View.GONE);
                            } else {
                                //显示
                                shouru_redpack_money_all_rel.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // For past or future days both values come from the server and are
                            // parsed with StringUtils.toFloat. An amount of "0" with a duration of
                            // "0" hides the row; "0" with "15" shows it.
                            float todayStudyRed = StringUtils.toFloat(deal.getResultData().getRedEnvelopeMoneyDay());
                            float todayStudyTime = StringUtils.toFloat(deal.getResultData().getPlayedDurationDay());
                            //都为0，不显示
                            if (todayStudyRed == 0 && todayStudyTime == 0) {
                                //不显示
                                shouru_redpack_money_all_rel.setVisibility(View.GONE);
                            } else {
                                shouru_redpack_money_all_rel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void dataFinish() {
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {
                    // On failure the header row is hidden and a toast is shown. A null decrypt
                    // result only shows the toast and keeps the row's previous visibility.
                    shouru_redpack_money_all_rel.setVisibility(View.GONE);
                    ToastUtils.showLongToast(ShouRuListActivity.this, "数据有误");
                }
            });
        }

    }

    @Override

    protected List parseList(String json) {

        // Uses decryptDataAndDealNoSecret, unlike the header request, which uses
        // decryptDataAndDeal. The log reads the list size before the same list is returned.
        QueryUserRedEnvelopeListRes deal = ServerDataDeal.decryptDataAndDealNoSecret(ShouRuListActivity.this, json, QueryUserRedEnvelopeListRes.class);
        LogUtil.log(LogUtil.TAG, ShouRuListActivity.this + "  数据   " + mCurrentPage + "," + deal.getResultData().getRedEnvelopeList().size());

        return deal.getResultData().getRedEnvelopeList();

    }


    @Override
    protected ListBaseAdapter getmAdapter() {
        return new ShourRuRedPackListAdapter(ShouRuListActivity.this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        //收入明细，红包
        User loginUser = UserManageUtil.getLoginUser(ShouRuListActivity.this);
        String userId = "";
        if (loginUser != null) {
            userId = loginUser.getUserId();
        }
        MyAPI.queryUserRedEnvelopeList2(userId,
                Uitl.getStringDateIncoe(currentDay), mCurrentPage + "", responseHandler);

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.shouru_redpack_left:
                currentDay--;
                // Paging restarts at 0 for the new day before both reloads. The header request and
                // the list request run independently, and either can finish first.
                mCurrentPage = 0;
                getServerDataA(Uitl.getStringDateIncoe(currentDay));
                requestData();
                break;
            case R.id.shouru_redpack_right:
                currentDay++;
                mCurrentPage = 0;
                getServerDataA(Uitl.getStringDateIncoe(currentDay));
                requestData();
                break;

            case R.id.shouru_red_to_study:
                UIHelper.showMainActivity(ShouRuListActivity.this, "2");

                break;

        }

    }


}
