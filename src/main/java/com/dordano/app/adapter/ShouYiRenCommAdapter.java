/*
 * Binds ShouYiRenBean entries into item_shouyiren rows, showing each entry's name and phone. The
 * data list is handed to SimpleListAdapter in the constructor.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ShouYiRenBean;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

import java.util.List;

public class ShouYiRenCommAdapter extends SimpleListAdapter<ShouYiRenBean> {

    public ShouYiRenCommAdapter(Context context, List<ShouYiRenBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_shouyiren;
    }

    @Override
    public void convert(CommonViewHolder holder, ShouYiRenBean bean, int position) {
        // Values are set exactly as returned, with no null check or formatting.
        holder.setText(R.id.orderdetial_baoxian_shouyiren_name,bean.getName());
        holder.setText(R.id.orderdetial_baoxian_shouyiren_phone,bean.getPhone());
    }
}
