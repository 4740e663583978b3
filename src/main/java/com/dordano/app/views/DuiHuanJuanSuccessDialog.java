/*
 * A full-screen dialog that shows the coupon just received from an exchange. The constructor
 * stores the coupon bean and builds the view at once. The coupon type chooses between an amount
 * and a discount-rate display and their background. The rule amount decides whether a spending
 * threshold is shown, and the start and end times form the validity line. A single close control
 * dismisses the dialog.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.CdkeyConversionCouponsRes;
import com.cp.mylibrary.utils.StringUtils;

public class DuiHuanJuanSuccessDialog extends Dialog {

    private Context mContext;
    /**
     * Coupon data from the exchange result. It is read only while the constructor builds the view,
     * so later changes to the bean are not shown.
     */
    private CdkeyConversionCouponsRes.CdkeyConversionCouponsResBea myListPopupActivityBean;

    public DuiHuanJuanSuccessDialog(@NonNull Context context, CdkeyConversionCouponsRes.CdkeyConversionCouponsResBea myListPopupActivityBean) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.myListPopupActivityBean = myListPopupActivityBean;
        // Called after the bean is stored, because setCustomDialog dereferences it right away.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_duihuanjuan_success, null);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setAttributes(lp);


        LinearLayout liyout= (LinearLayout) mView.findViewById(R.id.duihuanquan_success_img);
        TextView success_price= (TextView) mView.findViewById(R.id.duihuanquan_success_price);
        TextView success_limit= (TextView) mView.findViewById(R.id.duihuanquan_success_limit);
        TextView succeess_title= (TextView) mView.findViewById(R.id.duihuanquan_success_title);
        TextView succees_date= (TextView) mView.findViewById(R.id.duihuanquan_success_date);

        TextView success_close= (TextView) mView.findViewById(R.id.duihuanquan_success_close);
        success_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Type "1" is shown as a money amount, for example money "20" gives "￥20" on a blue
        // background. Any other type is shown as a rate followed by 折 (the discount mark), for
        // example rate "8.5" gives "8.5折" on an orange background.
        if (myListPopupActivityBean.getCouponsType().equals("1")) {
            success_price.setText("￥" + myListPopupActivityBean.getMoney());
            liyout.setBackgroundResource(R.drawable.my_coupon_bule);
        } else {
            success_price.setText(myListPopupActivityBean.getRate() + "折");
            liyout.setBackgroundResource(R.drawable.my_coupon_orange);
        }

        succeess_title.setText(myListPopupActivityBean.getCouponsName());
        // The rule amount is parsed as a float. A value of 0 shows the threshold-free label 无门槛使用.
        // Otherwise "100" becomes 满100元使用, meaning usable once spending reaches 100 yuan.
        if (StringUtils.parseFloat(myListPopupActivityBean.getRuleMoney())==0){
            success_limit.setText("无门槛使用");
        }else {
            success_limit.setText("满"+myListPopupActivityBean.getRuleMoney()+"元使用");
        }
        // The validity range joins the start and end strings unchanged with 至 (to) between them.
        succees_date.setText(myListPopupActivityBean.getStartTime()+"至"+myListPopupActivityBean.getEndTime());

        // The inflated view is attached only after every field is filled, so the dialog opens
        // fully populated.
        super.setContentView(mView);
    }
}
