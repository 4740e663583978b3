/*
 * Shows the logged-in user's red-envelope amounts and leads to the income list, the share screen
 * and the withdrawal screen. initView calls getServerData. getServerData shows the wait dialog,
 * asks the server for the user's summary, decrypts the reply into a field and calls fillUI, which
 * copies three amounts into text views. The share and withdraw clicks read that same field, so
 * they do nothing until a reply with result data has arrived.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryCourseContentsStudyMoneyHomeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;

/**
 * 我的红包 页面
 */
public class RedPackActivity extends BaseActivity {

    /**
     * click = true routes taps on this view to widgetClick; the same holds for the other clickable
     * fields.
     */
    @BindView(id = R.id.red_pack_to_list, click = true)
    private TextView red_pack_to_list;
    @BindView(id = R.id.red_pack_today_money)
    private TextView red_pack_today_money;
    @BindView(id = R.id.red_pack_today_catch)
    private TextView red_pack_today_catch;
    @BindView(id = R.id.red_pack_today_all)
    private TextView red_pack_today_all;
    @BindView(id = R.id.red_pack_to_catch, click = true)
    private TextView red_pack_to_catch;
    @BindView(id = R.id.red_pack_share, click = true)
    private TextView red_pack_share;
    @BindView(id = R.id.red_pack_get_back, click = true)
    private TextView red_pack_get_back;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_red_pack);
    }

    @Override
    protected void initView() {
        super.initView();
        // The data is loaded once, when the view is set up; onResume does not reload it.
        getServerData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stays null until a successful reply; the click handlers check it before use.
     */
    private QueryCourseContentsStudyMoneyHomeRes queryCourseContentsStudyMoneyHomeRes ;

    private void getServerData(){
        User user = UserManageUtil.getLoginUser(RedPackActivity.this);
        // Shown before the request and closed in dataFinish.
        waitDialog.show();
        MyAPI.queryUserRedEnvelopeHome(user.getUserId(), new ApiCallback() {
            @Override
            public void dataSuccess(String data) {
                queryCourseContentsStudyMoneyHomeRes = ServerDataDeal.decryptDataAndDeal(RedPackActivity.this,data, QueryCourseContentsStudyMoneyHomeRes.class);
                // The amounts are filled in only when the reply decrypts and contains result data;
                // otherwise the views keep their layout text.
                if (queryCourseContentsStudyMoneyHomeRes != null && queryCourseContentsStudyMoneyHomeRes.getResultData() != null){
                    fillUI();
                }
            }

            @Override
            public void dataFinish() {
                waitDialog.dismiss();
            }

            // Failures change nothing on this screen.
            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }
        });
    }

    private void fillUI(){
        // The values are shown as strings from the reply: the day's amount, the converted amount
        // and the total amount.
        red_pack_today_money.setText(queryCourseContentsStudyMoneyHomeRes.getResultData().getRedEnvelopeMoneyDay());
        red_pack_today_catch.setText(queryCourseContentsStudyMoneyHomeRes.getResultData().getConversionMoney());
        red_pack_today_all.setText(queryCourseContentsStudyMoneyHomeRes.getResultData().getRedEnvelopeMoney());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.red_pack_get_back:
                finish();
                break;
            case R.id.red_pack_share:
                if (queryCourseContentsStudyMoneyHomeRes != null && queryCourseContentsStudyMoneyHomeRes.getResultData() != null) {
                    // The share screen receives the total amount.
                    UIHelper.showShareIncomeOne(RedPackActivity.this, queryCourseContentsStudyMoneyHomeRes.getResultData().getRedEnvelopeMoney());
                }
                break;
            case R.id.red_pack_to_list:
                UIHelper.showShouRuListActivity(RedPackActivity.this);
                break;
            case R.id.red_pack_to_catch:
                if (queryCourseContentsStudyMoneyHomeRes != null && queryCourseContentsStudyMoneyHomeRes.getResultData() != null) {
                    // The withdrawal screen receives the converted amount.
                    UIHelper.showWithdrawalActivity(RedPackActivity.this,queryCourseContentsStudyMoneyHomeRes.getResultData().getConversionMoney());
                }
                break;
        }
    }

}
