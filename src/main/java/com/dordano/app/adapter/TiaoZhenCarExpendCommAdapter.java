/*
 * Lists vehicle expense items with a before fee and an after fee in 万元 units, and lets the user
 * edit the after fee in a full-screen dialog. Tapping the after-fee view builds a ChangePreDialog
 * from the value currently shown, with its unit removed, and the row's bean; showDialog then shows
 * it and raises the keyboard after a short delay. Confirm writes the entered text into the bean
 * and posts a CanShuTiaoZhenDeleteEvent on the default EventBus; this adapter does not rebind the
 * row itself.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.event.CanShuTiaoZhenDeleteEvent;
import com.dordano.app.res.GetAdjustRes;
import com.dordano.app.views.UnderLineTextView;
import com.cp.mylibrary.adapter.CommonViewHolder;
import com.cp.mylibrary.adapter.SimpleListAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TiaoZhenCarExpendCommAdapter extends SimpleListAdapter<GetAdjustRes.CarExpendBean> {
    public TiaoZhenCarExpendCommAdapter(Context context, List<GetAdjustRes.CarExpendBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_car_expend;
    }

    @Override
    public void convert(CommonViewHolder holder, final GetAdjustRes.CarExpendBean queryInsuranceProductListBean, int position) {
        holder.setText(R.id.car_expend_name, queryInsuranceProductListBean.getName());
        // Fees are joined to the unit suffix as plain strings; for example, a before fee of 12.5
        // shows "12.5万元".
        holder.setText(R.id.car_expend_before, queryInsuranceProductListBean.getBeforeFee() + "万元");
        final UnderLineTextView car_expend_after = (UnderLineTextView) holder.getView(R.id.car_expend_after);
        car_expend_after.getTextView().setText(queryInsuranceProductListBean.getAfterFee() + "万元");

        car_expend_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prefill is taken from the shown text, not from the bean, with the unit
                // stripped, so "12.5万元" becomes "12.5". The bean is passed in so that confirm can
                // write back to it.
                ChangePreDialog preDialog = new ChangePreDialog(mContext, car_expend_after.getTextView().getText().toString().replace("万元", ""), "car_expend_after", "万元", queryInsuranceProductListBean);
                preDialog.showDialog(preDialog);

            }
        });

    }

    /**
     * As a non-static inner class, each dialog keeps a reference to its adapter. A new dialog is
     * built on every tap and edits one bean.
     */
    class ChangePreDialog extends Dialog {
        private Context mContext;
        private String myType, myPre, myTag;
        private EditText change_pre_edittext;
        private GetAdjustRes.CarExpendBean myQueryInsuranceProductListBean;


        public ChangePreDialog(@NonNull Context context, String pre, String type, String tag, GetAdjustRes.CarExpendBean queryInsuranceProductListBean) {
            // R.style.dialog supplies the window theme. setCustomDialog runs in the constructor,
            // so the views and listeners exist before show.
            super(context, R.style.dialog);
            this.mContext = context;
            this.myPre = pre;
            this.myType = type;
            this.myTag = tag;
            this.myQueryInsuranceProductListBean = queryInsuranceProductListBean;
            setCustomDialog();
        }

        private void setCustomDialog() {

            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);
            Window dialogWindow = getWindow();
            //设置位置
            /**设置显示位置**/
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            /**设置大小**/
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


            /**设置软键盘模式**/
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            dialogWindow.setAttributes(lp);

            TextView change_pre_cancel = (TextView) mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm = (TextView) mView.findViewById(R.id.change_pre_confirm);
            TextView change_pre_tag = (TextView) mView.findViewById(R.id.change_pre_tag);
            change_pre_tag.setText(myTag);

            change_pre_edittext = (EditText) mView.findViewById(R.id.change_pre_edittext);
            change_pre_edittext.setText(myPre);

            change_pre_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            change_pre_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String price = change_pre_edittext.getText().toString();

                    // The entered text is stored without validation, apart from removing any typed
                    // unit; an empty entry stores an empty string.
                    myQueryInsuranceProductListBean.setAfterFee(price.replace("万元", ""));
                    //发送事件
                    CanShuTiaoZhenDeleteEvent deleteEvent = new CanShuTiaoZhenDeleteEvent();
                    // No fields are set on the event here, so the edited value reaches other code
                    // only through the shared bean.
                    EventBus.getDefault().post(deleteEvent);
                    dismiss();

                }
            });
            // The content is set through Dialog's own setContentView once all listeners are wired.
            super.setContentView(mView);
        }


        /**
         * It takes the dialog itself so the delayed post can reach showKeyboard.
         */
        public void showDialog(final ChangePreDialog dialog) {
            super.show();
            // Posting on the decor view with a 200 ms delay runs showKeyboard after the window is
            // shown, because asking for input at the moment of show may not open the keyboard.
            dialog.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    dialog.showKeyboard();
                }
            }, 200);
        }

        /**
         * 弹出输入键盘
         */

        public void showKeyboard() {
            // If the layout lacked change_pre_edittext, the field would be null and nothing would
            // happen.
            if (change_pre_edittext != null) {
                //设置可获得焦点
                change_pre_edittext.setFocusable(true);
                // Focusability is switched on before requestFocus because showSoftInput acts on
                // the view that holds focus.
                change_pre_edittext.setFocusableInTouchMode(true);
                //请求获得焦点
                change_pre_edittext.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) change_pre_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(change_pre_edittext, 0);
            }
        }


    }
}
