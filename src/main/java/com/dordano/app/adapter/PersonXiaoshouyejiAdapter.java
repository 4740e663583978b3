/*
 * Binds one sales-record row per list item: it fills the icon, names, effective date and premium
 * text, then turns the record's status string into a coloured tag. Any status string outside the
 * eight handled here hides the tag. The two party-name views are shown only when their names are
 * non-empty. Each binding sets every view's visibility in both branches, so a recycled row never
 * keeps the previous item's tag or names.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.PersonXiaoshouyejiResponseBean;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.ListBaseAdapter;

public class PersonXiaoshouyejiAdapter extends ListBaseAdapter<PersonXiaoshouyejiResponseBean.PerInformBaoTouListBean> {

    /**
     * The context is kept in the inherited field because convert reads it to resolve colours and
     * drawables for the status tag.
     */
    public PersonXiaoshouyejiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_team_person;
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final PersonXiaoshouyejiResponseBean.PerInformBaoTouListBean holder, int position) {
        commonViewHolder.setImage(R.id.item_iv_icon, holder.getLogoImage());
        commonViewHolder.setText(R.id.item_tv_name, holder.getSprName());
        commonViewHolder.setText(R.id.item_tv_content, holder.getArtName());
        // String concatenation means a null date or premium shows as the text "null" rather than
        // throwing.
        commonViewHolder.setText(R.id.item_tv_time, "生效日期:" + holder.getCreatedate());
        commonViewHolder.setText(R.id.item_tv_money, "保费:" + holder.getCoverage() + holder.getInsuranceAmountCurrency());
        final String type = holder.getProductType() + "";
        commonViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The tag is made visible before the status checks because this row may be a recycled view
        // whose tag was hidden for an earlier item.
        TextView tv_type=(TextView)commonViewHolder.getConvertView().findViewById(R.id.tv_type);
        tv_type.setVisibility(View.VISIBLE);
        // Appending "" turns a null status into the string "null", which matches no branch, so
        // such rows fall through to the hidden tag.
        String status=holder.getStatus()+"";
        // Each branch sets text colour, background drawable and label together. The same colour
        // pair (for example 0a922a) is reused by several statuses.
        if (status.equals("00020010")){
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_eb7446));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_eb7446));
            tv_type.setText("已失效");
        }else if (status.equals("00100008")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("预约草稿");
        }else if (status.equals("00100001")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("预约中");
        }else if (status.equals("00100003")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            tv_type.setText("完成签单");
        }else if (status.equals("00100004")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("照会中");
        }else if (status.equals("00100002")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            tv_type.setText("预约成功");
        }else if (status.equals("00020006")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_2ca6e0));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_2ca6e0));
            tv_type.setText("已生效");
        }else if (status.equals("00020003")){
            tv_type.setTextColor(ContextCompat.getColor(mContext,R.color.color_0a922a));
            tv_type.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_0a922a));
            tv_type.setText("受理中");
        }else{
            tv_type.setVisibility(View.GONE);
        }

        // A null or empty name hides its view rather than showing a blank line. The VISIBLE call
        // in the other branch restores it when a recycled row had it hidden.
        if (holder.getToubaoren() != null && !holder.getToubaoren().equals("")) {
            commonViewHolder.setText(R.id.tv_person1, holder.getToubaoren());
            commonViewHolder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.VISIBLE);
        } else {
            commonViewHolder.getConvertView().findViewById(R.id.tv_person1).setVisibility(View.GONE);
        }
        if (holder.getBeibaoren() != null && !holder.getBeibaoren().equals("")) {
            commonViewHolder.setText(R.id.tv_person2, holder.getBeibaoren());
            commonViewHolder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.VISIBLE);
        } else {
            commonViewHolder.getConvertView().findViewById(R.id.tv_person2).setVisibility(View.GONE);
        }
    }
}
