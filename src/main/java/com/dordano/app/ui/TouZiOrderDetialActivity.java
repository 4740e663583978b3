/*
 * Shows the details of one investment order. setRootView reads ORDER_ID and ARE_ID from the
 * launching intent's extras. initView sets the title and calls getServerData, which requests the
 * order detail using the user's fpId and those two ids. A successful reply is stored in
 * getWorkBenchOrderDetailResBean. fillUI then writes the order, client, investment and commission
 * fields into the bound TextViews and colours the status badge according to the status text.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetWorkBenchOrderDetailResBean;
import com.dordano.app.bean.responbean.OrderBean;
import com.dordano.app.res.GetWorkBenchOrderDetailRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;

/**
 * 投资订单详情
 */
public class TouZiOrderDetialActivity extends BaseActivity {
    @BindView(id = R.id.touzi_orderdetial_title)
    private TitleBarView touzi_orderdetial_title;

    @BindView(id = R.id.touzi_orderdetial_id)
    private TextView touzi_orderdetial_id;
    @BindView(id = R.id.touzi_orderdetial_time)
    private TextView touzi_orderdetial_time;
    @BindView(id = R.id.touzi_orderdetial_state)
    private TextView touzi_orderdetial_state;
    @BindView(id = R.id.touzi_orderdetial_name)
    private TextView touzi_orderdetial_name;
    @BindView(id = R.id.touzi_orderdetial_phone)
    private TextView touzi_orderdetial_phone;
    @BindView(id = R.id.touzi_orderdetial_number)
    private TextView touzi_orderdetial_number;
    @BindView(id = R.id.touzi_orderdetial_pro_name)
    private TextView touzi_orderdetial_pro_name;
    @BindView(id = R.id.touzi_orderdetial_date)
    private TextView touzi_orderdetial_date;
    @BindView(id = R.id.touzi_orderdetial_qixian)
    private TextView touzi_orderdetial_qixian;
    @BindView(id = R.id.touzi_orderdetial_money)
    private TextView touzi_orderdetial_money;
    @BindView(id = R.id.touzi_orderdetial_jujianfei)
    private TextView touzi_orderdetial_jujianfei;


    /**
     * These are the extra keys callers put in the intent bundle; both values are read back as
     * strings.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ARE_ID = "are_id";
    private String order_id = "";
    private String are_id = "";

    private GetWorkBenchOrderDetailResBean getWorkBenchOrderDetailResBean;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_touziorder_detial);
        // getExtras() returns null when the intent carries no extras, and the next line would then
        // throw, so callers must always supply a bundle. A missing key makes getString return
        // null, which replaces the "" default.
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString(ORDER_ID);
        are_id = bundle.getString(ARE_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        touzi_orderdetial_title.setTitleStr("订单详情");
        touzi_orderdetial_title.setTitleBackFinshActivity(this);
        getServerData();
    }

    private void getServerData() {
        // With no user base, no request is made and every field keeps its text from the layout.
        if (getUserBase(this) != null){
            waitDialog.show();
            MyAPI.getWorkBenchOrderDetail(getUserBase(this).getFpId(), order_id, are_id, new ApiCallback() {
                @Override
                public void dataSuccess(String responseString) {
                    GetWorkBenchOrderDetailRes getWorkBenchOrderDetailRes = ServerDataDeal.decryptDataAndDeal(TouZiOrderDetialActivity.this,responseString,GetWorkBenchOrderDetailRes.class);
                    // A reply with no result data leaves the screen as laid out and shows no
                    // message.
                    if (getWorkBenchOrderDetailRes == null || getWorkBenchOrderDetailRes.getResultData() == null){
                    }else {
                        getWorkBenchOrderDetailResBean = getWorkBenchOrderDetailRes.getResultData();
                        fillUI();
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorCode, String errorLin) {
                    // On failure, the server-provided errorLin text is shown as a short toast and
                    // the screen stays open.
                    Toast.makeText(TouZiOrderDetialActivity.this, errorLin, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void fillUI() {
        OrderBean orderBean = getWorkBenchOrderDetailResBean.getOrder();
        // The OrderBean values get Chinese label prefixes, so order number "A1" is shown as
        // "订单号:A1".
        touzi_orderdetial_id.setText("订单号:"+orderBean.getOrderNum());
        touzi_orderdetial_time.setText("时间:"+orderBean.getCreateDate());

        // Each of the four status strings pairs a text colour with a rounded background drawable.
        // Only the badge's colour and background are set here, and a status matching none of the
        // four keeps the layout's styling.
        if (orderBean.getStatus().equals("待审核")){//待审核, 已结佣, 预约中, 失败
            touzi_orderdetial_state.setTextColor(getResources().getColor(R.color.color_fda100));
            touzi_orderdetial_state.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_huang_wai));
        }
        if (orderBean.getStatus().equals("已结佣")){
            touzi_orderdetial_state.setTextColor(getResources().getColor(R.color.color_1c8be1));
            touzi_orderdetial_state.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_lan_wai));
        }
        if (orderBean.getStatus().equals("预约中")){
            touzi_orderdetial_state.setTextColor(getResources().getColor(R.color.color_0a922a));
            touzi_orderdetial_state.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_lv_wai));
        }
        if (orderBean.getStatus().equals("失败")){
            touzi_orderdetial_state.setTextColor(getResources().getColor(R.color.color_e95514));
            touzi_orderdetial_state.setBackground(getResources().getDrawable(R.drawable.round_corners_bai_nei_dahuang_wai));
        }

        // The remaining fields are copied as plain text from getClient(), getInvestOrderDetail()
        // and getCommission(), so each of these nested objects must be non-null.
        touzi_orderdetial_name.setText(getWorkBenchOrderDetailResBean.getClient().getClientName());
        touzi_orderdetial_phone.setText(getWorkBenchOrderDetailResBean.getClient().getClientPhone());
        // This order number comes from the investment detail, not from the OrderBean used for
        // touzi_orderdetial_id above.
        touzi_orderdetial_number.setText(getWorkBenchOrderDetailResBean.getInvestOrderDetail().getOrderNum());
        touzi_orderdetial_pro_name.setText(getWorkBenchOrderDetailResBean.getInvestOrderDetail().getArtName());
        touzi_orderdetial_date.setText(getWorkBenchOrderDetailResBean.getInvestOrderDetail().getInvestDate());
        touzi_orderdetial_qixian.setText(getWorkBenchOrderDetailResBean.getInvestOrderDetail().getInvestmentHorizon());
        touzi_orderdetial_money.setText(getWorkBenchOrderDetailResBean.getInvestOrderDetail().getEveryPrice());
        touzi_orderdetial_jujianfei.setText(getWorkBenchOrderDetailResBean.getCommission());
    }
}
