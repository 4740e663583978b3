/*
 * Binds order rows. Each row shows a status badge derived from a status code, the policyholder and
 * insured names only when they are non-empty, a title and an update time. Tapping the row opens a
 * web detail page built from query type 1 and the order's orrID.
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

public class OrderManagerInsuranceAdapter extends ListBaseAdapter<OrderManagerResponseBean.OrderManagerListBean> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order;
    }
    public OrderManagerInsuranceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, final OrderManagerResponseBean.OrderManagerListBean bean, int position) {

        // The badge view is looked up on each bind and fully reset by every branch below, because
        // rows are recycled.
        TextView textView = holder.getConvertView().findViewById(R.id.tv_type);
        // A null status throws. A code not listed here shows an empty badge with no background.
        String status = bean.getStatus();
        // Seven codes map to labels, but only three colour and drawable pairs are used: the eb7446
        // pair for one code, the 0a922a pair for three codes and the 2ca6e0 pair for three codes.
        // Adding a code means adding its colour, drawable and label together.
        if (status.equals("00020010")){
            //已失效
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_eb7446));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_eb7446));
            textView.setText("已失效");
        }else if (status.equals("00100008")){
            //预约草稿
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("预约草稿");
        }else if (status.equals("00100001")){
            //预约中
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("预约中");
        }else if (status.equals("00100003")){
            //完成签单
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            textView.setText("完成签单");
        }else if (status.equals("00100004")){
            //照会中
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_0a922a));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            textView.setText("照会中");
        }else if (status.equals("00100002")){
            //预约成功
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            textView.setText("预约成功");
        }else if (status.equals("00020006")){
            //已生效
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            textView.setBackground(android.support.v4.content.ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            textView.setText("已生效");
        }else {
            // Clearing the text and background is needed so that a recycled row does not keep the
            // previous order's badge. The text colour is left as it was, which has no visible
            // effect on empty text.
            textView.setBackground(null);
            textView.setText("");
        }
        // Text is set only in the visible case, so a hidden view may still hold old text; that
        // does not show while it is GONE.
        if (bean.getToubaoren() != null && !bean.getToubaoren().equals("")){
            holder.setText(R.id.tv_person1,bean.getToubaoren());
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        }else {
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }
        if (bean.getBeibaoren() != null && !bean.getBeibaoren().equals("")){
            holder.setText(R.id.tv_person2,bean.getBeibaoren());
            holder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.VISIBLE);
        }else {
            holder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name,bean.getArtName());
        // The date string is shown as the server sent it, with no parsing or formatting.
        holder.setText(R.id.tv_date,"更新时间:" + bean.getModifyDate());
        holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the bean captured at bind time, and each rebind installs a new
                // listener, so a tap always opens the order the row currently shows. orrID is
                // appended without encoding.
                String cash_url = "http://app.example/orders/orderDetail/detail.html?type=1&orrID=" + bean.getOrrID();
                UIHelper.showWebViewOrderActivity(mContext,cash_url);
            }
        });
    }
}
