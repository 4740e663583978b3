/*
 * Binds each income record to a row showing the amount with a "￥" prefix and the create date after
 * a "进账时间:" label.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.JinZhangMiXiBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class JinZhangMiXiAdapter extends ListBaseAdapter<JinZhangMiXiBean> {

    public JinZhangMiXiAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_huiyuan_jinzhangmingxi;
    }

    @Override
    public void convert(CommonViewHolder holder, JinZhangMiXiBean vipChargeBean, int position) {
        // The amount is concatenated as it is, e.g. an amount of 12.5 shows "￥12.5", with no
        // formatting applied.
        holder.setText(R.id.jinzhangmingxi_money, "￥"+vipChargeBean.getAmount());
        holder.setText(R.id.jinzhangmingxi_time,"进账时间:"+vipChargeBean.getCreateDate());
    }
}
