/*
 * Binds each inviter record to a row with name, date and phone text, plus a badge image chosen
 * from the record's financial-planner authentication value.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.dordano.app.res.GetSpeedRecordListRes;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class IncreaseRecordAdapter extends ListBaseAdapter<GetSpeedRecordListRes.ResultDataBean.InviterRecordsListBean> {

    public IncreaseRecordAdapter(Context context){
        // mContext is the inherited field the base adapter uses.
        mContext = context;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_increase_record;
    }

    @Override
    public void convert(CommonViewHolder holder, GetSpeedRecordListRes.ResultDataBean.InviterRecordsListBean inviterRecordsListBean, int position) {
        // Appending "" turns a null value into the text "null" instead of passing null; the same
        // applies to the date and phone below.
        holder.setText(R.id.tv_name,inviterRecordsListBean.getRealName()+"");

        holder.setText(R.id.tv_date,inviterRecordsListBean.getCreateDate()+"");
        holder.setText(R.id.tv_phone,inviterRecordsListBean.getInviteePhone()+"");
        String authResults = inviterRecordsListBean.getAuthFinancialPlanner();
        // "N" shows the not-authenticated badge, and any other non-null value shows the
        // authenticated one. With null, the not-authenticated badge is shown.
        if(authResults!=null){
            if(authResults.equals("N")){
                holder.setImageResource(R.id.iv_logo,R.drawable.img_no_authentication);

            }else {
                holder.setImageResource(R.id.iv_logo,R.drawable.img_had_authentication);
            }
        }else {
            holder.setImageResource(R.id.iv_logo,R.drawable.img_no_authentication);
        }
    }
}
