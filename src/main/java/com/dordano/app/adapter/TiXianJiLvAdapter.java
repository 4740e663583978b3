/*
 * Fills each withdrawal record row with the amount, time and method, and colours the status word
 * according to its value behind the same grey label prefix.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.TiXianJiLvBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.utils.TextStyleUtils;

public class TiXianJiLvAdapter extends ListBaseAdapter<TiXianJiLvBean> {
    public TiXianJiLvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_huiyuan_tixianjilv;
    }

    @Override
    public void convert(CommonViewHolder holder, TiXianJiLvBean myBean, int position) {
        // The amount is shown after a currency sign with no formatting, so the text is exactly
        // what getAmount yields.
        holder.setText(R.id.tixianjilv_money, "￥" + myBean.getAmount());
        holder.setText(R.id.tixianjilv_time, "提现时间:" + myBean.getCreateDate());
        holder.setText(R.id.tixianjilv_type, "提现方式:" + myBean.getEnchashmentType());
        TextView textView = (TextView) holder.getView(R.id.tixianjilv_state);
        // The status is compared with three fixed strings, each with its own highlight colour. A
        // status matching none of them leaves the state view as it was, and a null status throws
        // on equals.
        if (myBean.getStatus().equals("提现中")) {
            TextStyleUtils.applyStatusStyle(textView, "状态:", myBean.getStatus(), "#333333", "#0a922a");
        } else if (myBean.getStatus().equals("成功")) {
            TextStyleUtils.applyStatusStyle(textView, "状态:", myBean.getStatus(), "#333333", "#2ca6e0");
        } else if (myBean.getStatus().equals("失败")) {
            TextStyleUtils.applyStatusStyle(textView, "状态:", myBean.getStatus(), "#333333", "#e95514");
        }
    }
}
