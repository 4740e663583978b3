/*
 * Renders each FuJiaXianBean as one row of item_fujiaxian by copying six getter values, getContNum
 * through getCensusCycle, unchanged into six text views. No formatting, conversion or empty-value
 * handling happens here; the SimpleListAdapter base holds the list passed to the constructor and
 * calls convert for each row it shows.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.FuJiaXianBean;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

import java.util.List;

public class FuJiaXianCommAdapter extends SimpleListAdapter<FuJiaXianBean> {

    public FuJiaXianCommAdapter(Context context, List<FuJiaXianBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, FuJiaXianBean item, int position) {
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahetonghao,item.getContNum());
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahe_proname,item.getArtName());
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahe_baofei,item.getEveryPrice());
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahe_baoe,item.getAmountCovered());
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahe_nianqi,item.getCensusLimitYear());
        viewHolder.setText(R.id.orderdetial_baoxian_fujiahe_jiaofeitype,item.getCensusCycle());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fujiaxian;
    }
}
