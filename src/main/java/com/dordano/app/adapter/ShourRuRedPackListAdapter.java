/*
 * Binds red envelope records into item_shouru_message rows, showing the amount, creation time and
 * title.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.res.QueryUserRedEnvelopeListRes;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class ShourRuRedPackListAdapter
        extends ListBaseAdapter<QueryUserRedEnvelopeListRes.QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean> {


    public ShourRuRedPackListAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_shouru_message;
    }

    @Override
    public void convert(CommonViewHolder holder, QueryUserRedEnvelopeListRes.QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean bean, int position) {
        // A null bean sets no text, so the row keeps whatever its views already show.
        if (bean != null) {
            // The amount gets a leading plus; a money value of 8 displays as +8.
            holder.setText(R.id.item_shouru_red_money, "+"+bean.getMoney());
            holder.setText(R.id.item_shouru_red_date, bean.getCreateTime());
            holder.setText(R.id.item_shouru_red_title, bean.getTitle());
        }

    }
}
