/*
 * Does the same row binding as RenewalAdapter, but for OrderRenewalDeletListBean items. It reuses
 * the item_renewal layout, fills the name, renewal date and period count, and shows the person
 * names only when non-empty. Tapping a row opens the type=5 detail page keyed by orrID.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.RenewalResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

public class RenewalFileterAdapter extends ListBaseAdapter<RenewalResponseBean.OrderRenewalDeletListBean> {


    public RenewalFileterAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal;
    }

    @Override
    public void convert(CommonViewHolder holder, final RenewalResponseBean.OrderRenewalDeletListBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getArtName());
        holder.setText(R.id.tv_date, "续期日期:" + bean.getContractDate());
        // getQishu() is appended after the label and a space, without any formatting.
        holder.setText(R.id.tv_type, "期数/总期:" + " " + bean.getQishu());
        // Both branches set visibility, so a recycled row hidden for one bean shows again for the
        // next.
        if (bean.getToubaoren() != null && !bean.getToubaoren().equals("")) {
            holder.setText(R.id.tv_person1, bean.getToubaoren());
            holder.getView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        } else {
            holder.getView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }
        if (bean.getBeibaoren() != null && !bean.getBeibaoren().equals("")) {
            holder.setText(R.id.tv_person2, bean.getBeibaoren());
            holder.getView().findViewById(R.id.tv_person2).setVisibility(View.VISIBLE);
        } else {
            holder.getView().findViewById(R.id.tv_person2).setVisibility(View.GONE);
        }

        holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same detail URL shape as RenewalAdapter, so both bean types lead to one
                // page keyed by orrID.
                String url = "https://orders.example/app/orderDetail/detail.html?type=5&orrID=" + bean.getOrrID();
                UIHelper.showWebViewNoTitle(mContext, "", url, "", "", "", "", "", "");

            }
        });
    }
}
