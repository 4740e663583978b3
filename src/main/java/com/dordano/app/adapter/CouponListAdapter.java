/*
 * Fills coupon-centre rows from coupon beans and lets a logged-in user claim a coupon from its
 * row. convert sets the title, the spend threshold, the image and the cash or discount value, then
 * picks one of three looks from the row's status string. The claim button calls the server and,
 * when the decrypted result code is "0000", sets the bean's status to "1" and redraws, so the row
 * switches to the look for status "1".
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class CouponListAdapter extends ListBaseAdapter<ListCouponsManageResBean.ListCouponsManageResBeanBean> {

    /**
     * mContext is inherited from ListBaseAdapter. Claiming casts it to Activity, so it must be an
     * Activity.
     */
    public CouponListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_get_coupon_center;
    }

    @Override
    public void convert(CommonViewHolder holder, final ListCouponsManageResBean.ListCouponsManageResBeanBean bean, int position) {
        // 标题
        holder.setText(R.id.item_get_coupon_title, bean.getCouponsName());
        // 满多少可以使用
        if (StringUtils.toFloat(bean.getRuleMoney()) == 0) {
            // A threshold of 0 shows the no-threshold text; any other value prints as
            // "满<value>元使用", so "100" gives "满100元使用".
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
            // Type "1" shows the amount inside its price container; any other type hides that
            // container and shows the rate followed by "折", so rate "8" gives "8折". getCouponsType
            // must not be null, since equals is called on it.
            holder.setText(R.id.item_get_coupon_price, bean.getMoney());
        } else {
            // 可以打折
            holder.setGone(R.id.item_get_coupon_price_pag);
            holder.setText(R.id.item_get_coupon_price, bean.getRate() + "折");
        }
        // 是否领取
        final LinearLayout background = holder.getView(R.id.item_get_coupon_get_bg);
        // Status "1" hides the claim button and shows the use section on blue, "2" shows the
        // unavailable marker on gray, and "3" shows the claim button on blue. Any other value
        // changes none of these, so a reused row keeps its previous look; getIsStatus must not be
        // null.
        if (bean.getIsStatus().equals("1")) {
            holder.setGone(R.id.item_get_coupon_get);
            holder.setVisible(R.id.item_get_coupon_ge_use_lin);
            holder.setGone(R.id.item_get_coupon_no);
            background.setBackgroundResource(R.drawable.get_coupon_bule_bg);
        } else if (bean.getIsStatus().equals("2")) {
            holder.setGone(R.id.item_get_coupon_get);
            holder.setGone(R.id.item_get_coupon_ge_use_lin);
            holder.setVisible(R.id.item_get_coupon_no);
            background.setBackgroundResource(R.drawable.get_coupon_gray_bg);
        } else if (bean.getIsStatus().equals("3")) {
            holder.setVisible(R.id.item_get_coupon_get);
            holder.setGone(R.id.item_get_coupon_ge_use_lin);
            holder.setGone(R.id.item_get_coupon_no);
            background.setBackgroundResource(R.drawable.get_coupon_bule_bg);
        }

        TextView getCouponTxt = holder.getView(R.id.item_get_coupon_get);
        getCouponTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // 领取优惠券
                if (UserManageUtil.getLoginUser(mContext) == null) {
                    // Without a logged-in user the tap only prompts for login and opens the login
                    // screen.
                    ToastUtils.showLongToast(mContext, "请先登录");
                    UIHelper.showLogin(mContext);
                } else {
                    final WaitDialog waitDialog = ConfigDialogManager.showWaitDialog((Activity) mContext, "加载中...");
                    waitDialog.show();
                    MyAPI.insertUserCoupons(UserManageUtil.getLoginUser(mContext).getUserId(), bean.getCouponsId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String encryData) {
                            // 解密
                            MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(mContext,encryData);
                            // Only result code "0000" counts as claimed; any other code shows the
                            // server's own message. Setting the status to "1" changes only the
                            // local bean, and the redraw then shows the row as claimed.
                            if(mySerEncyiBean.getData().getResultCode().equals("0000")){
                                ToastUtils.showLongToast(mContext,"领取成功");
                                bean.setIsStatus("1");
                                notifyDataSetChanged();
                            }else{
                                ToastUtils.showLongToast(mContext,mySerEncyiBean.getData().getResultMessage());
                            }
                        }

                        @Override
                        public void dataFailuer(int errorNo, String strMsg) {
                            // Transport failure gives a generic message and leaves the row
                            // unchanged.
                            ToastUtils.showLongToast(mContext, "领取失败");
                        }

                        @Override
                        public void dataFinish() {
                            // Closes the wait dialog opened for this request.
                            waitDialog.dismiss();
                        }
                    });
                }
            }
        });

    }
}
