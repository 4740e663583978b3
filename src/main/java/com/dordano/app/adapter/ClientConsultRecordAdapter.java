/*
 * Fills each consultation record row of item_client_consult_record with the contact's name,
 * creation date, phone and requested service. The base adapter inflates the layout from
 * getItemLayoutId and calls convert for each item.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.res.GetlinkToUserRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class ClientConsultRecordAdapter extends ListBaseAdapter<GetlinkToUserRes.GetlinkToUserResBean> {

    public ClientConsultRecordAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_client_consult_record;
    }

    @Override
    public void convert(CommonViewHolder holder, GetlinkToUserRes.GetlinkToUserResBean data, int position) {
        holder.setText(R.id.client_consult_record_name, data.getName());
        holder.setText(R.id.client_consult_record_date, data.getCreateDate());
        // String concatenation prints "null" after the label when the phone or type is missing,
        // rather than throwing.
        holder.setText(R.id.client_consult_record_phone, "手机号: "+data.getPhone());
        holder.setText(R.id.client_consult_record_type, "咨询服务: "+data.getType());
    }
}
