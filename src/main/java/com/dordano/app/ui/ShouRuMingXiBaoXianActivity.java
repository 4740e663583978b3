/*
 * Shows one income record's client and policy details. setRootView reads three ids from the
 * launching Intent's extras under ORDER_ID, ARE_ID and FYS_ID. initView sets the title and the
 * back action, then calls getServerData. getServerData sends the three ids with the user's fpId to
 * MyAPI.getUserIncomeDetail1 and copies the client and policy fields of the response into the text
 * views.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.GetUserIncomeDetailRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ResponseCallback;
import com.cp.mylibrary.custom.TitleBarView;

public class ShouRuMingXiBaoXianActivity extends BaseActivity {

    @BindView(id = R.id.shourumingxi_title)
    private TitleBarView shourumingxi_title;
    //姓名
    @BindView(id = R.id.shourumingxi_baoxian_name)
    private TextView shourumingxi_baoxian_name;
    //手机
    @BindView(id = R.id.shourumingxi_baoxian_phone)
    private TextView shourumingxi_baoxian_phone;
    //合同号
    @BindView(id = R.id.shourumingxi_baoxian_hetong)
    private TextView shourumingxi_baoxian_hetong;
    //产品名称
    @BindView(id = R.id.shourumingxi_baoxian_pro_name)
    private TextView shourumingxi_baoxian_pro_name;
    //购买额度
    @BindView(id = R.id.shourumingxi_baoxian_baofei)
    private TextView shourumingxi_baoxian_baofei;
    //保额
    @BindView(id = R.id.shourumingxi_baoxian_baoe)
    private TextView shourumingxi_baoxian_baoe;
    //年期
    @BindView(id = R.id.shourumingxi_baoxian_nianqi)
    private TextView shourumingxi_baoxian_nianqi;
    //佣金
    @BindView(id = R.id.shourumingxi_baoxian_jujian)
    private TextView shourumingxi_baoxian_jujian;
    //加费方式
    @BindView(id = R.id.shourumingxi_baoxian_jiafeifangshi)
    private TextView shourumingxi_baoxian_jiafeifangshi;
    //生效日期
    @BindView(id = R.id.shourumingxi_baoxian_date)
    private TextView shourumingxi_baoxian_date;

    /**
     * Filled from the Intent extras in setRootView and sent unchanged to the detail request. A key
     * missing from the extras leaves its field null.
     */
    private String order_id = "", are_id = "", fys_id = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_shourumingxi_baoxian);
        // getExtras returns null when the Intent has no extras, so this activity must be started
        // with a Bundle holding these keys.
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString(ORDER_ID);
        are_id = bundle.getString(ARE_ID);
        fys_id = bundle.getString(FYS_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        shourumingxi_title.setTitleStr("收入明细");//标题
        shourumingxi_title.setTitleBackFinshActivity(this);//返回。
        getServerData();
    }

    /**
     * Callers put the ids under these constants; setRootView reads them back with the same
     * constants.
     */
    public static final String ORDER_ID = "order_id";//订单的id
    public static final String ARE_ID = "are_id";
    public static final String FYS_ID = "fis_id";

    private void getServerData() {
        // The wait dialog is shown before the login check. When getUserBase returns null, no
        // request runs and nothing in this method dismisses the dialog.
        waitDialog.show();
        if (getUserBase(this) != null) {
            MyAPI.getUserIncomeDetail1(getUserBase(this).getFpId(), order_id, are_id, fys_id, new ResponseCallback() {
                @Override
                public void dataSuccess(String data) {
                    GetUserIncomeDetailRes deal = ServerDataDeal.decryptDataAndDeal(ShouRuMingXiBaoXianActivity.this, data, GetUserIncomeDetailRes.class);
                    // A null result leaves every field blank. Otherwise the getter chains expect
                    // getResultData, getClient and getInsuranceIncomeDetail to be non-null.
                    if (deal != null) {
                        shourumingxi_baoxian_name.setText(deal.getResultData().getClient().getClientName());
                        shourumingxi_baoxian_phone.setText(deal.getResultData().getClient().getClientPhone());
                        shourumingxi_baoxian_hetong.setText(deal.getResultData().getInsuranceIncomeDetail().getContNum());
                        shourumingxi_baoxian_pro_name.setText(deal.getResultData().getInsuranceIncomeDetail().getArtName());
                        shourumingxi_baoxian_baofei.setText(deal.getResultData().getInsuranceIncomeDetail().getEveryPrice());
                        shourumingxi_baoxian_baoe.setText(deal.getResultData().getInsuranceIncomeDetail().getAmountCovered());
                        shourumingxi_baoxian_nianqi.setText(deal.getResultData().getInsuranceIncomeDetail().getCensusLimitYear());
                        shourumingxi_baoxian_jiafeifangshi.setText(deal.getResultData().getInsuranceIncomeDetail().getCensusCycle());
                        shourumingxi_baoxian_date.setText(deal.getResultData().getInsuranceIncomeDetail().getEffectDate());
                        shourumingxi_baoxian_jujian.setText(deal.getResultData().getInsuranceIncomeDetail().getCommission());

                    }
                }

                @Override
                public void dataFinish() {
                    // Closes the dialog opened in getServerData. dataFailuer is empty, so a failed
                    // request leaves the fields blank with no message.
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {

                }
            });
        }

    }
}
