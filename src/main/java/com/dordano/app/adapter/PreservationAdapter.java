/*
 * Binds insurance claim records into item_order rows for a ListBaseAdapter list. convert styles
 * the status label from the status value and shows the two person names only when they are
 * present. It also fills the title and update date, and makes the row open that claim's detail
 * page in a web view.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.OrderManagerResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class PreservationAdapter extends ListBaseAdapter<OrderManagerResponseBean.InsuranceClaimsBaoBean> {


    public PreservationAdapter(Context mContext){
        this.mContext=mContext;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void convert(CommonViewHolder holder, final OrderManagerResponseBean.InsuranceClaimsBaoBean bean, int position) {

        TextView tv_type = holder.getView().findViewById(R.id.tv_type);

        // Concatenating with an empty string turns any status into text, so a null status becomes
        // "null" and falls through to the last branch.
        String status = bean.getStatus() + "";
        // "1" and "0" share the green style and differ only in label. "2" uses the orange style.
        // Any other status clears the label's text and background.
        if (status.equals("1")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("申请中");
        } else if (status.equals("0")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("审核中");

        } else if (status.equals("2")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_eb7446));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_eb7446));
            tv_type.setText("结案");

        } else {
            tv_type.setText("");
            tv_type.setBackground(null);
        }
        // A null or empty name hides its view. The VISIBLE call is needed as well, because a
        // recycled row may have been hidden for an earlier bean.
        if (bean.getToubaoren() != null&&!bean.getToubaoren().equals("")) {
            holder.setText(R.id.tv_person1, bean.getToubaoren());
            holder.getView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        } else {
            holder.getView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }
        if (bean.getBeibaoren() != null &&!bean.getBeibaoren().equals("")) {
            holder.setText(R.id.tv_person2, bean.getBeibaoren());
            holder.getView().findViewById(R.id.tv_person2).setVisibility(View.VISIBLE);
        } else {
            holder.getView().findViewById(R.id.tv_person2).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, bean.getArtName());
        // The apply date is shown exactly as returned, after the update-time label.
        holder.setText(R.id.tv_date, "更新时间:" + bean.getApplyDate());
        holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The detail URL carries type=3 with the claim id and status. For example, id 42
                // and status 2 give cid=42&status=2.
                String url = "https://orders.example/app/orderDetail/detail.html?type=3&cid="+bean.getId()+"&status="+bean.getStatus();
                // Only the context and URL carry values here; every other argument is an empty
                // string.
                UIHelper.showWebViewNoTitle(mContext, "", url, "", "", "", "", "", "");
            }
        });
    }
}
