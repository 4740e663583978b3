/*
 * Binds income entries to rows showing the product name, payout date, contract number, amount and
 * commission, with no click handling.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.GetUserIncomeListResBeanBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class BaoXianShouRuListAdapter extends ListBaseAdapter<GetUserIncomeListResBeanBean> {

    public BaoXianShouRuListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder helper, GetUserIncomeListResBeanBean item, int position) {

        final GetUserIncomeListResBeanBean queryInsuranceProductListBean = item;

        helper.setText(R.id.list_shouru_dingdan_name, queryInsuranceProductListBean.getArtName());
        helper.setText(R.id.list_shouru_dingdan_stute, queryInsuranceProductListBean.getGiveoutDate());
        helper.setText(R.id.list_shouru_dingdan_pro, queryInsuranceProductListBean.getContNum());
        // The amount and commission get fixed label prefixes with a ￥ sign, and the commission
        // label also carries a plus sign, so a commission of 30 shows as 佣金:+￥30.
        helper.setText(R.id.list_shouru_dingdan_type, "金额:￥" + queryInsuranceProductListBean.getEveryPrice());
        helper.setText(R.id.list_shouru_dingdan_money, "佣金:+￥" + queryInsuranceProductListBean.getCommission());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_list_touzishouru;
    }
}
