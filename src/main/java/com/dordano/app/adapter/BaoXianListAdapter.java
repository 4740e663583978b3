/*
 * Binds work-bench order entries to rows with the client name, a coloured status, product names
 * and commission, and sends a row tap to an order detail screen. The status text picks the colour,
 * and the typeName field picks which detail screen opens. The constructor stores the context in
 * the inherited mContext field, where the colour lookups and the screen launches read it.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.GetWorkBenchOrderListBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class BaoXianListAdapter extends ListBaseAdapter<GetWorkBenchOrderListBean> {

    public BaoXianListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder helper, GetWorkBenchOrderListBean item, int position) {

        final GetWorkBenchOrderListBean queryInsuranceProductListBean = item;

        helper.setText(R.id.list_baoxian_dingdan_name, queryInsuranceProductListBean.getClientName());
        helper.setText(R.id.list_baoxian_dingdan_stute, queryInsuranceProductListBean.getType());
        TextView list_baoxian_dingdan_stute = helper.getView(R.id.list_baoxian_dingdan_stute);
        // Four status strings map to four colour resources by exact string match; any other status
        // text gets no colour call in this method.
        if (queryInsuranceProductListBean.getType().equals("待审核")) {
            list_baoxian_dingdan_stute.setTextColor(mContext.getResources().getColor(R.color.color_fda100));
        } else if (queryInsuranceProductListBean.getType().equals("已结佣")) {
            list_baoxian_dingdan_stute.setTextColor(mContext.getResources().getColor(R.color.color_1c8be1));
        } else if (queryInsuranceProductListBean.getType().equals("预约中")) {
            list_baoxian_dingdan_stute.setTextColor(mContext.getResources().getColor(R.color.color_0a922a));
        } else if (queryInsuranceProductListBean.getType().equals("失败")) {
            list_baoxian_dingdan_stute.setTextColor(mContext.getResources().getColor(R.color.color_e95514));
        }

        helper.setText(R.id.list_baoxian_dingdan_pro, queryInsuranceProductListBean.getArtName());
        helper.setText(R.id.list_baoxian_dingdan_type, queryInsuranceProductListBean.getAliasName());
        // The commission follows a fixed label through plain string concatenation, with no number
        // formatting.
        helper.setText(R.id.list_baoxian_dingdan_money, "佣金: " + queryInsuranceProductListBean.getCommission());

        LinearLayout list_baoxian_dingdan_lin = helper.getView(R.id.list_baoxian_dingdan_lin);

        list_baoxian_dingdan_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queryInsuranceProductListBean != null) {

                    // A typeName of "1" opens showOrderDetialBaoXianActivity and "2" opens
                    // showTouZiOrderDetialActivity, each given orderId and getAreID; any other
                    // value makes the tap do nothing.
                    if (queryInsuranceProductListBean.getTypeName().equals("1")) {
                        UIHelper.showOrderDetialBaoXianActivity(mContext, queryInsuranceProductListBean.getOrderId(), queryInsuranceProductListBean.getAreID());
                    }

                    if (queryInsuranceProductListBean.getTypeName().equals("2")) {
                        UIHelper.showTouZiOrderDetialActivity(mContext, queryInsuranceProductListBean.getOrderId(), queryInsuranceProductListBean.getAreID());
                    }
                }
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_list_baoxian_dingdan;
    }
}
