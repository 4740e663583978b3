/*
 * Binds investment order rows in the same way as the insurance adapter, with a smaller set of
 * codes. The badge is driven by four codes, only one person line (the client name) is shown, and
 * the update time comes from getUpdateDate. Tapping opens the detail page with query type 2 and
 * the order's orrID.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.OrderManagerResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class OrderManagerInvesmentAdapter extends ListBaseAdapter<OrderManagerResponseBean.TouZiListBean> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_invesment;
    }
    public OrderManagerInvesmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, final OrderManagerResponseBean.TouZiListBean bean, int position) {

        TextView textView = holder.getConvertView().findViewById(R.id.tv_type);
        // A null status throws. Codes "1" and "2" share the same label and colours. Any other code
        // clears the badge.
        String status = bean.getStatus();
        // Codes "0", "1" and "2" all use the 0a922a colour and drawable pair, and "0" differs only
        // in its label; "3" uses the 2ca6e0 pair.
        if (status.equals("0")){
            //预约中
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("预约中");
        }else if (status.equals("1")){
            //审核中
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("审核中");
        }else if (status.equals("2")){
            //审核中
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("审核中");
        }else if (status.equals("3")){
            //完成签单
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            textView.setText("完成签单");
        }else {
            // The reset clears any badge left by a previous bind of this recycled row; the text
            // colour is not reset.
            textView.setText("");
            textView.setBackground(null);
        }

        // Null and empty names both collapse the line with GONE.
        if (bean.getClientName() != null && !bean.getClientName().equals("")){
            holder.setText(R.id.tv_person1,bean.getClientName());
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        }else {
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name,bean.getArtName());
        holder.setText(R.id.tv_date,"更新时间:" + bean.getUpdateDate());
        holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 distinguishes this detail page from the insurance one, which passes type
                // 1 with the same orrID parameter.
                String cash_url = "http://app.example/orders/orderDetail/detail.html?type=2&orrID=" + bean.getOrrID();
                UIHelper.showWebViewOrderActivity(mContext,cash_url);
            }
        });
    }
}
