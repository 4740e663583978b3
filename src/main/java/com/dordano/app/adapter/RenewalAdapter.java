/*
 * Binds renewal entries into item_renewal rows, showing the product name, renewal date, period
 * count, and the two person names when present. Tapping a row opens that entry's detail page,
 * type=5 keyed by orrID, in a web view.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.RenewalResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class RenewalAdapter extends ListBaseAdapter<RenewalResponseBean.OrderRenewalListBean> {


    public RenewalAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal;
    }

    @Override
    public void convert(CommonViewHolder holder, final RenewalResponseBean.OrderRenewalListBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getArtName());
        holder.setText(R.id.tv_date, "续期日期:" + bean.getContractDate());
        // The label and a space are placed before getQishu(), and its value is shown exactly as
        // returned, with no formatting.
        holder.setText(R.id.tv_type, "期数/总期:" + " " + bean.getQishu());
        // A null or empty name hides the field. Both branches set visibility because row views are
        // recycled.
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

        holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only orrID identifies the entry in the detail URL; no other bean field is sent.
                String url = "https://orders.example/app/orderDetail/detail.html?type=5&orrID="+bean.getOrrID();
                UIHelper.showWebViewNoTitle(mContext, "", url, "", "", "", "", "", "");

            }
        });
    }
}
