/*
 * Binds recharge records to rows showing subject, amount, time, membership term, payment method,
 * order number and status, each after a fixed label. The status line is first set as plain text,
 * then redrawn in colour when its status is one of the known values.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ChongZhiJiLvBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.TextStyleUtils;

public class ChongZhiJiLvAdapter extends ListBaseAdapter<ChongZhiJiLvBean> {

    public ChongZhiJiLvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder helper, ChongZhiJiLvBean item, int position) {

        final ChongZhiJiLvBean queryInsuranceProductListBean = item;

        helper.setText(R.id.huiyuanchongzhi_vip, queryInsuranceProductListBean.getSubject());

        // The amount is shown after a ￥ sign through plain string concatenation.
        helper.setText(R.id.huiyuanchongzhi_money, "￥" + queryInsuranceProductListBean.getTradeAmount());

        helper.setText(R.id.huiyuanchongzhi_time, "交易时间:" + queryInsuranceProductListBean.getCreateDate());

        helper.setText(R.id.huiyuanchongzhi_youxiaoqi, "购买会员期限:" + queryInsuranceProductListBean.getBuyDate());

        helper.setText(R.id.huiyuanchongzhi_paytype, "支付方式:" + queryInsuranceProductListBean.getTradeTyep());

        helper.setText(R.id.huiyuanchongzhi_order, "订单号:" + queryInsuranceProductListBean.getTradeNo());

        helper.setText(R.id.huiyuanchongzhi_start, "状态:" + queryInsuranceProductListBean.getTradeStatus());

        TextView huiyuanchongzhi_start = helper.getView(R.id.huiyuanchongzhi_start);

        // For the three known statuses, the status line is redrawn with the 状态 label in #333333
        // and the status in its own colour. Any other status keeps the plain text set above.
        if (queryInsuranceProductListBean.getTradeStatus().equals("处理中")) {
            TextStyleUtils.setColoredText(huiyuanchongzhi_start, "状态:", queryInsuranceProductListBean.getTradeStatus(), "#333333", "#0a922a");
        } else if (queryInsuranceProductListBean.getTradeStatus().equals("充值失败")) {
            TextStyleUtils.setColoredText(huiyuanchongzhi_start, "状态:", queryInsuranceProductListBean.getTradeStatus(), "#333333", "#e95514");
        } else if (queryInsuranceProductListBean.getTradeStatus().equals("充值成功")) {
            TextStyleUtils.setColoredText(huiyuanchongzhi_start, "状态:", queryInsuranceProductListBean.getTradeStatus(), "#333333", "#2ca6e0");
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_huiyuan_chongzhijilv;
    }
}
