/*
 * Shows insurance claim records as order rows. The claim status sets the badge text, colour and
 * background, and the policyholder and insured lines appear only when they have text. The name and
 * update date are filled in, and a tap opens a web detail page whose query carries the claim id
 * and status.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.OrderManagerResponseBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

//理赔
public class CompensateAdapter extends ListBaseAdapter<OrderManagerResponseBean.InsuranceClaimsBean> {

    public CompensateAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void convert(CommonViewHolder holder, final OrderManagerResponseBean.InsuranceClaimsBean data, int position) {

        // The view is looked up from the row's root on every bind rather than cached.
        TextView tv_type=holder.getConvertView().findViewById(R.id.tv_type);

        // Prefixing with "" makes a null status the text "null", which falls through to the last
        // branch.
        String status=""+data.getStatus();

        // Status "1" (applying) and "0" (under review) share the green style and "2" (closed) uses
        // orange; any other value clears the text and background so a reused row keeps no stale
        // badge.
        if (status.equals("1")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_0a922a));
            tv_type.setText("申请中");
        } else if (status.equals("0")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_0a922a));
            tv_type.setText("审核中");
        }else if (status.equals("2")) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_eb7446));
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_eb7446));
            tv_type.setText("结案");
        } else {
            tv_type.setText("");
            tv_type.setBackground(null);
        }

        // Visibility is set in both branches because rows are reused: a row shown for a record
        // with a policyholder must be hidden again for one with a null or empty name.
        if (data.getToubaoren()!=null&&!data.getToubaoren().equals("")){
            holder.setText(R.id.tv_person1,data.getToubaoren());
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        }else {
            holder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }

        if (data.getBeibaoren()!=null&&!data.getBeibaoren().equals("")){
            holder.setText(R.id.tv_person2,data.getBeibaoren());
            holder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.VISIBLE);
        }else {
            holder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name,data.getArtName());
        holder.setText(R.id.tv_date,"更新时间:"+data.getApplyDate());

        // The listener captures this row's record, so the id and status in the URL always match
        // the item now bound.
        holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                String url="http://app.example/h5/orderDetail/detail.html?type=4&cid="+data.getId()+"&status="+data.getStatus();//status( 1->申请中  0->审核中  2->已结案)
                UIHelper.showWebViewNoTitle(mContext, "", url, "", "", "", "", "","");
            }
        });

    }
}
