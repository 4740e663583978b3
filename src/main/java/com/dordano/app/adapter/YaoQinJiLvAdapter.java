/*
 * Binds invitation records into item_huiyuan_yaoqinjilv rows, showing the invitee's phone and a
 * labelled creation date.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.YaoQinJiLvXiBean;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class YaoQinJiLvAdapter extends ListBaseAdapter<YaoQinJiLvXiBean> {
    public YaoQinJiLvAdapter(Context context) {
       this.mContext=context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_huiyuan_yaoqinjilv;
    }

    @Override
    public void convert(CommonViewHolder holder, YaoQinJiLvXiBean itemData, int position) {
        holder.setText(R.id.yaoqinjilv_phone,itemData.getInviteePhone());
        // The label is joined to the date by plain concatenation, so a null date shows as the text
        // "null".
        holder.setText(R.id.yaoqinjilv_time,"邀请成功时间:"+itemData.getCreateDate());
    }
}
