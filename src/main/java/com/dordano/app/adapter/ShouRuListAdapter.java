/*
 * Binds user income records into item_list_touzishouru rows, filling five text views straight from
 * the bean.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.GetUserIncomeListResBeanBean;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class ShouRuListAdapter extends ListBaseAdapter<GetUserIncomeListResBeanBean>{


    public ShouRuListAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_list_touzishouru;
    }

    @Override
    public void convert(CommonViewHolder holder, GetUserIncomeListResBeanBean bean, int position) {
        holder.setText(R.id.list_shouru_dingdan_name,bean.getArtName());
        holder.setText(R.id.list_shouru_dingdan_stute,bean.getGiveoutDate());
        holder.setText(R.id.list_shouru_dingdan_pro,bean.getContNum());
        // The amount and commission are prefixed with labels and a yuan sign, and the commission
        // also gets a plus. A commission of 12.5 shows as 佣金:+￥12.5.
        holder.setText(R.id.list_shouru_dingdan_type,"金额:￥"+bean.getEveryPrice());
        holder.setText(R.id.list_shouru_dingdan_money,"佣金:+￥"+bean.getCommission());
    }
}
