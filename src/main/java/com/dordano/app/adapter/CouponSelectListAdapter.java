/*
 * Lists coupons for the user to pick one, drawing each like a coupon-centre row plus a check icon.
 * The picked coupon is kept through Uitl.getInstance(), not in the adapter: binding asks it for
 * the coupon stored under this row's course id and ticks the row whose user coupon id matches. A
 * tap stores the row's bean and redraws the list.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

public class CouponSelectListAdapter extends ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> {

    public CouponSelectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_coupon_center;
    }

    @Override
    public void convert(CommonViewHolder holder, final ListCouponsManageResBean.ListCouponsManageResBeanBean bean, int position) {
        // 标题
        holder.setText(R.id.item_get_coupon_title, bean.getCouponsName());
        // 满多少可以使用
        if (StringUtils.toFloat(bean.getRuleMoney()) == 0) {
            // A threshold of 0 reads as no threshold; otherwise "50" gives "满50元使用".
            holder.setText(R.id.item_get_coupon_limit, "无门槛使用");
        } else {
            holder.setText(R.id.item_get_coupon_limit, "满" + bean.getRuleMoney() + "元使用");
        }
        // 图片
        final ImageView courseIcon = holder.getView(R.id.item_get_coupon_img);
        ImageLoaderHelper.displayImageWithDefault(bean.getCouponsImg(), courseIcon, R.drawable.default_100_100);
        // 优惠券类型
        if (bean.getCouponsType().equals("1")) {
            // 现金抵用
            holder.setVisible(R.id.item_get_coupon_price_pag);
            // Type "1" shows the cash amount; any other type shows the rate with "折".
            holder.setText(R.id.item_get_coupon_price, bean.getMoney());
        } else {
            // 可以打折
            holder.setGone(R.id.item_get_coupon_price_pag);
            holder.setText(R.id.item_get_coupon_price, bean.getRate() + "折");
        }
        ImageView selectImage = holder.getView(R.id.item_get_coupon_select);
        LinearLayout  linejiujihhefj = holder.getView(R.id.item_get_coupon_select_lin);

        // 判断是否被选中过
        ListCouponsManageResBean.ListCouponsManageResBeanBean couponsStr = Uitl.getInstance().getCanUseCoupon(mContext,bean.getCoursesId());
        // Logs the stored coupon's id, or null when nothing is stored for this course.
        LogUtil.log(LogUtil.TAG,CouponSelectListAdapter.class + "选择的优惠券 Str " + (couponsStr != null ? couponsStr.getCouponsId() : null));
        // Both branches set the image, so a reused row never keeps a stale tick. The stored
        // coupon's user coupon id must not be null, since equals is called on it.
        if(couponsStr != null){
            if(couponsStr.getUserCouponsId().equals(bean.getUserCouponsId())){
                selectImage.setImageResource(R.drawable.pay_select_yes);
            }else {
                selectImage.setImageResource(R.drawable.pay_select_no);
            }
        }else{
            selectImage.setImageResource(R.drawable.pay_select_no);
        }

        linejiujihhefj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存选中的优惠券
                Uitl.getInstance().putCouponSave(mContext,bean);
                // Rebinds every row so each one re-runs the match above after the save.
                notifyDataSetChanged();
            }
        });
    }
}
