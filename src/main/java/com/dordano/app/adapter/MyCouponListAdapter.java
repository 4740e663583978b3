/*
 * Binds coupon records into rows of the shared coupon item layout in read-only form. Each row gets
 * the name, spend threshold, validity range, rule text and a price badge whose text and background
 * depend on the coupon class and type. The go-use button and both rule views are then hidden, and
 * the right-hand image is set to the already_past drawable. ListBaseAdapter supplies each row's
 * bean and calls getItemLayoutId and convert.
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
 * 我的优惠券
 *
 */
public class MyCouponListAdapter extends ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> {

    /**
     * Only the context is stored, in the mContext field inherited from ListBaseAdapter; the row
     * data reaches convert through the base class.
     */
    public MyCouponListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_coupon_center;
    }

    @Override
    public void convert(final CommonViewHolder holder, final ListCouponsManageResBean.ListCouponsManageResBeanBean bean, int position) {

        holder.setText(R.id.my_coupon_title, bean.getCouponsName());  //优惠券名称
        // A threshold that converts to 0 shows the no-threshold text; otherwise a rule money of
        // 100, for example, shows 满100元使用.
        if (StringUtils.toFloat(bean.getRuleMoney()) == 0) {
            holder.setText(R.id.my_coupon_limit, "无门槛使用");
        } else {
            holder.setText(R.id.my_coupon_limit, "满" + bean.getRuleMoney() + "元使用"); //满多少钱使用;
        }
        holder.setText(R.id.my_coupon_date, bean.getStartTime() + "至" + bean.getEndTime());  //有效日期
        holder.setText(R.id.my_coupon_use_rule, bean.getRoleInfo());  //使用规则

        LinearLayout img_lin = (LinearLayout) holder.getView(R.id.my_coupon_img);
        // Class "10" always gets the purple background whatever its type; other classes take their
        // background from the type, blue for type "1" and orange otherwise. Type "1" shows the
        // amount, so money 20 gives ￥20, and any other type shows the rate followed by 折.
        if (bean.getCouponsClasses().equals("10")) {
            if (bean.getCouponsType().equals("1")) {  //金额
                holder.setText(R.id.my_coupon_price, "￥" + bean.getMoney());  //金额
            } else {  //折扣
                holder.setText(R.id.my_coupon_price, bean.getRate() + "折");  //折扣
            }
            img_lin.setBackgroundResource(R.drawable.my_coupon_purple);  //紫色

        } else {
            if (bean.getCouponsType().equals("1")) {  //金额
                holder.setText(R.id.my_coupon_price, "￥" + bean.getMoney());  //金额
                img_lin.setBackgroundResource(R.drawable.my_coupon_bule);  //蓝色
            } else {  //折扣
                holder.setText(R.id.my_coupon_price, bean.getRate() + "折");  //折扣
                img_lin.setBackgroundResource(R.drawable.my_coupon_orange); //橙色
            }
        }


        // All three views are hidden on every bind, so rows in this list have no use button and no
        // rule overlay.
        holder.hideView(R.id.my_coupon_go_use);
        holder.hideView(R.id.my_coupon_use_rule);
        holder.hideView(R.id.my_coupon_use_rule_close_lin);

        ImageView right_img = (ImageView) holder.getView(R.id.my_coupon_right_img);
        right_img.setImageResource(R.drawable.already_past);
    }

}
