/*
 * Binds each dream entry of the adjustment result to a row showing its before and after amount,
 * its before and after target year, and its name, with editable after values and a confirmed
 * delete. The after amount is edited in the inner ChangePreDialog and the after year is picked
 * from a list. Delete removes the bean from mDatas. Each edit writes straight into the bean or the
 * list and then posts a CanShuTiaoZhenDeleteEvent, the one signal sent out that the data changed.
 */
package com.dordano.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cp.mylibrary.dialog.ConfigDialogManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AdjustDreamCommAdapter extends SimpleListAdapter<GetAdjustRes.DreamBean> {
    /**
     * One field is shared by all rows and holds the dialog from the latest delete tap. The confirm
     * and cancel branches dismiss whatever it holds when a button is pressed, so it must be
     * assigned before the dialog is shown.
     */
    private Dialog deleteAllDialog;


    public AdjustDreamCommAdapter(Context context, List<GetAdjustRes.DreamBean> list) {
        super(context, list);
    }


    /**
     * Fills one row from its bean and wires its click listeners. Each listener captures the bean
     * passed here, so edits and deletes act on that object rather than on a row index.
     */
    @Override
    public void convert(CommonViewHolder holder, final GetAdjustRes.DreamBean queryInsuranceProductListBean, final int position) {

        //计算之前的 梦想金额
        holder.setText(R.id.item_adjust_dream_price_before, queryInsuranceProductListBean.getBeforeMoney() + "万元");
        //计算之后的 梦想金额
        final UnderLineTextView item_adjust_dream_price_after = (UnderLineTextView) holder.getView(R.id.item_adjust_dream_price_after);
        // The after amount is shown as stored, without the 万元 suffix that the before amount gets.
        item_adjust_dream_price_after.getTextView().setText(queryInsuranceProductListBean.getAfterMoney());
        item_adjust_dream_price_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prefill is the text currently shown with any 万元 removed. The type argument
                // decides in the confirm handler whether money is written, and 万元 becomes the unit
                // label.
                ChangePreDialog changePreDialog = new ChangePreDialog(mContext,
                        item_adjust_dream_price_after.getTextView().getText().toString().replace("万元", ""),
                        "item_adjust_houst_price_after", "万元", queryInsuranceProductListBean);
                // showDialog is given this same instance so it can schedule the keyboard on this
                // dialog's window.
                changePreDialog.showDialog(changePreDialog);

            }
        });
        //计算之前的 实现时间
        holder.setText(R.id.item_adjust_dream_date_before, queryInsuranceProductListBean.getBeforeDateTime());
        //计算之后的 实现时间
        final UnderLineTextView item_adjust_dream_date_after = (UnderLineTextView) holder.getView(R.id.item_adjust_dream_date_after);
        item_adjust_dream_date_after.getTextView().setText(queryInsuranceProductListBean.getAfterDateTime());
        item_adjust_dream_date_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Twenty choices, 2019 through 2038. The picked index maps straight back to
                // buyYear[which].
                final String[] buyYear = new String[20];
                for (int i = 0; i < 20; i++) {
                    buyYear[i] = (2019 + i) + "";
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                alertBuilder.setTitle("请选择实现年份");
                alertBuilder.setItems(buyYear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only the bean changes here and the row text is left as is; the new year
                        // shows once the event's subscriber refreshes the list.
                        queryInsuranceProductListBean.setAfterDateTime(buyYear[which]);
                        CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                        EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                    }
                });
                alertBuilder.create().show();
            }
        });
        //名字
        holder.setText(R.id.item_adjust_dream_name, queryInsuranceProductListBean.getName());


        //删除
        TextView item_adjust_car_delete = (TextView) holder.getView(R.id.item_adjust_dream_delete);
        item_adjust_car_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //--自定义弹窗-- 确认删除？ 否 是

                deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(mContext, "提示", "是否删除？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons share this listener and are told apart by view id. Any
                        // other id leaves the dialog open.
                        switch (v.getId()) {
                            case R.id.base_config_dialog_sure_btn_b:
                                //删除
                                deleteAllDialog.dismiss();
                                // Removes by object, so the bean this row was bound to is the one
                                // removed. No refresh is done here beyond posting the event.
                                mDatas.remove(queryInsuranceProductListBean);
                                CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                                EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);

                                break;
                            case R.id.base_config_dialog_cannel_btn_b:
                                deleteAllDialog.dismiss();
                                break;
                        }
                    }
                }).getMainDialog();
                // The dialog is stored in the field before show(), because the listener above
                // reads the field.
                deleteAllDialog.show();
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_adjust_dream;
    }

    /**
     * Full-screen editor for one dream's after amount. It opens prefilled with the current value;
     * cancel closes it with no change, and confirm may write the typed text back.
     */
    class ChangePreDialog extends Dialog {
        private Context mContext;
        private String myPre;
        private EditText change_pre_edittext;
        private String myType;
        private String myTag;
        private GetAdjustRes.DreamBean myQueryInsuranceProductListBean;

        public ChangePreDialog(@NonNull Context context, String pre, String type, String tag, GetAdjustRes.DreamBean queryInsuranceProductListBean) {
            super(context, R.style.dialog);
            mContext = context;
            myPre = pre;
            myType = type;
            myTag = tag;
            myQueryInsuranceProductListBean = queryInsuranceProductListBean;
            // The views are built in the constructor, so change_pre_edittext exists before
            // showKeyboard can run.
            setCustomDialog();
        }

        private void setCustomDialog() {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.change_pre_dialog, null);

            Window dialogWindow = this.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.gravity = Gravity.CENTER;
            //保证充满屏幕
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // State hidden keeps the keyboard down when the window appears, since showDialog opens
            // it explicitly later. Adjust resize shrinks the content instead of letting the
            // keyboard cover it.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The changed gravity and size take effect only once the params are written back.
            dialogWindow.setAttributes(lp);

            TextView change_pre_cancel = mView.findViewById(R.id.change_pre_cancel);
            TextView change_pre_confirm = mView.findViewById(R.id.change_pre_confirm);
            TextView change_pre_tag = mView.findViewById(R.id.change_pre_tag);
            change_pre_tag.setText(myTag);
            //得到该控件，并设置显示的内容
            change_pre_edittext = mView.findViewById(R.id.change_pre_edittext);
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
                    String s = change_pre_edittext.getText().toString();
                    // Money is written only when the type equals item_adjust_houst_price_after.
                    // This adapter always passes that value, so from here the write always
                    // happens. The event is posted and the dialog closed either way.
                    if (myType.equals("item_adjust_houst_price_after")) {
                        // Any 万元 is stripped before storing; for example, 12万元 is stored as 12.
                        // The text is not checked to be a number.
                        myQueryInsuranceProductListBean.setAfterMoney(s.replace("万元", ""));
                    }
                    CanShuTiaoZhenDeleteEvent canShuTiaoZhenDeleteEvent = new CanShuTiaoZhenDeleteEvent();
                    EventBus.getDefault().post(canShuTiaoZhenDeleteEvent);
                    dismiss();
                }
            });

            super.setContentView(mView);
        }


        public void showDialog(final ChangePreDialog changePreDialog) {
            super.show();
            //需要延迟加载一段时间
            changePreDialog.getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    changePreDialog.showKeyboard();
                }
            }, 200);

        }


        public void showKeyboard() {
            if (change_pre_edittext != null) {
                // requestFocus does nothing on a view that is not focusable, so both focus flags
                // are set first.
                change_pre_edittext.setFocusable(true);
                change_pre_edittext.setFocusableInTouchMode(true);
                change_pre_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) change_pre_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard without forcing it.
                imm.showSoftInput(change_pre_edittext, 0);
            }
        }

    }
}
