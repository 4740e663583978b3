/*
 * Binds purchase records. Each row shows the subject, the payment date, the amount with a minus
 * sign and a yen sign, and a coupon-saving line when coupons were used, and the divider is hidden
 * on the last row.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.res.PayRecordRes;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class PayRecordAdapter extends ListBaseAdapter<PayRecordRes.ResultDataBean.MemberBuyRecordsBean> {
    public PayRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_pay_record;
    }
    @Override
    public void convert(CommonViewHolder holder, PayRecordRes.ResultDataBean.MemberBuyRecordsBean bean, int position) {
        // A null bean returns without touching the views, so the row keeps whatever an earlier
        // bind put there.
        if (bean != null) {
            View view =  holder.getConvertView().findViewById(R.id.view_division);
            // The divider is made visible first, because a recycled view may last have been the
            // final row. For example, with 5 records only position 4 hides it.
            view.setVisibility(View.VISIBLE);
            if (position == mDatas.size()-1){
                view.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_title,bean.getSubject());
            holder.setText(R.id.tv_date,bean.getPaymentDate());
            holder.setText(R.id.tv_money,"-\u00A5"+bean.getTradeAmount());
            // A null flag throws; any value other than exactly "Y" hides the saving line.
            if (bean.getIsCoupons().equals("Y")){
                holder.show(R.id.tv_reduce_money);
                holder.setText(R.id.tv_reduce_money,"优惠券已省 ：\u00A5"+bean.getDiscountsAmount());
            }else {
                holder.hide(R.id.tv_reduce_money);
            }
        }
    }
}
