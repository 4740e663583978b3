/*
 * Renders a used coupon card with its name, spending threshold, validity range and price, and
 * picks a background by coupon class and type. Every card hides the use button and the rule area
 * and shows the used-stamp image on the right.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.StringUtils;

/**
 * 描述：我的优惠券已使用
 */
public class MyCouponAlReadUseListAdapter extends ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> {
    public MyCouponAlReadUseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_coupon_center;
    }

    @Override
    public void convert(CommonViewHolder holder, ListCouponsManageResBean.ListCouponsManageResBeanBean bean, int position) {


        holder.setText(R.id.my_coupon_title, bean.getCouponsName());

        // A rule money that parses to 0 means no threshold; otherwise the value is shown as is, so
        // "100" becomes 满100元使用.
        if (StringUtils.toFloat(bean.getRuleMoney()) == 0) {
            holder.setText(R.id.my_coupon_limit, "无门槛使用");
        } else {
            holder.setText(R.id.my_coupon_limit, "满" + bean.getRuleMoney() + "元使用");
        }
        holder.setText(R.id.my_coupon_date, bean.getStartTime() + "至" + bean.getEndTime());
        holder.setText(R.id.my_coupon_use_rule, bean.getRoleInfo());

        LinearLayout mImg = (LinearLayout) holder.getView(R.id.my_coupon_img);
        // Class "10" gets the purple background whatever its type. For other classes the
        // background follows the type: blue for type "1", orange otherwise.
        if (bean.getCouponsClasses().equals("10")) {


            // Type "1" shows a money amount with a ￥ prefix; any other type shows the rate
            // followed by 折, so rate 8.5 gives 8.5折.
            if (bean.getCouponsType().equals("1")) {
                holder.setText(R.id.my_coupon_price, "￥" + bean.getMoney());
            } else {
                holder.setText(R.id.my_coupon_price, bean.getRate() + "折");
            }
            mImg.setBackgroundResource(R.drawable.my_coupon_purple);
        } else {
            if (bean.getCouponsType().equals("1")) {
                holder.setText(R.id.my_coupon_price, "￥" + bean.getMoney());
                mImg.setBackgroundResource(R.drawable.my_coupon_bule);
            } else {
                holder.setText(R.id.my_coupon_price, bean.getRate() + "折");
                mImg.setBackgroundResource(R.drawable.my_coupon_orange);
            }
        }
        holder.setGone(R.id.my_coupon_go_use);
        holder.setGone(R.id.my_coupon_use_rule);
        holder.setGone(R.id.my_coupon_use_rule_close_lin);
        ImageView right = (ImageView) holder.getView(R.id.my_coupon_right_img);

        right.setImageResource(R.drawable.already_user);
    }
}
