/*
 * Binds coupon records that can still be acted on into the shared coupon item layout. The
 * displayed fields and the price badge rules match the read-only coupon list. Each bind also
 * attaches three listeners. Tapping the whole row opens the home screen or a course detail screen,
 * chosen from the coupon's range, content type and event planning type. Tapping the underlined
 * rule link shows the rule overlay, and its close icon hides the overlay again. The right-hand
 * image is made invisible.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.utils.StringUtils;

/**
 * 我的优惠券
 *
 */
public class MyCouponNoUserListAdapter extends ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> {

    public MyCouponNoUserListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_coupon_center;
    }

    @Override
    public void convert(final CommonViewHolder holder, final ListCouponsManageResBean.ListCouponsManageResBeanBean bean, int position) {

        holder.setText(R.id.my_coupon_title, bean.getCouponsName());  //优惠券名称
        if (StringUtils.toFloat(bean.getRuleMoney()) == 0) {
            holder.setText(R.id.my_coupon_limit, "无门槛使用");
        } else {
            holder.setText(R.id.my_coupon_limit, "满" + bean.getRuleMoney() + "元使用"); //满多少钱使用;
        }
        holder.setText(R.id.my_coupon_date, bean.getStartTime() + "至" + bean.getEndTime());  //有效日期
        // The rule text goes into my_coupon_use_rule_text here, because my_coupon_use_rule is used
        // further down as the tappable link that opens the overlay.
        holder.setText(R.id.my_coupon_use_rule_text, bean.getRoleInfo());  //使用规则


        LinearLayout img_lin = (LinearLayout) holder.getView(R.id.my_coupon_img);
        // Same badge rule as the read-only list: class "10" is purple with either amount or rate
        // text, while other classes are blue for type "1" (amount) and orange otherwise (rate).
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

        LinearLayout my_coupon_all_lin = (LinearLayout) holder.getView(R.id.my_coupon_all_lin); //整个layout
        // A new listener is set on every bind, so the captured bean is the item the row currently
        // shows, not one left over from a recycled view.
        my_coupon_all_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Range "0" opens the main activity with "1" before any content type is checked.
                // Otherwise content type "1" leads to audio course screens and "3" to video course
                // screens. Within each, event planning type "3" or "4" opens the series screen and
                // "5" the single-lesson screen. Any other combination does nothing.
                if (bean.getUsableRange().equals("0")) {
                    UIHelper.showMainActivity(mContext, "1");  //首页
                } else if (bean.getContentType().equals("1")) { //课程
                    if (bean.getEventPlanningType().equals("3") || bean.getEventPlanningType().equals("4")) {
                        UIHelper.showKeTangKeChengAudioDetialActivityB(mContext, bean.getCoursesId(), "N");

                    } else if (bean.getEventPlanningType().equals("5")) {
                        //单课音频
                        UIHelper.showKeTangKeChengAudioDetialSingleActivity(mContext, bean.getCoursesId());
                    }
                } else if (bean.getContentType().equals("3")) { //视频
                    if (bean.getEventPlanningType().equals("3") || bean.getEventPlanningType().equals("4")) {
                        UIHelper.showKeTangKeChengDetialActivityBVideo(mContext, bean.getCoursesId());

                    } else if (bean.getEventPlanningType().equals("5")) {
                        //视频
                        UIHelper.showKeTangKeChengVideoSingleDetialActivity(mContext, bean.getCoursesId());
                    }
                }


            }
        });

        //使用规则 点击事件

        final LinearLayout my_coupon_use_rule_close_lin = (LinearLayout) holder.getView(R.id.my_coupon_use_rule_close_lin);
        TextView my_coupon_use_rule = (TextView) holder.getView(R.id.my_coupon_use_rule);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on by the next line.
        my_coupon_use_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        my_coupon_use_rule.getPaint().setAntiAlias(true);
        my_coupon_use_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_coupon_use_rule_close_lin.setVisibility(View.VISIBLE);
            }
        });
        //关闭
        ImageView my_coupon_use_rule_close = (ImageView) holder.getView(R.id.my_coupon_use_rule_close);
        my_coupon_use_rule_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_coupon_use_rule_close_lin.setVisibility(View.GONE);
            }
        });

        //隐藏右边图片

        ImageView right_img = (ImageView) holder.getView(R.id.my_coupon_right_img);
        // INVISIBLE rather than GONE, so the image still takes up its space and the row layout
        // does not shift.
        right_img.setVisibility(View.INVISIBLE);
    }

}
