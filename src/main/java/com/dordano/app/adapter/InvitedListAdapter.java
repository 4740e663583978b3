/*
 * Binds each invited-user record to a row with phone, date and state text, and colors the state by
 * comparing it with one fixed value.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.ListInvitedRecordUserRedEnvelopeRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class InvitedListAdapter extends ListBaseAdapter<ListInvitedRecordUserRedEnvelopeRes.ListPopupActivityMapperResBean.MapperBean> {

    public InvitedListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invited_list_news;
    }

    @Override
    public void convert(CommonViewHolder holder, ListInvitedRecordUserRedEnvelopeRes.ListPopupActivityMapperResBean.MapperBean mapperBean, int position) {
        holder.setText(R.id.invited_item_phone,mapperBean.getClientPhone());
        holder.setText(R.id.invited_item_date,mapperBean.getCreateDate());
        holder.setText(R.id.invited_item_state,mapperBean.getStateVal());
        TextView invited_item_state = (TextView) holder.getView(R.id.invited_item_state);
        // Only an exact match with "待激活" turns red; any other state text uses color_0084FF. The
        // color is set on every bind, so recycled rows do not keep the old color.
        if (mapperBean.getStateVal().equals("待激活")){
            invited_item_state.setTextColor(mContext.getResources().getColor(R.color.red_color));
        }else {
            invited_item_state.setTextColor(mContext.getResources().getColor(R.color.color_0084FF));

        }
    }
}
